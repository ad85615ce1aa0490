/*
 * Shows a fixed-layout, light-gray dialog of text labels and an OK button, each placed by absolute
 * pixel bounds offset by the window insets. Two listener classes send the window-close event and
 * the button click to methods that dispose the dialog. The addNotify override shifts every child
 * by the insets once the native peer exists, and a flag stops a second call from shifting them
 * again. show centres the dialog over its parent before displaying it.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AboutDialog extends Dialog {

	Button okButton;
	Label label1;
	Label label3;
	Label label4;
	Label label2;
	Label label5;
	FileDialog openFileDialog1;


	/**
	 * Static adapter that holds its dialog explicitly and ignores close events whose source is any
	 * other window.
	 */
	static class SymWindow extends WindowAdapter {
           
	   private AboutDialog owner;
	   SymWindow(AboutDialog adaptee)
	    {
	     this.owner = adaptee;
	    }

	   public void windowClosing(WindowEvent event)
           {
	     Object object = event.getSource();
	     if (object == owner) 
	     	owner.AboutDialog_WindowClosing(event);
	    }
          
	}

	/**
	 * Inner class, so it can read okButton from the enclosing dialog directly.
	 */
	class SymAction implements ActionListener {
	  public void actionPerformed(ActionEvent event)
   	  {
	   Object object = event.getSource();
	   if (object == okButton)
	      okButton_Clicked(event);
	  }
	}

	public AboutDialog(Frame parent, boolean modal)
  	{
	 super(parent, modal);

    	// With no layout manager, each setBounds below fixes the child's position and size.
    	setLayout(null);
    	setVisible(false);
    	// Content area of 311 by 165 pixels plus the insets; before the peer exists the insets may
    	// still be zero, which addNotify later accounts for.
    	setSize(insets().left + insets().right + 311, insets().top + insets().bottom + 165);
    	setBackground( Color.lightGray);
    	
    	okButton = new Button();
    	okButton.setLabel("OK");
    	okButton.setBounds(insets().left + 120, insets().top + 120, 66, 27);
    	add(okButton);
    
    	label1 = new Label("Copyright (c) 1996,1997,1998");
    	label1.setBounds(insets().left + 72, insets().top + 12, 168, 24);
    	add(label1);

    	label3 = new Label("All Rights Recieved.");
    	label3.setBounds(insets().left + 96, insets().top + 60, 120, 22);
    	add(label3);

    	label4 = new Label("Y.Motomura & I.Hara Electrotechnical Laboratory");
    	label4.setBounds(insets().left + 24, insets().top + 36, 264, 24);
    	add(label4);

    	label2 = new Label("Bayonnet Version:");
    	label2.setBounds(insets().left + 48, insets().top + 84, 99, 18);
    	add(label2);

    	label5 = new Label("1.0 [March 10 1998]");
    	label5.setBounds(insets().left + 156, insets().top + 84, 108, 18);
    	add(label5);

    	setTitle("About");
    	SymWindow aSymWindow = new SymWindow(this);
    	this.addWindowListener(aSymWindow);
    	
    	SymAction lSymAction = new SymAction();
    	okButton.addActionListener(lSymAction);
	 }

	public AboutDialog(Frame parent, String title, boolean modal)
 	{
  	// Runs the full two-argument setup first, then replaces its "About" title.
  	this(parent, modal);
     	setTitle(title);
  	}

	public void addNotify()
 	{
     	Dimension size = getSize();
     	// Insets are only known once the peer is created, so the adjustment has to follow
     	// super.addNotify.
     	super.addNotify();

     // addNotify can run again if the peer is recreated; without this guard the children would be
     // shifted twice.
     if (fComponentsAdjusted)
         return;
     
     	setSize(insets().left + insets().right  + getSize().width, insets().top  + insets().bottom + getSize().height);

    	Component components[] = getComponents();
     	for (int i = 0; i < components.length; i++)
     	{
          	Point p = components[i].getLocation();
          	p.translate(insets().left, insets().top );
          	components[i].setLocation(p);
     	}
     	fComponentsAdjusted = true;
 	}

	public synchronized void show()
 	{
     	Rectangle bounds = getParent().getBounds();
     	Rectangle abounds = getBounds();

     	// Centres on the parent: a parent at x=100 with width 600 and a dialog 311 wide gives x =
     	// 100 + 289/2 = 244 by integer division; a dialog wider than its parent gets a negative
     	// offset.
     	setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);

     	super.show();
 	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	void AboutDialog_WindowClosing(WindowEvent event)
	 {
	    // Closing and OK both dispose the dialog, releasing its native resources instead of just
	    // hiding it.
	    dispose();
	 }

	void okButton_Clicked(ActionEvent event)
 	{
    	dispose();
 	}
}
