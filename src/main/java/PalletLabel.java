/*
 * A tab label whose look shows whether it is active: an active label gets a light gray background
 * and an open bottom edge, while an inactive one is gray with a full border. setActive repaints at
 * once when a graphics context exists.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;

public class PalletLabel extends Label {

	private boolean Active;

	public PalletLabel() {
		super();
		Active = true;
		setBackground( Color.gray);
	}

	public PalletLabel(String text) {
		super(text);
		Active = true;
		setBackground( Color.gray);
	}

	public PalletLabel( String text, int alignment) {
		this( text, alignment, false);
	}

	public PalletLabel( String text, int alignment, boolean b) {
		super( text, alignment);
		Active = b;
		if ( b == true)
			setBackground( Color.lightGray);
		else
			setBackground( Color.gray);
	}

	public void setActive( boolean a)
	{
	Graphics g = getGraphics();
	Active=a;
	if (a == true)
		setBackground( Color.lightGray );
	else setBackground( Color.gray );
	if( g == null)
		repaint();
	else {
		paintAll( g);
		g.dispose();
	}
	}

	public boolean getActive() {
		return Active;
	}

	public void paint(Graphics g)
	{

	Dimension sz = getSize();

	super.paint(g);
	
	int w1,w2;
	if (Active)
	{
		g.setColor( Color.lightGray );
		w1=0;
		w2=0;
	}
	else
	{
		g.setColor( Color.gray );
		w1=1;
		w2=3;
	}
	// draw3DRect covers height+1 pixels, so with w1 and w2 at 0 both bottom edges fall outside the
	// label; the inactive offsets pull them inside.
	g.draw3DRect(0,0,sz.width-1,sz.height-w1,true);
	g.draw3DRect(1,1,sz.width-3,sz.height-w2,true);

	}


}
