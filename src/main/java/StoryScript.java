/*
 * Builds a scripted scene as two parallel Vectors. opcodes gets a one-element int array naming
 * each command, and operands gets that command's argument array or command object at the same
 * position. The constructor picks the script from its arguments: a per-hero event, one hero's HP
 * bar rising to maxHp, a numbered chapter scene, or a two-hero combat exchange. It fills both
 * lists through the queue helpers before returning. Dialog paths go into dialogLines and effect
 * sprite paths into texts, and the command that needs one stores its index. Combat scripts keep
 * working HP copies in attackerHp and hp, so later frames start from earlier results while no Hero
 * field is assigned.
 */
import java.util.Vector;

public class StoryScript
{
   /**
    * Source of every random value in the script: hit, damage, critical and experience rolls, the
    * kind 1 event gain, and the shake offsets of critical hits.
    */
   public DrawUtil effects;
   /**
    * Holds one int[1] per queued command, containing its opcode. Element i pairs with element i of
    * operands, so every helper appends to both lists in the same call and the two sizes stay
    * equal.
    */
   public Vector opcodes;
   /**
    * Each element is either an int array that starts with the delay, or one of the command objects
    * (ProgressBar, DualHpBar, StatusBar, FloatingText, BlinkEffect, MoveCommand, TileFlash).
    */
   public Vector operands;
   /**
    * Duel-view horizontal positions of the acting hero and its target, first taken from duelX.
    * queuePlayHit and playHitExchange move leftX in 8-pixel steps while approaching, and the
    * counterattack code swaps the two fields around its call.
    */
   public int leftX;
   public int rightX;
   /**
    * Working HP of whichever hero acts in the current exchange. The combat constructor swaps it
    * with hp around a counterattack. The queue methods only ever lower hp, so the swap makes them
    * apply the counter to the hero that attacked first.
    */
   public int attackerHp;
   /**
    * Working HP of the current target. Each hit passes hp - damage to the sprite command and then
    * subtracts, so a counter queued later in the same script starts from the lowered value. The HP
    * bar constructor sets it from the hero's hp instead.
    */
   public int hp;
   /**
    * Passed to ProgressBar as the type. It is set to 1 once a duel counterattack is queued and stays at
    * 1 afterwards.
    */
   public int mirrored;
   /**
    * Geometry of the HP bar. On the map the bar is 80 by 16, starts 40 px left of the target's
    * pixelX and sits 56 px above its pixelY. In the duel view it is fixed at (60, 205) with size
    * 58 by 38, and the second bar is drawn 60 px to the right.
    */
   public int barX;
   public int barY;
   public int barWidth;
   public int barHeight;
   /**
    * Next free index into texts. An effect-sprite command stores the value before it is
    * incremented, so the command points at the path pair added in the same call.
    */
   public int textIndex;
   /**
    * String[2] entries, a sprite path then an image path, one per effect-sprite command in queue
    * order.
    */
   public Vector texts;
   /**
    * Next free index into dialogLines. Opcode 18 commands store it before the increment, the same
    * way effect commands use textIndex.
    */
   public int textCount;
   /**
    * String[1] entries, each either a dialog file path or a hero's iconPath queued when that hero
    * dies.
    */
   public Vector dialogLines;
   /**
    * Count of queued commands. queueDuelStrike does not raise it, so in duel scripts it ends lower
    * than opcodes.size().
    */
   public int commandCount;
   /**
    * Set to commandCount just before certain closing or replayable blocks: the chapter change at
    * the end of some scenes, every game-over, and the spawn block of chapter 1. It then tells how
    * many commands come before that block. It stays 0 in scripts that never set it.
    */
   public int endIndex;
   /**
    * Only getStatus() is read, by playChapter1Part1, to decide whether the payment prompt is
    * queued.
    */
   public SmsPayment random;

   /**
    * Per-hero event chosen by kind 0 to 12; any other kind leaves both lists empty. Every kind
    * focuses the hero, sets value 0, shows /dialog/e_<kind>.txt, runs one step, then restores the
    * saved facing. The step is opcode 28 with a kind-specific value for most kinds, while kind 1
    * runs an experience gain of randomRange(0, 100) instead.
    */
   public StoryScript(int kind, Hero[] heroes, int heroIndex)
   {
      this.effects = new DrawUtil();
      this.textIndex = 0;
      this.texts = new Vector();
      this.textCount = 0;
      this.dialogLines = new Vector();
      this.commandCount = 0;
      this.endIndex = 0;
      this.random = new SmsPayment();
      this.opcodes = new Vector();
      this.operands = new Vector();
      switch (kind)
      {
         case 0:
         {
            // Read before anything is queued, because the first queueTimedEffect sets value 0 and
            // the last step must put this facing back.
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_0.txt", 0);
            // Opcode 28 value 8 for this kind. The same slot carries 15, 17, 18, 19, 20, 16, 21,
            // 22, 26, 27 and 28 for kinds 2 through 12 respectively.
            queueTimed(28, heroIndex, 8, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 1:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_1.txt", 0);
            {
               // The gain text is placed 16 px above the hero's map position and centred on its
               // pixelX.
               int offsetY = heroes[heroIndex].pixelY - 16;
               int value = this.effects.randomRange(0, 100);
               drawExpGainBar(value, heroes, heroIndex, heroes[heroIndex].pixelX, offsetY);
            }

            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 2:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_2.txt", 0);
            // Identical to kind 0 apart from the dialog file and this opcode 28 value.
            queueTimed(28, heroIndex, 15, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 3:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_3.txt", 0);
            queueTimed(28, heroIndex, 17, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 4:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_4.txt", 0);
            queueTimed(28, heroIndex, 18, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 5:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_5.txt", 0);
            queueTimed(28, heroIndex, 19, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 6:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_6.txt", 0);
            queueTimed(28, heroIndex, 20, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 7:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_7.txt", 0);
            queueTimed(28, heroIndex, 16, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 8:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_8.txt", 0);
            queueTimed(28, heroIndex, 21, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 9:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_9.txt", 0);
            queueTimed(28, heroIndex, 22, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 10:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_10.txt", 0);
            queueTimed(28, heroIndex, 26, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 11:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_11.txt", 0);
            queueTimed(28, heroIndex, 27, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }

         case 12:
         {
            int facing = heroes[heroIndex].facing;
            queueFrame(12, heroIndex, 0);
            queueTimedEffect(0, heroIndex, 0, 0, 0);
            addDialogLine("/dialog/e_12.txt", 0);
            queueTimed(28, heroIndex, 28, 0);
            queueTimedEffect(0, heroIndex, facing, 0, 0);

            break;
         }
      }
   }

   /**
    * Animates one hero's HP bar rising from its current hp to maxHp and ends with a sprite command
    * carrying maxHp. Every bar here uses side mirrored, which this constructor never sets, so it
    * keeps its default 0.
    */
   public StoryScript(Hero[] heroes, int heroIndex)
   {
      this.effects = new DrawUtil();
      this.textIndex = 0;
      this.texts = new Vector();
      this.textCount = 0;
      this.dialogLines = new Vector();
      this.commandCount = 0;
      this.endIndex = 0;
      this.random = new SmsPayment();
      this.opcodes = new Vector();
      this.operands = new Vector();
      // Zero or negative, because the bar commands subtract the delta and a negative delta
      // therefore raises the bar. Example: maxHp 50 and hp 30 give -20, and a hero at full HP
      // gives 0.
      int difference = -(heroes[heroIndex].maxHp - heroes[heroIndex].hp);
      this.hp = heroes[heroIndex].hp;
      this.barX = heroes[heroIndex].pixelX - 40;
      // 32 + 16 + 8 puts the bar 56 px above the hero's pixelY.
      this.barY = heroes[heroIndex].pixelY - 32 - 16 - 8;
      this.barWidth = 80;
      this.barHeight = 16;
      queueFrame(12, heroIndex, 0);

      // Opening frames grow an empty bar centred on pixelX. Step 3 draws x = pixelX - 12 with
      // width 24, and step 9 reaches width 72 before the full 80 px bar appears with a hold of 10.
      int step = 0;
      while (step < 10)
      {
         queueStrike(4, this.mirrored, heroes[heroIndex].pixelX - step * 4, this.barY, step * 8, this.barHeight, 0, 0, 0, 16776960, 2006029, 65280, 0, 0);
         step++;
      }

      queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[heroIndex].maxHp, 0, 16776960, 2006029, 65280, 2, 10);
      // Ten frames with delta step * difference / 10. With difference -20 they show 0, -2, -4 up
      // to -18, and then the full -20 is held for 20.
      step = 0;
      while (step < 10)
      {
         queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[heroIndex].maxHp, step * difference / 10, 16776960, 2006029, 65280, 2, 0);
         step++;
      }

      queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[heroIndex].maxHp, difference, 16776960, 2006029, 65280, 2, 20);
      // Counts down from 9 so the bar shrinks back through the same widths it grew through.
      step = 9;
      while (step >= 0)
      {
         queueStrike(4, this.mirrored, heroes[heroIndex].pixelX - step * 4, this.barY, step * 8, this.barHeight, 0, 0, 0, 16776960, 2006029, 65280, 0, 0);
         step--;
      }

      // step is reused as the resulting HP: hp - difference is 30 - (-20) = 50, which is always
      // maxHp because difference is hp - maxHp.
      step = this.hp - difference;
      queueSprite(5, heroIndex, step, 0);
   }

   /**
    * Chapter scene selected by kind: 0 for the intro, then values grouped by hundreds from 100 to
    * 1107, each calling one scene method below. A kind with no case leaves both lists empty, and
    * 700 has a single scene.
    */
   public StoryScript(int kind, Hero[] heroes)
   {
      this.effects = new DrawUtil();
      this.textIndex = 0;
      this.texts = new Vector();
      this.textCount = 0;
      this.dialogLines = new Vector();
      this.commandCount = 0;
      this.endIndex = 0;
      this.random = new SmsPayment();
      this.opcodes = new Vector();
      this.operands = new Vector();
      // The same Hero array is passed to every scene method, which looks heroes up by heroId
      // rather than by position.
      switch (kind)
      {
         case 0:
         {
            playChapter0Intro(heroes);
            break;
         }

         case 100:
         {
            playChapter1Part1(heroes);
            break;
         }

         case 101:
         {
            playChapter1Part2(heroes);
            break;
         }

         case 102:
         {
            playChapter1Part3(heroes);
            break;
         }

         case 103:
         {
            playChapter1Part4(heroes);
            break;
         }

         case 104:
         {
            showChapter1GameOver(heroes);
            break;
         }

         case 200:
         {
            playChapter2Part1(heroes);
            break;
         }

         case 201:
         {
            showChapter2Win(heroes);
            break;
         }

         case 202:
         {
            playChapter2Part2(heroes);
            break;
         }

         case 203:
         {
            playChapter2Part3(heroes);
            break;
         }

         case 204:
         {
            showChapter2GameOver(heroes);
            break;
         }

         case 300:
         {
            playChapter3Part1(heroes);
            break;
         }

         case 301:
         {
            showChapter3Win(heroes);
            break;
         }

         case 302:
         {
            playChapter3Part2(heroes);
            break;
         }

         case 303:
         {
            playChapter3Part3(heroes);
            break;
         }

         case 304:
         {
            showChapter3GameOver(heroes);
            break;
         }

         case 305:
         {
            showChapter3Ending(heroes);
            break;
         }

         case 306:
         {
            playChapter3Part5(heroes);
            break;
         }

         case 307:
         {
            playChapter3Part6(heroes);
            break;
         }

         case 308:
         {
            playChapter3Part7(heroes);
            break;
         }

         case 309:
         {
            playChapter3Part8(heroes);
            break;
         }

         case 310:
         {
            playChapter3Part9(heroes);
            break;
         }

         case 311:
         {
            showChapter3Part10(heroes);
            break;
         }

         case 312:
         {
            playChapter3Part11(heroes);
            break;
         }

         case 313:
         {
            playChapter3Part12(heroes);
            break;
         }

         case 400:
         {
            playChapter4Part1(heroes);
            break;
         }

         case 401:
         {
            showChapter4Win(heroes);
            break;
         }

         case 402:
         {
            playChapter4Part2(heroes);
            break;
         }

         case 403:
         {
            playChapter4Part3(heroes);
            break;
         }

         case 404:
         {
            showChapter4GameOver(heroes);
            break;
         }

         case 405:
         {
            showChapter4Part4(heroes);
            break;
         }

         case 406:
         {
            playChapter4Part5(heroes);
            break;
         }

         case 407:
         {
            playChapter4Part6(heroes);
            break;
         }

         case 500:
         {
            playChapter5Part1(heroes);
            break;
         }

         case 501:
         {
            showChapter5Win(heroes);
            break;
         }

         case 502:
         {
            playChapter5Part2(heroes);
            break;
         }

         case 503:
         {
            playChapter5Part3(heroes);
            break;
         }

         case 504:
         {
            showChapter5GameOver(heroes);
            break;
         }

         case 505:
         {
            playChapter5Part4(heroes);
            break;
         }

         case 506:
         {
            playChapter5Part5(heroes);
            break;
         }

         case 507:
         {
            playChapter5Part6(heroes);
            break;
         }

         case 600:
         {
            playChapter6Part1(heroes);
            break;
         }

         case 601:
         {
            showChapter6Win(heroes);
            break;
         }

         case 602:
         {
            playChapter6Part2(heroes);
            break;
         }

         case 603:
         {
            playChapter6Part3(heroes);
            break;
         }

         case 604:
         {
            showChapter6GameOver(heroes);
            break;
         }

         case 605:
         {
            showChapter6Part4(heroes);
            break;
         }

         case 606:
         {
            playChapter6Part5(heroes);
            break;
         }

         case 607:
         {
            playChapter6Part6(heroes);
            break;
         }

         case 700:
         {
            playChapter7Part1(heroes);
            break;
         }

         case 800:
         {
            playChapter8Part1(heroes);
            break;
         }

         case 801:
         {
            showChapter8Win(heroes);
            break;
         }

         case 802:
         {
            playChapter8Part2(heroes);
            break;
         }

         case 803:
         {
            playChapter8Part3(heroes);
            break;
         }

         case 804:
         {
            showChapter8GameOver(heroes);
            break;
         }

         case 900:
         {
            playChapter9Part1(heroes);
            break;
         }

         case 901:
         {
            showChapter9Win(heroes);
            break;
         }

         case 902:
         {
            playChapter9Part2(heroes);
            break;
         }

         case 903:
         {
            playChapter9Part3(heroes);
            break;
         }

         case 904:
         {
            showChapter9GameOver(heroes);
            break;
         }

         case 1000:
         {
            playChapter10Part1(heroes);
            break;
         }

         case 1001:
         {
            showChapter10Win(heroes);
            break;
         }

         case 1002:
         {
            playChapter10Part2(heroes);
            break;
         }

         case 1003:
         {
            playChapter10Part3(heroes);
            break;
         }

         case 1004:
         {
            showChapter10GameOver(heroes);
            break;
         }

         case 1005:
         {
            showChapter10Part4(heroes);
            break;
         }

         case 1006:
         {
            playChapter10Part5(heroes);
            break;
         }

         case 1007:
         {
            playChapter10Part6(heroes);
            break;
         }

         case 1100:
         {
            playChapter11Part1(heroes);
            break;
         }

         case 1101:
         {
            showChapter11Win(heroes);
            break;
         }

         case 1102:
         {
            playChapter11Part2(heroes);
            break;
         }

         case 1103:
         {
            playChapter11Part3(heroes);
            break;
         }

         case 1104:
         {
            showChapter11GameOver(heroes);
            break;
         }

         case 1105:
         {
            showChapter11Part4(heroes);
            break;
         }

         case 1106:
         {
            playChapter11Part5(heroes);
            break;
         }

         case 1107:
         {
            playChapter11Part6(heroes);
            break;
         }
      }
   }

   /**
    * Combat scene between two heroes. kind 0 is an attack on the map, 1 an attack in the duel
    * view, 2 a support action on the map, and 3 a support action in the duel view. slot is
    * compared with the defender's attackRange to decide whether it can strike back.
    */
   public StoryScript(int kind, Hero[] heroes, int attacker, int defender, int slot)
   {
      this.effects = new DrawUtil();
      this.textIndex = 0;
      this.texts = new Vector();
      this.textCount = 0;
      this.dialogLines = new Vector();
      this.commandCount = 0;
      this.endIndex = 0;
      this.random = new SmsPayment();
      this.opcodes = new Vector();
      this.operands = new Vector();
      // Reused for two values: first the hit roll handed to the exchange, then the experience
      // amount shown afterwards.
      int attackerHitDist = 0;
      int attackerDmg = 0;
      boolean attacker_crit = false;
      boolean target_crit = false;
      // Map kinds 0 and 2 keep this at 0 for every bar they queue, since only the duel counter
      // branches change it.
      this.mirrored = 0;
      // Working copies of both HPs. The exchange helpers lower these copies while the Hero objects
      // keep their values.
      this.attackerHp = heroes[attacker].hp;
      this.hp = heroes[defender].hp;
      switch (kind)
      {
         case 0:
         {
            // All rolls for a blow are taken once, before any animation, and passed on.
            // queueHitExchange treats a hit roll above 0 as a hit and anything else as a miss.
            attackerHitDist = computeHitDistance(heroes[attacker], heroes[defender]);
            attackerDmg = computeDamage(heroes[attacker], heroes[defender]);
            attacker_crit = rollCritical(heroes[attacker]);
            queueHitExchange(heroes, attacker, defender, slot, attackerHitDist, attackerDmg, attacker_crit);
            // The defender strikes back only if it survived. It also needs either a matching
            // attackRange, or a front equipment item whose magic flag is 1.
            if (this.hp > 0)
            {
               if (slot == heroes[defender].attackRange)
               {
                  attackerHitDist = computeHitDistance(heroes[defender], heroes[attacker]);
                  attackerDmg = computeDamage(heroes[defender], heroes[attacker]);
                  target_crit = rollCritical(heroes[defender]);
                  // Swap so that hp holds the first attacker's HP, which queueHitExchange lowers
                  // when the defender strikes. The swap back restores the roles, leaving
                  // attackerHp with the first attacker's HP after the counter and hp with the
                  // defender's.
                  int tmp = this.attackerHp;
                  this.attackerHp = this.hp;
                  this.hp = tmp;
                  queueHitExchange(heroes, defender, attacker, slot, attackerHitDist, attackerDmg, target_crit);
                  tmp = this.attackerHp;
                  this.attackerHp = this.hp;
                  this.hp = tmp;
               }
               else
               {
                  // Counter allowed even when the ranges differ, if the defender's front item has
                  // magic 1. frontSlot is tested for >= 0 before it indexes equipment.
                  if (heroes[defender].frontSlot >= 0 && heroes[defender].equipment[heroes[defender].frontSlot].magic == 1)
                  {
                     attackerHitDist = computeHitDistance(heroes[defender], heroes[attacker]);
                     attackerDmg = computeDamage(heroes[defender], heroes[attacker]);
                     target_crit = rollCritical(heroes[defender]);
                     int tmp = this.attackerHp;
                     this.attackerHp = this.hp;
                     this.hp = tmp;
                     queueHitExchange(heroes, defender, attacker, slot, attackerHitDist, attackerDmg, target_crit);
                     tmp = this.attackerHp;
                     this.attackerHp = this.hp;
                     this.hp = tmp;
                  }
               }
            }

            // Captured for the closing opcode 3 command. No Hero field changes while commands are
            // queued, so reading it here or earlier gives the same value.
            int facing = heroes[defender].facing;
            queueFrame(12, attacker, 0);
            // The attacker earns experience when it is alive, attackSide is 0 and the defender has
            // a positive skillCost. The amount is rollBaseDamage of the defender, doubled again if
            // hp reached 0. Example: skillCost 30 rolls 20 to 40, or 40 to 80 under
            // Game.doubleExp, and a kill doubles that.
            if (this.attackerHp > 0 && heroes[attacker].attackSide == 0 && heroes[defender].skillCost > 0)
            {
               attackerHitDist = rollBaseDamage(heroes[defender]);
               if (this.hp == 0)
               {
                  attackerHitDist = attackerHitDist * 2;
               }
               // On the map the gain text goes 16 px above the attacker, at its pixelX.
               int offsetY = heroes[attacker].pixelY - 16;
               int value = attackerHitDist;
               drawExpGainBar(value, heroes, attacker, heroes[attacker].pixelX, offsetY);
            }
            else
            {
               // The defender's experience needs the same attackRange condition as the counterattack,
               // because without it no counter was played.
               if (slot == heroes[defender].attackRange && this.hp > 0 && heroes[defender].attackSide == 0 && heroes[attacker].skillCost > 0)
               {
                  queueFrame(12, defender, 0);
                  attackerHitDist = rollBaseDamage(heroes[attacker]);
                  // Mirror of the attacker rule: the defender's amount doubles when attackerHp,
                  // the first attacker's HP after the counter, is 0.
                  if (this.attackerHp == 0)
                  {
                     attackerHitDist = attackerHitDist * 2;
                  }
                  int offsetY = heroes[defender].pixelY - 16;
                  int value = attackerHitDist;
                  drawExpGainBar(value, heroes, defender, heroes[defender].pixelX, offsetY);
               }
            }

            // Each of the four kinds ends with this command, using item -1, the defender's facing
            // and a delay of 10.
            queueRangedCommand(3, attacker, -1, defender, facing, 10);

            break;
         }

         case 1:
         {
            attackerHitDist = computeHitDistance(heroes[attacker], heroes[defender]);
            attackerDmg = computeDamage(heroes[attacker], heroes[defender]);
            attacker_crit = rollCritical(heroes[attacker]);
            // Fixed duel layout: the first bar at (60, 205) and the second at x 120, both 58 by
            // 38.
            this.barX = 60;
            this.barY = 205;
            this.barWidth = 58;
            this.barHeight = 38;
            // In the duel view the two sides' horizontal positions come from duelX, not from
            // pixelX.
            this.leftX = heroes[attacker].duelX;
            this.rightX = heroes[defender].duelX;
            // Opening duel frame with both bars at full colour and no delta. The attacker's HP
            // goes in the first bar and the defender's in the second.
            queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280, this.barX + 60, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, 0, 12552208, 2006029, 65280, 2, 0);
            queuePlayHit(heroes, attacker, defender, slot, attackerHitDist, attackerDmg, attacker_crit);
            if (this.hp > 0)
            {
               if (slot == heroes[defender].attackRange)
               {
                  attackerHitDist = computeHitDistance(heroes[defender], heroes[attacker]);
                  attackerDmg = computeDamage(heroes[defender], heroes[attacker]);
                  target_crit = rollCritical(heroes[defender]);
                  this.mirrored = 1;
                  // leftX and rightX are swapped together with the HPs, so queuePlayHit moves
                  // leftX as the counter's approach. After the swap back, rightX holds the
                  // defender's position after moving, and the defender's experience text is drawn
                  // there.
                  int tmpLeft = this.leftX;
                  this.leftX = this.rightX;
                  this.rightX = tmpLeft;
                  int tmp = this.attackerHp;
                  this.attackerHp = this.hp;
                  this.hp = tmp;
                  queuePlayHit(heroes, defender, attacker, slot, attackerHitDist, attackerDmg, target_crit);
                  tmpLeft = this.leftX;
                  this.leftX = this.rightX;
                  this.rightX = tmpLeft;
                  tmp = this.attackerHp;
                  this.attackerHp = this.hp;
                  this.hp = tmp;
               }
               else
               {
                  if (heroes[defender].frontSlot >= 0 && heroes[defender].equipment[heroes[defender].frontSlot].magic == 1)
                  {
                     attackerHitDist = computeHitDistance(heroes[defender], heroes[attacker]);
                     attackerDmg = computeDamage(heroes[defender], heroes[attacker]);
                     target_crit = rollCritical(heroes[defender]);
                     this.mirrored = 1;
                     int tmpLeft = this.leftX;
                     this.leftX = this.rightX;
                     this.rightX = tmpLeft;
                     int tmp = this.attackerHp;
                     this.attackerHp = this.hp;
                     this.hp = tmp;
                     queuePlayHit(heroes, defender, attacker, slot, attackerHitDist, attackerDmg, target_crit);
                     tmpLeft = this.leftX;
                     this.leftX = this.rightX;
                     this.rightX = tmpLeft;
                     tmp = this.attackerHp;
                     this.attackerHp = this.hp;
                     this.hp = tmp;
                  }
               }
            }

            int facing = heroes[defender].facing;
            queueFrame(12, attacker, 0);
            // After the exchange both heroes get value 0, each with its own animOffset as the
            // direction.
            queueTimedEffect(0, attacker, 0, heroes[attacker].animOffset, 0);
            queueTimedEffect(0, defender, 0, heroes[defender].animOffset, 0);
            if (this.attackerHp > 0 && heroes[attacker].attackSide == 0 && heroes[defender].skillCost > 0)
            {
               attackerHitDist = rollBaseDamage(heroes[defender]);
               if (this.hp == 0)
               {
                  attackerHitDist = attackerHitDist * 2;
               }
               // In the duel view the text is placed from duelY, 40 pixels up, not from
               // pixelY.
               int offsetY = heroes[attacker].duelY - 40;
               int value = attackerHitDist;
               // leftX is the attacker's position after any approach steps queued by queuePlayHit,
               // so the text follows where it stopped.
               drawExpGainBar(value, heroes, attacker, this.leftX, offsetY);
            }
            else
            {
               if (slot == heroes[defender].attackRange && this.hp > 0 && heroes[defender].attackSide == 0 && heroes[attacker].skillCost > 0)
               {
                  queueFrame(12, defender, 0);
                  attackerHitDist = rollBaseDamage(heroes[attacker]);
                  if (this.attackerHp == 0)
                  {
                     attackerHitDist = attackerHitDist * 2;
                  }
                  int offsetY = heroes[defender].duelY - 40;
                  int value = attackerHitDist;
                  drawExpGainBar(value, heroes, defender, this.rightX, offsetY);
               }
            }

            queueRangedCommand(3, attacker, -1, defender, facing, 10);

            break;
         }

         case 2:
         {
            // Negated, because the bar code subtracts, so a roll of 15 becomes -15 and raises the
            // target's bar.
            attackerDmg = -computeAttack(heroes[attacker]);
            playHpDrain(heroes, attacker, defender, slot, attackerDmg);
            // Support experience depends only on the caster's support item. healAmount 30 rolls 20
            // to 40, doubled under Game.doubleExp.
            attackerHitDist = rollItemValue(heroes[attacker].equipment[heroes[attacker].supportSlot].healAmount);
            int offsetY = heroes[attacker].pixelY - 16;
            int value = attackerHitDist;
            drawExpGainBar(value, heroes, attacker, heroes[attacker].pixelX, offsetY);
            {
               int facing = heroes[defender].facing;
               queueRangedCommand(3, attacker, -1, defender, facing, 10);

               break;
            }
         }

         case 3:
         {
            attackerDmg = -computeAttack(heroes[attacker]);
            this.barX = 60;
            this.barY = 205;
            this.barWidth = 58;
            this.barHeight = 38;
            this.leftX = heroes[attacker].duelX;
            this.rightX = heroes[defender].duelX;
            queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280, this.barX + 60, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, 0, 12552208, 2006029, 65280, 2, 0);
            // playHitExchange subtracts the negative amount from hp, so hp rises by the heal after
            // it has been clamped to maxHp.
            playHitExchange(heroes, attacker, defender, slot, attackerDmg);
            int facing = heroes[defender].facing;
            queueFrame(12, attacker, 0);
            // Same support-slot roll as the map kind; the text is placed 40 px above the
            // attacker's duelY at leftX.
            attackerHitDist = rollItemValue(heroes[attacker].equipment[heroes[attacker].supportSlot].healAmount);
            int offsetY = heroes[attacker].duelY - 40;
            int value = attackerHitDist;
            drawExpGainBar(value, heroes, attacker, this.leftX, offsetY);
            {
               int itemParam = -1;
               queueRangedCommand(3, attacker, itemParam, defender, facing, 10);

               break;
            }
         }
      }
   }

   // Animates the experience gauge and, on reaching 100, the level-up texts.
   private void drawExpGainBar(int gain, Hero[] heroes, int index, int textX, int textY)
   {
      // At level 99 or above nothing is queued, not even the slide-in.
      if (heroes[index].level >= 99)
      {
         return;
      }
      // Slide-in over 18 frames with offsets 0, 2 up to 34 showing the current exp. Offset 36 is
      // the resting position used by all later frames until the slide-out.
      for (int frame = 0; frame < 18; frame++)
      {
         queueGauge(14, "" + heroes[index].exp, frame * 2, heroes[index].exp, 100, 0);
      }
      // Reaching a total of 100 takes the level-up path, and exactly 100 counts: exp 70 plus gain
      // 30 levels up with no overflow.
      if (heroes[index].exp + gain >= 100)
      {
         int exp = heroes[index].exp;
         int toLevel = 100 - exp;
         int overflow = gain - toLevel;
         int extraOverflow = 0;
         // The ten frames are split in proportion to how much of gain fills the bar, and the rest
         // go to the overflow. Example: exp 80 and gain 50 give toLevel 20, overflow 30, fillSteps
         // 200 / 50 = 4 and overflowSteps 6.
         int fillSteps = toLevel * 10 / gain;
         int overflowSteps = 10 - fillSteps;
         int extraSteps = 0;
         // Overflow beyond a second full bar is split off for a second level-up. Example: exp 90
         // and gain 150 give toLevel 10 and overflow 140. That becomes overflow 100 plus
         // extraOverflow 40, with fillSteps 0, overflowSteps 1000 / 150 = 6 and extraSteps 4.
         if (overflow > 100)
         {
            extraOverflow = overflow - 100;
            overflow = 100;
            fillSteps = toLevel * 10 / gain;
            overflowSteps = overflow * 10 / gain;
            extraSteps = 10 - fillSteps - overflowSteps;
         }
         // At level 98 only one level-up is shown and the bar ends empty: overflow is cleared and
         // a single overflow frame of 0 is queued, so the stored exp becomes 0.
         if (heroes[index].level == 98)
         {
            overflow = 0;
            overflowSteps = 1;
            extraOverflow = 0;
         }
         else if (heroes[index].level == 97 && extraOverflow > 0)
         {
            extraOverflow = 0;
            extraSteps = 1;
         }
         // With one frame or none for the fill, the gauge jumps straight to 100, as in the exp 90
         // and gain 150 example where fillSteps is 0.
         if (fillSteps <= 1)
         {
            exp = 100;
            queueGauge(14, "" + exp, 36, exp, 100, 0);
         }
         else
         {
            // Each frame shows exp and then adds toLevel / fillSteps, capped at 100. Exp 80 and
            // gain 50 show 80, 85, 90 and 95, ending at 100.
            for (int step = 0; step < fillSteps; step++)
            {
               queueGauge(14, "" + exp, 36, exp, 100, 0);
               if (exp + toLevel / fillSteps <= 100)
               {
                  exp += toLevel / fillSteps;
               }
               else
               {
                  exp = 100;
               }
            }
         }
         // A frame at 100 is shown once before the overflow restarts the gauge from 0.
         if (exp <= 100)
         {
            int full = 100;
            queueGauge(14, "" + full, 36, full, 100, 0);
         }
         int shown = 0;
         // Overflow frames add overflow / overflowSteps each time: exp 80 and gain 50 show 0, 5,
         // 10, 15, 20 and 25. When overflowSteps is 0, as with exp 70 and gain 30 where fillSteps
         // is 10, the loop is skipped and the division never runs.
         for (int step = 0; step < overflowSteps; step++)
         {
            queueGauge(14, "" + shown, 36, shown, 100, 0);
            if (shown + overflow / overflowSteps <= overflow)
            {
               shown += overflow / overflowSteps;
            }
            else
            {
               shown = overflow;
            }
         }
         // The steps round down, so the gauge ends on the whole overflow.
         shown = overflow;
         queueGauge(14, "" + shown, 36, shown, 100, 0);
         // A second bar from 0 up to extraOverflow, followed by its own level-up command. Exp 90
         // and gain 150 show 0, 10, 20 and 30, then 40.
         if (extraOverflow > 0)
         {
            shown = 0;
            if (extraSteps <= 1)
            {
               shown = extraOverflow;
            }
            else
            {
               for (int step = 0; step < extraSteps; step++)
               {
                  queueGauge(14, "" + shown, 36, shown, 100, 0);
                  if (shown + extraOverflow / extraSteps <= extraOverflow)
                  {
                     shown += extraOverflow / extraSteps;
                  }
                  else
                  {
                     shown = extraOverflow;
                  }
               }
               shown = extraOverflow;
            }
            queueGauge(14, "" + shown, 36, shown, 100, 0);
            queueLevelUp(16, index, 0);
         }
         // The final reading is held for 10, stored with opcode 15, and followed by a level-up
         // command. A double level-up therefore queues two opcode 16 commands, and the stored
         // value is the last bar's reading.
         queueGauge(14, "" + shown, 36, shown, 100, 10);
         queueExpValue(15, index, shown, 0);
         queueLevelUp(16, index, 0);
         // Slide-out from offset 36 down to 0, the reverse of the slide-in.
         for (int frame = 18; frame >= 0; frame--)
         {
            queueGauge(14, "" + shown, frame * 2, shown, 100, 0);
         }
         // The text rises one pixel per frame for 15 frames, holds at textY - 15 for 10, and is
         // followed by an empty text placed at the hero's pixelY.
         for (int step = 0; step < 15; step++)
         {
            queueFloatingText(17, "\u5347\u7ea7!", textX, textY - step, 65, 16776960, 16711680, 0);
         }
         queueFloatingText(17, "\u5347\u7ea7!", textX, textY - 15, 65, 16776960, 16711680, 10);
         queueFloatingText(17, "", textX, heroes[index].pixelY, 65, 16777215, 65280, 0);
         // Each stat with a positive growth gets its own 15-frame rising text, built from a fixed
         // label and the growth value and followed by an empty text. Stats with zero or negative
         // growth queue nothing.
         if (heroes[index].hpGrowth > 0)
         {
            for (int step = 0; step < 15; step++)
            {
               queueFloatingText(17, "\u751f\u547d +" + heroes[index].hpGrowth, textX, textY - step, 65, 16777215, 0, 0);
            }
            queueFloatingText(17, "", textX, heroes[index].pixelY, 65, 16777215, 0, 0);
         }
         if (heroes[index].strengthGrowth > 0)
         {
            for (int step = 0; step < 15; step++)
            {
               queueFloatingText(17, "\u529b\u91cf +" + heroes[index].strengthGrowth, textX, textY - step, 65, 16777215, 0, 0);
            }
            queueFloatingText(17, "", textX, heroes[index].pixelY, 65, 16777215, 0, 0);
         }
         if (heroes[index].intelligenceGrowth > 0)
         {
            for (int step = 0; step < 15; step++)
            {
               queueFloatingText(17, "\u667a\u529b +" + heroes[index].intelligenceGrowth, textX, textY - step, 65, 16777215, 0, 0);
            }
            queueFloatingText(17, "", textX, heroes[index].pixelY, 65, 16777215, 0, 0);
         }
         if (heroes[index].agilityGrowth > 0)
         {
            for (int step = 0; step < 15; step++)
            {
               queueFloatingText(17, "\u654f\u6377 +" + heroes[index].agilityGrowth, textX, textY - step, 65, 16777215, 0, 0);
            }
            queueFloatingText(17, "", textX, heroes[index].pixelY, 65, 16777215, 0, 0);
         }
         if (heroes[index].luckGrowth > 0)
         {
            for (int step = 0; step < 15; step++)
            {
               queueFloatingText(17, "\u5e78\u8fd0 +" + heroes[index].luckGrowth, textX, textY - step, 65, 16777215, 0, 0);
            }
            queueFloatingText(17, "", textX, heroes[index].pixelY, 65, 16777215, 0, 0);
         }
      }
      else
      {
         // Below 100 the gain uses at most ten frames, and fewer for small gains so each frame
         // advances by at least 1. Exp 40 and gain 25 show 40, 42, 45, 47, 50, 52, 55, 57, 60 and
         // 62, then hold 65. Gain 3 shows 40, 41 and 42.
         int steps = 10;
         if (gain < steps)
         {
            steps = gain;
         }
         for (int step = 0; step < steps; step++)
         {
            queueGauge(14, "" + (heroes[index].exp + step * gain / steps), 36, heroes[index].exp + gain * step / steps, 100, 0);
         }
         queueGauge(14, "" + (heroes[index].exp + gain), 36, heroes[index].exp + gain, 100, 10);
         for (int frame = 18; frame >= 0; frame--)
         {
            queueGauge(14, "" + (heroes[index].exp + gain), frame * 2, heroes[index].exp + gain, 100, 0);
         }
         // Opcode 15 stores the new exp. A gain of 0 or less skips the frame loop but still holds,
         // slides out and stores exp + gain.
         queueExpValue(15, index, heroes[index].exp + gain, 0);
      }
   }

   /**
    * Map-view blow on the defender. Both heroes turn toward each other, the attacker's front-item
    * cast effect plays, then either the defender's bar animates the loss or a miss text rises.
    * this.hp is lowered by the damage actually applied, so a second call in the same script starts
    * from the result.
    */
   protected void queueHitExchange(Hero[] heroes, int attacker, int defender, int slot, int hitRoll, int damage, boolean critical)
   {
      this.barX = heroes[defender].pixelX - 40;
      this.barY = heroes[defender].pixelY - 32 - 16 - 8;
      this.barWidth = 80;
      this.barHeight = 16;
      // Facing follows column order. An attacker in a lower column turns the defender to 0 and
      // itself to 1, a higher column gives the reverse, and in the same column each keeps its
      // direction.
      int defenderFacing = heroes[defender].direction;
      if (heroes[attacker].getColumn() < heroes[defender].getColumn())
      {
         defenderFacing = 0;
      }
      else if (heroes[attacker].getColumn() > heroes[defender].getColumn())
      {
         defenderFacing = 1;
      }
      queueTimedEffect(0, defender, 0, defenderFacing, 0);
      if (hitRoll > 0)
      {
         int attackerFacing = heroes[attacker].direction;
         if (heroes[attacker].getColumn() < heroes[defender].getColumn())
         {
            attackerFacing = 1;
         }
         else if (heroes[attacker].getColumn() > heroes[defender].getColumn())
         {
            attackerFacing = 0;
         }
         queueTimedEffect(8, attacker, 2, attackerFacing, 0);
         queueFrame(12, defender, 0);
         queueCastEffect(heroes, attacker, defender, heroes[attacker].frontSlot);
         queueBlink(6, defender, false, 0);
         queueBlink(6, defender, true, 0);
         // A critical doubles the rolled damage before the HP check, so 7 becomes 14 and is then
         // clamped like any other value.
         if (critical)
         {
            damage *= 2;
         }
         for (int step = 0; step < 10; step++)
         {
            queueStrike(4, this.mirrored, heroes[defender].pixelX - step * 4, this.barY, step * 8, this.barHeight, 0, 0, 0, 16776960, 2006029, 65280, 0, 0);
         }
         // The full bar at the current hp is held for 20 before the loss animation starts.
         queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, 0, 16776960, 2006029, 65280, 2, 20);
         // Lethal blow: damage is clamped so hp ends at exactly 0. Example: hp 12 and damage 14
         // give damage 12, and the sprite command receives 0.
         if (damage >= this.hp)
         {
            damage = this.hp;
            // Ten frames for larger hits and one per point below 10, each with delta step * damage
            // / 10. Damage 25 shows 0, 2, 5, 7 up to 22 before the full 25, and damage 4 shows 0,
            // 0, 0 and 1 before 4.
            int steps = 10;
            if (damage < steps)
            {
               steps = damage;
            }
            for (int step = 0; step < steps; step++)
            {
               int shakeX = 0;
               int shakeY = 0;
               // A critical shakes the bar only during the first half of the frames (steps >> 1,
               // so frames 0 to 4 of 10), with offsets from randomRange(-4, 4).
               if (critical && step < steps >> 1)
               {
                  shakeX = this.effects.randomRange(-4, 4);
                  shakeY = this.effects.randomRange(-4, 4);
               }
               queueStrike(4, this.mirrored, this.barX + shakeX, this.barY + shakeY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, step * damage / 10, 16776960, 10883602, 16711680, 2, 0);
            }
            // A lethal blow holds the loss colours for 5 more frames before switching to the
            // normal colours for 20. Then come the sprite command at 0 HP, the defender's iconPath
            // dialog if it has one, and ten blinks with delays 10 down to 1 that end hidden.
            queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 16776960, 10883602, 16711680, 2, 5);
            queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 16776960, 2006029, 65280, 2, 20);
            queueSprite(5, defender, this.hp - damage, 0);
            queueDeathDialog(heroes, defender, 0);
            boolean visible = false;
            int blinks = 10;
            for (int blink = 0; blink < blinks; blink++)
            {
               queueBlink(6, defender, visible, blinks - blink);
               visible = !visible;
            }
            queueBlink(6, defender, false, 0);
         }
         else
         {
            int steps = 10;
            if (damage < steps)
            {
               steps = damage;
            }
            for (int step = 0; step < steps; step++)
            {
               int shakeX = 0;
               int shakeY = 0;
               if (critical && step < steps >> 1)
               {
                  shakeX = this.effects.randomRange(-4, 4);
                  shakeY = this.effects.randomRange(-4, 4);
               }
               queueStrike(4, this.mirrored, this.barX + shakeX, this.barY + shakeY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, step * damage / 10, 16776960, 10883602, 16711680, 2, 0);
            }
            queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 16776960, 2006029, 65280, 2, 20);
            queueSprite(5, defender, this.hp - damage, 0);
         }
         // Lowered only after the sprite command has been given hp - damage computed from the
         // earlier value.
         this.hp -= damage;
         for (int step = 9; step >= 0; step--)
         {
            queueStrike(4, this.mirrored, heroes[defender].pixelX - step * 4, this.barY, step * 8, this.barHeight, 0, 0, 0, 16776960, 2006029, 65280, 0, 0);
         }
         // After a delay of 10 the attacker returns to value 0 while still facing the defender;
         // the miss branch ends the same way.
         queueTimedEffect(0, attacker, 0, attackerFacing, 10);
      }
      else
      {
         int attackerFacing = heroes[attacker].direction;
         if (heroes[attacker].getColumn() < heroes[defender].getColumn())
         {
            attackerFacing = 1;
         }
         else if (heroes[attacker].getColumn() > heroes[defender].getColumn())
         {
            attackerFacing = 0;
         }
         queueTimedEffect(8, attacker, 2, attackerFacing, 0);
         queueFrame(12, defender, 0);
         queueCastEffect(heroes, attacker, defender, heroes[attacker].frontSlot);
         // Motion command for the miss, which is dropped while Game.isHalted(); the rising text
         // below is queued either way.
         queueMissMotion(2, attacker, defender, 3, 0);
         // Same 15-frame rising text pattern as the level-up, starting 16 px above the defender at
         // its pixelX.
         int textY = heroes[defender].pixelY - 16;
         for (int step = 0; step < 15; step++)
         {
            queueFloatingText(17, "\u672a\u547d\u4e2d", heroes[defender].pixelX, textY - step, 65, 16777215, 0, 0);
         }
         queueFloatingText(17, "\u672a\u547d\u4e2d", heroes[defender].pixelX, textY - 15, 65, 16777215, 0, 5);
         queueFloatingText(17, "", heroes[defender].pixelX, textY, 65, 16777215, 0, 0);
         queueFrame(12, attacker, 0);
         queueTimedEffect(0, attacker, 0, attackerFacing, 10);
      }
   }

   /**
    * Map-view support action. The caster turns to the target, its support item's cast effect
    * plays, and the target's bar moves by the negative amount, so it rises. Unlike
    * queueHitExchange it leaves this.hp unchanged, and only the sprite command carries the new HP.
    */
   protected void playHpDrain(Hero[] heroes, int caster, int target, int slot, int amount)
   {
      this.barX = heroes[target].pixelX - 40;
      this.barY = heroes[target].pixelY - 32 - 16 - 8;
      this.barWidth = 80;
      this.barHeight = 16;
      int targetFacing = heroes[target].direction;
      if (heroes[caster].getColumn() < heroes[target].getColumn())
      {
         targetFacing = 0;
      }
      else if (heroes[caster].getColumn() > heroes[target].getColumn())
      {
         targetFacing = 1;
      }
      // The target keeps its facing as value and only turns; the column rule for direction matches
      // queueHitExchange.
      queueTimedEffect(0, target, heroes[target].facing, targetFacing, 0);
      int casterFacing = heroes[caster].direction;
      if (heroes[caster].getColumn() < heroes[target].getColumn())
      {
         casterFacing = 1;
      }
      else if (heroes[caster].getColumn() > heroes[target].getColumn())
      {
         casterFacing = 0;
      }
      queueTimedEffect(8, caster, 2, casterFacing, 0);
      queueFrame(12, target, 0);
      queueCastEffect(heroes, caster, target, heroes[caster].supportSlot);
      for (int step = 0; step < 10; step++)
      {
         queueStrike(4, this.mirrored, heroes[target].pixelX - step * 4, this.barY, step * 8, this.barHeight, 0, 0, 0, 16776960, 2006029, 65280, 0, 0);
      }
      queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, 0, 16776960, 2006029, 65280, 2, 10);
      // amount is negative; keep the result within max HP
      if (this.hp - amount > heroes[target].maxHp)
      {
         // Example: hp 40, maxHp 50 and amount -15 give 55, which exceeds 50, so amount becomes
         // -10 and the sprite command receives 50.
         amount = this.hp - heroes[target].maxHp;
      }
      // Always ten frames here, with delta step * amount / 10. An amount of -10 shows 0, -1 up to
      // -9, then -10 held for 20.
      for (int step = 0; step < 10; step++)
      {
         queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, step * amount / 10, 16776960, 2006029, 65280, 2, 0);
      }
      queueStrike(4, this.mirrored, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, amount, 16776960, 2006029, 65280, 2, 20);
      for (int step = 9; step >= 0; step--)
      {
         queueStrike(4, this.mirrored, heroes[target].pixelX - step * 4, this.barY, step * 8, this.barHeight, 0, 0, 0, 16776960, 2006029, 65280, 0, 0);
      }
      queueSprite(5, target, this.hp - amount, 0);
      queueFrame(12, caster, 0);
      queueTimedEffect(0, caster, 0, casterFacing, 10);
   }

   /**
    * Duel-view blow. The attacker's animOffset, 0 or 1, picks the layout. With 0 the attacker
    * closes in by lowering leftX and the target's HP is drawn in the first bar. With 1 leftX grows
    * and the target is drawn in the second bar. Any other animOffset queues only the opening frame
    * command. this.hp is lowered by the damage applied.
    */
   protected void queuePlayHit(Hero[] heroes, int attacker, int defender, int slot, int hitRoll, int damage, boolean critical)
   {
      queueFrame(12, attacker, 0);
      switch (heroes[attacker].animOffset)
      {
         case 0:
            queueTimedEffect(8, attacker, 0, heroes[attacker].animOffset, 0);
            // Approach in 8 px steps until the gap is within attackReach. Example: leftX 200,
            // rightX 80 and reach 40 leave a gap of 120, which takes ten steps and leaves leftX at
            // 120.
            if (this.leftX - this.rightX > heroes[attacker].attackReach)
            {
               queueTimedEffect(9, attacker, 0, heroes[attacker].animOffset, 0);
               while (this.leftX - this.rightX > heroes[attacker].attackReach)
               {
                  int stepSize = 8;
                  queueStep(7, attacker, 1, heroes[attacker].animOffset, stepSize, 0);
                  this.leftX -= stepSize;
               }
               queueTimedEffect(0, attacker, 7, heroes[attacker].animOffset, 5);
            }
            if (hitRoll > 0)
            {
               // A melee front item shifts rightX 20 px further from leftX. rightX is where the
               // target's miss text and later experience text are drawn.
               if (heroes[attacker].equipment[heroes[attacker].frontSlot].melee)
               {
                  this.rightX -= 20;
               }
               queueTimedEffect(8, attacker, 4, heroes[attacker].animOffset, 0);
               queueFrame(12, defender, 0);
               queueTimedEffect(9, defender, 3, heroes[defender].animOffset, 0);
               queueBulletEffect(heroes, attacker, defender, heroes[attacker].frontSlot);
               if (critical)
               {
                  damage *= 2;
               }
               // Clamped before the frames, so hp can reach 0 but not go below it, and the hp == 0
               // test below catches every lethal blow.
               if (damage >= this.hp)
               {
                  damage = this.hp;
               }
               // Same frame count, delta and shake rules as the map bar. Each frame redraws both
               // bars, the attacker's with delta 0, and waits 1.
               int steps = 10;
               if (damage < steps)
               {
                  steps = damage;
               }
               for (int step = 0; step < steps; step++)
               {
                  int shakeX = 0;
                  int shakeY = 0;
                  if (critical && step < steps >> 1)
                  {
                     shakeX = this.effects.randomRange(-4, 4);
                     shakeY = this.effects.randomRange(-4, 4);
                  }
                  queueDuelStrike(10, this.barX + shakeX, this.barY + shakeY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, step * damage / 10, 12552208, 10883602, 16711680,
                        this.barX + 60 + shakeX, this.barY + shakeY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280, 2, 1);
               }
               // The loss colours are held for 10, then both bars are redrawn in the normal
               // colours.
               queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 12552208, 10883602, 16711680,
                     this.barX + 60, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280, 2, 10);
               queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 12552208, 2006029, 65280,
                     this.barX + 60, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280, 2, 0);
               queueSprite(5, defender, this.hp - damage, 0);
               this.hp -= damage;
               // hp is exactly 0 only when the clamp above applied; the death dialog and blinks
               // then follow the map pattern.
               if (this.hp == 0)
               {
                  queueDeathDialog(heroes, defender, 0);
                  boolean visible = false;
                  int blinks = 10;
                  for (int blink = 0; blink < blinks; blink++)
                  {
                     queueBlink(6, defender, visible, blinks - blink);
                     visible = !visible;
                  }
                  queueBlink(6, defender, false, 0);
               }
               queueTimedEffect(8, attacker, 5, heroes[attacker].animOffset, 0);
            }
            else
            {
               queueTimedEffect(8, attacker, 4, heroes[attacker].animOffset, 0);
               queueFrame(12, defender, 0);
               queueBulletEffect(heroes, attacker, defender, heroes[attacker].frontSlot);
               queueTimedEffect(9, defender, 2, heroes[defender].animOffset, 0);
               // The miss text rises from 40 px above the target's duelY at rightX, while the
               // empty closing text uses the target's pixelX.
               int textY = heroes[defender].duelY - 40;
               for (int step = 0; step < 15; step++)
               {
                  queueFloatingText(17, "\u672a\u547d\u4e2d", this.rightX, textY - step, 65, 16777215, 0, 0);
               }
               queueFloatingText(17, "\u672a\u547d\u4e2d", this.rightX, textY - 15, 65, 16777215, 0, 5);
               queueFloatingText(17, "", heroes[defender].pixelX, textY, 65, 16777215, 0, 0);
               queueTimedEffect(8, attacker, 5, heroes[attacker].animOffset, 0);
            }
            // The attacker returns to value 0 after 20, whether the blow hit or missed.
            queueTimedEffect(0, attacker, 0, heroes[attacker].animOffset, 20);
            break;
         case 1:
            // Mirror of case 0 for an attacker on the left: the gap is rightX - leftX and each
            // step adds 8 to leftX.
            queueTimedEffect(8, attacker, 0, heroes[attacker].animOffset, 0);
            if (this.rightX - this.leftX > heroes[attacker].attackReach)
            {
               queueTimedEffect(9, attacker, 0, heroes[attacker].animOffset, 0);
               while (this.rightX - this.leftX > heroes[attacker].attackReach)
               {
                  int stepSize = 8;
                  queueStep(7, attacker, 1, heroes[attacker].animOffset, stepSize, 0);
                  this.leftX += stepSize;
               }
               queueTimedEffect(0, attacker, 7, heroes[attacker].animOffset, 5);
            }
            if (hitRoll > 0)
            {
               // Here the melee shift adds 20 to rightX, which again moves it away from leftX.
               if (heroes[attacker].equipment[heroes[attacker].frontSlot].melee)
               {
                  this.rightX += 20;
               }
               queueTimedEffect(8, attacker, 4, heroes[attacker].animOffset, 0);
               queueFrame(12, defender, 0);
               queueTimedEffect(9, defender, 3, heroes[defender].animOffset, 0);
               queueBulletEffect(heroes, attacker, defender, heroes[attacker].frontSlot);
               if (critical)
               {
                  damage *= 2;
               }
               if (damage >= this.hp)
               {
                  damage = this.hp;
               }
               int steps = 10;
               if (damage < steps)
               {
                  steps = damage;
               }
               for (int step = 0; step < steps; step++)
               {
                  int shakeX = 0;
                  int shakeY = 0;
                  if (critical && step < steps >> 1)
                  {
                     shakeX = this.effects.randomRange(-4, 4);
                     shakeY = this.effects.randomRange(-4, 4);
                  }
                  // In this layout the attacker's bar comes first and the target's losing bar
                  // second.
                  queueDuelStrike(10, this.barX + shakeX, this.barY + shakeY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280,
                        this.barX + 60 + shakeX, this.barY + shakeY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, step * damage / 10, 12552208, 10883602, 16711680, 2, 1);
               }
               queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280,
                     this.barX + 60, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 12552208, 10883602, 16711680, 2, 10);
               queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[attacker].maxHp, 0, 12552208, 2006029, 65280,
                     this.barX + 60, this.barY, this.barWidth, this.barHeight, this.hp, heroes[defender].maxHp, damage, 12552208, 2006029, 65280, 2, 0);
               queueSprite(5, defender, this.hp - damage, 0);
               this.hp -= damage;
               if (this.hp == 0)
               {
                  queueDeathDialog(heroes, defender, 0);
                  boolean visible = false;
                  int blinks = 10;
                  for (int blink = 0; blink < blinks; blink++)
                  {
                     queueBlink(6, defender, visible, blinks - blink);
                     visible = !visible;
                  }
                  queueBlink(6, defender, false, 0);
               }
               queueTimedEffect(8, attacker, 5, heroes[attacker].animOffset, 0);
            }
            else
            {
               queueTimedEffect(8, attacker, 4, heroes[attacker].animOffset, 0);
               queueFrame(12, defender, 0);
               queueBulletEffect(heroes, attacker, defender, heroes[attacker].frontSlot);
               queueTimedEffect(9, defender, 2, heroes[defender].animOffset, 0);
               int textY = heroes[defender].duelY - 40;
               for (int step = 0; step < 15; step++)
               {
                  queueFloatingText(17, "\u672a\u547d\u4e2d", this.rightX, textY - step, 65, 16777215, 0, 0);
               }
               queueFloatingText(17, "\u672a\u547d\u4e2d", this.rightX, textY - 15, 65, 16777215, 0, 5);
               queueFloatingText(17, "", heroes[defender].pixelX, textY, 65, 16777215, 0, 0);
               queueTimedEffect(8, attacker, 5, heroes[attacker].animOffset, 0);
            }
            queueTimedEffect(0, attacker, 0, heroes[attacker].animOffset, 20);
            break;
         default:
            break;
      }
   }

   /**
    * Duel-view support action. It approaches like queuePlayHit, plays the support item's effect,
    * animates the target's bar by the clamped amount, and subtracts that amount from hp, which
    * raises it. No hit roll or critical applies, and an animOffset other than 0 or 1 queues only
    * the opening frame command.
    */
   protected void playHitExchange(Hero[] heroes, int caster, int target, int slot, int amount)
   {
      queueFrame(12, caster, 0);
      switch (heroes[caster].animOffset)
      {
         case 0:
         {
            if (this.leftX - this.rightX > heroes[caster].attackReach)
            {
               queueTimedEffect(9, caster, 0, heroes[caster].animOffset, 0);
               while (this.leftX - this.rightX > heroes[caster].attackReach)
               {
                  int stepSize = 8;
                  queueStep(7, caster, 1, heroes[caster].animOffset, stepSize, 0);
                  this.leftX -= stepSize;
               }
               queueTimedEffect(0, caster, 7, heroes[caster].animOffset, 5);
            }
            queueTimedEffect(8, caster, 4, heroes[caster].animOffset, 0);
            queueFrame(12, target, 0);
            queueBulletEffect(heroes, caster, target, heroes[caster].supportSlot);
            // amount is negative; keep the result within max HP
            if (this.hp - amount > heroes[target].maxHp)
            {
               amount = this.hp - heroes[target].maxHp;
            }
            // The frame count uses -amount, the size of the heal: -10 gives frames 0, -1 up to -9.
            // A target already at maxHp has amount 0 after the clamp, so only the held final frame
            // is queued.
            int steps = 10;
            if (-amount < steps)
            {
               steps = -amount;
            }
            for (int step = 0; step < steps; step++)
            {
               queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, step * amount / 10, 12552208, 2006029, 65280,
                     this.barX + 60, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[caster].maxHp, 0, 12552208, 2006029, 65280, 2, 1);
            }
            queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, amount, 12552208, 2006029, 65280,
                  this.barX + 60, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[caster].maxHp, 0, 12552208, 2006029, 65280, 2, 10);
            queueSprite(5, target, this.hp - amount, 0);
            this.hp -= amount;
            queueTimedEffect(8, caster, 5, heroes[caster].animOffset, 0);
            queueTimedEffect(0, caster, 0, heroes[caster].animOffset, 20);
            break;
         }
         case 1:
         {
            // Same as case 0 with the sides swapped: the target's bar is second and leftX grows
            // while approaching.
            if (this.rightX - this.leftX > heroes[caster].attackReach)
            {
               queueTimedEffect(9, caster, 0, heroes[caster].animOffset, 0);
               while (this.rightX - this.leftX > heroes[caster].attackReach)
               {
                  int stepSize = 8;
                  queueStep(7, caster, 1, heroes[caster].animOffset, stepSize, 0);
                  this.leftX += stepSize;
               }
               queueTimedEffect(0, caster, 7, heroes[caster].animOffset, 5);
            }
            queueTimedEffect(8, caster, 4, heroes[caster].animOffset, 0);
            queueFrame(12, target, 0);
            queueBulletEffect(heroes, caster, target, heroes[caster].supportSlot);
            // amount is negative; keep the result within max HP
            if (this.hp - amount > heroes[target].maxHp)
            {
               amount = this.hp - heroes[target].maxHp;
            }
            int steps = 10;
            if (-amount < steps)
            {
               steps = -amount;
            }
            for (int step = 0; step < steps; step++)
            {
               queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[caster].maxHp, 0, 12552208, 2006029, 65280,
                     this.barX + 60, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, step * amount / 10, 12552208, 2006029, 65280, 2, 1);
            }
            queueDuelStrike(10, this.barX, this.barY, this.barWidth, this.barHeight, this.attackerHp, heroes[caster].maxHp, 0, 12552208, 2006029, 65280,
                  this.barX + 60, this.barY, this.barWidth, this.barHeight, this.hp, heroes[target].maxHp, amount, 12552208, 2006029, 65280, 2, 10);
            queueSprite(5, target, this.hp - amount, 0);
            this.hp -= amount;
            queueTimedEffect(8, caster, 5, heroes[caster].animOffset, 0);
            queueTimedEffect(0, caster, 0, heroes[caster].animOffset, 20);
            break;
         }
         default:
            break;
      }
   }

   /**
    * Queues an effect on the target only when the item has a bulletSprite, using the source's
    * direction. The pair of bulletSprite and bulletImage is stored at the texts index the command
    * carries.
    */
   private void queueCastEffect(Hero[] heroes, int source, int target, int equipSlot)
   {
      if (heroes[source].equipment[equipSlot].bulletSprite != null)
      {
         queueEffectSprite(11, target, heroes[source].direction, this.textIndex, 0);
         String[] paths = new String[2];
         paths[0] = heroes[source].equipment[equipSlot].bulletSprite;
         paths[1] = heroes[source].equipment[equipSlot].bulletImage;
         this.texts.addElement(paths);
         this.textIndex++;
      }
   }

   /**
    * Builds both paths from name: "effect_0" becomes /effect_0.sprite and /effect_0.png, which are
    * also printed to standard output.
    */
   private void queueNamedEffect(Hero[] heroes, int index, String name, int delay)
   {
      queueEffectSprite(11, index, 0, this.textIndex, delay);
      String[] paths = new String[2];
      paths[0] = "/" + name + ".sprite";
      paths[1] = "/" + name + ".png";
      System.out.println(paths[0] + ":" + paths[1]);
      this.texts.addElement(paths);
      this.textIndex++;
   }

   /**
    * Duel counterpart of queueCastEffect. It reads effectSprite and effectImage, uses animOffset
    * as the direction, prints the item name with both paths, and queues nothing while
    * Game.isSkipping().
    */
   private void queueBulletEffect(Hero[] heroes, int source, int target, int equipSlot)
   {
      if (Game.isSkipping())
      {
         return;
      }
      if (heroes[source].equipment[equipSlot].effectSprite != null)
      {
         queueEffectSprite(11, target, heroes[source].animOffset, this.textIndex, 0);
         String[] paths = new String[2];
         paths[0] = heroes[source].equipment[equipSlot].effectSprite;
         paths[1] = heroes[source].equipment[equipSlot].effectImage;
         System.out.println(heroes[source].equipment[equipSlot].name + ":" + paths[0] + ":" + paths[1]);
         this.texts.addElement(paths);
         this.textIndex++;
      }
   }

   /**
    * Operand layout {delay, index, direction, spriteIndex}, where spriteIndex points into texts.
    */
   private void queueEffectSprite(int opcode, int index, int direction, int spriteIndex, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, direction, spriteIndex };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Only a hero with a non-null iconPath gets a dialog command; otherwise nothing is queued and
    * textCount is unchanged.
    */
   private void queueDeathDialog(Hero[] heroes, int index, int delay)
   {
      if (heroes[index].iconPath != null)
      {
         queueDialogIndex(18, this.textCount, delay);
         String[] line = new String[1];
         line[0] = heroes[index].iconPath;
         this.dialogLines.addElement(line);
         this.textCount++;
      }
   }

   /**
    * The path is stored at the index carried by the opcode 18 command, which keeps dialogLines and
    * textCount in step.
    */
   private void addDialogLine(String path, int delay)
   {
      queueDialogIndex(18, this.textCount, delay);
      String[] line = new String[1];
      line[0] = path;
      this.dialogLines.addElement(line);
      this.textCount++;
   }

   /**
    * Operand {delay, lineIndex}.
    */
   private void queueDialogIndex(int opcode, int lineIndex, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, lineIndex };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, value}. This file uses it only with opcode 28 for per-hero action
    * values.
    */
   private void queueTimed(int opcode, int index, int value, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, value };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, chapter}. Each scene that queues it passes one more than the chapter in its
    * own method name.
    */
   private void queueChapter(int opcode, int chapter, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, chapter };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand is a FloatingText object rather than an int array, and the delay travels inside
    * it.
    */
   private void queueFloatingText(int opcode, String text, int x, int y, int anchor, int color, int outlineColor, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      FloatingText floatingText = new FloatingText();
      floatingText.setText(text, x, y, anchor, color, outlineColor, delay);
      this.operands.addElement(floatingText);
      this.commandCount++;
   }

   /**
    * Operand {delay, index}. drawExpGainBar can queue two of these for a single gain.
    */
   private void queueLevelUp(int opcode, int index, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, value}, where value is the gauge's final reading.
    */
   private void queueExpValue(int opcode, int index, int value, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, value };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand is a StatusBar. offset runs 0 to 34 during the slide-in and 36 down to 0 during
    * the slide-out, and stays at 36 in between.
    */
   private void queueGauge(int opcode, String label, int offset, int value, int max, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      StatusBar gauge = new StatusBar();
      gauge.setValues(label, offset, value, max, delay);
      this.operands.addElement(gauge);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, 8}; every call uses the same fixed third value.
    */
   private void queueFrame(int opcode, int index, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, 8 };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand is a BlinkEffect. Combat blinks pass delays falling from 10 to 1 so the toggles
    * speed up.
    */
   private void queueBlink(int opcode, int index, boolean visible, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      BlinkEffect blinkEffect = new BlinkEffect();
      blinkEffect.setBlink(index, visible, delay);
      this.operands.addElement(blinkEffect);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, value}. Every opcode 5 caller here passes the HP the hero ends with.
    */
   private void queueSprite(int opcode, int index, int value, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, value };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand is a single ProgressBar. delta is the change being animated, and callers pass it
    * negative when HP rises. Growing or shrinking empty bars pass current, max and delta as 0 with
    * mode 0.
    */
   private void queueStrike(int opcode, int side, int x, int y, int width, int height, int current, int max, int delta, int borderColor, int fillColor, int deltaColor, int mode, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      ProgressBar bar = new ProgressBar();
      bar.configure(side, x, y, width, height, current, max, delta, borderColor, fillColor, deltaColor, mode, delay);
      this.operands.addElement(bar);
      this.commandCount++;
   }

   // Unlike the other queue methods, this one does not advance commandCount.
   private void queueDuelStrike(int opcode, int firstX, int firstY, int firstWidth, int firstHeight, int firstCurrent, int firstMax, int firstDelta, int firstBorderColor, int firstFillColor, int firstDeltaColor,
         int secondX, int secondY, int secondWidth, int secondHeight, int secondCurrent, int secondMax, int secondDelta, int secondBorderColor, int secondFillColor, int secondDeltaColor, int mode, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      ProgressBar first = new ProgressBar();
      first.configure(0, firstX, firstY, firstWidth, firstHeight, firstCurrent, firstMax, firstDelta, firstBorderColor, firstFillColor, firstDeltaColor, mode, delay);
      ProgressBar second = new ProgressBar();
      second.configure(1, secondX, secondY, secondWidth, secondHeight, secondCurrent, secondMax, secondDelta, secondBorderColor, secondFillColor, secondDeltaColor, mode, delay);
      DualHpBar pair = new DualHpBar();
      pair.setBars(first, second, delay);
      this.operands.addElement(pair);
   }

   /**
    * Operand {delay, index, value, direction}, used for opcodes 0, 8 and 9 and any opcode passed
    * through setHeroState.
    */
   private void queueTimedEffect(int opcode, int index, int value, int direction, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, value, direction };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, attacker, defender, motion}; nothing is queued while Game.isHalted().
    */
   private void queueMissMotion(int opcode, int attacker, int defender, int motion, int delay)
   {
      if (Game.isHalted())
      {
         return;
      }
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, attacker, defender, motion };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand order is {delay, attacker, defender, item, facing}, which differs from the
    * parameter order.
    */
   private void queueRangedCommand(int opcode, int attacker, int item, int defender, int facing, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, attacker, defender, item, facing };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, tileX, tileY}, used by moveHero with opcode 19.
    */
   private void queueMoveTo(int opcode, int index, int tileX, int tileY, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, tileX, tileY };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, pose, direction, distance}. Approach loops pass pose 1 and a distance
    * of 8.
    */
   private void queueStep(int opcode, int index, int pose, int direction, int distance, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, pose, direction, distance };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, color}. Scenes pair a colour frame at delay 0 with a -1 frame at delay 1.
    */
   private void queueFlash(int opcode, int color, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, color };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand is a MoveCommand for one hero; nothing is queued while Game.isSkipping().
    */
   private void queueMove(int opcode, int index, int tileX, int tileY, int fromPhase, int toPhase, boolean hostile, int delay)
   {
      if (Game.isSkipping())
      {
         return;
      }
      int[] code = { opcode };
      this.opcodes.addElement(code);
      MoveCommand move = new MoveCommand();
      move.setMove(index, tileX, tileY, fromPhase, toPhase, hostile, delay);
      this.operands.addElement(move);
      this.commandCount++;
   }

   /**
    * This has no skip check of its own, because its only caller, spawnGroup, makes that check
    * first.
    */
   private void queueGroupMove(int opcode, int index, int tileX, int tileY, int fromPhase, int toPhase, boolean hostile, int[] ids, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      MoveCommand move = new MoveCommand();
      move.setGroupMove(index, tileX, tileY, fromPhase, toPhase, hostile, ids, delay);
      this.operands.addElement(move);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, phase, slot}. Scenes pass slot 4 and the first phase of the matching
    * spawn.
    */
   private void queueFormation(int opcode, int index, int phase, int slot, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, phase, slot };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Single-value operand with no delay slot, like queueWait.
    */
   private void queueGameOver(int opcode, int value)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { value };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {frames}. Every scene that queues a chapter change follows it with 20.
    */
   private void queueWait(int opcode, int frames)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { frames };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * The operand is a TileFlash over pairs of tile coordinates. Scenes queue it 30 times with the
    * same pairs, then once with null.
    */
   private void queueTileFlash(int opcode, int[][] tiles, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      TileFlash tileFlash = new TileFlash();
      tileFlash.setTiles(tiles, delay);
      this.operands.addElement(tileFlash);
      this.commandCount++;
   }

   /**
    * Operand {delay, index, pose, tileX, tileY}. Most scenes pass pose -1, and some pass -1 for
    * the tile as well.
    */
   private void queuePlacement(int opcode, int index, int pose, int tileX, int tileY, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, index, pose, tileX, tileY };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, value}, used with opcode 31 as the last command of each battle setup scene.
    */
   private void queueBattleStart(int opcode, int value, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, value };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * Operand {delay, value}, queued by a single scene with value 4.
    */
   private void queuePaymentPrompt(int opcode, int value, int delay)
   {
      int[] code = { opcode };
      this.opcodes.addElement(code);
      int[] args = { delay, value };
      this.operands.addElement(args);
      this.commandCount++;
   }

   /**
    * A positive result is a hit. Example: hitRate 80 and agility 30 rolling 50 and 35 give 15, a
    * hit, while 20 and 35 give -15, a miss.
    */
   private int computeHitDistance(Hero attacker, Hero target)
   {
      return this.effects.randomRange(0, attacker.hitRate) - this.effects.randomRange(0, target.agility);
   }

   /**
    * Never below 1. Example: attack 10 to 14 rolling 12 against defense 15 gives -3, which becomes
    * 1.
    */
   private int computeDamage(Hero attacker, Hero target)
   {
      int damage = this.effects.randomRange(attacker.minAttack, attacker.maxAttack) - target.defense;
      if (damage <= 0)
      {
         damage = 1;
      }
      return damage;
   }

   /**
    * Raw roll with no defence applied; the support kinds negate it into a heal amount.
    */
   private int computeAttack(Hero hero)
   {
      return this.effects.randomRange(hero.minAttack, hero.maxAttack);
   }

   /**
    * Integer division sets the threshold: critRate 50 gives 10, so only rolls below 10 are
    * critical, and a critRate under 5 gives a threshold of 0.
    */
   private boolean rollCritical(Hero hero)
   {
      return hero.critRate / 5 > this.effects.randomRange(0, 100);
   }

   /**
    * Varies skillCost by up to a third either way: skillCost 30 rolls 20 to 40, doubled under
    * Game.doubleExp. The result is used as experience, not as damage.
    */
   private int rollBaseDamage(Hero hero)
   {
      int value = this.effects.randomRange(-hero.skillCost / 3, hero.skillCost / 3) + hero.skillCost;
      if (Game.doubleExp)
      {
         value *= 2;
      }
      return value;
   }

   /**
    * Same spread as rollBaseDamage for a given base: healAmount 9 rolls 6 to 12, doubled under
    * Game.doubleExp.
    */
   private int rollItemValue(int base)
   {
      int value = this.effects.randomRange(-base / 3, base / 3) + base;
      if (Game.doubleExp)
      {
         value *= 2;
      }
      return value;
   }

   /**
    * Each helper from here on maps a heroId to the first array index holding it and queues one
    * command for that index. An id with no match queues nothing. This one sets value to facing
    * with direction 0.
    */
   protected void faceHero(int id, Hero[] heroes, int facing, int reserved)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueTimedEffect(0, index, facing, 0, 0);
            break;
         }
      }
   }

   /**
    * Opcode 12 frame command for the hero with this id.
    */
   protected void focusHero(int id, Hero[] heroes, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueFrame(12, index, delay);
            break;
         }
      }
   }

   /**
    * Opcode 19 move to the given tile.
    */
   protected void moveHero(int id, Hero[] heroes, int tileX, int tileY, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueMoveTo(19, index, tileX, tileY, delay);
            break;
         }
      }
   }

   /**
    * Opcode 6 blink that sets the hero's visibility after the given delay.
    */
   protected void showHero(int id, Hero[] heroes, boolean visible, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueBlink(6, index, visible, delay);
            break;
         }
      }
   }

   /**
    * Named effect sprite on the hero; the paths are built from name.
    */
   protected void playEffectOn(int id, Hero[] heroes, String name, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueNamedEffect(heroes, index, name, delay);
            break;
         }
      }
   }

   /**
    * Opcode 21 move for one hero, dropped while Game.isSkipping() by queueMove.
    */
   protected void spawnUnit(int id, Hero[] heroes, int tileX, int tileY, int fromPhase, int toPhase, boolean hostile, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueMove(21, index, tileX, tileY, fromPhase, toPhase, hostile, delay);
            break;
         }
      }
   }

   /**
    * One opcode 21 command covering every id in ids, with index and tile passed as -1. It queues
    * nothing while Game.isSkipping().
    */
   protected void spawnGroup(Hero[] heroes, int fromPhase, int toPhase, boolean hostile, int[] ids, int delay)
   {
      if (Game.isSkipping())
      {
         return;
      }
      queueGroupMove(21, -1, -1, -1, fromPhase, toPhase, hostile, ids, delay);
   }

   /**
    * Opcode 22 formation entry for one hero.
    */
   protected void setFormation(int id, Hero[] heroes, int phase, int slot, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueFormation(22, index, phase, slot, delay);
            break;
         }
      }
   }

   /**
    * The skip check comes before the lookup, so nothing is queued while Game.isSkipping() even for
    * a valid id.
    */
   protected void placeHero(int id, Hero[] heroes, int pose, int tileX, int tileY, int delay)
   {
      if (Game.isSkipping())
      {
         return;
      }
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queuePlacement(30, index, pose, tileX, tileY, delay);
            break;
         }
      }
   }

   /**
    * The caller chooses the opcode; the operand keeps the {delay, index, value, direction} layout.
    */
   protected void setHeroState(int id, Hero[] heroes, int opcode, int value, int direction, int delay)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueTimedEffect(opcode, index, value, direction, delay);
            break;
         }
      }
   }

   /**
    * Opcode 28 with the given action value, the same step the per-hero events use.
    */
   protected void playHeroAction(int id, Hero[] heroes, int action, int reserved)
   {
      for (int index = 0; index < heroes.length; index++)
      {
         if (heroes[index].heroId == id)
         {
            queueTimed(28, index, action, 0);
            break;
         }
      }
   }

   /**
    * Queues nothing at all while Game.isHalted(). Otherwise it runs the opening: four arrivals,
    * flashes, a visibility swap of four pairs, the disappearance of id 7, and the change to
    * chapter 1.
    */
   public void playChapter0Intro(Hero[] heroes)
   {
      if (Game.isHalted())
      {
         return;
      }
      focusHero(1, heroes, 0);
      moveHero(1, heroes, 3, 6, 0);
      focusHero(7, heroes, 0);
      focusHero(1, heroes, 0);
      addDialogLine("/dialog/0/0_0.txt", 0);
      showHero(8, heroes, true, 0);
      moveHero(8, heroes, 3, 5, 0);
      showHero(9, heroes, true, 0);
      moveHero(9, heroes, 4, 5, 0);
      showHero(10, heroes, true, 0);
      moveHero(10, heroes, 2, 6, 0);
      showHero(11, heroes, true, 0);
      moveHero(11, heroes, 5, 6, 0);
      focusHero(7, heroes, 0);
      addDialogLine("/dialog/0/0_1.txt", 0);
      // Four flashes, each a colour frame at delay 0 followed by a -1 frame at delay 1.
      for (int step = 0; step < 4; step++)
      {
         queueFlash(20, 16711680, 0);
         queueFlash(20, -1, 1);
      }
      // Alternates ids 8 and 12 with delays 4, 3, 2 and 1, so the switching speeds up, then leaves
      // 12 shown and 8 hidden. The next three loops do the same for 9 and 13, 10 and 14, and 11
      // and 15.
      for (int step = 0; step < 4; step++)
      {
         showHero(8, heroes, false, 4 - step);
         showHero(12, heroes, true, 4 - step);
         showHero(12, heroes, false, 4 - step);
         showHero(8, heroes, true, 4 - step);
      }
      showHero(8, heroes, false, 0);
      showHero(12, heroes, true, 0);
      for (int step = 0; step < 4; step++)
      {
         showHero(9, heroes, false, 4 - step);
         showHero(13, heroes, true, 4 - step);
         showHero(13, heroes, false, 4 - step);
         showHero(9, heroes, true, 4 - step);
      }
      showHero(9, heroes, false, 0);
      showHero(13, heroes, true, 0);
      for (int step = 0; step < 4; step++)
      {
         showHero(10, heroes, false, 4 - step);
         showHero(14, heroes, true, 4 - step);
         showHero(14, heroes, false, 4 - step);
         showHero(10, heroes, true, 4 - step);
      }
      showHero(10, heroes, false, 0);
      showHero(14, heroes, true, 0);
      for (int step = 0; step < 4; step++)
      {
         showHero(11, heroes, false, 4 - step);
         showHero(15, heroes, true, 4 - step);
         showHero(15, heroes, false, 4 - step);
         showHero(11, heroes, true, 4 - step);
      }
      showHero(11, heroes, false, 0);
      showHero(15, heroes, true, 0);
      addDialogLine("/dialog/0/0_2.txt", 0);
      playEffectOn(7, heroes, "effect_2", 0);
      for (int step = 0; step < 4; step++)
      {
         queueFlash(20, 16711680, 0);
         queueFlash(20, -1, 1);
      }
      showHero(7, heroes, false, 0);
      showHero(7, heroes, true, 0);
      addDialogLine("/dialog/0/0_3.txt", 0);
      // Ten blinks of id 7 with delays 10 down to 1, then an explicit hide.
      boolean visible = false;
      for (int step = 0; step < 10; step++)
      {
         showHero(7, heroes, visible, 10 - step);
         visible = !visible;
      }
      showHero(7, heroes, false, 0);
      addDialogLine("/dialog/0/0_4.txt", 0);
      focusHero(1, heroes, 0);
      // Counts every command before the chapter change and the closing wait.
      this.endIndex = this.commandCount;
      queueChapter(23, 1, 0);
      queueWait(26, 20);
   }

   /**
    * Full chapter 1 opening. Later scenes repeat parts of it: playChapter1Part2 the tile flash and
    * dialog 1_4, playChapter1Part3 the spawn and formation block.
    */
   public void playChapter1Part1(Hero[] heroes)
   {
      focusHero(16, heroes, 0);
      showHero(16, heroes, true, 0);
      moveHero(16, heroes, 6, 2, 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/1/1_0.txt", 0);
      focusHero(17, heroes, 0);
      showHero(17, heroes, true, 0);
      moveHero(17, heroes, 5, 3, 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/1/1_1.txt", 0);
      moveHero(2, heroes, 2, 9, 0);
      moveHero(16, heroes, 2, 8, 0);
      moveHero(17, heroes, 3, 8, 0);
      focusHero(12, heroes, 0);
      showHero(12, heroes, true, 0);
      showHero(13, heroes, true, 0);
      showHero(14, heroes, true, 0);
      showHero(15, heroes, true, 0);
      showHero(1, heroes, true, 0);
      showHero(6, heroes, true, 0);
      showHero(3, heroes, true, 0);
      showHero(4, heroes, true, 0);
      showHero(5, heroes, true, 0);
      showHero(8, heroes, true, 0);
      showHero(9, heroes, true, 0);
      showHero(10, heroes, true, 0);
      showHero(11, heroes, true, 0);
      addDialogLine("/dialog/1/1_2.txt", 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/1/1_3.txt", 0);
      focusHero(7, heroes, 0);
      // Thirty frames flashing the two tiles, then a null list.
      int[][] tiles = {{19, 17}, {19, 18}};
      for (int step = 0; step < 30; step++)
      {
         queueTileFlash(27, tiles, 0);
      }
      queueTileFlash(27, (int[][]) null, 0);
      // Marks the start of the spawn block, the same block playChapter1Part3 queues after setting
      // endIndex the same way.
      this.endIndex = this.commandCount;
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15}, 0);
      // Two spawns for id 2 at tiles (19, 17) and (19, 18), both with the hostile flag true; the
      // lookup finds the same index each time.
      spawnUnit(2, heroes, 19, 17, 2, 3, true, 0);
      spawnUnit(2, heroes, 19, 18, 2, 3, true, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(16, heroes, 2, 4, 0);
      setFormation(17, heroes, 2, 4, 0);
      addDialogLine("/dialog/1/1_4.txt", 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/1/1_10.txt", 0);
      // The payment prompt is queued only when getStatus() is not 102; the battle start follows in
      // both cases.
      if (this.random.getStatus() != 102)
      {
         queuePaymentPrompt(32, 4, 0);
      }
      queueBattleStart(31, 0, 0);
   }

   /**
    * Replays the tile flash of playChapter1Part1 and then dialog 1_4.
    */
   public void playChapter1Part2(Hero[] heroes)
   {
      focusHero(7, heroes, 0);
      int[][] tiles = {{19, 17}, {19, 18}};
      for (int step = 0; step < 30; step++)
      {
         queueTileFlash(27, tiles, 0);
      }
      queueTileFlash(27, (int[][]) null, 0);
      addDialogLine("/dialog/1/1_4.txt", 0);
   }

   /**
    * Sets endIndex to the current count, which is 0 in a freshly built script, then queues the
    * spawn and formation block of playChapter1Part1.
    */
   public void playChapter1Part3(Hero[] heroes)
   {
      this.endIndex = this.commandCount;
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15}, 0);
      spawnUnit(2, heroes, 19, 17, 2, 3, true, 0);
      spawnUnit(2, heroes, 19, 18, 2, 3, true, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(16, heroes, 2, 4, 0);
      setFormation(17, heroes, 2, 4, 0);
   }

   /**
    * Hides the four units, places them, turns three heroes to value 0 and moves them, then shows
    * the units again before the dialog. placeHero queues nothing while Game.isSkipping(), but the
    * hide and show commands are still queued.
    */
   public void playChapter1Part4(Hero[] heroes)
   {
      showHero(12, heroes, false, 0);
      showHero(13, heroes, false, 0);
      showHero(14, heroes, false, 0);
      showHero(15, heroes, false, 0);
      placeHero(12, heroes, -1, 1, 1, 0);
      placeHero(13, heroes, -1, 2, 1, 0);
      placeHero(14, heroes, -1, 1, 2, 0);
      placeHero(15, heroes, -1, 2, 2, 0);
      faceHero(2, heroes, 0, 0);
      faceHero(16, heroes, 0, 0);
      faceHero(17, heroes, 0, 0);
      moveHero(2, heroes, 19, 18, 0);
      moveHero(16, heroes, 18, 17, 0);
      moveHero(17, heroes, 18, 18, 0);
      focusHero(12, heroes, 0);
      showHero(12, heroes, true, 0);
      showHero(13, heroes, true, 0);
      showHero(14, heroes, true, 0);
      showHero(15, heroes, true, 0);
      addDialogLine("/dialog/1/1_2.txt", 0);
      focusHero(16, heroes, 0);
      addDialogLine("/dialog/1/1_5.txt", 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/1/1_6.txt", 0);
      focusHero(17, heroes, 0);
      addDialogLine("/dialog/1/1_7.txt", 0);
      focusHero(16, heroes, 0);
      addDialogLine("/dialog/1/1_8.txt", 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/1/1_9.txt", 0);
      this.endIndex = this.commandCount;
      queueChapter(23, 2, 0);
      queueWait(26, 20);
   }

   /**
    * Game-over pattern used by every chapter: a dialog, endIndex set, then opcode 25 with value 0.
    */
   public void showChapter1GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Chapter 2 battle setup. Unlike chapter 1 it sets no endIndex and queues no payment prompt.
    */
   public void playChapter2Part1(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      showHero(0, heroes, true, 0);
      addDialogLine("/dialog/2/2_0.txt", 0);
      moveHero(0, heroes, 2, 2, 0);
      addDialogLine("/dialog/2/2_1.txt", 0);
      focusHero(24, heroes, 0);
      showHero(24, heroes, true, 0);
      focusHero(25, heroes, 0);
      showHero(25, heroes, true, 0);
      focusHero(26, heroes, 0);
      showHero(26, heroes, true, 0);
      spawnGroup(heroes, 2, 3, true, new int[]{25, 26}, 0);
      setFormation(0, heroes, 2, 4, 0);
      addDialogLine("/dialog/2/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 2 victory dialog.
    */
   public void showChapter2Win(Hero[] heroes)
   {
      addDialogLine("/dialog/2/win0.txt", 0);
   }

   /**
    * Queues nothing while Game.isSkipping(); otherwise it is the spawn and formation block of
    * playChapter2Part1.
    */
   public void playChapter2Part2(Hero[] heroes)
   {
      if (Game.isSkipping())
      {
         return;
      }
      spawnGroup(heroes, 2, 3, true, new int[]{25, 26}, 0);
      setFormation(0, heroes, 2, 4, 0);
   }

   /**
    * Queues nothing while Game.isSkipping(). It ends with action 10 for id 0, then the change to
    * chapter 3 and a wait of 20.
    */
   public void playChapter2Part3(Hero[] heroes)
   {
      if (Game.isSkipping())
      {
         return;
      }
      focusHero(0, heroes, 0);
      moveHero(0, heroes, 11, 10, 0);
      addDialogLine("/dialog/2/2_3.txt", 0);
      focusHero(2, heroes, 0);
      showHero(2, heroes, true, 0);
      addDialogLine("/dialog/2/2_2.txt", 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/2/2_4.txt", 0);
      moveHero(0, heroes, 13, 14, 0);
      addDialogLine("/dialog/2/2_5.txt", 0);
      moveHero(0, heroes, 2, 2, 0);
      moveHero(2, heroes, 3, 2, 0);
      addDialogLine("/dialog/2/2_6.txt", 0);
      playHeroAction(0, heroes, 10, 0);
      queueChapter(23, 3, 0);
      queueWait(26, 20);
   }

   /**
    * Same game-over pattern as chapter 1.
    */
   public void showChapter2GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Chapter 3 opening, including one attack pose for id 18 while id 12 blinks out and is moved
    * away.
    */
   public void playChapter3Part1(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/3/3_0.txt", 0);
      focusHero(18, heroes, 0);
      showHero(18, heroes, true, 0);
      showHero(12, heroes, true, 0);
      setHeroState(18, heroes, 0, 0, 0, 10);
      setHeroState(18, heroes, 8, 2, 1, 0);
      // Ten visibility toggles of id 12 with delay 0, starting hidden, then an explicit hide.
      boolean visible = false;
      for (int step = 0; step < 10; step++)
      {
         showHero(12, heroes, visible, 0);
         visible = !visible;
      }
      showHero(12, heroes, false, 0);
      placeHero(12, heroes, -1, 6, 8, 0);
      setHeroState(18, heroes, 0, 0, 0, 10);
      moveHero(0, heroes, 3, 4, 0);
      moveHero(2, heroes, 3, 3, 0);
      focusHero(18, heroes, 0);
      setHeroState(18, heroes, 0, 0, 1, 0);
      addDialogLine("/dialog/3/3_1.txt", 0);
      moveHero(18, heroes, 4, 6, 0);
      showHero(12, heroes, true, 0);
      showHero(13, heroes, true, 0);
      showHero(14, heroes, true, 0);
      showHero(15, heroes, true, 0);
      showHero(20, heroes, true, 0);
      focusHero(20, heroes, 0);
      addDialogLine("/dialog/3/3_2.txt", 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/3/3_3.txt", 0);
      moveHero(0, heroes, 3, 6, 0);
      moveHero(2, heroes, 2, 6, 0);
      addDialogLine("/dialog/3/3_4.txt", 0);
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15, 20}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only dialog 3_4.
    */
   public void showChapter3Win(Hero[] heroes)
   {
      addDialogLine("/dialog/3/3_4.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter3Part1, with phases 2 and 3.
    */
   public void playChapter3Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15, 20}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
   }

   /**
    * Second chapter 3 battle. It places four units with pose 5 and uses phases 6 and 7 for the
    * spawn and phase 6 for the formations.
    */
   public void playChapter3Part3(Hero[] heroes)
   {
      moveHero(0, heroes, 5, 7, 0);
      moveHero(2, heroes, 4, 7, 0);
      moveHero(18, heroes, 6, 7, 0);
      setHeroState(0, heroes, 0, 0, 1, 0);
      addDialogLine("/dialog/3/3_5.txt", 0);
      moveHero(18, heroes, 14, 18, 0);
      showHero(18, heroes, false, 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/3/3_6.txt", 0);
      setHeroState(0, heroes, 0, 0, 0, 0);
      placeHero(12, heroes, 5, 7, 13, 0);
      placeHero(13, heroes, 5, 8, 13, 0);
      placeHero(14, heroes, 5, 9, 13, 0);
      placeHero(15, heroes, 5, 10, 13, 0);
      focusHero(21, heroes, 0);
      showHero(21, heroes, true, 0);
      showHero(12, heroes, true, 0);
      showHero(13, heroes, true, 0);
      showHero(14, heroes, true, 0);
      showHero(15, heroes, true, 0);
      focusHero(15, heroes, 0);
      addDialogLine("/dialog/3/3_9.txt", 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/3/3_7.txt", 0);
      moveHero(0, heroes, 7, 10, 0);
      moveHero(2, heroes, 6, 10, 0);
      addDialogLine("/dialog/3/3_8.txt", 0);
      spawnGroup(heroes, 6, 7, true, new int[]{12, 13, 14, 15}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter3GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Only dialog 3_8, the dialog shared by several chapter 3 scenes.
    */
   public void showChapter3Ending(Hero[] heroes)
   {
      addDialogLine("/dialog/3/3_8.txt", 0);
   }

   /**
    * Repeats the phase 6 and 7 spawn and formation block of playChapter3Part3.
    */
   public void playChapter3Part5(Hero[] heroes)
   {
      spawnGroup(heroes, 6, 7, true, new int[]{12, 13, 14, 15}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
   }

   /**
    * Third chapter 3 battle, with phases 9 and 10, after id 22 is shown and then hidden during the
    * dialog.
    */
   public void playChapter3Part6(Hero[] heroes)
   {
      moveHero(21, heroes, 11, 15, 0);
      moveHero(0, heroes, 10, 15, 0);
      moveHero(2, heroes, 9, 15, 0);
      addDialogLine("/dialog/3/3_10.txt", 0);
      moveHero(0, heroes, 15, 18, 0);
      moveHero(21, heroes, 14, 18, 0);
      moveHero(2, heroes, 13, 18, 0);
      addDialogLine("/dialog/3/3_11.txt", 0);
      focusHero(23, heroes, 0);
      showHero(23, heroes, true, 0);
      showHero(24, heroes, true, 0);
      showHero(25, heroes, true, 0);
      showHero(26, heroes, true, 0);
      showHero(22, heroes, true, 0);
      focusHero(22, heroes, 0);
      moveHero(23, heroes, 21, 6, 0);
      addDialogLine("/dialog/3/3_12.txt", 0);
      showHero(22, heroes, false, 0);
      moveHero(23, heroes, 18, 16, 0);
      addDialogLine("/dialog/3/3_8.txt", 0);
      spawnGroup(heroes, 9, 10, true, new int[]{23, 24, 25, 26}, 0);
      setFormation(0, heroes, 9, 4, 0);
      setFormation(2, heroes, 9, 4, 0);
      setFormation(21, heroes, 9, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only dialog 3_8.
    */
   public void playChapter3Part7(Hero[] heroes)
   {
      addDialogLine("/dialog/3/3_8.txt", 0);
   }

   /**
    * Repeats the phase 9 and 10 block of playChapter3Part6.
    */
   public void playChapter3Part8(Hero[] heroes)
   {
      spawnGroup(heroes, 9, 10, true, new int[]{23, 24, 25, 26}, 0);
      setFormation(0, heroes, 9, 4, 0);
      setFormation(2, heroes, 9, 4, 0);
      setFormation(21, heroes, 9, 4, 0);
   }

   /**
    * Fourth chapter 3 battle, with phases 12 and 13. Its placements pass pose values 15 and 10
    * instead of -1.
    */
   public void playChapter3Part9(Hero[] heroes)
   {
      moveHero(0, heroes, 19, 9, 0);
      moveHero(2, heroes, 19, 10, 0);
      moveHero(21, heroes, 20, 9, 0);
      placeHero(22, heroes, 15, 19, 6, 0);
      placeHero(23, heroes, 10, 19, 5, 0);
      placeHero(24, heroes, 10, 20, 5, 0);
      placeHero(25, heroes, 10, 18, 5, 0);
      placeHero(26, heroes, 10, 21, 5, 0);
      focusHero(22, heroes, 0);
      showHero(22, heroes, true, 0);
      showHero(23, heroes, true, 0);
      showHero(24, heroes, true, 0);
      showHero(25, heroes, true, 0);
      showHero(26, heroes, true, 0);
      addDialogLine("/dialog/3/3_13.txt", 0);
      focusHero(22, heroes, 0);
      addDialogLine("/dialog/3/3_8.txt", 0);
      spawnGroup(heroes, 12, 13, true, new int[]{23, 24, 25, 26, 22}, 0);
      setFormation(0, heroes, 12, 4, 0);
      setFormation(2, heroes, 12, 4, 0);
      setFormation(21, heroes, 12, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only dialog 3_8, and nothing while Game.isHalted().
    */
   public void showChapter3Part10(Hero[] heroes)
   {
      if (Game.isHalted())
      {
         return;
      }
      addDialogLine("/dialog/3/3_8.txt", 0);
   }

   /**
    * Repeats the phase 12 and 13 block of playChapter3Part9.
    */
   public void playChapter3Part11(Hero[] heroes)
   {
      spawnGroup(heroes, 12, 13, true, new int[]{23, 24, 25, 26, 22}, 0);
      setFormation(0, heroes, 12, 4, 0);
      setFormation(2, heroes, 12, 4, 0);
      setFormation(21, heroes, 12, 4, 0);
   }

   /**
    * Closing scene of chapter 3, ending with the change to chapter 4.
    */
   public void playChapter3Part12(Hero[] heroes)
   {
      placeHero(22, heroes, -1, 19, 1, 0);
      focusHero(22, heroes, 0);
      showHero(22, heroes, true, 0);
      moveHero(0, heroes, 19, 2, 0);
      moveHero(2, heroes, 19, 3, 0);
      moveHero(21, heroes, 20, 2, 0);
      focusHero(22, heroes, 0);
      addDialogLine("/dialog/3/3_14.txt", 0);
      queueChapter(23, 4, 0);
      queueWait(26, 20);
   }

   /**
    * Chapter 4 setup with five enemy ids and five formation entries at phase 2.
    */
   public void playChapter4Part1(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      showHero(0, heroes, true, 0);
      showHero(2, heroes, true, 0);
      showHero(21, heroes, true, 0);
      showHero(4, heroes, true, 0);
      addDialogLine("/dialog/4/4_0.txt", 0);
      focusHero(18, heroes, 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/4/4_1.txt", 0);
      addDialogLine("/dialog/4/win0.txt", 0);
      spawnGroup(heroes, 2, 3, true, new int[]{29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 4 victory dialog.
    */
   public void showChapter4Win(Hero[] heroes)
   {
      addDialogLine("/dialog/4/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter4Part1.
    */
   public void playChapter4Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
   }

   /**
    * Ids 29 to 33 are each placed on tile (6, 4), shown, then moved to their own tile, so they
    * appear one by one from a single point. The second battle uses phases 6 and 7 and adds id 34
    * to the formation.
    */
   public void playChapter4Part3(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      showHero(27, heroes, false, 0);
      showHero(28, heroes, false, 0);
      placeHero(27, heroes, -1, 4, 11, 0);
      placeHero(28, heroes, -1, 12, 14, 0);
      showHero(27, heroes, true, 0);
      showHero(28, heroes, true, 0);
      moveHero(0, heroes, 9, 17, 0);
      moveHero(18, heroes, 10, 17, 0);
      moveHero(2, heroes, 11, 17, 0);
      moveHero(21, heroes, 9, 18, 0);
      moveHero(4, heroes, 10, 18, 0);
      focusHero(18, heroes, 0);
      addDialogLine("/dialog/4/4_2.txt", 0);
      focusHero(28, heroes, 0);
      moveHero(28, heroes, 10, 16, 0);
      addDialogLine("/dialog/4/4_3.txt", 0);
      moveHero(18, heroes, 8, 11, 0);
      moveHero(0, heroes, 9, 11, 0);
      moveHero(2, heroes, 9, 12, 0);
      moveHero(21, heroes, 7, 11, 0);
      moveHero(4, heroes, 10, 11, 0);
      moveHero(28, heroes, 12, 11, 0);
      focusHero(34, heroes, 0);
      showHero(34, heroes, true, 0);
      moveHero(34, heroes, 7, 7, 0);
      placeHero(29, heroes, -1, 6, 4, 0);
      showHero(29, heroes, true, 0);
      moveHero(29, heroes, 7, 5, 0);
      placeHero(30, heroes, -1, 6, 4, 0);
      showHero(30, heroes, true, 0);
      moveHero(30, heroes, 6, 5, 0);
      placeHero(31, heroes, -1, 6, 4, 0);
      showHero(31, heroes, true, 0);
      moveHero(31, heroes, 7, 4, 0);
      placeHero(32, heroes, -1, 6, 4, 0);
      showHero(32, heroes, true, 0);
      moveHero(32, heroes, 6, 4, 0);
      placeHero(33, heroes, -1, 6, 4, 0);
      showHero(33, heroes, true, 0);
      moveHero(33, heroes, 5, 4, 0);
      focusHero(34, heroes, 0);
      addDialogLine("/dialog/4/4_4.txt", 0);
      addDialogLine("/dialog/4/win1.txt", 0);
      spawnGroup(heroes, 6, 7, true, new int[]{29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter4GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Only dialog win1.
    */
   public void showChapter4Part4(Hero[] heroes)
   {
      addDialogLine("/dialog/4/win1.txt", 0);
   }

   /**
    * Nothing while Game.isHalted(); otherwise it repeats the phase 6 and 7 block of
    * playChapter4Part3.
    */
   public void playChapter4Part5(Hero[] heroes)
   {
      if (Game.isHalted())
      {
         return;
      }
      spawnGroup(heroes, 6, 7, true, new int[]{29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
   }

   /**
    * Nothing while Game.isHalted(); otherwise it closes chapter 4 and changes to chapter 5.
    */
   public void playChapter4Part6(Hero[] heroes)
   {
      if (Game.isHalted())
      {
         return;
      }
      showHero(27, heroes, false, 0);
      showHero(28, heroes, false, 0);
      focusHero(34, heroes, 0);
      moveHero(34, heroes, 6, 3, 0);
      moveHero(0, heroes, 7, 3, 0);
      moveHero(18, heroes, 5, 3, 0);
      moveHero(2, heroes, 6, 4, 0);
      moveHero(21, heroes, 5, 4, 0);
      moveHero(4, heroes, 7, 4, 0);
      focusHero(34, heroes, 0);
      addDialogLine("/dialog/4/4_5.txt", 0);
      queueChapter(23, 5, 0);
      queueWait(26, 20);
   }

   /**
    * Chapter 5 setup: six heroes moved into a 2 by 3 block, five enemy ids revealed, then six
    * formation entries.
    */
   public void playChapter5Part1(Hero[] heroes)
   {
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/5/5_0.txt", 0);
      moveHero(0, heroes, 7, 14, 0);
      moveHero(18, heroes, 8, 14, 0);
      moveHero(21, heroes, 7, 15, 0);
      moveHero(4, heroes, 8, 15, 0);
      moveHero(2, heroes, 7, 16, 0);
      moveHero(34, heroes, 8, 16, 0);
      focusHero(20, heroes, 0);
      showHero(20, heroes, true, 0);
      addDialogLine("/dialog/5/5_1.txt", 0);
      focusHero(12, heroes, 0);
      showHero(12, heroes, true, 0);
      focusHero(13, heroes, 0);
      showHero(13, heroes, true, 0);
      focusHero(14, heroes, 0);
      showHero(14, heroes, true, 0);
      focusHero(15, heroes, 0);
      showHero(15, heroes, true, 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/5/5_2.txt", 0);
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15, 20}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      addDialogLine("/dialog/5/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 5 victory dialog.
    */
   public void showChapter5Win(Hero[] heroes)
   {
      addDialogLine("/dialog/5/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter5Part1.
    */
   public void playChapter5Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15, 20}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
   }

   /**
    * Second chapter 5 battle. After the tile flash on row 38, id 0 is spawned four times with the
    * hostile flag false, one spawn per flashed tile.
    */
   public void playChapter5Part3(Hero[] heroes)
   {
      moveHero(0, heroes, 8, 13, 0);
      moveHero(18, heroes, 9, 13, 0);
      moveHero(21, heroes, 8, 14, 0);
      moveHero(4, heroes, 9, 14, 0);
      moveHero(2, heroes, 8, 15, 0);
      moveHero(34, heroes, 9, 15, 0);
      focusHero(5, heroes, 0);
      showHero(5, heroes, true, 0);
      moveHero(5, heroes, 7, 13, 0);
      addDialogLine("/dialog/5/5_3.txt", 0);
      focusHero(6, heroes, 0);
      placeHero(12, heroes, -1, 10, 4, 0);
      placeHero(13, heroes, -1, 9, 4, 0);
      placeHero(14, heroes, -1, 8, 4, 0);
      placeHero(15, heroes, -1, 7, 4, 0);
      placeHero(20, heroes, -1, 6, 4, 0);
      showHero(29, heroes, true, 0);
      showHero(30, heroes, true, 0);
      showHero(31, heroes, true, 0);
      showHero(32, heroes, true, 0);
      showHero(33, heroes, true, 0);
      showHero(12, heroes, true, 0);
      showHero(13, heroes, true, 0);
      showHero(14, heroes, true, 0);
      showHero(15, heroes, true, 0);
      showHero(20, heroes, true, 0);
      showHero(6, heroes, true, 0);
      addDialogLine("/dialog/5/5_4.txt", 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/5/5_5.txt", 0);
      focusHero(19, heroes, 0);
      int[][] tiles = {{6, 38}, {7, 38}, {8, 38}, {9, 38}};
      for (int step = 0; step < 30; step++)
      {
         queueTileFlash(27, tiles, 0);
      }
      queueTileFlash(27, (int[][]) null, 0);
      addDialogLine("/dialog/5/win1.txt", 0);
      spawnUnit(0, heroes, 6, 38, 6, 7, false, 0);
      spawnUnit(0, heroes, 7, 38, 6, 7, false, 0);
      spawnUnit(0, heroes, 8, 38, 6, 7, false, 0);
      spawnUnit(0, heroes, 9, 38, 6, 7, false, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter5GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Replays the row 38 tile flash and dialog win1 of playChapter5Part3.
    */
   public void playChapter5Part4(Hero[] heroes)
   {
      focusHero(19, heroes, 0);
      int[][] tiles = {{6, 38}, {7, 38}, {8, 38}, {9, 38}};
      for (int step = 0; step < 30; step++)
      {
         queueTileFlash(27, tiles, 0);
      }
      queueTileFlash(27, (int[][]) null, 0);
      addDialogLine("/dialog/5/win1.txt", 0);
   }

   /**
    * Nothing while Game.isHalted(); otherwise it repeats the spawns and formations of
    * playChapter5Part3.
    */
   public void playChapter5Part5(Hero[] heroes)
   {
      if (Game.isHalted())
      {
         return;
      }
      spawnUnit(0, heroes, 6, 38, 6, 7, false, 0);
      spawnUnit(0, heroes, 7, 38, 6, 7, false, 0);
      spawnUnit(0, heroes, 8, 38, 6, 7, false, 0);
      spawnUnit(0, heroes, 9, 38, 6, 7, false, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
   }

   /**
    * Hides the eleven ids shown earlier in the chapter, gathers the party on rows 37 and 38, then
    * changes to chapter 6.
    */
   public void playChapter5Part6(Hero[] heroes)
   {
      showHero(29, heroes, false, 0);
      showHero(30, heroes, false, 0);
      showHero(31, heroes, false, 0);
      showHero(32, heroes, false, 0);
      showHero(33, heroes, false, 0);
      showHero(12, heroes, false, 0);
      showHero(13, heroes, false, 0);
      showHero(14, heroes, false, 0);
      showHero(15, heroes, false, 0);
      showHero(20, heroes, false, 0);
      showHero(6, heroes, false, 0);
      moveHero(0, heroes, 7, 38, 0);
      moveHero(18, heroes, 8, 38, 0);
      moveHero(2, heroes, 6, 38, 0);
      moveHero(21, heroes, 6, 37, 0);
      moveHero(4, heroes, 7, 37, 0);
      moveHero(34, heroes, 8, 37, 0);
      moveHero(5, heroes, 9, 38, 0);
      focusHero(2, heroes, 0);
      addDialogLine("/dialog/5/5_6.txt", 0);
      queueChapter(23, 6, 0);
      queueWait(26, 20);
   }

   /**
    * Chapter 6 setup with six enemy ids and seven formation entries.
    */
   public void playChapter6Part1(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      focusHero(36, heroes, 0);
      addDialogLine("/dialog/6/6_0.txt", 0);
      spawnGroup(heroes, 2, 3, true, new int[]{38, 39, 40, 41, 35, 36}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      addDialogLine("/dialog/6/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 6 victory dialog.
    */
   public void showChapter6Win(Hero[] heroes)
   {
      addDialogLine("/dialog/6/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter6Part1.
    */
   public void playChapter6Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{38, 39, 40, 41, 35, 36}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
   }

   /**
    * Second chapter 6 battle with phases 6 and 7. Ids 3 and 37 join the formation, making nine
    * entries.
    */
   public void playChapter6Part3(Hero[] heroes)
   {
      focusHero(3, heroes, 0);
      focusHero(37, heroes, 0);
      showHero(3, heroes, true, 0);
      showHero(37, heroes, true, 0);
      moveHero(0, heroes, 29, 3, 0);
      moveHero(18, heroes, 28, 4, 0);
      moveHero(21, heroes, 30, 4, 0);
      moveHero(4, heroes, 28, 5, 0);
      moveHero(2, heroes, 29, 5, 0);
      moveHero(34, heroes, 30, 5, 0);
      moveHero(5, heroes, 29, 6, 0);
      addDialogLine("/dialog/6/6_1.txt", 0);
      focusHero(6, heroes, 0);
      showHero(29, heroes, true, 0);
      showHero(30, heroes, true, 0);
      showHero(31, heroes, true, 0);
      showHero(32, heroes, true, 0);
      showHero(33, heroes, true, 0);
      showHero(6, heroes, true, 0);
      addDialogLine("/dialog/6/6_2.txt", 0);
      spawnGroup(heroes, 6, 7, true, new int[]{29, 30, 31, 32, 33, 6}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      setFormation(3, heroes, 6, 4, 0);
      setFormation(37, heroes, 6, 4, 0);
      addDialogLine("/dialog/6/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter6GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Only the chapter 6 victory dialog.
    */
   public void showChapter6Part4(Hero[] heroes)
   {
      addDialogLine("/dialog/6/win0.txt", 0);
   }

   /**
    * Repeats the phase 6 and 7 block of playChapter6Part3.
    */
   public void playChapter6Part5(Hero[] heroes)
   {
      spawnGroup(heroes, 6, 7, true, new int[]{29, 30, 31, 32, 33, 6}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      setFormation(3, heroes, 6, 4, 0);
      setFormation(37, heroes, 6, 4, 0);
   }

   /**
    * Nothing while Game.isHalted(). Otherwise id 6 is placed, shown, later moved off and hidden,
    * and the scene changes to chapter 7.
    */
   public void playChapter6Part6(Hero[] heroes)
   {
      if (Game.isHalted())
      {
         return;
      }
      placeHero(6, heroes, -1, 9, 3, 0);
      focusHero(6, heroes, 0);
      showHero(6, heroes, true, 0);
      moveHero(0, heroes, 9, 4, 0);
      moveHero(18, heroes, 10, 4, 0);
      moveHero(21, heroes, 8, 4, 0);
      moveHero(4, heroes, 11, 4, 0);
      moveHero(2, heroes, 8, 5, 0);
      moveHero(34, heroes, 9, 5, 0);
      moveHero(5, heroes, 10, 5, 0);
      moveHero(3, heroes, 11, 5, 0);
      moveHero(37, heroes, 7, 4, 0);
      focusHero(18, heroes, 0);
      addDialogLine("/dialog/6/6_3.txt", 0);
      moveHero(6, heroes, 9, 1, 0);
      showHero(6, heroes, false, 0);
      focusHero(18, heroes, 0);
      addDialogLine("/dialog/6/6_4.txt", 0);
      queueChapter(23, 7, 0);
      queueWait(26, 20);
   }

   /**
    * The whole of chapter 7: eight flashes between dialogs, then the change to chapter 8.
    */
   public void playChapter7Part1(Hero[] heroes)
   {
      focusHero(6, heroes, 0);
      showHero(6, heroes, true, 0);
      moveHero(6, heroes, 3, 5, 0);
      focusHero(1, heroes, 0);
      addDialogLine("/dialog/7/7_0.txt", 0);
      for (int step = 0; step < 8; step++)
      {
         queueFlash(20, 16711680, 0);
         queueFlash(20, -1, 1);
      }
      addDialogLine("/dialog/7/7_1.txt", 0);
      moveHero(6, heroes, 3, 28, 0);
      showHero(6, heroes, false, 0);
      focusHero(1, heroes, 0);
      addDialogLine("/dialog/7/7_2.txt", 0);
      queueChapter(23, 8, 0);
      queueWait(26, 20);
   }

   /**
    * Chapter 8 setup with ten enemy ids and ten formation entries, adding id 42.
    */
   public void playChapter8Part1(Hero[] heroes)
   {
      focusHero(42, heroes, 0);
      focusHero(0, heroes, 0);
      moveHero(0, heroes, 14, 4, 0);
      addDialogLine("/dialog/8/8_0.txt", 0);
      moveHero(18, heroes, 14, 5, 0);
      moveHero(2, heroes, 15, 5, 0);
      moveHero(21, heroes, 14, 6, 0);
      moveHero(4, heroes, 15, 6, 0);
      moveHero(34, heroes, 14, 7, 0);
      moveHero(5, heroes, 15, 7, 0);
      moveHero(3, heroes, 14, 8, 0);
      moveHero(37, heroes, 15, 8, 0);
      focusHero(42, heroes, 0);
      addDialogLine("/dialog/8/8_1.txt", 0);
      focusHero(20, heroes, 0);
      showHero(12, heroes, true, 0);
      showHero(13, heroes, true, 0);
      showHero(14, heroes, true, 0);
      showHero(15, heroes, true, 0);
      showHero(20, heroes, true, 0);
      focusHero(29, heroes, 0);
      showHero(29, heroes, true, 0);
      showHero(30, heroes, true, 0);
      showHero(31, heroes, true, 0);
      showHero(32, heroes, true, 0);
      showHero(33, heroes, true, 0);
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15, 20, 29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
      addDialogLine("/dialog/8/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 8 victory dialog.
    */
   public void showChapter8Win(Hero[] heroes)
   {
      addDialogLine("/dialog/8/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter8Part1.
    */
   public void playChapter8Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{12, 13, 14, 15, 20, 29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
   }

   /**
    * Closing dialog and the change to chapter 9.
    */
   public void playChapter8Part3(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/8/8_2.txt", 0);
      queueChapter(23, 9, 0);
      queueWait(26, 20);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter8GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Chapter 9 setup with seven enemy ids, using the same ten formation entries as chapter 8.
    */
   public void playChapter9Part1(Hero[] heroes)
   {
      focusHero(42, heroes, 0);
      addDialogLine("/dialog/9/9_0.txt", 0);
      focusHero(43, heroes, 0);
      focusHero(44, heroes, 0);
      showHero(29, heroes, true, 0);
      showHero(30, heroes, true, 0);
      showHero(31, heroes, true, 0);
      showHero(32, heroes, true, 0);
      showHero(33, heroes, true, 0);
      showHero(43, heroes, true, 0);
      showHero(44, heroes, true, 0);
      addDialogLine("/dialog/9/9_1.txt", 0);
      spawnGroup(heroes, 2, 3, true, new int[]{29, 30, 31, 32, 33, 43, 44}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
      addDialogLine("/dialog/9/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 9 victory dialog.
    */
   public void showChapter9Win(Hero[] heroes)
   {
      addDialogLine("/dialog/9/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter9Part1.
    */
   public void playChapter9Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{29, 30, 31, 32, 33, 43, 44}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
   }

   /**
    * Closing scene. After the flashes, ids 43 and 16 swap visibility ten times with delay 0 and
    * leave 16 shown, then ids 44 and 17 do the same.
    */
   public void playChapter9Part3(Hero[] heroes)
   {
      placeHero(43, heroes, -1, 6, 1, 0);
      placeHero(44, heroes, -1, 8, 1, 0);
      focusHero(43, heroes, 0);
      focusHero(44, heroes, 0);
      showHero(43, heroes, true, 0);
      showHero(44, heroes, true, 0);
      moveHero(0, heroes, 7, 2, 0);
      moveHero(2, heroes, 6, 2, 0);
      moveHero(42, heroes, 8, 2, 0);
      moveHero(18, heroes, 5, 2, 0);
      moveHero(21, heroes, 9, 2, 0);
      moveHero(4, heroes, 5, 3, 0);
      moveHero(34, heroes, 6, 3, 0);
      moveHero(5, heroes, 7, 3, 0);
      moveHero(3, heroes, 8, 3, 0);
      moveHero(37, heroes, 9, 3, 0);
      focusHero(43, heroes, 0);
      focusHero(44, heroes, 0);
      addDialogLine("/dialog/9/9_2.txt", 0);
      for (int step = 0; step < 8; step++)
      {
         queueFlash(20, 16777215, 0);
         queueFlash(20, -1, 1);
      }
      for (int step = 0; step < 10; step++)
      {
         showHero(43, heroes, false, 0);
         showHero(16, heroes, true, 0);
         showHero(16, heroes, false, 0);
         showHero(43, heroes, true, 0);
      }
      showHero(43, heroes, false, 0);
      showHero(16, heroes, true, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(44, heroes, false, 0);
         showHero(17, heroes, true, 0);
         showHero(17, heroes, false, 0);
         showHero(44, heroes, true, 0);
      }
      showHero(44, heroes, false, 0);
      showHero(17, heroes, true, 0);
      addDialogLine("/dialog/9/9_3.txt", 0);
      queueChapter(23, 10, 0);
      queueWait(26, 20);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter9GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Chapter 10 opening. Twelve ids each get effect_0 and ten hide-and-show pairs ending visible.
    * Id 1 is hidden, and twelve party heroes are shown and moved into place before the battle
    * setup.
    */
   public void playChapter10Part1(Hero[] heroes)
   {
      focusHero(1, heroes, 0);
      addDialogLine("/dialog/10/10_0.txt", 0);
      setHeroState(1, heroes, 8, 2, 0, 0);
      setHeroState(1, heroes, 0, 0, 0, 0);
      focusHero(45, heroes, 0);
      playEffectOn(45, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(45, heroes, false, 0);
         showHero(45, heroes, true, 0);
      }
      focusHero(46, heroes, 0);
      playEffectOn(46, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(46, heroes, false, 0);
         showHero(46, heroes, true, 0);
      }
      focusHero(47, heroes, 0);
      playEffectOn(47, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(47, heroes, false, 0);
         showHero(47, heroes, true, 0);
      }
      focusHero(48, heroes, 0);
      playEffectOn(48, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(48, heroes, false, 0);
         showHero(48, heroes, true, 0);
      }
      focusHero(22, heroes, 0);
      playEffectOn(22, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(22, heroes, false, 0);
         showHero(22, heroes, true, 0);
      }
      focusHero(51, heroes, 0);
      playEffectOn(51, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(51, heroes, false, 0);
         showHero(51, heroes, true, 0);
      }
      focusHero(49, heroes, 0);
      playEffectOn(49, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(49, heroes, false, 0);
         showHero(49, heroes, true, 0);
      }
      focusHero(50, heroes, 0);
      playEffectOn(50, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(50, heroes, false, 0);
         showHero(50, heroes, true, 0);
      }
      focusHero(36, heroes, 0);
      playEffectOn(36, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(36, heroes, false, 0);
         showHero(36, heroes, true, 0);
      }
      focusHero(35, heroes, 0);
      playEffectOn(35, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(35, heroes, false, 0);
         showHero(35, heroes, true, 0);
      }
      focusHero(43, heroes, 0);
      playEffectOn(43, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(43, heroes, false, 0);
         showHero(43, heroes, true, 0);
      }
      focusHero(44, heroes, 0);
      playEffectOn(44, heroes, "effect_0", 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(44, heroes, false, 0);
         showHero(44, heroes, true, 0);
      }
      focusHero(1, heroes, 0);
      addDialogLine("/dialog/10/10_1.txt", 0);
      showHero(1, heroes, false, 0);
      focusHero(0, heroes, 0);
      showHero(0, heroes, true, 0);
      moveHero(0, heroes, 3, 24, 0);
      focusHero(2, heroes, 0);
      showHero(2, heroes, true, 0);
      moveHero(2, heroes, 4, 24, 0);
      focusHero(18, heroes, 0);
      showHero(18, heroes, true, 0);
      moveHero(18, heroes, 2, 24, 0);
      focusHero(42, heroes, 0);
      showHero(42, heroes, true, 0);
      moveHero(42, heroes, 5, 24, 0);
      focusHero(21, heroes, 0);
      showHero(21, heroes, true, 0);
      moveHero(21, heroes, 2, 25, 0);
      focusHero(4, heroes, 0);
      showHero(4, heroes, true, 0);
      moveHero(4, heroes, 3, 25, 0);
      focusHero(34, heroes, 0);
      showHero(34, heroes, true, 0);
      moveHero(34, heroes, 4, 25, 0);
      focusHero(5, heroes, 0);
      showHero(5, heroes, true, 0);
      moveHero(5, heroes, 5, 25, 0);
      focusHero(3, heroes, 0);
      showHero(3, heroes, true, 0);
      moveHero(3, heroes, 3, 26, 0);
      focusHero(37, heroes, 0);
      showHero(37, heroes, true, 0);
      moveHero(37, heroes, 4, 26, 0);
      focusHero(16, heroes, 0);
      showHero(16, heroes, true, 0);
      moveHero(16, heroes, 3, 27, 0);
      focusHero(17, heroes, 0);
      showHero(17, heroes, true, 0);
      moveHero(17, heroes, 4, 27, 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/10/10_2.txt", 0);
      focusHero(53, heroes, 0);
      addDialogLine("/dialog/10/10_3.txt", 0);
      spawnGroup(heroes, 2, 3, true, new int[]{45, 46, 47, 48, 22, 51, 49, 50, 36, 35, 43, 44}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
      setFormation(16, heroes, 2, 4, 0);
      setFormation(17, heroes, 2, 4, 0);
      addDialogLine("/dialog/10/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 10 victory dialog.
    */
   public void showChapter10Win(Hero[] heroes)
   {
      addDialogLine("/dialog/10/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter10Part1.
    */
   public void playChapter10Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true, new int[]{45, 46, 47, 48, 22, 51, 49, 50, 36, 35, 43, 44}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(18, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
      setFormation(16, heroes, 2, 4, 0);
      setFormation(17, heroes, 2, 4, 0);
   }

   /**
    * Second chapter 10 battle. The same twelve ids are placed in a 4 by 3 block and each blinks
    * ten times. All twelve party ids then get placeHero with pose and tile -1 before the phase 6
    * and 7 setup.
    */
   public void playChapter10Part3(Hero[] heroes)
   {
      moveHero(0, heroes, 1, 11, 0);
      moveHero(2, heroes, 2, 11, 0);
      moveHero(18, heroes, 3, 11, 0);
      moveHero(42, heroes, 4, 11, 0);
      moveHero(21, heroes, 5, 11, 0);
      moveHero(4, heroes, 6, 11, 0);
      moveHero(34, heroes, 1, 12, 0);
      moveHero(5, heroes, 2, 12, 0);
      moveHero(3, heroes, 3, 12, 0);
      moveHero(37, heroes, 4, 12, 0);
      moveHero(16, heroes, 5, 12, 0);
      moveHero(17, heroes, 6, 12, 0);
      placeHero(53, heroes, -1, 3, 4, 0);
      showHero(53, heroes, true, 0);
      focusHero(53, heroes, 0);
      addDialogLine("/dialog/10/10_4.txt", 0);
      placeHero(45, heroes, -1, 2, 5, 0);
      focusHero(45, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(45, heroes, false, 0);
         showHero(45, heroes, true, 0);
      }
      placeHero(46, heroes, -1, 3, 5, 0);
      focusHero(46, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(46, heroes, false, 0);
         showHero(46, heroes, true, 0);
      }
      placeHero(47, heroes, -1, 4, 5, 0);
      focusHero(47, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(47, heroes, false, 0);
         showHero(47, heroes, true, 0);
      }
      placeHero(48, heroes, -1, 5, 5, 0);
      focusHero(48, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(48, heroes, false, 0);
         showHero(48, heroes, true, 0);
      }
      placeHero(22, heroes, -1, 2, 6, 0);
      focusHero(22, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(22, heroes, false, 0);
         showHero(22, heroes, true, 0);
      }
      placeHero(51, heroes, -1, 3, 6, 0);
      focusHero(51, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(51, heroes, false, 0);
         showHero(51, heroes, true, 0);
      }
      placeHero(49, heroes, -1, 4, 6, 0);
      focusHero(49, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(49, heroes, false, 0);
         showHero(49, heroes, true, 0);
      }
      placeHero(50, heroes, -1, 5, 6, 0);
      focusHero(50, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(50, heroes, false, 0);
         showHero(50, heroes, true, 0);
      }
      placeHero(36, heroes, -1, 2, 7, 0);
      focusHero(36, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(36, heroes, false, 0);
         showHero(36, heroes, true, 0);
      }
      placeHero(35, heroes, -1, 3, 7, 0);
      focusHero(35, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(35, heroes, false, 0);
         showHero(35, heroes, true, 0);
      }
      placeHero(43, heroes, -1, 4, 7, 0);
      focusHero(43, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(43, heroes, false, 0);
         showHero(43, heroes, true, 0);
      }
      placeHero(44, heroes, -1, 5, 7, 0);
      focusHero(44, heroes, 0);
      for (int step = 0; step < 10; step++)
      {
         showHero(44, heroes, false, 0);
         showHero(44, heroes, true, 0);
      }
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/10/10_5.txt", 0);
      focusHero(42, heroes, 0);
      addDialogLine("/dialog/10/10_6.txt", 0);
      placeHero(0, heroes, -1, -1, -1, 0);
      placeHero(18, heroes, -1, -1, -1, 0);
      placeHero(2, heroes, -1, -1, -1, 0);
      placeHero(21, heroes, -1, -1, -1, 0);
      placeHero(4, heroes, -1, -1, -1, 0);
      placeHero(34, heroes, -1, -1, -1, 0);
      placeHero(5, heroes, -1, -1, -1, 0);
      placeHero(3, heroes, -1, -1, -1, 0);
      placeHero(37, heroes, -1, -1, -1, 0);
      placeHero(42, heroes, -1, -1, -1, 0);
      placeHero(16, heroes, -1, -1, -1, 0);
      placeHero(17, heroes, -1, -1, -1, 0);
      for (int step = 0; step < 8; step++)
      {
         queueFlash(20, 16777215, 0);
         queueFlash(20, -1, 1);
      }
      spawnGroup(heroes, 6, 7, true, new int[]{45, 46, 47, 48, 22, 51, 49, 50, 36, 35, 43, 44}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      setFormation(3, heroes, 6, 4, 0);
      setFormation(37, heroes, 6, 4, 0);
      setFormation(42, heroes, 6, 4, 0);
      setFormation(16, heroes, 6, 4, 0);
      setFormation(17, heroes, 6, 4, 0);
      addDialogLine("/dialog/10/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter10GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Only the chapter 10 victory dialog, and nothing while Game.isSkipping().
    */
   public void showChapter10Part4(Hero[] heroes)
   {
      if (Game.isSkipping())
      {
         return;
      }
      addDialogLine("/dialog/10/win0.txt", 0);
   }

   /**
    * Repeats the phase 6 and 7 block of playChapter10Part3.
    */
   public void playChapter10Part5(Hero[] heroes)
   {
      spawnGroup(heroes, 6, 7, true, new int[]{45, 46, 47, 48, 22, 51, 49, 50, 36, 35, 43, 44}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(18, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      setFormation(3, heroes, 6, 4, 0);
      setFormation(37, heroes, 6, 4, 0);
      setFormation(42, heroes, 6, 4, 0);
      setFormation(16, heroes, 6, 4, 0);
      setFormation(17, heroes, 6, 4, 0);
   }

   /**
    * Closing dialog and the change to chapter 11.
    */
   public void playChapter10Part6(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/10/10_7.txt", 0);
      queueChapter(23, 11, 0);
      queueWait(26, 20);
   }

   /**
    * Chapter 11 setup. The spawn group holds 22 ids, and the formation list matches chapter 10
    * except that id 52 replaces id 18.
    */
   public void playChapter11Part1(Hero[] heroes)
   {
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/11/11_0.txt", 0);
      focusHero(1, heroes, 0);
      addDialogLine("/dialog/11/11_1.txt", 0);
      spawnGroup(heroes, 2, 3, true,
            new int[]{45, 46, 47, 48, 22, 51, 49, 50, 36, 35, 43, 44, 12, 13, 14, 15, 20, 29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(52, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
      setFormation(16, heroes, 2, 4, 0);
      setFormation(17, heroes, 2, 4, 0);
      addDialogLine("/dialog/11/win0.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Only the chapter 11 victory dialog.
    */
   public void showChapter11Win(Hero[] heroes)
   {
      addDialogLine("/dialog/11/win0.txt", 0);
   }

   /**
    * Repeats the spawn and formation block of playChapter11Part1.
    */
   public void playChapter11Part2(Hero[] heroes)
   {
      spawnGroup(heroes, 2, 3, true,
            new int[]{45, 46, 47, 48, 22, 51, 49, 50, 36, 35, 43, 44, 12, 13, 14, 15, 20, 29, 30, 31, 32, 33}, 0);
      setFormation(0, heroes, 2, 4, 0);
      setFormation(2, heroes, 2, 4, 0);
      setFormation(21, heroes, 2, 4, 0);
      setFormation(4, heroes, 2, 4, 0);
      setFormation(52, heroes, 2, 4, 0);
      setFormation(34, heroes, 2, 4, 0);
      setFormation(5, heroes, 2, 4, 0);
      setFormation(3, heroes, 2, 4, 0);
      setFormation(37, heroes, 2, 4, 0);
      setFormation(42, heroes, 2, 4, 0);
      setFormation(16, heroes, 2, 4, 0);
      setFormation(17, heroes, 2, 4, 0);
   }

   /**
    * Second chapter 11 battle. Id 1 is placed and hidden while id 54 is shown, and id 54 alone is
    * spawned with phases 6 and 7.
    */
   public void playChapter11Part3(Hero[] heroes)
   {
      placeHero(1, heroes, -1, 15, 4, 0);
      focusHero(54, heroes, 0);
      showHero(54, heroes, true, 0);
      showHero(1, heroes, false, 0);
      moveHero(0, heroes, 13, 7, 0);
      moveHero(52, heroes, 14, 7, 0);
      moveHero(21, heroes, 15, 7, 0);
      moveHero(3, heroes, 16, 7, 0);
      moveHero(2, heroes, 13, 8, 0);
      moveHero(42, heroes, 14, 8, 0);
      moveHero(4, heroes, 15, 8, 0);
      moveHero(34, heroes, 16, 8, 0);
      moveHero(5, heroes, 13, 9, 0);
      moveHero(37, heroes, 14, 9, 0);
      moveHero(16, heroes, 15, 9, 0);
      moveHero(17, heroes, 16, 9, 0);
      focusHero(54, heroes, 0);
      addDialogLine("/dialog/11/11_2.txt", 0);
      for (int step = 0; step < 8; step++)
      {
         queueFlash(20, 16711680, 0);
         queueFlash(20, -1, 1);
      }
      for (int step = 0; step < 10; step++)
      {
         showHero(54, heroes, false, 0);
         showHero(54, heroes, true, 0);
      }
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/11/11_3.txt", 0);
      spawnGroup(heroes, 6, 7, true, new int[]{54}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(52, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      setFormation(3, heroes, 6, 4, 0);
      setFormation(37, heroes, 6, 4, 0);
      setFormation(42, heroes, 6, 4, 0);
      setFormation(16, heroes, 6, 4, 0);
      setFormation(17, heroes, 6, 4, 0);
      addDialogLine("/dialog/11/win1.txt", 0);
      queueBattleStart(31, 0, 0);
   }

   /**
    * Same game-over pattern.
    */
   public void showChapter11GameOver(Hero[] heroes)
   {
      addDialogLine("/dialog/gameover.txt", 0);
      this.endIndex = this.commandCount;
      queueGameOver(25, 0);
   }

   /**
    * Only the chapter 11 victory dialog.
    */
   public void showChapter11Part4(Hero[] heroes)
   {
      addDialogLine("/dialog/11/win0.txt", 0);
   }

   /**
    * Repeats the phase 6 and 7 block of playChapter11Part3.
    */
   public void playChapter11Part5(Hero[] heroes)
   {
      spawnGroup(heroes, 6, 7, true, new int[]{54}, 0);
      setFormation(0, heroes, 6, 4, 0);
      setFormation(2, heroes, 6, 4, 0);
      setFormation(21, heroes, 6, 4, 0);
      setFormation(4, heroes, 6, 4, 0);
      setFormation(52, heroes, 6, 4, 0);
      setFormation(34, heroes, 6, 4, 0);
      setFormation(5, heroes, 6, 4, 0);
      setFormation(3, heroes, 6, 4, 0);
      setFormation(37, heroes, 6, 4, 0);
      setFormation(42, heroes, 6, 4, 0);
      setFormation(16, heroes, 6, 4, 0);
      setFormation(17, heroes, 6, 4, 0);
   }

   /**
    * Places id 54 with pose and tile -1, plays the two closing dialogs, then changes to chapter 12
    * and waits 20.
    */
   public void playChapter11Part6(Hero[] heroes)
   {
      placeHero(54, heroes, -1, -1, -1, 0);
      focusHero(54, heroes, 0);
      addDialogLine("/dialog/11/11_4.txt", 0);
      focusHero(0, heroes, 0);
      addDialogLine("/dialog/11/11_5.txt", 0);
      queueChapter(23, 12, 0);
      queueWait(26, 20);
   }
}
