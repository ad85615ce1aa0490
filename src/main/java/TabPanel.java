/*
 * Shows a row of PalletLabel tabs above a stack of Pallets that share the same bounds, and only
 * the active pallet is visible. addPallet lays the tabs out from left to right and makes the first
 * one active. A press on a tab label activates its pallet and deactivates the others.
 */
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class TabPanel extends Panel 
{
Vector Labels;
Vector Pallets;
int  Tabs;
mouseAdapter MA;
Pallet ActivePallet;

	public TabPanel()
	{
	super();
	this.setLayout(null);
	Tabs=0;
	Labels = new Vector(1);
	Pallets = new Vector(1);

	MA = new mouseAdapter(this);
	ActivePallet=null;
	}


	  void  addPallet(String s, Pallet p)
	  {
	  PalletLabel l=null;

	  int offset=0;

	  // Each new tab starts where the earlier ones end; after tabs 42 and 54 wide it starts 96
	  // pixels further right.
	  for (int i=0;i<Tabs;i++)
	  	  offset += ( (PalletLabel)Labels.elementAt(i) ).getSize().width;
	  if (Tabs==0)
		  {
		  l = new PalletLabel(s,PalletLabel.CENTER,true);
		  p.setActive(true);
		  ActivePallet = p;
		  }
	  	else
		  {
		  l = new PalletLabel(s,PalletLabel.CENTER,false);
		  p.setActive(false);
		  }

 	  l.setBounds( 12 + getInsets().left + offset,18 + getInsets().top, 6*s.length()+12,26);
	  add(l);


	  p.setLayout(null);
	  // The pallet's size comes from this panel's size at call time, so the panel must be sized
	  // before pallets are added.
	  p.setBounds(12 + getInsets().left,42 + getInsets().top,getSize().width-26,getSize().height-48);
	  add(p);

	  l.addMouseListener(MA);

	  Labels.addElement(l);
	  Pallets.addElement(p);

	  Tabs++;
	  }

	  public Pallet getActivePallet()
	     {
	     return ActivePallet;
	     }

	  void  tabLabel_mousePressed(MouseEvent event)
	  {

	  PalletLabel l;
	  Pallet p;
	  boolean act;

	  // A source that is no label gives Tabs, which deactivates every tab and leaves ActivePallet
	  // unchanged.
	  int sel = SelectObject(event.getSource());

	  for (int i=0;i<Tabs;i++)
	  	{
		l=(PalletLabel)Labels.elementAt(i);
		p=(Pallet)Pallets.elementAt(i);

		if (i==sel)
			{act=true;ActivePallet=p;}
		else act=false;

	  	l.setActive(act);
	  	p.setActive(act);
		}

	  }

	  // Returns Tabs when the object is none of the labels.
	  int  SelectObject(Object o)
	  {
	  int i;
	  for( i=0;i<Tabs;i++)
		   { if ( o == Labels.elementAt(i) ) return(i);}
	  return(i);
	  }


	static class mouseAdapter extends MouseAdapter {
		private TabPanel tabPanel;

		public void mousePressed(MouseEvent event)
		{
			tabPanel.tabLabel_mousePressed(event);
		}

		mouseAdapter(TabPanel adaptee)
		{
			tabPanel = adaptee;
		}
	}

}
