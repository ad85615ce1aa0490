/*
 * Applet with two buttons: Start creates one BNgui window on first use, links it back to the
 * applet and shows it; Quit resets static counters and name records held by other classes,
 * disposes the window and stops the applet. The window can call back through setApplet to run the
 * same exit.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BNapplet  extends Applet {
	BNgui gui;

	Button StartButton;
	Button QuitButton;

	public class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event)
		{
		Object object = event.getSource();
		if (object == StartButton)
		startButton_Action(event);
		if (object == QuitButton)
		quitButton_Action(event);
		}
	}

	public void init () {
	    	setLayout(null);
	    	setSize(267, 65);

	    	StartButton = new Button();
	    	StartButton.setLabel("Start Bayonnet");
	    	StartButton.setBounds(50, 16, 120, 22);
	    	StartButton.setBackground( Color.lightGray );
	
	    	QuitButton = new Button();
	    	QuitButton.setLabel("Quit Bayonnet");
	    	QuitButton.setBounds(50, 46, 120, 22);
	    	QuitButton.setBackground( Color.lightGray );
	
	    	add(StartButton);
    		add(QuitButton);
    
    		SymAction lSymAction = new SymAction();
    		StartButton.addActionListener(lSymAction);
    		QuitButton.addActionListener(lSymAction);
    	}

	void startButton_Action(ActionEvent event) {
		// Reuses the existing window, so repeated Start presses bring back the same frame until
		// exit clears it.
		if( gui == null )gui = new  BNgui();
		gui.setApplet( this );
		gui.show();
	}
	void quitButton_Action(ActionEvent event)
	{
		exit();
	}
	public void exit(){
		myObject.clearName();  /* Object Control */
		// Resets the static ID counters so that a later Start numbers new objects from zero again.
		Node.nextID = 0;
		NodeView.IDcount = 0;
		Tree.nextID = 0;
		if( gui != null){
			gui.dispose();
			gui = null;
		}
		stop();
		System.gc();
	}
}
