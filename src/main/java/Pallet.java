/*
 * A light gray panel with a raised double 3D border whose active flag also controls its
 * visibility, so TabPanel can stack pallets and show only the active one.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

public class Pallet extends Panel {

	private boolean Active;

	public Pallet() {
		this( true);
	}

	public Pallet( boolean active) {
		super();
		Active = active;
		setLayout(null);
		setBackground( Color.lightGray);
	}

	public void setActive( boolean a)
	{
		Active=a;
		if (a==true) this.setVisible(true);
		else this.setVisible(false);
	}

	public boolean getActive() {
		return Active;
	}

	public void setWidth( int w) {
		// Only the width changes; the current height is kept, and the panel repaints at once when
		// it has a graphics context.
		Dimension sz = getSize();
		sz.width = w;
		setSize( sz);
		// getGraphics is null until the pallet is displayable, so a repaint is queued instead.
		Graphics g = getGraphics();
		if( g == null)
			repaint();
		else {
			paint( g );
			g.dispose();
		}
	}

	public void paint(Graphics g)
	{

	super.paint(g);
	g.setColor( Color.lightGray );
	g.draw3DRect(0,0,getSize().width-1,getSize().height-1,true);
	g.draw3DRect(1,1,getSize().width-3,getSize().height-3,true);

	}

}
