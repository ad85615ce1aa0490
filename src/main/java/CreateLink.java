/*
 * Offers a dialog for picking a start node and an end node by name and hands the chosen pair to
 * the parent BNgui. The caller fills both lists through setNodes, then shows the dialog, which
 * centers itself on its parent. OK hides the dialog and passes the two selected list positions to
 * addLink, while Cancel or closing the window only hides it. Button clicks reach their handlers
 * through SymAction, and window closing through SymWindow.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class CreateLink extends Dialog
 {
	public CreateLink(Frame parent, boolean modal)
	{
		super(parent, modal);
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		// With the null layout, the dialog and each control get absolute pixel bounds offset by
		// the current insets; addNotify shifts them again by the insets once the peer exists.
		setSize(insets().left + insets().right + 354,insets().top + insets().bottom + 120);
		buttonOK = new Button();
		buttonOK.setLabel("OK");
		buttonOK.setBounds(insets().left + 24,insets().top + 77,94,23);
		buttonOK.setBackground(Color.lightGray);
		add(buttonOK);
		buttonCancel = new Button();
		buttonCancel.setLabel("Cancel");
		buttonCancel.setBounds(insets().left + 130,insets().top + 77,94,23);
		buttonCancel.setBackground(Color.lightGray);
		add(buttonCancel);
		buttonApply = new Button();
		buttonApply.setLabel("Apply");
		buttonApply.setBounds(insets().left + 238,insets().top + 78,94,23);
		buttonApply.setBackground(Color.lightGray);
		add(buttonApply);
		buttonApply.setEnabled(false);
		labelStartNode = new Label("Start Node:");
		labelStartNode.setBounds(insets().left + 15,insets().top + 21,68,18);
		add(labelStartNode);
		labelEndNode = new Label("End Node:");
		labelEndNode.setBounds(insets().left + 15,insets().top + 46,68,18);
		add(labelEndNode);
		choiceStartNode = new Choice();
		add(choiceStartNode);
		choiceStartNode.setBounds(insets().left + 92,insets().top + 21,219,24);
		choiceStartNode.setFont(new Font("Dialog", Font.PLAIN, 18));
		choiceEndNode = new Choice();
		add(choiceEndNode);
		choiceEndNode.setBounds(insets().left + 92,insets().top + 46,219,24);
		choiceEndNode.setFont(new Font("Dialog", Font.PLAIN, 18));
		//}}

		setTitle("CreateLink");
		SymAction lSymAction = new SymAction();
		buttonCancel.addActionListener(lSymAction);
		buttonOK.addActionListener(lSymAction);
		// Throws ClassCastException unless the parent frame is a BNgui; buttonOK_Action relies on
		// this reference for addLink.
		parentFrame = (BNgui) parent;
	}

	public CreateLink(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	public synchronized void show()
	{
		Rectangle bounds = getParent().getBounds();
		Rectangle abounds = getBounds();

		// Centers on the parent with integer division: a parent at x=100 that is 800 wide and a
		// 354-wide dialog give x = 100 + (800 - 354) / 2 = 323. A dialog larger than its parent
		// gets a negative offset and starts left of or above it.
		setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		// Runs once per dialog: the size recorded before super.addNotify grows by the insets, and
		// every child moves right and down by the left and top insets, so a child at (24,77) with
		// insets of 4 and 23 moves to (28,100). The flag stops a later addNotify from shifting
		// everything again.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	//{{DECLARE_CONTROLS
	java.awt.Button buttonOK;
	java.awt.Button buttonCancel;
	java.awt.Button buttonApply;
	java.awt.Label labelStartNode;
	java.awt.Label labelEndNode;
	java.awt.Choice choiceStartNode;
	java.awt.Choice choiceEndNode;
	//}}
	BNgui parentFrame;

	public void setNodes(Vector v)
	{
		// Appends each node's name to both lists in Vector order, so a list index matches the
		// node's position in v only when the lists start empty; every element must be a NodeView
		// or the cast throws.
		for (int n = 0; n < v.size(); n++)
		{
			NodeView nView = (NodeView) v.elementAt(n);
			choiceStartNode.addItem(nView.getName());
			choiceEndNode.addItem(nView.getName());
		}
	}

	////////////////////////////////////////////
	///handing window events
	void Dialog1_WindowClosing(WindowEvent event)
	{
		hide();
	}
	//Window Listener
	class SymWindow
	extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.Dialog1_WindowClosing(event);
		}

		SymWindow(CreateLink adaptee)
		{
			owner = adaptee;
		}

		private CreateLink owner;
	}

	void buttonCancel_Action(ActionEvent event)
	{
		setVisible(false);
	}

	void buttonOK_Action(ActionEvent event)
	{
		setVisible(false);
		// getSelectedIndex gives -1 for an empty list, and that value is passed on unchanged; the
		// dialog hides before addLink runs.
		parentFrame.addLink(choiceStartNode.getSelectedIndex(), choiceEndNode.getSelectedIndex());
	}

	// Dispatches button presses to the matching handler
	class SymAction
	implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == buttonCancel)
				buttonCancel_Action(event);
			else if (object == buttonOK)
				buttonOK_Action(event);
		}

		SymAction()
		{
		}
	}
};
