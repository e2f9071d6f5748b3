/**
 * A battle condition. With ids it is a group: when all of them are down, part toPhase plays.
 * Without, it is a goal tile: the hero index reaching tileX, tileY plays part toPhase.
 */
public class MoveCommand {
	public int index;
	public int tileX, tileY;
	public int fromPhase, toPhase;
	public boolean hostile;
	public int[] ids;
	/**
	 * Op 21 waits delay ticks.
	 */
	public int delay;

	/**
	 * A goal tile: ids stays null.
	 */
	public void setMove(int _index, int _tileX, int _tileY, int _fromPhase, int _toPhase, boolean _hostile, int _delay) {
		setGroupMove(_index, _tileX, _tileY, _fromPhase, _toPhase, _hostile, null, _delay);
	}

	/**
	 * Non-null ids, even empty, are never a goal tile. An empty group counts as beaten at the next
	 * check.
	 */
	public void setGroupMove(int _index, int _tileX, int _tileY, int _fromPhase, int _toPhase, boolean _hostile, int[] _ids, int _delay) {
		index = _index;
		tileX = _tileX; tileY = _tileY;
		fromPhase = _fromPhase; toPhase = _toPhase;
		hostile = _hostile;
		ids = _ids;
		delay = _delay;
	}
}
