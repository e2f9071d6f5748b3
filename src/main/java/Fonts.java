/*
 * Creates the three shared system fonts once, at class load; they differ only in size, and callers
 * read the static fields directly.
 */
import javax.microedition.lcdui.Font;

public class Fonts {

public static final Font smallFont; 
public static final Font mediumFont; 
public static final Font largeFont; 

public Fonts() {}

static {	
	smallFont = Font.getFont(Font.FONT_STATIC_TEXT,Font.STYLE_PLAIN, Font.SIZE_SMALL);
	mediumFont = Font.getFont(Font.FONT_STATIC_TEXT,Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	largeFont = Font.getFont(Font.FONT_STATIC_TEXT,Font.STYLE_PLAIN, Font.SIZE_LARGE);
	
}

}
