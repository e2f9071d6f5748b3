/**
 * A text drawn over the field until the next floating text replaces it; empty text clears it.
 */
public class FloatingText {
	public String text;
	public int x, y;
	// the anchor the text is drawn with, e.g. 65 = HCENTER | BASELINE
	public int anchor;
	public int color, outlineColor;
	public int delay;

	/**
	 * Op 17 waits delay ticks. x and y are map pixels, shifted by the scroll when drawn.
	 */
	public void setText(String _text, int _x, int _y, int _anchor, int _color, int _outlineColor, int _delay) {
		text = _text;
		x = _x; y = _y;
		anchor = _anchor;
		color = _color; outlineColor = _outlineColor;
		delay = _delay;
	}
}
