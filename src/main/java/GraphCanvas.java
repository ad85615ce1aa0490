/*
 * Plots a series as a red line over fixed axes. addData(double) records values that drawGraph
 * plots against their index, and paint uses that view. addData(double,double) records x, y pairs,
 * which drawXYGraph plots when a caller hands it a Graphics. Both kinds of addData append to their
 * vectors, bump the shared dataSize and redraw at once through update(). Painting goes through an
 * off-screen image that is rebuilt whenever the size changes, and falls back to the screen
 * Graphics when no image can be made.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class GraphCanvas extends Canvas {
	private int x_axis, y_axis;
	private Image offImage;
	private Graphics offGraphics;
	private Vector data;
	private Vector dataX;
	private Vector dataY;
	/**
	 * The value that reaches the top of the plot; every value is scaled against it and is not
	 * clipped.
	 */
	private float maxValue;
	private int dataSize;
	private boolean drawTrace = true;

	public GraphCanvas() {
		data = new Vector(1);
		dataX = new Vector(1);
		dataY = new Vector(1);
		dataSize=0;
		maxValue=1.25f;
		show();
	}
	public void mkOffScreen() {
		// A new buffer is made when the canvas has been resized since the last one.
		if (offImage != null && offImage.getWidth(null) == getSize().width
				&& offImage.getHeight(null) == getSize().height) return;
		offImage = createImage(getSize().width, getSize().height);
		if (offImage != null) {
			offGraphics = offImage.getGraphics();
		}
	}

	/**
	 * getGraphics is null until the canvas is displayable; the data is then drawn by its first
	 * paint.
	 */
	public void update() {
		Graphics g = getGraphics();
		if (g == null) return;
		paint(g);
		g.dispose();
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		mkOffScreen();
		if(offImage!=null){
			clearCanvas(offGraphics);
			drawGraph(offGraphics);
			g.drawImage(offImage,0,0, this);
		}else{
			clearCanvas(g);
			drawGraph(g);
		}
	}

	public void drawGraph(Graphics g) {
		int past_x=0;
		int past_y=0;
		double xint=0; 
		// Pixels per unit of value above the axis line. A 265-px canvas gives 250/1.25 = 200, so 0.5
		// is drawn 100 px above the axis line.
		float yint=(getSize().height-15)/maxValue;
		int point_space=10;
		int max_x=getSize().width-10;
		int max_y=getSize().height-15;
		Font aFont = new Font("Dialog", Font.PLAIN, 12);
		g.setFont(aFont);
		if(dataSize>0){
			xint=(double)getSize().width/dataSize;
			// Tick spacing in samples, rounded down to a multiple of 10 and never below 10. For
			// example, 500 px and 250 samples give xint 2, then 50/2 = 25, rounded down to 20, so
			// a tick is drawn at every 20th sample.
			point_space=(int)Math.round(50.0/xint)/10*10;
			if(point_space<10) point_space=10;
			past_x=10;
			// The first sample is where the red line starts.
			past_y=max_y-Math.round(yint*((Double)data.elementAt(0)).floatValue());
		}
		drawAxis(g,getSize().width, getSize().height);
		int x,y;
		// The index runs from 1 to dataSize-2, so with fewer than three samples no segment is
		// drawn.
		for(int i=1;i<dataSize-1;i++){
			x=(int)Math.floor(xint*i)+10;
			y=max_y-Math.round(yint*((Double)data.elementAt(i)).floatValue());
			Color color = g.getColor();
			g.setColor(Color.red);
			g.drawLine(past_x, past_y, x,y);
     	g.setColor(color);
			past_x=x;
			past_y=y;
			if(i%point_space==0) {
				g.drawLine(x, getSize().height-20,x,getSize().height-10);
					g.drawString(Integer.toString(i),x-6,getSize().height);
			}
		}
		return;
	}
	public void drawXYGraph(Graphics g) {
		int past_x=0;
		int past_y=0;
		double xint=0; 
		float yint=(getSize().height-15)/maxValue;
		int point_space=10;
		int max_x=getSize().width-10;
		int max_y=getSize().height-15;
		Font aFont = new Font("Dialog", Font.PLAIN, 12);
		g.setFont(aFont);
		// The horizontal scale comes from the last x value, so this needs at least one pair and
		// treats the last x as the largest.
		int maxx=((Double)dataX.elementAt(dataSize-1)).intValue();
		if(maxx>0){
			xint=(double)getSize().width/maxx;
			point_space=(int)Math.round(50.0/xint)/10*10;
			if(point_space<10) point_space=10;
			past_x=10;
			past_y=max_y-Math.round(yint*((Double)dataY.elementAt(0)).floatValue());
		}
		drawAxis(g,getSize().width, getSize().height);
		int x,y;
		for(int i=1;i<dataSize-1;i++){
			int xx=((Double)dataX.elementAt(i)).intValue();
			x=(int)Math.floor(xint*xx)+10;
			y=max_y-Math.round(yint*((Double)dataY.elementAt(i)).floatValue());
			Color color = g.getColor();
			g.setColor(Color.red);
			g.drawLine(past_x, past_y, x,y);
     	g.setColor(color);
			past_x=x;
			past_y=y;
			// Ticks fall where the x value is a multiple of point_space.
			if(xx%point_space==0) {
				g.drawLine(x, getSize().height-20,x,getSize().height-10);
					g.drawString(Integer.toString(i),x-6,getSize().height);
			}
		}
		return;
	}
	/**
	 * Vertical axis at x = 10 and horizontal axis 15 px above the bottom, matching the +10 x
	 * offset and the max_y used when plotting.
	 */
	public void drawAxis(Graphics g,int size_x,int size_y){
			g.drawLine(10,0,10,size_y-5);
			g.drawLine(0,size_y-15,size_x,size_y-15);
	}

	public void clearCanvas(Graphics g) {
		g.clearRect(0,0, getSize().width, getSize().height);
	}
	public void addData(double a){
		// Each sample triggers a full redraw; before the canvas is displayable, update() skips the
		// drawing.
		data.addElement(new Double(a));
		dataSize++;
		update();
	}
	public void addData(double x,double y){
		dataX.addElement(new Double(x));
		dataY.addElement(new Double(y));
		dataSize++;
		update();
	}
	/**
	 * Clears both the values and the x, y points, which share dataSize.
	 */
	public void resetAll() {
		data=new Vector(1);
		dataX=new Vector(1);
		dataY=new Vector(1);
		dataSize=0;
		update();
	}
} /* End of GraphCanvas Class */
