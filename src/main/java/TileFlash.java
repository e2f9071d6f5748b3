/**
 * Tiles that blink until the next tile flash; tiles are {col,row} pairs, null clears.
 */
public class TileFlash {
	public int[][] tiles;
	public int delay;

	/**
	 * Op 27 waits delay ticks. The tiles are painted in the map view only, two ticks on and two
	 * off.
	 */
	public void setTiles(int[][] _tiles, int _delay) {
		tiles = _tiles;
		delay = _delay;
	}
}
