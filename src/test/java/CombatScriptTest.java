import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * Combat scenes built by StoryScript with stats that make every roll certain: a huge hit rate
 * always hits, crit rate 0 never crits and 1000 always does, equal min and max attack fix the
 * damage, and a skillCost of 1 or 2 fixes the experience.
 */
public class CombatScriptTest {

	Hero[] heroes = {new Hero(0, 1, 1), new Hero(12, 2, 1)};

	@After
	public void reset() {
		Game.doubleExp = false;
	}

	void arm(Hero hero, int attack, int crit) {
		hero.addEquipment(new Weapon(hero.skillIds[0]));
		hero.minAttack = hero.maxAttack = attack;
		hero.hitRate = 1000000000;
		hero.critRate = crit;
		hero.defense = 10;
		hero.agility = 0;
	}

	int count(StoryScript s, int op) {
		int n = 0;
		for (int i = 0; i < s.opcodes.size(); i++)
			if (((int[]) s.opcodes.elementAt(i))[0] == op)
				n++;
		return n;
	}

	// value of the last op for that hero (ops 5 and 15 carry {delay, index, value})
	int last(StoryScript s, int op, int index) {
		int v = -1;
		for (int i = 0; i < s.opcodes.size(); i++) {
			Object o = s.operands.elementAt(i);
			if (((int[]) s.opcodes.elementAt(i))[0] == op && ((int[]) o)[1] == index)
				v = ((int[]) o)[2];
		}
		return v;
	}

	@Test
	public void attackQueuesBarsHpAndEnd() {
		arm(heroes[0], 30, 0);
		arm(heroes[1], 30, 0);
		StoryScript s = new StoryScript(0, heroes, 0, 1, heroes[0].attackRange);
		assertTrue(count(s, 4) > 20);
		assertEquals(heroes[1].hp - 20, last(s, 5, 1));
		int end = s.opcodes.size() - 1;
		assertEquals(3, ((int[]) s.opcodes.elementAt(end))[0]);
		assertEquals(0, ((int[]) s.operands.elementAt(end))[1]);
		// the same slot kind lets the defender strike back
		assertEquals(heroes[0].hp - 20, last(s, 5, 0));
	}

	@Test
	public void killBlinksTheDefenderOut() {
		arm(heroes[0], 30, 0);
		arm(heroes[1], 30, 0);
		heroes[1].hp = 15;
		StoryScript s = new StoryScript(0, heroes, 0, 1, heroes[0].attackRange);
		assertEquals(0, last(s, 5, 1));
		BlinkEffect lastBlink = null;
		for (int i = 0; i < s.operands.size(); i++)
			if (s.operands.elementAt(i) instanceof BlinkEffect)
				lastBlink = (BlinkEffect) s.operands.elementAt(i);
		assertEquals(1, lastBlink.index);
		assertFalse(lastBlink.visible);
		// no counter from the dead
		assertEquals(-1, last(s, 5, 0));
	}

	@Test
	public void counterNeedsMatchingSlotOrMagicWeapon() {
		arm(heroes[0], 30, 0);
		arm(heroes[1], 30, 0);
		StoryScript plain = new StoryScript(0, heroes, 0, 1, 3);
		assertEquals(-1, last(plain, 5, 0));
		heroes[1].equipment[heroes[1].frontSlot] = new Weapon(1);
		StoryScript magic = new StoryScript(0, heroes, 0, 1, 3);
		assertEquals(heroes[0].hp - 20, last(magic, 5, 0));
	}

	@Test
	public void criticalDoublesAndDamageIsAtLeastOne() {
		arm(heroes[0], 30, 1000);
		arm(heroes[1], 5, 0);
		StoryScript s = new StoryScript(0, heroes, 0, 1, heroes[0].attackRange);
		assertEquals(heroes[1].hp - 40, last(s, 5, 1));
		assertEquals(heroes[0].hp - 1, last(s, 5, 0));
	}

	@Test
	public void experienceIsDoubledOnAKill() {
		arm(heroes[0], 30, 0);
		arm(heroes[1], 30, 0);
		heroes[1].skillCost = 1;
		heroes[0].exp = 10;
		assertEquals(11, last(new StoryScript(0, heroes, 0, 1, 3), 15, 0));
		heroes[1].hp = 5;
		assertEquals(12, last(new StoryScript(0, heroes, 0, 1, 3), 15, 0));
	}

	@Test
	public void experiencePast100LevelsUpAndKeepsTheOverflow() {
		arm(heroes[0], 30, 0);
		arm(heroes[1], 30, 0);
		heroes[1].skillCost = 2;
		heroes[1].hp = 5;
		heroes[0].exp = 98;
		StoryScript s = new StoryScript(0, heroes, 0, 1, 3);
		assertEquals(2, last(s, 15, 0));
		assertEquals(1, count(s, 16));
	}
}
