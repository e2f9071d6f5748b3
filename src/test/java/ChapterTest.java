import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class ChapterTest {

	@Test
	public void chapterStartPlacesCastLoadsItsMapAndPlaysItsMusic() throws Exception {
		Game game = Emulator.newGame();
		assertEquals(0, game.chapter);
		for (int i = 0; i < Game.CAST[0].length; i++) {
			Hero hero = game.heroes[Game.CAST[0][i][0]];
			assertEquals(Game.CAST[0][i][1], hero.tileCol);
			assertEquals(Game.CAST[0][i][2], hero.tileRow);
			assertEquals(Game.CAST[0][i][3] == 1, hero.isActive);
		}
		assertFalse(game.heroes[0].isActive);
		InputStream in = getClass().getResourceAsStream("/map_0.map");
		byte[] head = new byte[7];
		in.read(head);
		assertEquals(head[5], game.tileMap.getMapWidth());
		assertEquals(head[6], game.tileMap.getMapHeight());
		assertEquals(new StoryScript(0, game.heroes).opcodes.size(), game.script.opcodes.size());
		assertEquals(Player.STARTED, game.midiPlayer.player.getState());
	}

	@Test
	public void wallsAndWaterBlockGroundDoesNot() throws Exception {
		TileMap map = Emulator.newGame().tileMap;
		assertFalse(map.isWalkable(17, 2));
		assertFalse(map.isWalkable(15, 20));
		assertTrue(map.isWalkable(0, 0));
		assertTrue(map.isWalkable(9, 8));
	}

	@Test
	public void scrollReachesItsTargetAndStopsAtTheEdge() throws Exception {
		TileMap map = Emulator.newGame().tileMap;
		map.scrollByTiles(5, 4, 8);
		int steps = 0;
		while (!map.stepTowardTarget())
			steps++;
		assertEquals(80, map.scrollX);
		assertEquals(64, map.scrollY);
		assertTrue(steps > 10);
		// a target past the edge keeps the current column
		map.scrollByTiles(1, 0, 8);
		while (!map.stepTowardTarget())
			;
		assertEquals(80, map.scrollX);
		// a view that is not a whole number of tiles: the last step ends at the maximum scroll
		TileMap narrow = new TileMap(232, 312, 16, true);
		narrow.loadMap("/tiles.png", "map_0", true);
		narrow.scrollByTiles(narrow.maxScrollX / 16 + 1, narrow.maxScrollY / 16 + 1, 8);
		boolean arrived = false;
		for (int i = 0; i < 100 && !arrived; i++)
			arrived = narrow.stepTowardTarget();
		assertTrue(arrived);
		assertEquals(narrow.maxScrollX, narrow.scrollX);
		assertEquals(narrow.maxScrollY, narrow.scrollY);
	}

	@Test
	public void waterTileChangesFrame() throws Exception {
		// the second map is map_0 with an animation table whose last line ends in a line break
		TileMap[] maps = {Emulator.newGame().tileMap, new TileMap(240, 320, 16, true)};
		maps[1].loadMap("/tiles.png", "table_newline", true);
		for (int m = 0; m < maps.length; m++) {
			TileMap map = maps[m];
			map.scrollByTiles(5, 4, 8);
			while (!map.stepTowardTarget())
				;
			Image screen = Image.createImage(240, 320);
			int[] pixel = new int[1];
			map.paint(screen.getGraphics(), 0, 0);
			screen.getRGB(pixel, 0, 1, 15 * 16 - 80 + 4, 20 * 16 - 64 + 4, 1, 1);
			int first = pixel[0];
			map.advanceAnimation();
			map.paint(screen.getGraphics(), 0, 0);
			screen.getRGB(pixel, 0, 1, 15 * 16 - 80 + 4, 20 * 16 - 64 + 4, 1, 1);
			assertNotEquals(first, pixel[0]);
		}
	}

	@Test
	public void healingSpotShowsOnAMapWithoutAnimationTable() throws Exception {
		Game game = Emulator.newGame();
		game.script = null;
		game.startChapter(1);
		int[] spot = game.tileMap.findTileCoordinates(6)[0];
		Image screen = Image.createImage(240, 320);
		game.tileMap.paint(screen.getGraphics(), 0, 0);
		int[] pixel = new int[2];
		screen.getRGB(pixel, 0, 1, spot[0] * 16 + 4, spot[1] * 16 + 4, 1, 1);
		Image.createImage("/tiles.png").getRGB(pixel, 1, 1, 5 * 16 + 4, 4, 1, 1);
		assertEquals(pixel[1], pixel[0]);
	}

	@Test
	public void treeTopCoversAHeroBehindIt() throws Exception {
		TileMap map = Emulator.newGame().tileMap;
		int[][] behind = map.findHiddenTiles(0, 0, new int[] {9 * 16, 9 * 16 - 24, 16, 24});
		assertEquals(1, behind.length);
		assertEquals(8, behind[0][0]);
		assertEquals(9, behind[0][1]);
		assertEquals(0, map.findHiddenTiles(0, 0, new int[] {9 * 16, 10 * 16 - 24, 16, 24}).length);
	}
}
