/*
 * Builds a fixed-layout AWT dialog that collects the settings for a new network: a hidden-node
 * count, efficiency and momentum, an iteration limit and an error threshold. It also shows the
 * input and output node counts read from a Node's tree. setNode must run before Create is pressed,
 * because buttonCreate_Action reads node. Create parses the five text fields through the get
 * methods, passes them to the tree's createNeuralNetwork and then hides the dialog. Closing the
 * window or pressing Cancel only hides it, so the same instance can be shown again with its field
 * values kept.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;

public  class NeuralNetDialog extends Dialog {

	public NeuralNetDialog(Frame parent, boolean modal) {
		super(parent, modal);

		// With no layout manager, every component keeps the pixel bounds set below, so moving one
		// means editing its setBounds numbers; addNotify relies on this when it shifts them all.
		setLayout(null);

		// The 460 by 422 client area is widened by the insets as they stand at construction;
		// addNotify grows the window again by the insets once the native peer exists.
		setSize(insets().left + insets().right + 460, insets().top + insets().bottom + 422);
		buttonCreate = new java.awt.Button();
		buttonCreate.setLabel("Create");
		buttonCreate.setBounds(insets().left + 197, insets().top + 386, 108, 24);
		buttonCreate.setBackground(Color.lightGray);
		add(buttonCreate);
		buttonCancel = new java.awt.Button();
		buttonCancel.setLabel("Cancel");
		buttonCancel.setBounds(insets().left + 311, insets().top + 385, 108, 24);
		buttonCancel.setBackground(Color.lightGray);
		add(buttonCancel);
		label_LearningProperties = new java.awt.Label("Learning Parameters", java.awt.Label.CENTER);
		label_LearningProperties.setBounds(insets().left + 57, insets().top + 165, 126, 18);
		label_LearningProperties.setForeground(Color.black);
		add(label_LearningProperties);
		label_Condition = new java.awt.Label("Condition for Leaning Termination", java.awt.Label.CENTER);
		label_Condition.setBounds(insets().left + 45, insets().top + 273, 216, 18);
		label_Condition.setForeground(Color.black);
		add(label_Condition);
		checkbox_Iteration = new java.awt.Checkbox("Iteration");
		checkbox_Iteration.setBounds(insets().left + 69, insets().top + 297, 108, 18);
		checkbox_Iteration.setForeground(Color.black);
		add(checkbox_Iteration);
		checkbox_threshold = new java.awt.Checkbox("Error threshold");
		checkbox_threshold.setBounds(insets().left + 68, insets().top + 321, 108, 18);
		add(checkbox_threshold);

		// create text field for num. of iteration ::
		textField_Iteration = new TextField();
		// These default strings are what getIteration and getThreshold parse if the user leaves
		// them alone: 1000 iterations and a 0.01 threshold.
		textField_Iteration.setText("1000");
		textField_Iteration.setBounds(insets().left + 177, insets().top + 297, 159, 24);
		textField_Iteration.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		add(textField_Iteration);

		// create text field for error threshold value ::
		textField_Threshold = new TextField();
		textField_Threshold.setText("0.01");
		textField_Threshold.setBounds(insets().left + 177, insets().top + 321, 159, 24);
		textField_Threshold.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		add(textField_Threshold);

		// create labels for learning parameters ::
		label_Efficiency = new java.awt.Label("Efficiency");
		label_Efficiency.setBounds(insets().left + 93, insets().top + 201, 57, 18);
		add(label_Efficiency);
		label_Momentum = new java.awt.Label("Momentum");
		label_Momentum.setBounds(insets().left + 81, insets().top + 225, 72, 18);
		add(label_Momentum);

		// set textFields for parameters value
		textField_Efficiency = new TextField();
		textField_Efficiency.setText("0.1");
		textField_Efficiency.setBounds(insets().left + 177, insets().top + 201, 144, 24);
		textField_Efficiency.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		add(textField_Efficiency);
		textField_Momentum = new TextField();
		textField_Momentum.setText("0.1");
		textField_Momentum.setBounds(insets().left + 177, insets().top + 225, 144, 24);
		textField_Momentum.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		add(textField_Momentum);

		// create labels for descriptions of neural network ::
		label_InputNodes = new java.awt.Label("Input Nodes");
		label_InputNodes.setBounds(insets().left + 53, insets().top + 49, 84, 18);
		add(label_InputNodes);
		label_OutputNodes = new java.awt.Label("Output Nodes");
		label_OutputNodes.setBounds(insets().left + 53, insets().top + 97, 84, 18);
		add(label_OutputNodes);
		label_HiddenNodes = new java.awt.Label("Hidden Nodes");
		label_HiddenNodes.setBounds(insets().left + 53, insets().top + 73, 84, 18);
		add(label_HiddenNodes);

		// set default value
		label_InputNodesValue = new java.awt.Label("2");
		// The input and output counts are labels rather than fields because they are not edited
		// here; setNode replaces these placeholder values with the counts from the node's tree.
		label_InputNodesValue.setBounds(insets().left + 168, insets().top + 50, 48, 18);
		add(label_InputNodesValue);
		label_OutputNodeValue = new java.awt.Label("1");
		label_OutputNodeValue.setBounds(insets().left + 168, insets().top + 98, 50, 18);
		add(label_OutputNodeValue);
		textField_Hidden = new TextField();
		// The hidden count must stay a plain integer such as 10, because getHiddenNumber uses
		// Integer.parseInt, which rejects decimals and surrounding spaces.
		textField_Hidden.setText("10");
		textField_Hidden.setBounds(insets().left + 166, insets().top + 73, 144, 24);
		textField_Hidden.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		add(textField_Hidden);
		label1 = new java.awt.Label("LinkSet ");
		label1.setBounds(insets().left + 22, insets().top + 12, 84, 18);
		add(label1);

		// set Dialog's title
		setTitle("Create NeuralNetwork....");

		// Window closing and both buttons are routed through small listener classes that compare
		// the event source and call the matching handler method.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		buttonCreate.addActionListener(lSymAction);
		buttonCancel.addActionListener(lSymAction);

	}

	/**
	 * Shifts all components by the window insets once the peer exists, as
	 * the layout manager is disabled.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension thisSize = getSize();
		// super.addNotify creates the peer, and after that insets() reports the real border sizes
		// used below.
		super.addNotify();
		// The flag stops a second addNotify, for example after the peer is removed and recreated,
		// from growing the window and shifting the components twice.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize(insets().left + insets().right + thisSize.width, insets().top + insets().bottom + thisSize.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			// Each component moves by the left and top inset, so with the insets above the Create
			// button at x 197, y 386 lands at x 201, y 409.
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	java.awt.Button buttonCreate;
	java.awt.Button buttonCancel;
	java.awt.Label label_LearningProperties;
	java.awt.Label label_Condition;
	java.awt.Checkbox checkbox_Iteration;
	java.awt.Checkbox checkbox_threshold;
	TextField textField_Iteration;
	TextField textField_Threshold;
	java.awt.Label label_Efficiency;
	java.awt.Label label_Momentum;
	TextField textField_Efficiency;
	TextField textField_Momentum;
	java.awt.Label label_InputNodes;
	java.awt.Label label_OutputNodes;
	java.awt.Label label_HiddenNodes;
	java.awt.Label label_InputNodesValue;
	java.awt.Label label_OutputNodeValue;
	TextField textField_Hidden;
	java.awt.Label label1;

	CreateNode parentFrame;
	/**
	 * Set only by setNode; buttonCreate_Action dereferences it, so pressing Create before setNode
	 * throws NullPointerException.
	 */
	Node node;

	public NeuralNetDialog(Frame parent, String title, boolean modal) {
		// Chains to the two-argument constructor, whose fixed title is then replaced by the given
		// one.
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Move to the center in the parent's frame before showing the dialog box.
	 */
	public synchronized void show() {
		Rectangle parentBounds = getParent().bounds();
		Rectangle bounds = bounds();

		// Centering example: a parent at x 100 that is 800 wide, with this dialog 468 wide, gives
		// x = 100 + (800 - 468) / 2 = 266. A dialog larger than its parent gets a negative offset
		// and starts left of or above it.
		move(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
		super.show();
	}

	/**
	 * Static, so it holds the dialog explicitly; windowClosing acts only when the event came from
	 * that dialog.
	 */
	static class SymWindow  extends java.awt.event.WindowAdapter {
		private NeuralNetDialog dialog;

		SymWindow(NeuralNetDialog dialog) {
			this.dialog = dialog;
		}

		public void windowClosing(java.awt.event.WindowEvent event) {
			Object obj = event.getSource();
			if (obj == dialog)
				dialog.Dialog1_WindowClosing(event);
		}
	}

	public void setNode(Node n) {
		this.node = n;
		// Both counts come from the node's tree and are only displayed; the hidden count stays
		// whatever the text field holds.
		label_InputNodesValue.setText(Integer.toString(node.getTree().getInputNodeSize()));
		label_OutputNodeValue.setText(Integer.toString(node.getTree().getOutputNodeSize()));
	}

	void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
		// hide keeps the dialog and its peer alive instead of disposing of it, so it can be shown
		// again with the last entered values.
		hide();
	}

	void buttonCreate_Action(java.awt.event.ActionEvent event) {
		// Arguments go in the order hidden count, efficiency, momentum, iteration limit,
		// threshold. If any get method fails to parse, it throws NumberFormatException before
		// createNeuralNetwork runs and hide is skipped, so the dialog stays open with the bad
		// text.
		node.getTree().createNeuralNetwork(this.getHiddenNumber(),this.getEfficiency(),this.getMomentum(),this.getIteration(),this.getThreshold());
		hide();
	}

	void buttonCancel_Action(java.awt.event.ActionEvent event) {
		hide();
	}

	/**
	 * An inner class, not a static one, so it can compare the event source with this dialog's
	 * buttons; any other source is ignored.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object obj = event.getSource();
			if (obj == buttonCreate)
				buttonCreate_Action(event);
			else if (obj == buttonCancel)
				buttonCancel_Action(event);
		}
	}
	
	int getHiddenNumber(){
		// Integer.parseInt accepts only an optional sign and digits, so "10 " or "10.0" throws
		// NumberFormatException.
		return Integer.parseInt(textField_Hidden.getText());
	}
	
	double getEfficiency(){
		// Double.valueOf trims surrounding whitespace and accepts forms like "1e-1"; text that is
		// not a number throws NumberFormatException.
		return Double.valueOf(textField_Efficiency.getText()).doubleValue();
	}
	double getMomentum(){
		return Double.valueOf(textField_Momentum.getText()).doubleValue();
	}
	int getIteration(){
		// Parsed as strictly as the hidden count, so an iteration text of "1000.5" throws.
		return Integer.parseInt(textField_Iteration.getText());
	}
	double getThreshold(){
		return Double.valueOf(textField_Threshold.getText()).doubleValue();
	}

}
