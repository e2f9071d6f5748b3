/*
 * Loads a little-endian UTF-16 text resource in which each line is one page, optionally prefixed
 * by a number and ':', and reveals it typewriter style in a box, linesPerPage wrapped lines at a
 * time. The caller runs advanceChar each tick, draw each frame and skipLine on input; once a group
 * of lines is full, skipLine starts a scroll of 3 pixels per tick, after which the next group or
 * page shows. done turns true when the last page scrolls away.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PagedText {
	public String[][] pages;
	/**
	 * Per page: [0] the number before ':' and [1] a 0/1 value that flips whenever that number
	 * differs from the previous page's, e.g. numbers 3, 3, 5, 3 give 0, 0, 1, 0.
	 */
	public int[][]pageFlags;
	public int pageIndex ;
	public int x, y, width, height, charPos,lineIndex,lineGroup;
	public int linesPerPage = 2;
	public int scrollState,scrollOffset;
	public boolean finished,lineFull,done;
	public Font font;
	public int lineSpacing;
	public DrawUtil drawer = new DrawUtil();
	
	public PagedText(String src,Font f,int _x,int _y,int _w,int _h,int lh){
		x = _x; y = _y; width = _w; height = _h;
		font = f;
		lineSpacing = lh;
		loadText(src,f,_w);
	}
	
	public void reset(){
		charPos = lineIndex = lineGroup = 0;
		lineFull = false;
		scrollState = scrollOffset = 0;
		finished = done = false;
	}
	
	public void nextPage(){
		if(pageIndex < pages.length-1){
			pageIndex ++;
			reset();
		}else{
			done = true;
		}
	}
	
	public void draw(Graphics g,int fontColor,int outlineColor){
		if(done) return;
		g.setClip(x, y, width, height);
		for(int i=0;i<linesPerPage;i++){
			// Finished lines of the group are drawn whole, the current one up to charPos, later
			// ones not at all; the +1 leaves room for the outline.
			if(lineGroup*linesPerPage+i < lineIndex){
				drawer.drawOutlinedFontString(g, font, pages[pageIndex][lineGroup*linesPerPage+i], fontColor, x+1, y+1 + i*lineSpacing + scrollOffset, 0,outlineColor);
			}else if(lineGroup*linesPerPage+i == lineIndex){
				drawer.drawOutlinedFontString(g,font,pages[pageIndex][lineIndex].substring(0, charPos),fontColor,x+1,y+1 + i*lineSpacing + scrollOffset,0,outlineColor);
			}
		}
	}
	

	
	public boolean advanceChar(){
		if(charPos < pages[pageIndex][lineIndex].length()){
			charPos ++;
		}else{
			if(lineIndex < pages[pageIndex].length-1){
				if(lineIndex<(lineGroup + 1)*linesPerPage - 1){
					lineIndex++;
					charPos = 0;
				}else{
					this.lineFull = true;
				}
			}else{
				lineFull = true;
				finished = true;
			}
		}
		this.updateScroll();
		return done;
	}
	
	public void updateScroll(){
		if(scrollState == 1){
			// With lineSpacing 12, two lines and lineGroup 0 the offset falls to -24 in 8 steps,
			// and the next call resets it and moves on.
			if(scrollOffset > -(lineSpacing*(lineIndex + 1 - lineGroup*linesPerPage))){
				scrollOffset -= 3;
			}else{
				scrollState = scrollOffset = 0;
				if((lineGroup+1)*linesPerPage < pages[pageIndex].length){
					lineIndex ++;
					charPos= 0;
					lineGroup ++;
					lineFull = false;
				}else{
					nextPage();
				}
			}
		}
	}
	
	public void skipLine(){
		if(lineFull){
			scrollState = 1;
		}else{
			// Stops one character short, so the next advanceChar shows the whole line.
			charPos = pages[pageIndex][lineIndex].length() - 1;
		}
	}
	
	public int countLines(String src){
		int n = 0;
		try{
			InputStream in = GameConfig.openResource(this.getClass(), src);
			// skip the byte-order mark; the text is little-endian UTF-16
			in.read();in.read();
			int c,c2;
			while((c = in.read())>=0){
				c2=(in.read() << 8) | c;
				if(((char)c2)=='\n')n++;
			}
			in.close();
			in = null;
			System.gc();
		}catch(IOException e){e.printStackTrace();}
		return n+1;
	}
	
	public void loadText(String src,Font f,int lineW){
		try{
			pages = new String[countLines(src)][];
			pageFlags = new int[pages.length][2];
			InputStream in = GameConfig.openResource(this.getClass(), src);
			// skip the byte-order mark; the text is little-endian UTF-16
			in.read();in.read();
			StringBuffer buffer = new StringBuffer();
			int c,c2;
			int lcount= 0;
			while((c = in.read())>=0){
				c2=(in.read() << 8) | c;
				if(((char)c2)==':'){
					
					pageFlags[lcount][0] = Integer.parseInt(buffer.toString());
					if(lcount == 0) 
						pageFlags[lcount][1] = 0;
					else{
						if(pageFlags[lcount][0] != pageFlags[lcount - 1][0])
							pageFlags[lcount][1] = 1 - pageFlags[lcount - 1][1];
						else
							pageFlags[lcount][1] = pageFlags[lcount - 1][1];
					}
					buffer.delete(0, buffer.length());
					
				}else if(((char)c2)=='\n'){
					String line = buffer.toString();
					// Drops the character just before the '\n' and adds '|' so wrapText ends the
					// last line there; the final page, with no '\n', keeps all its characters.
					pages[lcount] = drawer.wrapText(line.substring(0,line.length()-1) +"|", f, lineW);
					lcount++;
					buffer.delete(0, buffer.length());
				}else{
					buffer.append((char)c2);
				}
			}
			String line = buffer.toString();
			pages[lcount] = drawer.wrapText(line +"|", f, lineW);
			buffer.delete(0, buffer.length());
			in.close();
			in = null;
			System.gc();
		}catch(IOException e){
			e.printStackTrace();
		}
	}

}
