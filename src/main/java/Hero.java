/**
 * Models one battle unit: its per-type stats and growth, ten equipment slots, grid and pixel
 * position, and sprite and animation frame indices. The constructor marks every slot and skill
 * entry empty, then loadHeroType copies a numbered type's data. recalculateStats derives each stat
 * as base plus level times growth, and resetHp fills hp before the unit is placed on its tile.
 * Activating a front or support weapon copies its numbers plus a stat bonus into shared combat
 * fields, so the last activation wins. Movement is one startMove followed by updateMove calls
 * until isMoving turns false.
 */
public class Hero {
    /**
     * Set only inside a matching loadHeroType case or by restoreFromSnapshot, so an unknown type
     * number leaves it at 0.
     */
    public int heroId;
    public boolean isActive;
    public boolean isRanged;
    /**
     * Every type in loadHeroType sets this to either 0 or -1.
     */
    public int attackSide;
    /**
     * loadHeroType starts each type at 1, 5, 10 or 99, and levelUp raises it one step at a time up
     * to 99.
     */
    public int level;
    public int starLevel;
    public int skillCost;
    /**
     * Kept apart from maxHp; it only equals maxHp right after resetHp, and nothing here clamps it.
     */
    public int hp;
    public int baseAttack;
    /**
     * Each base value pairs with a growth value below, and recalculateStats turns the pair into
     * the current stat as base + level * growth.
     */
    public int baseHp;
    /**
     * Derived by recalculateStats; the literal that loadHeroType writes here is replaced before
     * the case ends.
     */
    public int maxHp;
    public int hpGrowth;
    public int baseDefense;
    public int baseStrength;
    /**
     * Current strength, half of which a type 1 front weapon adds to damage.
     */
    public int strength;
    public int strengthGrowth;
    public int baseIntelligence;
    /**
     * Current intelligence, half of which type 2 and type 3 weapons add to damage.
     */
    public int intelligence;
    public int intelligenceGrowth;
    public int baseAgility;
    public int agility;
    public int agilityGrowth;
    public int baseLuck;
    public int luck;
    public int luckGrowth;
    /**
     * Written only by the two activate methods, from the weapon's damage plus half a stat, and 0
     * until one of them succeeds.
     */
    public int minAttack;
    public int maxAttack;
    /**
     * Taken whole from the active weapon and replacing the previous value; no base stat is added
     * to it.
     */
    public int defense;
    public int hitRate;
    public int critRate;
    /**
     * loadHeroType sets 0 and activateFrontSlot replaces it with the front weapon's range.
     */
    public int attackRange;
    /**
     * Written only by activateSupportSlot, from the support weapon's range.
     */
    public int healRange;
    /**
     * startMove sets 1 when the target lies to the right and 0 when it lies to the left, and
     * updateSpriteFrame adds it to the frame base.
     */
    public int direction;
    /**
     * Grid cell; during a move tileCol changes only when the horizontal axis arrives, and tileRow
     * only when the vertical axis does.
     */
    public int tileCol;
    public int tileRow;
    /**
     * Copied from the constructor's tile; moveTo and moves leave these two unchanged.
     */
    public int startCol;
    public int startRow;
    /**
     * Pixel anchor at the bottom centre of the current cell, recomputed by placeAtTile and stepped
     * by updateMove.
     */
    public int pixelX;
    public int pixelY;
    public int targetCol;
    public int targetRow;
    /**
     * Anchor of the target cell, computed by startMove with the same formula as placeAtTile so
     * arrival lands on the exact snap point.
     */
    public int targetPixelX;
    public int targetPixelY;
    public int moveSpeed;
    /**
     * Each is -1, 0 or 1; 0 means that axis has arrived or never needed to move, and the move ends
     * when both are 0.
     */
    public int xDir;
    public int yDir;
    /**
     * Picks the sprite frame base in updateSpriteFrame; it is stored even when no case matches.
     */
    public int facing;
    /**
     * Set only by updateMove, so it stays false after startMove until the first update runs.
     */
    public boolean isMoving;
    public String spriteFile;
    public String spriteImage;
    public int spriteFrame;
    public int attackFrame;
    public String heroName;
    public int exp;
    public String battleSpriteFile;
    public String battleSpriteImage;
    /**
     * Values 0 to 5 and 7 map to frame bases in setAnimState; any other value is stored but leaves
     * animFrame unchanged.
     */
    public int animState;
    public int animFrame;
    public int duelX;
    public int duelY;
    /**
     * Added to the base picked by animState; setAnimOffset reapplies it at once.
     */
    public int animOffset;
    public int attackReach;
    /**
     * Ten slots that addEquipment fills from the lowest index, with null marking an empty slot.
     */
    public Weapon[] equipment;
    /**
     * Index of the active front weapon, or -1 when none is active; supportSlot works the same way
     * for the support weapon.
     */
    public int frontSlot;
    public int supportSlot;
    /**
     * -1 marks an empty entry; loadHeroType fills index 0 for every type and index 1 for one type
     * only.
     */
    public int[] skillIds;
    /**
     * Every entry stays -1 after construction, because loadHeroType never writes it; only
     * restoreFromSnapshot copies levels in.
     */
    public int[] skillLevels;
    public String iconPath;
    public String headSpriteFile;
    public String headImage;

    /**
     * Builds a unit of the given type on a grid cell, in a fixed order: empty slots, empty skills,
     * type data with derived stats, then tile and pixel position.
     */
    public Hero(int heroId, int col, int row) {
        equipment = new Weapon[10];
        for (int i = 0; i < equipment.length; i++) {
            equipment[i] = null;
        }
        frontSlot = -1;
        supportSlot = -1;
        // This fill has to run before loadHeroType: the type data writes skillIds[0], and a fill
        // after it would reset that entry to -1.
        skillIds = new int[10];
        for (int i = 0; i < skillIds.length; i++) {
            skillIds[i] = -1;
        }
        skillLevels = new int[10];
        for (int i = 0; i < skillLevels.length; i++) {
            skillLevels[i] = -1;
        }
        // Besides copying the type's data, this runs recalculateStats and resetHp, so the unit is
        // fully statted before placement; a type number with no case leaves the stats at 0 and
        // every asset path null.
        loadHeroType(heroId);
        this.tileCol = col;
        this.tileRow = row;
        // The spawn tile is kept separately so that later moves do not lose it.
        this.startCol = this.tileCol;
        this.startRow = this.tileRow;
        // The pixel anchor comes from Game.cellSize as it stands now; pixelX and pixelY are
        // recomputed only by moveTo or at the end of a move.
        placeAtTile(this.tileCol, this.tileRow);
    }

    /**
     * Stores the item in the lowest empty slot and returns; when all ten slots are full the item
     * is dropped with no signal. A null item is stored and then throws NullPointerException at the
     * weaponType read. Example: adding a type 1 and then a type 2 weapon puts them in slots 0 and
     * 1, and only slot 0 becomes active. A type 3 weapon is activated only while no support is
     * active, and any other type is just stored.
     */
    public void addEquipment(Weapon item) {
        for (int i = 0; i < equipment.length; i++) {
            if (equipment[i] == null) {
                equipment[i] = item;
                // Weapon types 1 and 2 compete for the front slot. Only the first one added while
                // frontSlot is -1 is activated. Later ones are stored but stay inactive until
                // activateFrontSlot is called for them.
                if (item.weaponType == 1 || item.weaponType == 2) {
                    if (frontSlot == -1) {
                        activateFrontSlot(i);
                        // activateFrontSlot already sets frontSlot when the slot holds type 1 or 2.
                        // This assignment repeats that value.
                        frontSlot = i;
                    }
                } else if (item.weaponType == 3 && supportSlot == -1) {
                    // This overwrites the shared combat fields even when a front weapon is active,
                    // so a support weapon added after the front weapon decides minAttack, defense
                    // and the rates.
                    activateSupportSlot(i);
                }
                // Returning here keeps the item in exactly one slot.
                return;
            }
        }
    }

    /**
     * Loads the support weapon into the shared minAttack/maxAttack/defense/hitRate/critRate fields.
     * activateFrontSlot writes the same fields, so whichever of the two ran last decides their values.
     * An out-of-range or empty slot is ignored and supportSlot is left unchanged.
     */
    public void activateSupportSlot(int slot) {
        if (slot < 0 || slot > equipment.length - 1) {
            return;
        }
        if (equipment[slot] == null) {
            return;
        }
        // The intelligence bonus is halved with integer division and applied here whatever the
        // weapon type. For example, minDamage 10 with intelligence 5 gives 10 + 2 = 12.
        minAttack = equipment[slot].minDamage + intelligence / 2;
        maxAttack = equipment[slot].maxDamage + intelligence / 2;
        defense = equipment[slot].defense;
        // The hit and crit rates use the full stat, unlike the halved damage bonus. For example, a
        // weapon hitRate of 70 with agility 7 gives 77.
        hitRate = equipment[slot].hitRate + agility;
        critRate = equipment[slot].critChance + luck;
        // This writes healRange, not attackRange. The support weapon's range value is therefore kept
        // apart from the front weapon's.
        healRange = equipment[slot].range;
        // Only a successful load records the slot, so a failed call leaves the previous
        // supportSlot in place.
        supportSlot = slot;
    }

    /**
     * Loads a type 1 or type 2 weapon into the shared combat fields and records its slot. A bad
     * index, an empty slot or any other type changes nothing, and frontSlot keeps its previous
     * value. Calling it again after a level change refreshes the bonuses, because the bonuses are
     * only computed here and not by levelUp.
     */
    public void activateFrontSlot(int slot) {
        if (slot < 0 || slot > equipment.length - 1) {
            return;
        }
        if (equipment[slot] == null) {
            return;
        }
        if (equipment[slot].weaponType == 1) {
            // The melee bonus is half of strength, using integer division. For example,
            // minDamage 10 and maxDamage 20 with strength 11 give minAttack 15 and maxAttack 25.
            minAttack = equipment[slot].minDamage + strength / 2;
            maxAttack = equipment[slot].maxDamage + strength / 2;
            // Defense comes from the weapon alone and replaces whatever the support weapon had
            // set.
            defense = equipment[slot].defense;
            hitRate = equipment[slot].hitRate + agility;
            critRate = equipment[slot].critChance + luck;
            // Only the front weapon writes attackRange; the support weapon's range goes to
            // healRange.
            attackRange = equipment[slot].range;
            frontSlot = slot;
        } else if (equipment[slot].weaponType == 2) {
            // The ranged branch is the same formula using intelligence. Which stat is used depends
            // on the weapon's type, not on isRanged.
            minAttack = equipment[slot].minDamage + intelligence / 2;
            maxAttack = equipment[slot].maxDamage + intelligence / 2;
            defense = equipment[slot].defense;
            hitRate = equipment[slot].hitRate + agility;
            critRate = equipment[slot].critChance + luck;
            attackRange = equipment[slot].range;
            frontSlot = slot;
        }
    }

    /**
     * Returns 0 for a bad index, an empty slot or a weapon that is neither type 1 nor type 2. This
     * uses the full stat, not the half used by activateFrontSlot. For example, maxDamage 20 with
     * strength 11 gives 31.
     */
    public int getMaxDamage(int i) {
        if (i < 0 || i > equipment.length - 1) {
            return 0;
        }
        if (equipment[i] == null) {
            return 0;
        }
        // A type 3 weapon gives 0 here, even though activateSupportSlot derives damage from it.
        switch (equipment[i].weaponType) {
            case 1:
                return equipment[i].maxDamage + strength;
            case 2:
                return equipment[i].maxDamage + intelligence;
            default:
                return 0;
        }
    }

    /**
     * Recomputed on each call from the current agility, so it follows level changes. The
     * hitRate field is only refreshed when a slot is activated.
     */
    public int getHitRate(int i) {
        if (i < 0 || i > equipment.length - 1) {
            return 0;
        }
        if (equipment[i] == null) {
            return 0;
        }
        // Example: a weapon hitRate of 70 with agility 11 gives 81, whether or not that slot is
        // active.
        return equipment[i].hitRate + agility;
    }

    /**
     * Same as getHitRate but uses critChance + luck. It returns 0 for a bad index or an empty
     * slot.
     */
    public int getCritRate(int i) {
        if (i < 0 || i > equipment.length - 1) {
            return 0;
        }
        if (equipment[i] == null) {
            return 0;
        }
        // Example: a weapon critChance of 5 with luck 5 gives 10.
        return equipment[i].critChance + luck;
    }

    /**
     * Raises level by one and rederives stats; at 99 or above it does nothing, so types 1 and 54,
     * which start at 99, never change through it. hp and the weapon-derived fields are not
     * refreshed. Example for type 0 going from level 1 to 2: maxHp goes from 156 to 162, strength
     * from 11 to 14 and agility from 7 to 9, while hp stays 156.
     */
    protected void levelUp() {
        if (level < 99) {
            level++;
            recalculateStats();
        }
    }

    /**
     * Each derived stat is base + level * growth. For example, type 0 at level 1 gives maxHp 150 +
     * 6 = 156 and strength 8 + 3 = 11. This never touches hp, so hp can end up above maxHp or
     * below it.
     */
    protected void recalculateStats() {
        maxHp = baseHp + level * hpGrowth;
        strength = baseStrength + level * strengthGrowth;
        intelligence = baseIntelligence + level * intelligenceGrowth;
        agility = baseAgility + level * agilityGrowth;
        luck = baseLuck + level * luckGrowth;
    }

    /**
     * Reads maxHp, so it only gives the derived value when recalculateStats has run first, which
     * is the order loadHeroType keeps.
     */
    protected void resetHp() {
        hp = maxHp;
    }

    /**
     * Teleports: it sets the tile and pixel anchor at once and does not touch the targets, xDir,
     * yDir or isMoving. During a move the direction flags remain, so the next updateMove keeps
     * stepping from the new pixel toward the old target.
     */
    public void moveTo(int col, int row) {
        tileCol = col;
        tileRow = row;
        placeAtTile(tileCol, tileRow);
    }

    // Horizontally centred in the cell, vertically on the cell's bottom edge.
    private void placeAtTile(int col, int row) {
        // With a cell size of 24, column 2 and row 3 give pixelX 48 + 12 = 60 and pixelY 72 + 24 =
        // 96; the shift halves and rounds down, so a size of 25 gives an offset of 12.
        pixelX = col * Game.cellSize + (Game.cellSize >> 1);
        pixelY = row * Game.cellSize + Game.cellSize;
    }

    /**
     * Prepares a move but does not step it and does not set isMoving; tileCol and tileRow keep the
     * current cell until each axis arrives in updateMove.
     */
    public void startMove(int targetCol, int targetRow, int speed) {
        this.targetCol = targetCol;
        this.targetRow = targetRow;
        targetPixelX = targetCol * Game.cellSize + (Game.cellSize >> 1);
        targetPixelY = targetRow * Game.cellSize + Game.cellSize;
        moveSpeed = speed;
        // Only horizontal movement changes direction, so a purely vertical move keeps the previous
        // one. setDirection also recomputes spriteFrame. Example: from pixelX 60 to a target of
        // 108, direction becomes 1 and xDir becomes 1.
        if (targetPixelX > pixelX) {
            setDirection(1);
            xDir = 1;
        } else if (targetPixelX < pixelX) {
            setDirection(0);
            xDir = -1;
        } else {
            // When both axes come out as 0 the target is the current cell, and the first
            // updateMove ends the move at once.
            xDir = 0;
        }
        if (targetPixelY > pixelY) {
            yDir = 1;
        } else if (targetPixelY < pixelY) {
            yDir = -1;
        } else {
            yDir = 0;
        }
    }

    // Horizontal movement is finished before vertical movement starts.
    public void updateMove() {
        // Each call moves one axis by moveSpeed pixels. Example: pixelX 60 to a target of 108 at
        // speed 20 goes to 80, then 100, then 120, which is clamped to 108, and tileCol takes
        // targetCol on that same call. With moveSpeed 0 the position never changes and isMoving
        // stays true.
        if (xDir != 0) {
            switch (xDir) {
                case 1:
                    if (pixelX < targetPixelX) {
                        pixelX += moveSpeed;
                        // The clamp keeps the step from passing the target, and the tile is
                        // updated only on arrival, so tileCol names the old cell during travel.
                        if (pixelX >= targetPixelX) {
                            pixelX = targetPixelX;
                            tileCol = targetCol;
                            xDir = 0;
                        }
                    }
                    break;
                case -1:
                    if (pixelX > targetPixelX) {
                        pixelX -= moveSpeed;
                        if (pixelX <= targetPixelX) {
                            pixelX = targetPixelX;
                            tileCol = targetCol;
                            xDir = 0;
                        }
                    }
                    break;
            }
        } else {
            // Reached only on a call after xDir has become 0, so vertical stepping starts one
            // update after horizontal arrival.
            switch (yDir) {
                case 1:
                    if (pixelY < targetPixelY) {
                        pixelY += moveSpeed;
                        // Same clamp as the horizontal case: tileRow changes only on the step that
                        // reaches the target.
                        if (pixelY >= targetPixelY) {
                            pixelY = targetPixelY;
                            tileRow = targetRow;
                            yDir = 0;
                        }
                    }
                    break;
                case -1:
                    if (pixelY > targetPixelY) {
                        pixelY -= moveSpeed;
                        if (pixelY <= targetPixelY) {
                            pixelY = targetPixelY;
                            tileRow = targetRow;
                            yDir = 0;
                        }
                    }
                    break;
            }
        }
        // Once both axes are done, the anchor is snapped again from the tile and isMoving is
        // cleared; while either axis is pending, isMoving is true.
        if (xDir == 0 && yDir == 0) {
            placeAtTile(tileCol, tileRow);
            isMoving = false;
        } else {
            isMoving = true;
        }
    }

    public int getColumn() {
        return tileCol;
    }

    /**
     * While Game.isRowLocked() returns true, callers get 0 whatever tileRow holds; tileRow itself
     * is unchanged, and getColumn has no such check.
     */
    public int getRow() {
        if (Game.isRowLocked()) {
            return 0;
        }
        return tileRow;
    }

    /**
     * Reapplies the current facing so that spriteFrame reflects both values; storing direction
     * alone would leave the old frame on screen.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        updateSpriteFrame(facing);
    }

    /**
     * The frame is a base for the facing plus direction. For example, facing 1 with direction 1
     * gives frame 3. Facings 0 and 4 share base 0. A facing outside -1..4 is stored, but
     * spriteFrame keeps its previous value.
     */
    public void updateSpriteFrame(int facing) {
        this.facing = facing;
        switch (this.facing) {
            // With direction 0 or 1, as startMove sets it, each facing owns two adjacent frames,
            // because the bases are 2 apart.
            case -1:
                setSpriteFrame(4 + direction);
                break;
            case 0:
                setSpriteFrame(0 + direction);
                break;
            case 1:
                setSpriteFrame(2 + direction);
                break;
            case 2:
                setSpriteFrame(6 + direction);
                break;
            case 3:
                setSpriteFrame(8 + direction);
                break;
            case 4:
                setSpriteFrame(0 + direction);
                break;
        }
    }

    private void setSpriteFrame(int frame) {
        spriteFrame = frame;
    }

    /**
     * Re-runs setAnimState with the stored state so animFrame picks up the new offset at once;
     * assigning animOffset directly would leave animFrame stale until the next state change.
     */
    public void setAnimOffset(int offset) {
        animOffset = offset;
        setAnimState(animState);
    }

    /**
     * Bases in ascending order are state 0 at 0, 1 at 2, 7 at 4, 4 at 6, 5 at 8, 2 at 10 and 3 at
     * 12. For example, state 3 with offset 1 gives frame 13.
     */
    public void setAnimState(int state) {
        animState = state;
        switch (animState) {
            case 0:
                setAnimFrame(0 + animOffset);
                break;
            case 1:
                setAnimFrame(2 + animOffset);
                break;
            case 2:
                setAnimFrame(10 + animOffset);
                break;
            case 3:
                setAnimFrame(12 + animOffset);
                break;
            case 4:
                setAnimFrame(6 + animOffset);
                break;
            case 5:
                setAnimFrame(8 + animOffset);
                break;
            case 7:
                setAnimFrame(4 + animOffset);
                break;
        }
    }

    private void setAnimFrame(int frame) {
        animFrame = frame;
    }

    /**
     * Switches on the type number, with cases 0 to 54. Each case writes the same set of fields and
     * then calls recalculateStats and resetHp, so the hp and maxHp literals written first are
     * replaced by derived values. Several numbers hold identical data apart from heroId, such as 8
     * to 11, 12 to 15 and 29 to 32. A number with no case leaves heroId, level and stats at 0 and
     * the paths null.
     */
    private void loadHeroType(int heroType) {
        switch (heroType) {
            // Type 0 grows by 6 hp, 3 strength, 2 agility and 2 luck per level and gains no
            // intelligence; at level 1 that gives intelligence 2, agility 7 and luck 5.
            case 0:
                heroId = heroType;
                heroName = "克里斯";
                attackSide = 0;
                isRanged = false;
                level = 1;
                // This literal is overwritten: resetHp at the end of the case sets hp to the
                // derived 156.
                hp = 150;
                maxHp = 150;
                baseHp = 150;
                baseAttack = 30;
                baseDefense = 30;
                baseStrength = 8;
                baseIntelligence = 2;
                baseAgility = 5;
                baseLuck = 3;
                hpGrowth = 6;
                strengthGrowth = 3;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 2;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 9;
                // Writes over the -1 that the constructor put in entry 0; entries 1 to 9 stay -1.
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_0.sprite";
                battleSpriteImage = "/hero_battle_0.png";
                headSpriteFile = "/head_0.sprite";
                headImage = "/head_0.png";
                // recalculateStats must come before resetHp, or hp would copy the literal maxHp of
                // 150 instead of the derived 156.
                recalculateStats();
                resetHp();
                break;
            // Level 99 with every growth at 0, so the stats equal the base values: maxHp 999,
            // strength 1, intelligence 13, agility 8 and luck 15. Case 54 repeats this data except
            // for intelligence growth 2 and skill 14.
            case 1:
                heroId = heroType;
                heroName = "布鲁托";
                attackSide = -1;
                isRanged = true;
                level = 99;
                hp = 999;
                maxHp = 999;
                baseHp = 999;
                baseAttack = 3000;
                baseDefense = 3000;
                baseStrength = 1;
                baseIntelligence = 13;
                baseAgility = 8;
                baseLuck = 15;
                hpGrowth = 0;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 40;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 1;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_1.sprite";
                spriteImage = "/hero_1.png";
                battleSpriteFile = "/hero_battle_1.sprite";
                battleSpriteImage = "/hero_battle_1.png";
                headSpriteFile = "/head_1.sprite";
                headImage = "/head_1.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 88, strength 2, intelligence 10, agility 7 and luck 5.
            // Intelligence grows 3 per level and strength not at all; at level 2 intelligence is
            // 13, which gives a type 2 weapon a +6 damage bonus.
            case 2:
                heroId = heroType;
                heroName = "雪夫妮";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 85;
                maxHp = 85;
                baseHp = 85;
                baseAttack = 120;
                baseDefense = 120;
                baseStrength = 2;
                baseIntelligence = 7;
                baseAgility = 4;
                baseLuck = 4;
                hpGrowth = 3;
                strengthGrowth = 0;
                intelligenceGrowth = 3;
                agilityGrowth = 3;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 4;
                skillIds[0] = 2;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_2.sprite";
                spriteImage = "/hero_2.png";
                battleSpriteFile = "/hero_battle_2.sprite";
                battleSpriteImage = "/hero_battle_2.png";
                headSpriteFile = "/head_2.sprite";
                headImage = "/head_2.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 179, strength 8, intelligence 1, agility 2 and luck 2. Its hp
            // growth of 8 per level is the largest in the table and is shared only with case 35.
            case 3:
                heroId = heroType;
                heroName = "潘恩";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 171;
                maxHp = 171;
                baseHp = 171;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 6;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 8;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 12;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_3.sprite";
                spriteImage = "/hero_3.png";
                battleSpriteFile = "/hero_battle_3.sprite";
                battleSpriteImage = "/hero_battle_3.png";
                headSpriteFile = "/head_3.sprite";
                headImage = "/head_3.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 137, strength 7, intelligence 2, agility 5 and luck 1, and luck
            // never grows. Case 22 has the same numbers and sprites but attackSide -1, isRanged
            // true and skillCost 28.
            case 4:
                heroId = heroType;
                heroName = "贝拉克";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 132;
                maxHp = 132;
                baseHp = 132;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 5;
                baseIntelligence = 2;
                baseAgility = 3;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 0;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 5;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_4.sprite";
                spriteImage = "/hero_4.png";
                battleSpriteFile = "/hero_battle_4.sprite";
                battleSpriteImage = "/hero_battle_4.png";
                headSpriteFile = "/head_4.sprite";
                headImage = "/head_4.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 104, strength 5, intelligence 5, agility 11 and luck 5. Case 49
            // uses the same sprites with fixed agility 71 and luck 55, and only hp growing.
            case 5:
                heroId = heroType;
                heroName = "凯隆";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 100;
                maxHp = 100;
                baseHp = 100;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 4;
                baseIntelligence = 4;
                baseAgility = 8;
                baseLuck = 3;
                hpGrowth = 4;
                strengthGrowth = 1;
                intelligenceGrowth = 1;
                agilityGrowth = 3;
                luckGrowth = 2;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 6;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_5.sprite";
                spriteImage = "/hero_5.png";
                battleSpriteFile = "/hero_battle_5.sprite";
                battleSpriteImage = "/hero_battle_5.png";
                headSpriteFile = "/head_5.sprite";
                headImage = "/head_5.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 306, strength 14, intelligence 11, agility 14 and luck 15. Cases
            // 52 and 53 reuse these sprites with other numbers.
            case 6:
                heroId = heroType;
                heroName = "波拉特";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 300;
                maxHp = 300;
                baseHp = 300;
                baseAttack = 300;
                baseDefense = 300;
                baseStrength = 12;
                baseIntelligence = 11;
                baseAgility = 13;
                baseLuck = 15;
                hpGrowth = 6;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 32;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 7;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_6.sprite";
                spriteImage = "/hero_6.png";
                battleSpriteFile = "/hero_battle_6.sprite";
                battleSpriteImage = "/hero_battle_6.png";
                headSpriteFile = "/head_6.sprite";
                headImage = "/head_6.png";
                recalculateStats();
                resetHp();
                break;
            // With level 10 and all growth values at 0, the derived stats equal the base values.
            // For example, maxHp is 250 and strength is 15.
            case 7:
                heroId = heroType;
                heroName = "国王";
                attackSide = 0;
                isRanged = false;
                // levelUp still works from level 10, but with zero growth each step leaves every
                // stat as it was, up to the cap at 99.
                level = 10;
                hp = 250;
                maxHp = 250;
                baseHp = 250;
                baseAttack = 300;
                baseDefense = 300;
                baseStrength = 15;
                baseIntelligence = 11;
                baseAgility = 6;
                baseLuck = 3;
                hpGrowth = 0;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 32;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 7;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_7.sprite";
                spriteImage = "/hero_7.png";
                battleSpriteFile = "/hero_battle_7.sprite";
                battleSpriteImage = "/hero_battle_7.png";
                headSpriteFile = "/head_7.sprite";
                headImage = "/head_7.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 8 to 11 are identical except for heroId. Level 1 gives maxHp 242, strength 5,
            // intelligence 2, agility 2 and luck 2, and the map sprite is shared with type 0 while
            // the battle sprite is separate.
            case 8:
                heroId = heroType;
                heroName = "皇家卫兵";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 240;
                maxHp = 240;
                baseHp = 240;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 8; only heroId tells the two apart.
            case 9:
                heroId = heroType;
                heroName = "皇家卫兵";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 240;
                maxHp = 240;
                baseHp = 240;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 8, with maxHp 242 at level 1.
            case 10:
                heroId = heroType;
                heroName = "皇家卫兵";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 240;
                maxHp = 240;
                baseHp = 240;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 8; the derived stats match those of cases 8 to 10.
            case 11:
                heroId = heroType;
                heroName = "皇家卫兵";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 240;
                maxHp = 240;
                baseHp = 240;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 12 to 15 are identical except for heroId. They differ from 8 to 11 in
            // attackSide -1, base hp 120, skillCost 25 and the sprite files; level 1 gives maxHp
            // 122, strength 5, intelligence 2, agility 2 and luck 2.
            case 12:
                heroId = heroType;
                heroName = "黑暗卫兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 120;
                maxHp = 120;
                baseHp = 120;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 12.
            case 13:
                heroId = heroType;
                heroName = "黑暗卫兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 120;
                maxHp = 120;
                baseHp = 120;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 12, with maxHp 122 at level 1.
            case 14:
                heroId = heroType;
                heroName = "黑暗卫兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 120;
                maxHp = 120;
                baseHp = 120;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 12; only heroId differs.
            case 15:
                heroId = heroType;
                heroName = "黑暗卫兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 120;
                maxHp = 120;
                baseHp = 120;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Level 10 gives maxHp 155, strength 25, intelligence 2, agility 14 and luck 12. Case
            // 43 shares the base numbers and sprites but grows 6 hp per level, which gives maxHp
            // 185.
            case 16:
                heroId = heroType;
                heroName = "奥莉";
                attackSide = 0;
                isRanged = false;
                level = 10;
                hp = 125;
                maxHp = 125;
                baseHp = 125;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 5;
                baseIntelligence = 2;
                baseAgility = 4;
                baseLuck = 2;
                hpGrowth = 3;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 23;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_9.sprite";
                spriteImage = "/hero_9.png";
                battleSpriteFile = "/hero_battle_8.sprite";
                battleSpriteImage = "/hero_battle_8.png";
                headSpriteFile = "/head_10.sprite";
                headImage = "/head_10.png";
                recalculateStats();
                resetHp();
                break;
            // Level 10 gives maxHp 133, strength 13, intelligence 3, agility 36 and luck 35. Case
            // 44 shares the base numbers and sprites with hp growth 5 and luck growth 1, so maxHp
            // 163 and luck 15.
            case 17:
                heroId = heroType;
                heroName = "弗里克";
                attackSide = 0;
                isRanged = false;
                level = 10;
                hp = 113;
                maxHp = 113;
                baseHp = 113;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 3;
                baseAgility = 6;
                baseLuck = 5;
                hpGrowth = 2;
                strengthGrowth = 1;
                intelligenceGrowth = 0;
                agilityGrowth = 3;
                luckGrowth = 3;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 24;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_8.sprite";
                spriteImage = "/hero_8.png";
                battleSpriteFile = "/hero_battle_7.sprite";
                battleSpriteImage = "/hero_battle_7.png";
                headSpriteFile = "/head_11.sprite";
                headImage = "/head_11.png";
                recalculateStats();
                resetHp();
                break;
            // Level 5 gives maxHp 153, strength 17, intelligence 5, agility 13 and luck 6. Case 47
            // keeps the level, base hp and sprites but fixes the stats at 37, 25, 21 and 31.
            case 18:
                heroId = heroType;
                heroName = "卡斯特";
                attackSide = 0;
                isRanged = false;
                level = 5;
                hp = 138;
                maxHp = 138;
                baseHp = 138;
                baseAttack = 5;
                baseDefense = 5;
                baseStrength = 7;
                baseIntelligence = 5;
                baseAgility = 3;
                baseLuck = 1;
                hpGrowth = 3;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_11.sprite";
                battleSpriteImage = "/hero_battle_11.png";
                headSpriteFile = "/head_13.sprite";
                headImage = "/head_13.png";
                recalculateStats();
                resetHp();
                break;
            // Same numbers, sprites and skill as type 0; only the name and the head sprite files
            // differ, so level 1 gives maxHp 156 and strength 11.
            case 19:
                heroId = heroType;
                heroName = "村长";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 150;
                maxHp = 150;
                baseHp = 150;
                baseAttack = 30;
                baseDefense = 30;
                baseStrength = 8;
                baseIntelligence = 2;
                baseAgility = 5;
                baseLuck = 3;
                hpGrowth = 6;
                strengthGrowth = 3;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 2;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_0.sprite";
                battleSpriteImage = "/hero_battle_0.png";
                headSpriteFile = "/head_12.sprite";
                headImage = "/head_12.png";
                recalculateStats();
                resetHp();
                break;
            // Level 10 gives maxHp 220, strength 23, intelligence 11, agility 11 and luck 11, with
            // attackSide -1 and isRanged true.
            case 20:
                heroId = heroType;
                heroName = "骑兵队长";
                attackSide = -1;
                isRanged = true;
                level = 10;
                hp = 200;
                maxHp = 200;
                baseHp = 200;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 1;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 31;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_14.sprite";
                headImage = "/head_14.png";
                recalculateStats();
                resetHp();
                break;
            // Level 5 gives maxHp 205, strength 19, intelligence 1, agility 6 and luck 6. Case 48
            // keeps the sprites and level but fixes strength at 58 and grows hp by 7, which gives
            // maxHp 215.
            case 21:
                heroId = heroType;
                heroName = "奥罗";
                attackSide = 0;
                isRanged = false;
                level = 5;
                hp = 180;
                maxHp = 180;
                baseHp = 180;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 4;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 3;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 4;
                skillIds[0] = 4;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_3.sprite";
                spriteImage = "/hero_3.png";
                battleSpriteFile = "/hero_battle_3.sprite";
                battleSpriteImage = "/hero_battle_3.png";
                headSpriteFile = "/head_15.sprite";
                headImage = "/head_15.png";
                recalculateStats();
                resetHp();
                break;
            // Same numbers as case 4, so level 1 gives maxHp 137, strength 7 and agility 5;
            // skillCost is 28 where case 4 has 0.
            case 22:
                heroId = heroType;
                heroName = "贝拉克";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 132;
                maxHp = 132;
                baseHp = 132;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 5;
                baseIntelligence = 2;
                baseAgility = 3;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 0;
                skillCost = 28;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 5;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_4.sprite";
                spriteImage = "/hero_4.png";
                battleSpriteFile = "/hero_battle_4.sprite";
                battleSpriteImage = "/hero_battle_4.png";
                headSpriteFile = "/head_4.sprite";
                headImage = "/head_4.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 23 and 24 match apart from heroId. Level 5 gives maxHp 110, strength 9,
            // intelligence 4, agility 13 and luck 8.
            case 23:
                heroId = heroType;
                heroName = "山贼";
                attackSide = -1;
                isRanged = false;
                level = 5;
                hp = 100;
                maxHp = 100;
                baseHp = 100;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 4;
                baseIntelligence = 4;
                baseAgility = 8;
                baseLuck = 3;
                hpGrowth = 2;
                strengthGrowth = 1;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 21;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 6;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_11.sprite";
                spriteImage = "/hero_11.png";
                battleSpriteFile = "/hero_battle_12.sprite";
                battleSpriteImage = "/hero_battle_12.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 23.
            case 24:
                heroId = heroType;
                heroName = "山贼";
                attackSide = -1;
                isRanged = false;
                level = 5;
                hp = 100;
                maxHp = 100;
                baseHp = 100;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 4;
                baseIntelligence = 4;
                baseAgility = 8;
                baseLuck = 3;
                hpGrowth = 2;
                strengthGrowth = 1;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 21;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 6;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_11.sprite";
                spriteImage = "/hero_11.png";
                battleSpriteFile = "/hero_battle_12.sprite";
                battleSpriteImage = "/hero_battle_12.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 25 and 26 match apart from heroId. Level 5 gives maxHp 130, strength 15,
            // intelligence 2, agility 8 and luck 1, and luck never grows.
            case 25:
                heroId = heroType;
                heroName = "山贼";
                attackSide = -1;
                isRanged = false;
                level = 5;
                hp = 115;
                maxHp = 115;
                baseHp = 115;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 5;
                baseIntelligence = 2;
                baseAgility = 3;
                baseLuck = 1;
                hpGrowth = 3;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 22;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 5;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_12.sprite";
                spriteImage = "/hero_12.png";
                battleSpriteFile = "/hero_battle_13.sprite";
                battleSpriteImage = "/hero_battle_13.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 25.
            case 26:
                heroId = heroType;
                heroName = "山贼";
                attackSide = -1;
                isRanged = false;
                level = 5;
                hp = 115;
                maxHp = 115;
                baseHp = 115;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 5;
                baseIntelligence = 2;
                baseAgility = 3;
                baseLuck = 1;
                hpGrowth = 3;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 22;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 5;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_12.sprite";
                spriteImage = "/hero_12.png";
                battleSpriteFile = "/hero_battle_13.sprite";
                battleSpriteImage = "/hero_battle_13.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 27 and 28 match apart from heroId. Level 10 gives maxHp 150, strength 33,
            // intelligence 1, agility 21 and luck 1.
            case 27:
                heroId = heroType;
                heroName = "义军战士";
                attackSide = 0;
                isRanged = false;
                level = 10;
                hp = 120;
                maxHp = 120;
                baseHp = 120;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 3;
                strengthGrowth = 3;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 0;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 27.
            case 28:
                heroId = heroType;
                heroName = "义军战士";
                attackSide = 0;
                isRanged = false;
                level = 10;
                hp = 120;
                maxHp = 120;
                baseHp = 120;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 3;
                strengthGrowth = 3;
                intelligenceGrowth = 0;
                agilityGrowth = 2;
                luckGrowth = 0;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 29 to 32 are identical except for heroId. Level 1 gives maxHp 202, strength 4,
            // intelligence 0, agility 2 and luck 0. With intelligence 0 a type 2 or type 3 weapon
            // gets no bonus, since 0 / 2 is 0.
            case 29:
                heroId = heroType;
                heroName = "皇家骑兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 200;
                maxHp = 200;
                baseHp = 200;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 2;
                baseIntelligence = 0;
                baseAgility = 1;
                baseLuck = 0;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 22;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 29.
            case 30:
                heroId = heroType;
                heroName = "皇家骑兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 200;
                maxHp = 200;
                baseHp = 200;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 2;
                baseIntelligence = 0;
                baseAgility = 1;
                baseLuck = 0;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 22;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 29, with maxHp 202 at level 1.
            case 31:
                heroId = heroType;
                heroName = "皇家骑兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 200;
                maxHp = 200;
                baseHp = 200;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 2;
                baseIntelligence = 0;
                baseAgility = 1;
                baseLuck = 0;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 22;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 29; only heroId differs.
            case 32:
                heroId = heroType;
                heroName = "皇家骑兵";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 200;
                maxHp = 200;
                baseHp = 200;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 2;
                baseIntelligence = 0;
                baseAgility = 1;
                baseLuck = 0;
                hpGrowth = 2;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 0;
                skillCost = 22;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_9.sprite";
                headImage = "/head_9.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 255, strength 6, intelligence 1, agility 0 and luck 2. Agility
            // is 0 with no growth, so hitRate equals the weapon's own hit rate at every level.
            case 33:
                heroId = heroType;
                heroName = "骑兵上尉";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 250;
                maxHp = 250;
                baseHp = 250;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 0;
                baseAgility = 0;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 3;
                intelligenceGrowth = 1;
                agilityGrowth = 0;
                luckGrowth = 1;
                skillCost = 29;
                attackRange = 0;
                attackFrame = 8;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_10.sprite";
                spriteImage = "/hero_10.png";
                battleSpriteFile = "/hero_battle_9.sprite";
                battleSpriteImage = "/hero_battle_9.png";
                headSpriteFile = "/head_14.sprite";
                headImage = "/head_14.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 98, strength 1, intelligence 6, agility 0 and luck 1. Case 51
            // reuses these sprites with fixed stats of 15, 47, 13 and 11.
            case 34:
                heroId = heroType;
                heroName = "阿斯特";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 95;
                maxHp = 95;
                baseHp = 95;
                baseAttack = 3000;
                baseDefense = 3000;
                baseStrength = 1;
                baseIntelligence = 4;
                baseAgility = 0;
                baseLuck = 0;
                hpGrowth = 3;
                strengthGrowth = 0;
                intelligenceGrowth = 2;
                agilityGrowth = 0;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 11;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_13.sprite";
                spriteImage = "/hero_13.png";
                battleSpriteFile = "/hero_battle_14.sprite";
                battleSpriteImage = "/hero_battle_14.png";
                headSpriteFile = "/head_16.sprite";
                headImage = "/head_16.png";
                recalculateStats();
                resetHp();
                break;
            // Same sprites and hp growth as type 3 but with fixed stats: level 1 gives maxHp 308,
            // strength 21, intelligence 17, agility 15 and luck 9, with attackSide -1 and
            // skillCost 45.
            case 35:
                heroId = heroType;
                heroName = "潘恩";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 300;
                maxHp = 300;
                baseHp = 300;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 21;
                baseIntelligence = 17;
                baseAgility = 15;
                baseLuck = 9;
                hpGrowth = 8;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 12;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_3.sprite";
                spriteImage = "/hero_3.png";
                battleSpriteFile = "/hero_battle_3.sprite";
                battleSpriteImage = "/hero_battle_3.png";
                headSpriteFile = "/head_3.sprite";
                headImage = "/head_3.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 87 and intelligence 15, and nothing but hp grows. Strength,
            // agility and luck are 0, so a type 1 weapon gets no bonus and the hit and crit rates
            // come from the weapon alone.
            case 36:
                heroId = heroType;
                heroName = "艾罗斯";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 83;
                maxHp = 83;
                baseHp = 83;
                baseAttack = 3000;
                baseDefense = 3000;
                baseStrength = 0;
                baseIntelligence = 15;
                baseAgility = 0;
                baseLuck = 0;
                hpGrowth = 4;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 25;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_13.sprite";
                spriteImage = "/hero_13.png";
                battleSpriteFile = "/hero_battle_14.sprite";
                battleSpriteImage = "/hero_battle_14.png";
                headSpriteFile = "/head_17.sprite";
                headImage = "/head_17.png";
                recalculateStats();
                resetHp();
                break;
            // Same as case 36 except for attackSide 0, isRanged false and intelligence growth 3,
            // which gives intelligence 18 at level 1 and 21 at level 2.
            case 37:
                heroId = heroType;
                heroName = "艾罗斯";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 83;
                maxHp = 83;
                baseHp = 83;
                baseAttack = 3000;
                baseDefense = 3000;
                baseStrength = 0;
                baseIntelligence = 15;
                baseAgility = 0;
                baseLuck = 0;
                hpGrowth = 4;
                strengthGrowth = 0;
                intelligenceGrowth = 3;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 25;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_13.sprite";
                spriteImage = "/hero_13.png";
                battleSpriteFile = "/hero_battle_14.sprite";
                battleSpriteImage = "/hero_battle_14.png";
                headSpriteFile = "/head_17.sprite";
                headImage = "/head_17.png";
                recalculateStats();
                resetHp();
                break;
            // Cases 38 to 41 are identical except for heroId. Level 1 gives maxHp 285, and
            // strength 3, intelligence 1, agility 1 and luck 1 stay fixed because only hp grows.
            case 38:
                heroId = heroType;
                heroName = "神殿守卫";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 280;
                maxHp = 280;
                baseHp = 280;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 38.
            case 39:
                heroId = heroType;
                heroName = "神殿守卫";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 280;
                maxHp = 280;
                baseHp = 280;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 38, with maxHp 285 at level 1.
            case 40:
                heroId = heroType;
                heroName = "神殿守卫";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 280;
                maxHp = 280;
                baseHp = 280;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Same data as case 38; only heroId differs.
            case 41:
                heroId = heroType;
                heroName = "神殿守卫";
                attackSide = -1;
                isRanged = false;
                level = 1;
                hp = 280;
                maxHp = 280;
                baseHp = 280;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 1;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 5;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 45;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_10.sprite";
                battleSpriteImage = "/hero_battle_10.png";
                headSpriteFile = "/head_8.sprite";
                headImage = "/head_8.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 94, strength 3, intelligence 10, agility 3 and luck 2.
            case 42:
                heroId = heroType;
                heroName = "肯尼斯";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 90;
                maxHp = 90;
                baseHp = 90;
                baseAttack = 120;
                baseDefense = 120;
                baseStrength = 3;
                baseIntelligence = 7;
                baseAgility = 1;
                baseLuck = 1;
                hpGrowth = 4;
                strengthGrowth = 0;
                intelligenceGrowth = 3;
                agilityGrowth = 2;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 2;
                // This case alone fills a second skill entry; every other type leaves skillIds[1]
                // at -1.
                skillIds[1] = 11;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_14.sprite";
                spriteImage = "/hero_14.png";
                battleSpriteFile = "/hero_battle_15.sprite";
                battleSpriteImage = "/hero_battle_15.png";
                headSpriteFile = "/head_18.sprite";
                headImage = "/head_18.png";
                recalculateStats();
                resetHp();
                break;
            // Level 10 with hp growth 6 gives maxHp 185, strength 25, intelligence 2, agility 14
            // and luck 12, with skill 5 instead of the 23 that case 16 uses.
            case 43:
                heroId = heroType;
                heroName = "奥莉";
                attackSide = -1;
                isRanged = true;
                level = 10;
                hp = 125;
                maxHp = 125;
                baseHp = 125;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 5;
                baseIntelligence = 2;
                baseAgility = 4;
                baseLuck = 2;
                hpGrowth = 6;
                strengthGrowth = 2;
                intelligenceGrowth = 0;
                agilityGrowth = 1;
                luckGrowth = 1;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 5;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_9.sprite";
                spriteImage = "/hero_9.png";
                battleSpriteFile = "/hero_battle_8.sprite";
                battleSpriteImage = "/hero_battle_8.png";
                headSpriteFile = "/head_10.sprite";
                headImage = "/head_10.png";
                recalculateStats();
                resetHp();
                break;
            // Level 10 gives maxHp 163, strength 13, intelligence 3, agility 36 and luck 15.
            case 44:
                heroId = heroType;
                heroName = "弗里克";
                attackSide = -1;
                isRanged = true;
                level = 10;
                hp = 113;
                maxHp = 113;
                baseHp = 113;
                baseAttack = 0;
                baseDefense = 0;
                baseStrength = 3;
                baseIntelligence = 3;
                baseAgility = 6;
                baseLuck = 5;
                hpGrowth = 5;
                strengthGrowth = 1;
                intelligenceGrowth = 0;
                agilityGrowth = 3;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 6;
                skillIds[0] = 6;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_8.sprite";
                spriteImage = "/hero_8.png";
                battleSpriteFile = "/hero_battle_7.sprite";
                battleSpriteImage = "/hero_battle_7.png";
                headSpriteFile = "/head_11.sprite";
                headImage = "/head_11.png";
                recalculateStats();
                resetHp();
                break;
            // Type 0's sprites and base hp with fixed strength 36 and luck 21: level 1 gives maxHp
            // 156, strength 36, intelligence 2, agility 5 and luck 21, so a type 1 front weapon
            // gets +18 damage.
            case 45:
                heroId = heroType;
                heroName = "克里斯";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 150;
                maxHp = 150;
                baseHp = 150;
                baseAttack = 30;
                baseDefense = 30;
                baseStrength = 36;
                baseIntelligence = 2;
                baseAgility = 5;
                baseLuck = 21;
                hpGrowth = 6;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 31;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 9;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_0.sprite";
                battleSpriteImage = "/hero_battle_0.png";
                headSpriteFile = "/head_0.sprite";
                headImage = "/head_0.png";
                recalculateStats();
                resetHp();
                break;
            // Type 2's sprites with fixed stats: level 1 gives maxHp 88, strength 2, intelligence
            // 51, agility 27 and luck 19, so a type 2 weapon gets +25 damage.
            case 46:
                heroId = heroType;
                heroName = "雪夫妮";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 85;
                maxHp = 85;
                baseHp = 85;
                baseAttack = 120;
                baseDefense = 120;
                baseStrength = 2;
                baseIntelligence = 51;
                baseAgility = 27;
                baseLuck = 19;
                hpGrowth = 3;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 29;
                attackRange = 0;
                attackFrame = 4;
                skillIds[0] = 11;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_2.sprite";
                spriteImage = "/hero_2.png";
                battleSpriteFile = "/hero_battle_2.sprite";
                battleSpriteImage = "/hero_battle_2.png";
                headSpriteFile = "/head_2.sprite";
                headImage = "/head_2.png";
                recalculateStats();
                resetHp();
                break;
            // Level 5 gives maxHp 153, and strength 37, intelligence 25, agility 21 and luck 31
            // stay fixed at every level.
            case 47:
                heroId = heroType;
                heroName = "卡斯特";
                attackSide = -1;
                isRanged = true;
                level = 5;
                hp = 138;
                maxHp = 138;
                baseHp = 138;
                baseAttack = 5;
                baseDefense = 5;
                baseStrength = 37;
                baseIntelligence = 25;
                baseAgility = 21;
                baseLuck = 31;
                hpGrowth = 3;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 31;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 0;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_0.sprite";
                spriteImage = "/hero_0.png";
                battleSpriteFile = "/hero_battle_11.sprite";
                battleSpriteImage = "/hero_battle_11.png";
                headSpriteFile = "/head_13.sprite";
                headImage = "/head_13.png";
                recalculateStats();
                resetHp();
                break;
            // Level 5 gives maxHp 215, strength 58, intelligence 3, agility 7 and luck 10. A type
            // 1 weapon gets +29 through activateFrontSlot and +58 in getMaxDamage.
            case 48:
                heroId = heroType;
                heroName = "奥罗";
                attackSide = -1;
                isRanged = true;
                level = 5;
                hp = 180;
                maxHp = 180;
                baseHp = 180;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 58;
                baseIntelligence = 3;
                baseAgility = 7;
                baseLuck = 10;
                hpGrowth = 7;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 35;
                attackRange = 0;
                attackFrame = 4;
                skillIds[0] = 4;
                attackReach = 57;
                iconPath = null;
                spriteFile = "/hero_3.sprite";
                spriteImage = "/hero_3.png";
                battleSpriteFile = "/hero_battle_3.sprite";
                battleSpriteImage = "/hero_battle_3.png";
                headSpriteFile = "/head_15.sprite";
                headImage = "/head_15.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 104, strength 31, intelligence 27, agility 71 and luck 55; for
            // example, a weapon hitRate of 70 becomes 141.
            case 49:
                heroId = heroType;
                heroName = "凯隆";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 100;
                maxHp = 100;
                baseHp = 100;
                baseAttack = 35;
                baseDefense = 35;
                baseStrength = 31;
                baseIntelligence = 27;
                baseAgility = 71;
                baseLuck = 55;
                hpGrowth = 4;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 29;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 6;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_5.sprite";
                spriteImage = "/hero_5.png";
                battleSpriteFile = "/hero_battle_5.sprite";
                battleSpriteImage = "/hero_battle_5.png";
                headSpriteFile = "/head_5.sprite";
                headImage = "/head_5.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 94, strength 3, intelligence 56, agility 17 and luck 11, with
            // only skill 11, where case 42 has two skills.
            case 50:
                heroId = heroType;
                heroName = "肯尼斯";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 90;
                maxHp = 90;
                baseHp = 90;
                baseAttack = 120;
                baseDefense = 120;
                baseStrength = 3;
                baseIntelligence = 56;
                baseAgility = 17;
                baseLuck = 11;
                hpGrowth = 4;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 25;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 11;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_14.sprite";
                spriteImage = "/hero_14.png";
                battleSpriteFile = "/hero_battle_15.sprite";
                battleSpriteImage = "/hero_battle_15.png";
                headSpriteFile = "/head_18.sprite";
                headImage = "/head_18.png";
                recalculateStats();
                resetHp();
                break;
            // Level 1 gives maxHp 98, strength 15, intelligence 47, agility 13 and luck 11, none
            // of which grow apart from hp.
            case 51:
                heroId = heroType;
                heroName = "阿斯特";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 95;
                maxHp = 95;
                baseHp = 95;
                baseAttack = 3000;
                baseDefense = 3000;
                baseStrength = 15;
                baseIntelligence = 47;
                baseAgility = 13;
                baseLuck = 11;
                hpGrowth = 3;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 27;
                attackRange = 0;
                attackFrame = 5;
                skillIds[0] = 11;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_13.sprite";
                spriteImage = "/hero_13.png";
                battleSpriteFile = "/hero_battle_14.sprite";
                battleSpriteImage = "/hero_battle_14.png";
                headSpriteFile = "/head_16.sprite";
                headImage = "/head_16.png";
                recalculateStats();
                resetHp();
                break;
            // Type 6's sprites and base stats, but with attackSide 0, isRanged false, skillCost 0
            // and all five growths above 0: level 1 gives maxHp 255, strength 16, intelligence 14,
            // agility 15 and luck 16.
            case 52:
                heroId = heroType;
                heroName = "波拉特";
                attackSide = 0;
                isRanged = false;
                level = 1;
                hp = 250;
                maxHp = 250;
                baseHp = 250;
                baseAttack = 300;
                baseDefense = 300;
                baseStrength = 12;
                baseIntelligence = 11;
                baseAgility = 13;
                baseLuck = 15;
                hpGrowth = 5;
                strengthGrowth = 4;
                intelligenceGrowth = 3;
                agilityGrowth = 2;
                luckGrowth = 1;
                skillCost = 0;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 7;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_6.sprite";
                spriteImage = "/hero_6.png";
                battleSpriteFile = "/hero_battle_6.sprite";
                battleSpriteImage = "/hero_battle_6.png";
                headSpriteFile = "/head_6.sprite";
                headImage = "/head_6.png";
                recalculateStats();
                resetHp();
                break;
            // Growth is 0 throughout, so maxHp stays 800 at every level, with strength 51,
            // intelligence 49, agility 89 and luck 10.
            case 53:
                heroId = heroType;
                heroName = "波拉特";
                attackSide = -1;
                isRanged = true;
                level = 1;
                hp = 800;
                maxHp = 800;
                baseHp = 800;
                baseAttack = 300;
                baseDefense = 300;
                baseStrength = 51;
                baseIntelligence = 49;
                baseAgility = 89;
                baseLuck = 10;
                hpGrowth = 0;
                strengthGrowth = 0;
                intelligenceGrowth = 0;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 32;
                attackRange = 0;
                attackFrame = 9;
                skillIds[0] = 13;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_6.sprite";
                spriteImage = "/hero_6.png";
                battleSpriteFile = "/hero_battle_6.sprite";
                battleSpriteImage = "/hero_battle_6.png";
                headSpriteFile = "/head_6.sprite";
                headImage = "/head_6.png";
                recalculateStats();
                resetHp();
                break;
            // Like case 1, but intelligence grows 2 per level; level 99 gives 13 + 198 = 211
            // intelligence, which is a +105 bonus for a type 2 weapon.
            case 54:
                heroId = heroType;
                heroName = "布鲁托";
                attackSide = -1;
                isRanged = true;
                level = 99;
                hp = 999;
                maxHp = 999;
                baseHp = 999;
                baseAttack = 3000;
                baseDefense = 3000;
                baseStrength = 1;
                baseIntelligence = 13;
                baseAgility = 8;
                baseLuck = 15;
                hpGrowth = 0;
                strengthGrowth = 0;
                intelligenceGrowth = 2;
                agilityGrowth = 0;
                luckGrowth = 0;
                skillCost = 40;
                attackRange = 0;
                attackFrame = 7;
                skillIds[0] = 14;
                attackReach = 999;
                iconPath = null;
                spriteFile = "/hero_1.sprite";
                spriteImage = "/hero_1.png";
                battleSpriteFile = "/hero_battle_1.sprite";
                battleSpriteImage = "/hero_battle_1.png";
                headSpriteFile = "/head_1.sprite";
                headImage = "/head_1.png";
                recalculateStats();
                resetHp();
                break;
        }
    }

    /**
     * Copies part of the saved state onto a unit that is already built. heroId changes without
     * rerunning loadHeroType, so base values, growth and asset paths stay those of the type given
     * to the constructor. level changes without recalculateStats, so maxHp, strength and the other
     * derived stats match the old level until it is called.
     */
    public void restoreFromSnapshot(HeroSnapshot snap) {
        heroId = snap.heroId;
        level = snap.level;
        starLevel = snap.starLevel;
        isActive = snap.isActive;
        // The tile is restored, but pixelX and pixelY keep their old values until moveTo or a
        // finished move recomputes them.
        tileCol = snap.tileCol;
        tileRow = snap.tileRow;
        // hp is copied as saved and is not compared with maxHp.
        hp = snap.hp;
        facing = snap.facing;
        // Only the slot indices come back; neither activate method runs, so minAttack, defense and
        // the rates keep whatever they held, and the equipment array itself is not restored.
        frontSlot = snap.frontSlot;
        supportSlot = snap.supportSlot;
        // The loop bound comes from the snapshot: an array longer than ten throws
        // ArrayIndexOutOfBoundsException partway through, and a shorter one leaves the remaining
        // entries as they were. skillIds are not restored.
        int skillCount = snap.skillLevels.length;
        for (int i = 0; i < skillCount; i++) {
            skillLevels[i] = snap.skillLevels[i];
        }
    }
}
