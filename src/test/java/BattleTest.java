/*
 * Drives a Game from a chapter's scenes into its battle, then places chosen heroes on the field
 * and acts through the cursor and fire key. The tests check that hp matches the last hp op of the
 * scene that played, and they check acted flags, the duel layout, the enemy turn, condition parts,
 * chapter changes, game over with retry from the snapshots, event and heal tiles, and the end of
 * the game. Most of them start from chapter 1's map.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/**
 * Battles behind the paywall (the stand-in is set paid by each test), with heroes placed by the
 * test on chapter 1's map.
 */
public class BattleTest {

	Game game;

	/**
	 * Runs after each test so the paid setting does not carry into the next one.
	 */
	@After
	public void unpaid() {
		SmsPayment.setPaid(false);
	}

	Game battle(int chapter) throws Exception {
		game = Emulator.newGame();
		SmsPayment.setPaid(true);
		game.script = null;
		game.startChapter(chapter);
		// Ticks until the battle waits for input with no scene playing, at most 5000 times.
		for (int i = 0; i < 5000 && !(game.inBattle && game.script == null); i++)
			Emulator.tick(game);
		assertTrue(game.inBattle);
		return game;
	}

	// Only these heroes stay on the field, at the given tiles.
	void field(int[][] placed) {
		for (int i = 0; i < game.heroes.length; i++)
			game.heroes[i].isActive = false;
		for (int i = 0; i < placed.length; i++) {
			Hero hero = game.heroes[placed[i][0]];
			hero.moveTo(placed[i][1], placed[i][2]);
			hero.isActive = true;
		}
	}

	void sureHit(int attacker, int defender) {
		game.heroes[attacker].hitRate = 1000000000;
		game.heroes[defender].agility = 0;
	}

	/**
	 * Sets the cursor directly, without the arrow-key scrolling.
	 */
	void fireAt(int col, int row) {
		game.cursorCol = col;
		game.cursorRow = row;
		Emulator.fire(game);
	}

	void walk() {
		// Calls tick directly until the walk ends, at most 200 times; arrived may then start a
		// scene.
		for (int i = 0; i < 200 && game.walker >= 0; i++)
			game.tick();
	}

	// the hp the scene's last op 5 gives the hero, or its hp now
	int hpAfter(int index) {
		int hp = game.heroes[index].hp;
		for (int i = 0; i < game.script.opcodes.size(); i++) {
			// Assumes that every op 5 has an int array operand.
			int[] a = game.script.operands.elementAt(i) instanceof int[] ? (int[]) game.script.operands.elementAt(i) : null;
			if (((int[]) game.script.opcodes.elementAt(i))[0] == 5 && a[1] == index)
				hp = a[2];
		}
		return hp;
	}

	@Test
	public void mapAndDuelAttacksChangeHpAsTheSceneSays() throws Exception {
		battle(1);
		// Hero 16 at 10,10 stands next to enemy 12 at 11,10, and 17 stands next to 13 two rows
		// below.
		field(new int[][] {{16, 10, 10}, {12, 11, 10}, {17, 10, 12}, {13, 11, 12}});
		fireAt(10, 10);
		fireAt(11, 10);
		assertFalse(game.duel);
		int expected = hpAfter(12);
		Emulator.playScene(game);
		assertEquals(expected, game.heroes[12].hp);
		assertTrue(game.acted[16]);

		// Key 0 switches to duel mode. Attacker 17 is left of 13, so it gets x 72 and 13 gets 168.
		game.keyPressed(Canvas.KEY_NUM0);
		fireAt(10, 12);
		fireAt(11, 12);
		assertTrue(game.duel);
		assertEquals(72, game.heroes[17].duelX);
		assertEquals(168, game.heroes[13].duelX);
		expected = hpAfter(13);
		Emulator.playScene(game);
		assertEquals(expected, game.heroes[13].hp);
		assertTrue(game.acted[17]);
		assertFalse(game.duel);
	}

	@Test
	public void healRaisesAnAlly() throws Exception {
		battle(1);
		field(new int[][] {{2, 10, 10}, {16, 11, 10}});
		game.heroes[16].hp = 10;
		fireAt(10, 10);
		fireAt(11, 10);
		int expected = hpAfter(16);
		assertTrue(expected > 10);
		Emulator.playScene(game);
		assertEquals(expected, game.heroes[16].hp);
		assertTrue(game.acted[2]);
	}

	@Test
	public void enemyTurnAttacksAPlayerInReach() throws Exception {
		battle(1);
		// Hero 2 is far away and already acted, so when 16 ends its turn on itself, all player
		// heroes have acted and the enemy turn begins with 12 beside 16.
		field(new int[][] {{16, 10, 10}, {12, 11, 10}, {2, 3, 3}});
		game.acted[2] = true;
		fireAt(10, 10);
		fireAt(10, 10);
		for (int i = 0; i < 5 && game.script == null; i++)
			game.tick();
		assertTrue(game.enemyTurn);
		int[] end = (int[]) game.script.operands.lastElement();
		assertEquals(12, end[1]);
		assertEquals(16, end[2]);
		Emulator.playScene(game);
		// The queue is now empty, so this tick gives the turn back to the player.
		game.tick();
		assertFalse(game.enemyTurn);
	}

	@Test
	public void beatenGroupPlaysTheVictoryAndTheNextChapterStarts() throws Exception {
		battle(1);
		field(new int[][] {{16, 10, 10}, {12, 11, 10}});
		// With 13 to 15 already down and 12 at 1 hp, the hit is expected to down 12 as well.
		game.heroes[13].hp = game.heroes[14].hp = game.heroes[15].hp = 0;
		game.heroes[12].hp = 1;
		sureHit(16, 12);
		fireAt(10, 10);
		fireAt(11, 10);
		for (int i = 0; i < 5000 && game.chapter == 1; i++)
			Emulator.tick(game);
		assertEquals(2, game.chapter);
		assertFalse(game.inBattle);
	}

	@Test
	public void goalTilePlaysItsPart() throws Exception {
		battle(1);
		field(new int[][] {{2, 19, 15}});
		fireAt(19, 15);
		// Moves hero 2 two rows to the goal tile. The empty moveConds shows that playCondition
		// ran.
		fireAt(19, 17);
		walk();
		assertEquals(0, game.moveConds.size());
		for (int i = 0; i < 5000 && game.chapter == 1; i++)
			Emulator.tick(game);
		assertEquals(2, game.chapter);
	}

	@Test
	public void fallenLeaderEndsTheGameAndRetryRestoresTheSnapshot() throws Exception {
		battle(1);
		HeroSnapshot before = game.snapshots[2];
		field(new int[][] {{2, 10, 10}, {12, 11, 10}});
		game.heroes[2].hp = 1;
		sureHit(12, 2);
		// Hero 2 has acted, so the enemy turn starts and 12 can down it.
		game.acted[2] = true;
		for (int i = 0; i < 5000 && !(game.gameOver && game.script == null); i++)
			Emulator.tick(game);
		assertTrue(game.gameOver);
		// With no scene playing, any key after game over retries.
		Emulator.fire(game);
		assertFalse(game.gameOver);
		assertEquals(before.hp, game.heroes[2].hp);
		assertEquals(before.tileCol, game.heroes[2].tileCol);
		assertEquals(before.isActive, game.heroes[2].isActive);
		Emulator.playScene(game);
		assertEquals(3, game.fallConds.size());
		assertTrue(game.inBattle);
		assertFalse(game.enemyTurn);
	}

	@Test
	public void eventSpotGivesItsWeaponOnce() throws Exception {
		battle(1);
		field(new int[][] {{16, 5, 13}});
		fireAt(5, 13);
		fireAt(5, 11);
		walk();
		Emulator.playScene(game);
		assertEquals(8, game.heroes[16].equipment[1].weaponId);
		// A second arrival on the same event tile starts no scene and gives nothing.
		game.arrived(16);
		assertTrue(game.script == null);
		assertEquals(null, game.heroes[16].equipment[2]);
	}

	@Test
	public void healingSpotRefillsHp() throws Exception {
		battle(1);
		field(new int[][] {{16, 4, 12}});
		game.heroes[16].hp = 10;
		fireAt(4, 12);
		fireAt(4, 10);
		walk();
		Emulator.playScene(game);
		assertEquals(game.heroes[16].maxHp, game.heroes[16].hp);
	}

	@Test
	public void lastVictoryOfChapter11EndsTheGame() throws Exception {
		battle(11);
		MoveCommand group = (MoveCommand) game.moveConds.elementAt(0);
		for (int i = 0; i < group.ids.length; i++)
			game.heroes[group.ids[i]].hp = 0;
		// the win-condition part plays; after it the beaten group plays the victory
		game.keyPressed(Canvas.KEY_NUM5);
		for (int i = 0; i < 5000 && !(game.inBattle && game.script == null && game.phase == 6); i++)
			Emulator.tick(game);
		assertEquals(6, game.phase);
		game.heroes[54].hp = 0;
		game.keyPressed(Canvas.KEY_NUM5);
		for (int i = 0; i < 5000 && !game.ended; i++)
			Emulator.tick(game);
		assertTrue(game.ended);
		// After the end screen, any key quits and stops the loop.
		game.keyPressed(Canvas.KEY_NUM1);
		assertFalse(game.running);
	}
}
