/*
 * A directed edge drawn as a straight line with a two-stroke arrowhead at its midpoint, pointing
 * toward the end. A link either follows two NodeViews, re-reading their centers on each paint, or
 * holds fixed points, as the rubber band does, where setEndPos moves the tip. Every change of
 * position recomputes the arrowhead in CalcArrows.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Link extends Rectangle {
    Point startPos;
    Point endPos;
    NodeView sNode;
    NodeView eNode;
    /**
     * Half-angle of the arrowhead: 0.2618 rad is 15 degrees.
     */
    final double tan15 = Math.tan(0.2618);
    int alen = 10;
    //contain center position of link
    int centerX;
    int centerY;
    int aX;
    int aY;
    int aX2;
    int aY2;

    public Link() {
		startPos=new Point();
		endPos=new Point();
    }

    public Link(Point sPos,Point ePos) {
		this();
    	startPos.setLocation(sPos);
		endPos.setLocation(ePos);
		// The Rectangle bounds are set only here, from the first endpoints; later calls to
		// setStartPos or setEndPos leave them as they are.
		setBounds(Math.min(sPos.x, ePos.x), Math.min(sPos.y, ePos.y), Math.abs(sPos.x - ePos.x), Math.abs(sPos.y - ePos.y));
    }

    public Link(NodeView sNode, NodeView eNode) {
		this(sNode.getCenter(),eNode.getCenter());
    	this.sNode = sNode;
    	this.eNode = eNode;
    }

	public boolean containNode(NodeView aNode) {
		if(aNode == sNode || aNode == eNode) return true;
		return false;
    }

    public synchronized void paint(Graphics g,Color c) {
	    g.setColor(c);
	    if (sNode != null) setStartPos(sNode.getCenter());
  		if (eNode != null) setEndPos(eNode.getCenter());
		// Both arrow strokes start at the midpoint, so the head sits halfway along the line.
		g.drawLine(centerX, centerY, centerX + aX, centerY + aY);
		g.drawLine(centerX, centerY, centerX + aX2, centerY + aY2);
		g.drawLine(startPos.x, startPos.y, endPos.x, endPos.y);
    }

    public synchronized void paint(Graphics g) {
    	paint(g,Color.blue);
    }

    public void setEndPos(Point endPos) {
		this.endPos=endPos;
		CalcArrows();
    }

    public void setStartPos(Point startPos){
		this.startPos=startPos;
	    CalcArrows();
    }

    /**
     * Each stroke runs alen px back along the line from the midpoint and tan15*alen px sideways,
     * one to each side. For a line pointing right (cos 1, sin 0), the strokes end at (-10, 3) and
     * (-10, -3). When the endpoints coincide, l is 0, the ratios are NaN and every stroke rounds
     * to 0.
     */
    void CalcArrows() {
		double aLength = tan15 * alen;
		int cx = (startPos.x + endPos.x) / 2;
		int cy = (startPos.y + endPos.y) / 2;
		centerX = cx;
		centerY = cy;  
		double dx = endPos.x - startPos.x;
		double dy = endPos.y - startPos.y;
		double l = Math.sqrt(dx * dx + dy * dy);
		double sin_theta = dy / l;
		double cos_theta = dx / l;
		aX = (int) Math.round(-alen * cos_theta - aLength * sin_theta);
		aY = (int) Math.round(-alen * sin_theta + aLength * cos_theta);
		aX2 = (int) Math.round(-alen * cos_theta + aLength * sin_theta);
		aY2 = (int) Math.round(-alen * sin_theta - aLength * cos_theta);
    }
	public NodeView getParentNode(){
		return sNode;
	}
	public NodeView getChildNode(){
    return eNode;
	}
}/* End of Link Class */
