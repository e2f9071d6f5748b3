import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class ScenePlayerTest {

	@After
	public void unpaid() {
		SmsPayment.setPaid(false);
	}

	@Test
	public void unpaidRunStopsAtThePaymentPromptInChapter1() throws Exception {
		Game game = Emulator.newGame();
		for (int i = 0; i < 5000 && !game.paywall; i++)
			Emulator.tick(game);
		assertTrue(game.paywall);
		assertEquals(1, game.chapter);
		assertFalse(game.inBattle);
		for (int i = 0; i < 50; i++)
			Emulator.tick(game);
		assertFalse(game.inBattle);
		game.keyPressed(Canvas.KEY_NUM1);
		assertFalse(game.running);
	}

	@Test
	public void paidRunReachesBattleStart() throws Exception {
		Game game = Emulator.newGame();
		SmsPayment.setPaid(true);
		for (int i = 0; i < 5000 && !game.inBattle; i++)
			Emulator.tick(game);
		assertTrue(game.inBattle);
		assertFalse(game.paywall);
		assertEquals(1, game.chapter);
		assertEquals(game.heroes[2].hp, game.snapshots[2].hp);
	}

	@Test
	public void dialogRevealsScrollsAndTurnsPages() throws Exception {
		Emulator.newGame();
		PagedText text = new PagedText("/test_dialog.txt", Fonts.smallFont, 0, 0, 200, 40, 12);
		assertEquals(2, text.pages.length);
		assertEquals(3, text.pages[0].length);
		assertEquals("three", text.pages[0][2]);
		while (!text.lineFull)
			text.advanceChar();
		// the first group of two lines is shown; a skip scrolls to the next group
		assertEquals(1, text.lineIndex);
		text.skipLine();
		while (text.lineGroup == 0)
			text.advanceChar();
		assertEquals(2, text.lineIndex);
		while (!text.finished)
			text.advanceChar();
		text.skipLine();
		while (text.pageIndex == 0)
			text.advanceChar();
		// another speaker: the portrait changes side
		assertEquals(1, text.pageFlags[1][0]);
		assertEquals(1, text.pageFlags[1][1]);
		for (int i = 0; i < 3; i++) {
			while (!text.lineFull)
				text.advanceChar();
			text.skipLine();
			while (text.scrollState == 1)
				text.advanceChar();
		}
		assertTrue(text.done);
		// wrapping keeps a last line with no break, plain '\n' line ends and empty lines
		String[] lines = text.drawer.wrapText("one\n\ntwo\r\nthree", Fonts.smallFont, 200);
		assertArrayEquals(new String[] {"one", "", "two", "three"}, lines);
	}

	@Test
	public void sceneGivesGiftsExperienceAndLevels() throws Exception {
		Game game = Emulator.newGame();
		Hero hero = game.heroes[16], foe = game.heroes[12];
		game.play(new StoryScript(0, game.heroes, 16), false);
		Emulator.playScene(game);
		assertEquals(8, hero.equipment[1].weaponId);
		// a kill worth 4 experience at 98 levels the hero up with 2 left over
		hero.minAttack = hero.maxAttack = 500;
		hero.hitRate = 1000000000;
		hero.critRate = 0;
		foe.agility = 0;
		foe.skillCost = 2;
		hero.exp = 98;
		int level = hero.level;
		game.play(new StoryScript(0, game.heroes, 16, 12, hero.attackRange), false);
		Emulator.playScene(game);
		assertEquals(0, foe.hp);
		assertFalse(foe.isActive);
		assertEquals(level + 1, hero.level);
		assertEquals(2, hero.exp);
		assertTrue(game.acted[16]);
	}

	@Test
	public void starSkipsAStoryToItsEnd() throws Exception {
		Game game = Emulator.newGame();
		for (int i = 0; i < 20; i++)
			game.tick();
		game.keyPressed(Canvas.KEY_STAR);
		assertEquals(game.script.endIndex, game.pc);
		assertNull(game.dialog);
		for (int i = 0; i < 60 && game.chapter == 0; i++)
			game.tick();
		assertEquals(1, game.chapter);
	}
}
