/*
 * Shows a dialog for a node's name, type, ID, dimension and description, filled from a Node by
 * setNode and sent to the parent BNgui through addNode when OK is pressed. The getters read the
 * controls directly, while okButton_Action parses the ID label and the dimension text itself. More
 * asks the parent to open a network dialog for the stored node; Cancel and closing the window only
 * hide the dialog. The dialog centers on its parent when shown and shifts its controls by the
 * insets once in addNotify.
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
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CreateNode extends Dialog
{
	public CreateNode(Frame parent, boolean modal)
	{
		super(parent, modal);
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(insets().left + insets().right + 295,insets().top + insets().bottom + 308);
		cancelButton = new Button();
		cancelButton.setLabel("Cancel");
		cancelButton.setBounds(insets().left + 132,insets().top + 253,64,24);
		cancelButton.setBackground(Color.lightGray);
		add(cancelButton);
		okButton = new Button();
		okButton.setLabel("OK");
		okButton.setBounds(insets().left + 60,insets().top + 253,64,24);
		okButton.setBackground(Color.lightGray);
		add(okButton);
		choiceType = new Choice();
		// List order fixes the index mapping used by setType and okButton_Action: index 0 is the
		// first type, index 1 the second.
		choiceType.addItem("Descrete");
		choiceType.addItem("Continuous");
		add(choiceType);
		choiceType.setBounds(insets().left + 96,insets().top + 34,132,24);
		choiceType.setFont(new Font("Dialog", Font.PLAIN, 10));
		labelType = new Label("Type:");
		labelType.setBounds(insets().left + 36,insets().top + 35,36,18);
		add(labelType);
		labelName = new Label("Name:");
		labelName.setBounds(insets().left + 36,insets().top + 13,48,18);
		add(labelName);
		textFieldName = new TextField();
		textFieldName.setBounds(insets().left + 96,insets().top + 11,132,24);
		textFieldName.setFont(new Font("Dialog", Font.PLAIN, 10));
		textFieldName.setBackground(Color.white);
		add(textFieldName);
		labelDescription = new Label("Description:");
		labelDescription.setBounds(insets().left + 11,insets().top + 111,74,18);
		add(labelDescription);
		textAreaDescription = new TextArea();
		textAreaDescription.setBounds(insets().left + 15,insets().top + 137,270,105);
		textAreaDescription.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(textAreaDescription);
		buttonMore = new Button();
		buttonMore.setLabel("More >>");
		buttonMore.setBounds(insets().left + 207,insets().top + 253,64,24);
		buttonMore.setBackground(Color.lightGray);
		add(buttonMore);
		// Starts as "-1" until setNodeID runs; getNodeID and okButton_Action parse this text back
		// into an int.
		labelNodeID = new Label("-1",Label.CENTER);
		labelNodeID.setBounds(insets().left + 99,insets().top + 58,43,15);
		add(labelNodeID);
		labelID = new Label("ID:");
		labelID.setBounds(insets().left + 36,insets().top + 57,36,18);
		add(labelID);
		textFieldDimension = new TextField();
		textFieldDimension.setBounds(insets().left + 96,insets().top + 76,132,24);
		textFieldDimension.setFont(new Font("Dialog", Font.PLAIN, 10));
		textFieldDimension.setBackground(Color.white);
		add(textFieldDimension);
		labelDimension = new Label("Dimension:");
		labelDimension.setBounds(insets().left + 24,insets().top + 79,70,18);
		add(labelDimension);
		//}}

		setTitle("CreateNodeDialog");
		setResizable(false);
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		buttonMore.addActionListener(lSymAction);
		// Throws ClassCastException unless the parent is a BNgui.
		parentFrame = (BNgui) parent;
	}

	public CreateNode(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	Node node;
	public void setNode(Node node)
	{
		// The Node reference is kept for getNode and for the More button; its fields are copied
		// into the controls once, here.
		this.node = node;
		setName(this.node.getName());
		// Node types shift down by one to list indices: type 1 selects index 0 and type 2 index 1;
		// any other type leaves the current selection, because setType swallows the range error.
		setType(this.node.getType() - 1);
		setDescription(this.node.getDescription());
		setNodeID(this.node.getID());
		setDimension(this.node.getDimension());
	}

	public Node getNode()
	{
		return node;
	}

	/**
	 * Overrides Component.setName, so this dialog's component name is whatever the name field
	 * holds; getName below mirrors this.
	 */
	public void setName(String name)
	{
		textFieldName.setText(name);
	}

	public void setDimension(int dimension)
	{
 		textFieldDimension.setText(Integer.toString(dimension));
	}

	public void setType(int type)
	{
		try
		{
			// Choice.select throws IllegalArgumentException for a position below zero or past the
			// last item; the catch keeps the previous selection instead.
			choiceType.select(type);
		}
		catch (IllegalArgumentException e)
		{}
	}

	public void setDescription(String description)
	{
		textAreaDescription.setText(description);
	}

	public void setNodeID(int nodeID)
	{
		labelNodeID.setText(Integer.toString(nodeID));
	}

	public String getName()
	{
		return textFieldName.getText();
	}

	public int getTypeIndex()
	{
		return choiceType.getSelectedIndex();
	}

        public String getDescription()
        {
		return textAreaDescription.getText();
        }
        public int getNodeID()
        {
		// Throws NumberFormatException if the label text is not an integer; setNodeID always
		// writes one, and the initial text is "-1".
		return Integer.parseInt(labelNodeID.getText());
        }

	public synchronized void show()
	{
		Rectangle bounds = getParent().getBounds();
		Rectangle abounds = getBounds();

		// Centered on the parent with integer division, e.g. a parent at x=0 that is 600 wide and
		// the 295-wide dialog give x = (600 - 295) / 2 = 152.
		setLocation (bounds.x + (bounds.width - abounds.width)/ 2,
			bounds.y + (bounds.height - abounds.height)/2);

		super.show();
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		// Applied once per dialog: the size recorded before the peer existed grows by the insets,
		// and each child shifts by the left and top insets; the flag prevents a repeated shift.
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
	java.awt.Button cancelButton;
	java.awt.Button okButton;
	java.awt.Choice choiceType;
	java.awt.Label labelType;
	java.awt.Label labelName;
	java.awt.TextField textFieldName;
	java.awt.Label labelDescription;
	java.awt.TextArea textAreaDescription;
	java.awt.Button buttonMore;
	java.awt.Label labelNodeID;
	java.awt.Label labelID;
	java.awt.TextField textFieldDimension;
	java.awt.Label labelDimension;
	//}}

	BNgui parentFrame;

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
			// Reacts only when the closing window is this dialog itself.
			if (object == owner)
				owner.Dialog1_WindowClosing(event);
		}

		SymWindow(CreateNode adaptee)
		{owner = adaptee;}

		private CreateNode owner;
	}

	 // Dispatches button presses to the matching handler
	class SymAction
	implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();

			// Dispatch is by component identity, not by label or action command.
			if (object == okButton)
				okButton_Action(event);
			else if (object == cancelButton)
				cancelButton_Action(event);
			else if (object == buttonMore)
				buttonMore_Action(event);
		}
		SymAction() {}
	}

	void okButton_Action(ActionEvent event)
	{
		// Edits go to the parent through addNode; the Node passed to setNode is not changed. A
		// dimension that is not a number throws before the dialog hides, so it stays open.
		parentFrame.addNode(textFieldName.getText(),
				choiceType.getSelectedIndex(),
				textAreaDescription.getText(),
				Integer.parseInt(labelNodeID.getText()),
                                Integer.parseInt(textFieldDimension.getText()));
		setVisible(false);
	}

	void cancelButton_Action(ActionEvent event)
	{
		setVisible(false);
	}
	void buttonMore_Action(ActionEvent event) {
		// A node made by this dialog does not exist yet, so it has no network to create.
		if (node != null) parentFrame.Show_createNeuralNetDialog(node);
	}
}
