/**
 * What Hero.restoreFromSnapshot puts back, taken when a battle starts.
 */
public class HeroSnapshot {
	public int heroId, level, starLevel;
	public boolean isActive;
	public int tileCol, tileRow;
	public int hp, facing;
	public int frontSlot, supportSlot;
	public int[] skillLevels;

	public HeroSnapshot(Hero hero) {
		heroId = hero.heroId;
		level = hero.level;
		starLevel = hero.starLevel;
		isActive = hero.isActive;
		tileCol = hero.tileCol;
		tileRow = hero.tileRow;
		hp = hero.hp;
		facing = hero.facing;
		frontSlot = hero.frontSlot;
		supportSlot = hero.supportSlot;
		// The levels are copied into a new array, so later changes to the hero's array do not
		// change the snapshot.
		skillLevels = new int[hero.skillLevels.length];
		System.arraycopy(hero.skillLevels, 0, skillLevels, 0, skillLevels.length);
	}
}
