/**
 * Shows or hides one hero.
 */
public class BlinkEffect {
	public int index;
	public boolean visible;
	public int delay;

	/**
	 * Used by op 6, which sets the hero's isActive and takes delay as the scene's wait.
	 */
	public void setBlink(int _index, boolean _visible, int _delay) {
		index = _index;
		visible = _visible;
		delay = _delay;
	}
}
