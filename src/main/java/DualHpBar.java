/**
 * The two HP bars of the duel view.
 */
public class DualHpBar {
	public ProgressBar first, second;
	public int delay;

	/**
	 * Op 10 keeps the pair until the scene ends, and it is painted only in the duel view.
	 */
	public void setBars(ProgressBar _first, ProgressBar _second, int _delay) {
		first = _first;
		second = _second;
		delay = _delay;
	}
}
