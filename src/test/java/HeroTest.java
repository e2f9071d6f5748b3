import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HeroTest {

	@Test
	public void typeStatsFollowLevelAndGrowth() {
		Hero hero = new Hero(0, 2, 3);
		assertEquals(156, hero.maxHp);
		assertEquals(156, hero.hp);
		assertEquals(11, hero.strength);
		assertEquals(40, hero.pixelX);
		assertEquals(64, hero.pixelY);
	}

	@Test
	public void equipmentActivatesFrontAndSupportSlots() {
		Hero hero = new Hero(0, 0, 0);
		hero.addEquipment(new Weapon(0));
		assertEquals(18 + 11 / 2, hero.minAttack);
		hero.addEquipment(new Weapon(9));
		hero.addEquipment(new Weapon(2));
		// the first type 1 weapon is the front one; the second stays stored but inactive
		assertEquals(0, hero.frontSlot);
		assertEquals(2, hero.attackRange);
		// the support weapon, added last, sets the shared attack fields
		assertEquals(15 + 2 / 2, hero.minAttack);
		assertEquals(2, hero.supportSlot);
		assertEquals(2, hero.healRange);
		assertEquals(9, hero.equipment[1].weaponId);
	}

	@Test
	public void levelUpGrowsStatsUpToTheCap() {
		Hero hero = new Hero(0, 0, 0);
		hero.levelUp();
		assertEquals(2, hero.level);
		assertEquals(162, hero.maxHp);
		assertEquals(156, hero.hp);
		Hero boss = new Hero(1, 0, 0);
		boss.levelUp();
		assertEquals(99, boss.level);
		assertEquals(999, boss.maxHp);
	}
}
