/**
 * Holds the four corner points of a quadrilateral, all set together by setCorners.
 */
public class Quad {
	public int x1,y1,x2,y2,x3,y3,x4,y4;
	public void setCorners(int _x1,int _y1,
			int _x2,int _y2,
			int _x3,int _y3,
			int _x4,int _y4){
		
		x1 = _x1; y1 = _y1;
		x2 = _x2; y2 = _y2;
		x3 = _x3; y3 = _y3;
		x4 = _x4; y4 = _y4;	
	}

}
