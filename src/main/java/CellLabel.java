/*
 * Label that draws a one-pixel border around its bounds, red when selected and gray otherwise,
 * then its text, restoring the graphics colour afterwards.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;

public class CellLabel extends Label{

	boolean selected;

	/**
	 * Only the string-and-alignment constructor leaves alignment to the caller; the others
	 * right-align.
	 */
	public CellLabel(){
		setAlignment(RIGHT);
	}
	public CellLabel(String s){
		super(s);
		setAlignment(RIGHT);
	}
	public CellLabel(String s,int a){
                super(s,a);
	}

	public void paint(Graphics g) {
		Color c = g.getColor();
		if(selected)g.setColor(Color.red);
		else g.setColor(Color.gray);
		g.drawRect( 0,0,getSize().width-1,getSize().height-1);
		super.paint(g);
		g.setColor(c);
	}
	public void setSelected(boolean b){
		selected = b;
	}
	public void repaint(){
		 // Paints at once instead of queuing an update.
		 paint( getGraphics() );
	}
}
