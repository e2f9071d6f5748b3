/*
 * Drawing helpers for a MIDP Canvas: number strings from a glyph strip, outlined text,
 * sprite-sheet crops, nine-slice frames, arcs, a noise bar pattern and an animated clock emblem,
 * plus integer math, random ranges, image loading and text wrapping. Many drawing methods set the
 * Graphics clip themselves and leave it changed, so a caller that needs a particular clip must set
 * it again afterwards. Trigonometry uses integers only: sin and cos read a quarter-wave table
 * scaled by 16384, and callers multiply by a length and shift right by 14. Some text and arc
 * methods return early when GameConfig reports that kind of drawing disabled.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawUtil {
	
	public Random rnd = new Random();
	
	/**
	 * Row widths for drawNoiseBars, shared by every instance because the field is static; it is
	 * filled on the first call and then keeps its length and values.
	 */
	public static int[] jitter = null;
	
	/**
	 * Multiplies before dividing so integer scaling keeps precision, e.g. mulDiv(7, 3, 2) gives
	 * 10, where 7/2*3 would give 9.
	 */
	public int mulDiv(int a,int b,int c){
		return a*b/c;
	}
	public int max(int a,int b){
		return a>b?a:b;
	}
	public int min(int a,int b){
		return a>b?b:a;
	}
	public int abs(int x)
	{return x > 0 ? x : -x;}

	/**
	 * Inclusive at both ends: the non-negative random value is reduced modulo the span to-from+1,
	 * so randomRange(0, 50) yields 0 to 50.
	 */
	public int randomRange(int from,int to){
		int rValue = rnd.nextInt();
		if(rValue < 0)rValue = -rValue;
		return rValue%(to+1-from)+from;
	}
	public void fillColorRect(Graphics g,int color,int x,int y,int width,int height){
		g.setColor(color);
		// Clipping to the rectangle itself keeps a clip left by an earlier call from cutting the
		// fill; the clip stays set after return.
		g.setClip(x,y,width,height);
		g.fillRect(x,y, width, height);
	}

	/**
	 * The image is a strip of 8-pixel-wide glyphs: digits in cells 0 to 9, then '.', '+', '-',
	 * '/', '^' and '|' in cells 10 to 15. A character outside this set reuses the cell of the
	 * character before it, or cell 0 at the start.
	 */
	public void drawNumberImages(Graphics g,Image img,String src,int x,int y){		
		if(img==null) return;
		int idx = 0;
		int char_h = img.getHeight();
		int char_w = 8;
		for(int i=0;i<src.length();i++){
			
			if(src.charAt(i)=='.') idx = 10;
			else if(src.charAt(i)=='+') idx = 11;
			else if(src.charAt(i)=='-') idx = 12;
			else if(src.charAt(i)=='/') idx = 13;
			else if(src.charAt(i)=='^') idx = 14;
			else if(src.charAt(i)=='|') idx = 15;
			else if((src.charAt(i) - '0')>=0&&(src.charAt(i) - '0')<10) idx = (src.charAt(i) - '0');
			// Clip to this character's cell, then shift the strip left by idx cells so that glyph
			// lands in it; for '3' at i = 0 the strip starts at x-24, so strip pixels 24 to 31
			// show.
			g.setClip(x+i*char_w,y,char_w,char_h);
			g.drawImage(img, (x+(i-idx)*char_w), y,0);
		}
	}
	
	/**
	 * Same glyph strip as drawNumberImages, but no glyph is drawn taller than h, so digits can be
	 * cut off from below; nothing is drawn while text drawing is disabled.
	 */
	public void drawNumberImagesClipped(Graphics g,Image img,String src,int x,int y,int h){
		if(GameConfig.isTextDrawDisabled())return;		
		if(img==null) return;
		int f = 0;
		int d_h = img.getHeight();
		int char_w = 8;
		for(int i=0;i<src.length();i++){
			
			if(src.charAt(i)=='.') f = 10;
			else if(src.charAt(i)=='+') f = 11;
			else if(src.charAt(i)=='-') f = 12;
			else if(src.charAt(i)=='/') f = 13;
			else if(src.charAt(i)=='^') f = 14;
			else if(src.charAt(i)=='|') f = 15;
			else if((src.charAt(i) - '0')>=0&&(src.charAt(i) - '0')<10) f = (src.charAt(i) - '0');
			if(d_h>h) d_h = h;
			g.setClip(x+i*char_w,y,char_w,d_h);
			g.drawImage(img, (x+(i-f)*char_w), y,0);
		}
	}
	
	
	/**
	 * Characters with a glyph in the strip come from the image, all others are drawn one at a time
	 * in the small font with an outline; offset advances by 8 for a glyph or by the font width of
	 * the character, so both kinds can share one line.
	 */
	public void drawMixedText(Graphics g,Image img,String src,int x,int y,int color,int rimcolor){
		if(img==null) return;
		int char_idx = 0;
		int offset = 0;
		
		int char_h = img.getHeight();
		int char_w = 8;

		for(int i=0;i<src.length();i++) {
			if(src.charAt(i) == '.')				
				char_idx = 10;
			else
			if(src.charAt(i) == '+')
				 char_idx = 11;
			else
			if(src.charAt(i) == '-')
				char_idx = 12;
			else
			if(src.charAt(i) == '/')
				char_idx = 13;
			else
			if(src.charAt(i) == '^')
				char_idx = 14;
			else
			if(src.charAt(i) == '|')
				char_idx = 15;
			else if ((src.charAt(i) - '0') >= 0 && (src.charAt(i) - '0') < 10)
				char_idx = src.charAt(i) - '0';
			else char_idx = 999;
			// Both kinds share a bottom edge: font text is bottom-anchored at y + at, and each
			// glyph is placed so its bottom sits at y + at - 2.
			int at = Fonts.smallFont.getHeight() + 2;
			// characters without a glyph in the image are drawn with the small font
			if (char_idx == 999) {
				// Widen the clip so the narrow glyph-cell clip from a previous character does not
				// cut the font text.
				g.setClip(0, 0, 555, 555);
				 drawOutlinedFontString(g, Fonts.smallFont,src.substring(i, i + 1), color,
								x + offset, y + at, Graphics.BOTTOM|Graphics.LEFT, rimcolor);

				offset += Fonts.smallFont.stringWidth(src.substring(i, i + 1));
			} else {
				 // Same cell-and-shift method as drawNumberImages, with the cell at the running
				 // offset instead of i * 8.
				 g.setClip(x + offset,
						 y + at - 2 - char_h, char_w, char_h);
				 g.drawImage(img, x + offset - char_idx * char_w,
						 y + at - 2 - char_h, Graphics.TOP|Graphics.LEFT);
				offset += char_w;
			}

		}

 
	}

	/**
	 * The rim copies at the four diagonal one-pixel offsets go under the main copy, giving a
	 * one-pixel outline; the Graphics keeps whatever font it already has.
	 */
	public void drawOutlinedString(Graphics g,String str,int color,int x,int y,int anchor,int rimcolor){
		g.setColor(rimcolor);
		g.drawString(str, x-1, y-1,anchor);
		g.drawString(str, x-1, y+1,anchor);
		g.drawString(str, x+1, y-1,anchor);
		g.drawString(str, x+1, y+1,anchor);
		g.setColor(color);
		g.drawString(str, x, y,anchor);
	}
	
	public void drawFontString(Graphics g,Font f,String str,int color,int x,int y,int anchor){
		g.setFont(f);
		g.setColor(color);
		g.drawString(str, x, y,anchor);
	}
	
	/**
	 * Like drawOutlinedString, but selects the font first and draws nothing while GameConfig
	 * disables text drawing.
	 */
	public void drawOutlinedFontString(Graphics g,Font f,String str,int color,int x,int y,int anchor,int rimcolor){
		if(GameConfig.isTextDrawDisabled())return;
		g.setFont(f);
		g.setColor(rimcolor);
		g.drawString(str, x-1, y-1,anchor);
		g.drawString(str, x-1, y+1,anchor);
		g.drawString(str, x+1, y-1,anchor);
		g.drawString(str, x+1, y+1,anchor);
		g.setColor(color);
		g.drawString(str, x, y,anchor);
	}
	
	public void drawImageIfPresent(Graphics g,Image img,int x,int y,int anchor){
		if(img!=null)
		g.drawImage(img, x, y,anchor);
	}
	
	/**
	 * Copies the w by h region of img whose top-left is (x, y) to screen (dx, dy). Style 0 clips
	 * to the target and offsets the image; style 1 mirrors it horizontally column by column; other
	 * styles draw nothing.
	 */
	public void drawImageTiled(Graphics g,Image img,int x,int y,int w,int h,int style,int dx,int dy,int anchor){
		if(img==null) return;
		switch(style){
			case 0:	g.setClip(dx,dy,w,h);g.drawImage(img, dx-x, dy-y, anchor);break;
			// Screen column dx+i shows image column x+w-i, since dx+i-(dx-x-w+2i) = x+w-i; with x
			// = 0 and w = 4 the columns show image columns 4, 3, 2, 1.
			case 1:	for(int i=0;i<w;i++){
						g.setClip(dx+i,dy,1,h);
						g.drawImage(img, dx-x-w+i*2, dy-y, anchor);
					}
			break;
		}
	}
	/**
	 * Turns a centre and radius into the bounding box that Graphics.drawArc expects; radius<<1 is
	 * the diameter, sa the start angle and aa the extent in degrees.
	 */
	public void drawArcRing(Graphics g,int xc,int yc,int radius,int sa,int aa){
		g.drawArc((xc-radius), (yc-radius), radius<<1, radius<<1, sa, aa);
	}
	
	public void fillArcSector(Graphics g,int xc,int yc,int radius,int sa,int aa,int color){
		if(GameConfig.isArcDrawDisabled())return;
		int ul_x = xc-radius,ul_y=yc-radius;
		g.setColor(color);
		g.setClip((xc-radius), (yc-radius), radius*2,radius*2);
		g.fillArc(ul_x, ul_y, radius<<1, radius<<1, sa, aa);
	}

	/**
	 * Row i is a one-pixel bar power + jitter[i] wide from the left edge xo, so raising power
	 * lengthens every bar while the ragged right edge keeps its shape from frame to frame.
	 */
	public void drawNoiseBars(Graphics g,int xo,int yo,int w,int h,int power,int color){
		g.setColor(color);
		g.setClip(xo,yo,w,h);
		if(jitter==null){
			jitter = new int[h];
			for(int i=0;i<h;i++){
				jitter[i] = randomRange(0,50);
			}
		}
		for(int i=0;i<h;i++){			
			g.fillRect(xo, yo+i, power+jitter[i], 1);
		}	
	}
	
	/**
	 * Draws a line-art emblem centred at ((x+w)/2, (y+h)/2) that turns with sa: outer ring, four
	 * 70-degree arcs with small half circles, an inner ring holding a six-pointed star, four small
	 * circles and a diamond needle turning twice as fast; each layer shrinks the radius left by
	 * the one before.
	 */
	public void drawClockFace(Graphics g,int x,int y,int w,int h,int sa,int color) {
		int xc = (x + w) >> 1, yc = (y + h) >> 1;
		int dc = min(w, h) >> 1;
		g.setColor(color);

		drawArcRing(g, xc, yc, dc, 0, 360);

		int middle = dc - 5;
		// rp is about 0.17 of middle, from sin 10 degrees; with dc = 50, middle = 45 and rp =
		// 2844*45 >> 14 = 7.
		int rp = (sin(10) * middle) >> 14;
		int dxs = -sa - 10 + 180;
		for (int i = 0; i < 4; i++) {
			drawArcRing(g, xc, yc, middle, -sa + i * 90, 70);
			int xa = xc + (cos(sa + i * 90 + 10) * middle >> 14);
			int ya = yc + (sin(sa + i * 90 + 10) * middle >> 14);
			dxs -= 90;
			drawArcRing(g, xa, ya, rp, dxs, 180);
		}
		// In that example the inner ring radius becomes 45 - 12 = 33.
		middle -= (rp + 5);
		drawArcRing(g, xc, yc, middle, 0, 360);
		dxs = -sa + 10;
		// 30 chords run from dxs to dxs+120 with dxs stepping 60 and the radius stepping through
		// middle down to middle-4; since 6 and 5 share no factor, each of the six chords of the
		// two-triangle star is drawn once at each of the five radii, giving thick strokes.
		for (int j = 0; j < 6; j++) {
			for (int i = 0; i < 5; i++) {
				g.drawLine(xc
						+ ((middle - i) * cos(dxs) >> 14),
						yc
								+ ((middle - i) * sin(dxs) >> 14), xc
								+ ((middle - i) * cos(dxs + 120) >> 14), yc
								+ ((middle - i) * sin(dxs + 120) >> 14));
				dxs += 60;
			}
		}

		// Four small circles of radius rp - 5 at 55, 145, 235 and 325 degrees past -sa, on radius
		// 31 in the example.
		middle -= (rp - 5);
		for (int i = 0; i < 4; i++) {
			dxs = -sa + 45 + i * 90 + 10;
			int xs = xc + (middle * cos(dxs) >> 14);
			int ys = yc + (middle * sin(dxs) >> 14);
			drawArcRing(g, xs, ys, rp - 5, 0, 360);
		}
		middle -= (rp + 15);
		
		// Diamond needle at angle 2*sa: two corners 3 pixels from the centre, the other two at
		// radius middle, at right angles to them.
		int x1 = xc + (3 * cos(sa * 2) >> 14);
		int y1 = yc + (3 * sin(sa * 2) >> 14);
		int x2 = xc + (middle * cos(sa * 2 + 90) >> 14);
		int y2 = yc + (middle * sin(sa * 2 + 90) >> 14);
		int x3 = xc + (3 * cos(sa * 2 + 180) >> 14);
		int y3 = yc + (3 * sin(sa * 2 + 180) >> 14);
		int x4 = xc + (middle * cos(sa * 2 + 270) >> 14);
		int y4 = yc + (middle * sin(sa * 2 + 270) >> 14);

		g.drawLine(x2, y2, x1, y1);
		g.drawLine(x2, y2, x3, y3);
		g.drawLine(x4, y4, x1, y1);
		g.drawLine(x4, y4, x3, y3);

		drawArcRing(g, xc, yc, middle, 0, 360);
		
		drawArcRing(g, xc + (5 * cos(sa * 2) >> 14), yc + (5 * sin(sa * 2) >> 14),
				middle - 10, -sa * 2 - 180 + 45, 270);
		
		drawArcRing(g, xc - ((middle >> 1) * cos(sa * 2) >> 14), yc - ((middle >> 1) * sin(sa * 2) >> 14),
				middle >> 1, 0, 360);

	}
	
	/**
	 * Splits img into a 3 by 3 grid of stride cells, draws the corners once and repeats edge and
	 * centre cells in stride steps to fill dw by dh. Each piece is drawn by clipping to the target
	 * cell and offsetting the whole image so the wanted source cell lands there. For a 48 by 48
	 * image stride is 16, and a 64-wide frame gets top-edge tiles at 16 and 32.
	 */
	public void drawNineSlice(Graphics g,Image img,int dx,int dy,int dw,int dh){
		
		if(img==null)return;
		int stride_x = img.getWidth()/3;
		int stride_y = img.getHeight()/3;
		
		// top-left corner
		g.setClip(dx, dy, stride_x, stride_y);
		g.drawImage(img, dx, dy, 0);
		
		// top edge
		for(int i=stride_x;i<dw-stride_x;i+=stride_x){
			g.setClip(dx + i, dy, stride_x, stride_y);
			g.drawImage(img, dx + i - stride_x, dy, 0);
		}
		
		// top-right corner
		g.setClip(dx + dw - stride_x, dy, stride_x, stride_y);
		// Right and bottom border pieces are drawn after the repeated tiles that can overrun into
		// them, so a last partial tile is covered; going back 3*stride puts the image's third
		// column in the last stride pixels.
		g.drawImage(img, dx + dw - 3*stride_x, dy, 0);
		
		// left edge
		for(int i=stride_y;i<dh-stride_y;i+=stride_y){
			g.setClip(dx, dy + i, stride_x, stride_y);
			g.drawImage(img, dx, dy + i - stride_y, 0);
		}
		
		// center
		for(int i=stride_x;i<dw-stride_x;i+=stride_x){
			for(int j=stride_y;j<dh-stride_y;j+=stride_y){
				g.setClip(dx + i, dy + j, stride_x, stride_y);
				g.drawImage(img, dx + i - stride_x, dy + j - stride_y, 0);
			}
		}
		
		// right edge
		for(int i=stride_y;i<dh-stride_y;i+=stride_y){
			g.setClip(dx + dw - stride_x, dy + i, stride_x, stride_y);
			g.drawImage(img, dx + dw - 3*stride_x, dy + i - stride_y, 0);
		}
		
		// bottom-left corner
		g.setClip(dx, dy + dh - stride_y, stride_x, stride_y);
		g.drawImage(img, dx, dy + dh - 3*stride_y, 0);
		
		// bottom edge
		for(int i=stride_x;i<dw-stride_x;i+=stride_x){
			g.setClip(dx + i, dy + dh - stride_y, stride_x, stride_y);
			g.drawImage(img, dx + i - stride_x, dy + dh - 3*stride_y, 0);
		}
		
		// bottom-right corner
		g.setClip(dx + dw - stride_x, dy + dh - stride_y, stride_x, stride_y);
		g.drawImage(img, dx + dw - 3*stride_x, dy + dh - 3*stride_y, 0);
		
		// Leaves the clip on the whole frame instead of the last cell.
		g.setClip(dx, dy, dw, dh);
	}
	
	/**
	 * Returns null instead of throwing, printing the path; every image-taking method here skips a
	 * null image, so a missing file only makes that element disappear.
	 */
	public Image loadImage(String path)
	{
		Image image;
		try
		{
			image = Image.createImage(path);
		}
		catch(Exception ex)
		{
			System.out.println("资源:" + path + "读取失败");
			image = null;
		}
		return image;
	}

	/**
	 * Splits at '\n', at '|' and when the running width reaches width; separators are dropped, and
	 * a width break starts the new line with the current character. Empty text gives null. A
	 * trailing separator adds no empty line, so "ab|cd" and "ab|cd|" both give ["ab", "cd"].
	 */
	public String[] wrapText(String text,Font font,int width){
		String[] result = null;
		if(text.length()>0){
			Vector lines = new Vector();
			int current_w = font.charWidth(text.charAt(0)),start = 0,end = 0,linenum = 0;
			for(int i=0;i<text.length();i++){

				if(current_w >= width || text.charAt(i) == '\n' || text.charAt(i) == '|'){
					// For '\n' a '\r' just before it is also cut, which removes the CR of a CRLF
					// line end.
					end = (text.charAt(i) == '\n' && i > start && text.charAt(i-1) == '\r') ? i-1:i;
					lines.addElement(new String(text.substring(start, end)));
					start = i;
					if(text.charAt(i) == '\n' || text.charAt(i) == '|') start++;
					linenum ++;
					// The guard avoids reading past the end when a separator is the last
					// character.
					if(start < text.length()) 
						current_w = font.charWidth(text.charAt(start)); 
				}
				current_w += font.charWidth(text.charAt(i));
			}
			if(start < text.length()) lines.addElement(text.substring(start));

			result = new String[lines.size()];
			for(int i=0;i<lines.size();i++) 
				result[i] = (String)lines.elementAt(i);
		}
		return result;
	}


	// sine of 0..90 degrees in fixed point, 16384 == 1.0
	public final short sinTable[] = { 0, 286, 571, 858, 1143, 1428, 1712,
			1997, 2280, 2562, 2844, 3126, 3406, 3684, 3963, 4240, 4515,
			4790, 5062, 5332, 5603, 5872, 6137, 6401, 6663, 6923, 7182,
			7438, 7692, 7942, 8192, 8437, 8681, 8922, 9161, 9397, 9630,
			9859, 10085, 10310, 10531, 10749, 10962, 11173, 11381, 11585, 11785,
			11983, 12174, 12365, 12550, 12732, 12910, 13084, 13254, 13421, 13582,
			13741, 13893, 14044, 14188, 14329, 14465, 14598, 14725, 14848, 14966,
			15081, 15191, 15296, 15396, 15491, 15582, 15668, 15748, 15825, 15897,
			15964, 16025, 16082, 16134, 16182, 16223, 16261, 16293, 16321, 16344,
			16361, 16374, 16380, 16384 };


	/**
	 * Takes whole degrees of any sign, folds them into 0..360 and reads the 0..90 table by
	 * symmetry; e.g. sin(210) lands in the third quarter and returns -sinTable[30] = -8192, that
	 * is -0.5.
	 */
	public final short sin(int angle) {
		short result = 0;
		// -30 becomes 330 and 390 becomes 30; 360 is kept and reads -sinTable[0], which is 0.
		if (angle > 360)
			angle = angle % 360;
		else if (angle < 0)
			angle = 360 - (-angle) % 360;

		if (angle < 180) {
			if (angle < 90)
				result = sinTable[angle];
			else
				result = sinTable[180 - angle];
		} else {
			if (angle < 270)
				result = (short) -sinTable[angle - 180];
			else
				result = (short) -sinTable[360 - angle];
		}
		return result;
	}
	/**
	 * Same folding as sin, reading the table from the other end: cos(120) returns -sinTable[30] =
	 * -8192.
	 */
	public final short cos(int angle) {
		short result = 0;
		if (angle > 360)
			angle = angle % 360;
		else if (angle < 0)
			angle = 360 - (-angle) % 360;

		if (angle < 180) {
			if (angle < 90)
				result = sinTable[90 - angle];
			else
				result = (short) -sinTable[angle-90];
		} else {
			if (angle < 270)
				result = (short) -sinTable[270-angle];
			else
				result = sinTable[angle-270];
		}
		return result;
	}	

}
