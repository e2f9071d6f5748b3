/*
 * Holds a horizontal bar's geometry, colours and value, and draws it on a MIDP Graphics. configure
 * stores the settings, subtracts delta from the value and derives an inner frame and a fill
 * rectangle from the value-to-maximum ratio. move shifts the stored positions, and copyFrom
 * duplicates the bar's fields but not its renderer. paint only reads the derived fields, so
 * configure must run first for the fill to match the value.
 */
import javax.microedition.lcdui.Graphics;

public class ProgressBar {
   public DrawUtil renderer = new DrawUtil();
   public int x, y;
   public int width, height;
   public int innerX, innerY, innerWidth, innerHeight;
   public int fillX, fillY, fillWidth, fillHeight;
   public int value, maxValue, delta;
   public int backColor, borderColor, fillColor;
   public int type;
   public int mode, delay;
   /**
    * If maxValue is zero or negative, or type is neither 0 nor 1, value keeps delta unsubtracted
    * and the inner and fill fields keep their earlier contents.
    */
   public void configure(int type, //0=progressBarLeft, 1=progressBarRight
                        int x, int y, 
                        int width, int height, 
                        int value, int maxValue, 
                        int delta, //amount subtracted from value
                        int backColor, int borderColor, int fillColor, 
                        int mode, int delay
                        ) {
       this.type = type;
       this.backColor = backColor;         this.borderColor = borderColor;           this.fillColor = fillColor;
       this.delta = delta;
       this.value = value; this.maxValue = maxValue;
       this.x = x;     this.y = y;
       this.width = width;   this.height = height;
       // geometry is only recomputed when there is a maximum to scale against
       if (maxValue > 0) {
    	   switch (type) {
    	   case 0: // progressBarLeft
    	       // The inner strip is 5 pixels tall and ends 3 pixels above the bar's bottom edge.
    	       innerX = x + 1;   innerY = y + height - 8;
    	       innerWidth = width - 3;   innerHeight = 5;
    	       // Multiplying before dividing keeps integer precision. For example, width 43, value
    	       // 60, delta 10 and maxValue 100 give innerWidth 40 and fillWidth 40*50/100 = 20.
    	       fillWidth = innerWidth * (value-delta)/maxValue;
    	       fillHeight = innerHeight;  
    	       fillX = innerX;
    	       fillY = innerY;
    	       this.value -= delta;
    		   break;
    	   case 1: // progressBarRight
    	       innerX = x + 1;   innerY = y + height - 8;
    	       innerWidth = width - 3;   innerHeight = 5;
    	       fillWidth = innerWidth * (value-delta)/maxValue;
    	       fillHeight = innerHeight;  
    	       // The fill grows leftwards from the strip's right edge, so the example above gives
    	       // fillX = innerX + 20.
    	       fillX = innerX + innerWidth - fillWidth; 
    	       fillY = innerY;
    	       this.value -= delta;
    		   break;
    	   }
       }
       this.mode = mode;
       this.delay = delay;
   }
   public void copyFrom(ProgressBar in) {
	   type = in.type;
       x = in.x; innerX = in.innerX; fillX = in.fillX; 
       y = in.y; innerY = in.innerY; fillY = in.fillY;
       width = in.width; innerWidth = in.innerWidth; fillWidth = in.fillWidth; 
       height = in.height; innerHeight = in.innerHeight; fillHeight = in.fillHeight;
       value = in.value; maxValue = in.maxValue; delta = in.delta;
       backColor = in.backColor;         borderColor = in.borderColor;           fillColor = in.fillColor;
       mode = in.mode;
       delay = in.delay;
   }
   /**
    * Offsets are subtracted, so positive deltas move the bar left and up. Only positions are
    * recomputed, and widths stay as the last configure left them.
    */
   public void move(int deltaX, int deltaY) {
       x -= deltaX;
       y -= deltaY;
       if (maxValue > 0) {
	   switch (type) {
	   case 0:
	       innerX = x + 1;
	       innerY = y + height - 8;
	       fillX = innerX + 0;  fillY = innerY + 0;  // left-aligned
		   break;
	   case 1:
	       innerX = x + 1;
	       innerY = y + height - 8;
	       fillX = innerX + innerWidth - fillWidth; fillY = innerY;  // right-aligned
		   break;
	   }
       }
   }
   public void paint(Graphics g) {
       // Each side is drawn one pixel short, so a side of 1 or less skips drawing. The clip stays
       // set on g after paint returns.
       if (width - 1 > 0 && height -1 > 0) {
           g.setClip(x,y,width-1,height-1);
           g.setColor(backColor);
           g.fillRect(x,y,width-1,height-1);
	       if (innerWidth - 1 > 0 && innerHeight - 1 > 0) {
	           g.setColor(borderColor);
	           g.drawRect(innerX, innerY, innerWidth-1, innerHeight-1);
	       }
	       if (fillWidth - 1 > 0 && fillHeight - 1 > 0) {
	           g.setColor(fillColor);
	           g.fillRect(fillX, fillY, fillWidth-1, fillHeight-1);
	       }
	       // The label shows the value after delta was subtracted. It is centred horizontally, one
	       // pixel below the top.
	       if (maxValue > 0) 
	           renderer.drawOutlinedFontString(g, Fonts.smallFont, value+"/"+maxValue, 0xFFFFFF, x+(width>>1),y + 1, Graphics.HCENTER | Graphics.TOP, 0);
       }	   
   }
}
