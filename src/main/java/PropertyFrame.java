/*
 * An AWT window for setting up, training and watching a neural network that belongs to a selected
 * node. The constructor places four Pallet panels at fixed coordinates: learning parameters,
 * network information, dataset source and a monitor graph. It registers them with a TabPanel and
 * connects buttons and choices to three listener classes, which dispatch by event source to
 * handler methods. setNode and setNodeSet choose the node and store its tree's NeuralNetwork in
 * the shared neuralNet field, which Apply, Start, Reset, Load, Save and the file dialog then use.
 * Those handlers dereference neuralNet without a check, so a node that already has a network, or a
 * Create Neural Net press, must come first.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class PropertyFrame extends Frame {
	/**
	 * The network of the current node's tree. It is null until setNode finds a network or
	 * createNeuralNetwork builds one, and most handlers below dereference it directly.
	 */
	NeuralNetwork neuralNet;

	/**
	 * A static nested class, so it keeps an explicit reference to the frame instead of reaching
	 * the outer instance.
	 */
	static class SymWindow extends WindowAdapter {
		private PropertyFrame frame;

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			// Closing events from any other window are ignored; only the frame itself is
			// forwarded.
			if (object == frame)
				frame.Frame1_WindowClosing(event);
		}

		SymWindow(PropertyFrame adaptee) {
			frame = adaptee;
		}
	}

	/**
	 * Selection changes on choice1 and choiceNode are handled once the new item is chosen,
	 * dispatched by the event source. The mouse release can come before that on X11.
	 */
	static class SymItem implements ItemListener {
		private PropertyFrame frame;

		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			// One SymItem instance serves both choices; events from any other source are dropped.
			if (object == frame.choice1)
				frame.choice1_ItemStateChanged(event);
			else if (object == frame.choiceNode)
				frame.choiceNode_ItemStateChanged(event);
		}

		SymItem(PropertyFrame adaptee) {
			frame = adaptee;
		}
	}

	/**
	 * An inner class, so it reads the frame's button fields directly. One shared instance compares
	 * each event source by reference, and buttonOption is routed to buttonDataSet_Action.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == CloseButton)
				CancelButton_Action(event);
			else if (object == buttonStartLearning)
				buttonStartLearning_Action(event);
			else if (object == buttonCreateNN)
				buttonCreateNN_Action(event);
			else if (object == button_Reset)
				buttonReset_Action(event);
			else if (object == ApplyButton)
				ApplyButton_Action(event);
			else if (object == buttonFileDialog)
				buttonFileDialog_Action(event);
			else if (object == buttonLoad)
				buttonLoad_Action(event);
			else if (object == buttonSave)
				buttonSave_Action(event);
			else if (object == buttonOption)
				buttonDataSet_Action(event);
		}
	}

	/**
	 * With a null layout, every setBounds below is absolute: pallet children are relative to their
	 * pallet, and frame children are relative to the frame.
	 */
	public PropertyFrame() {
		// The initial set up for Frame class
		setLayout(null);
		setVisible(false);
		// The frame is 505 by 451 plus insets. Before the peer exists the insets are normally
		// zero, so addNotify adds them again later.
		setSize(getInsets().left + getInsets().right + 505, getInsets().top
				+ getInsets().bottom + 451);
		setBackground(java.awt.Color.lightGray);

		CloseButton = new java.awt.Button();
		CloseButton.setActionCommand("button");
		CloseButton.setLabel("Close");
		CloseButton.setBounds(getInsets().left + 278, getInsets().top + 416,
				89, 21);
		CloseButton.setBackground(java.awt.Color.lightGray);
		add(CloseButton);

		ApplyButton = new java.awt.Button();
		ApplyButton.setActionCommand("button");
		ApplyButton.setLabel("Apply");
		ApplyButton.setBounds(getInsets().left + 376, getInsets().top + 416,
				89, 21);
		ApplyButton.setBackground(java.awt.Color.lightGray);
		add(ApplyButton);

		// pallet1:Learning parameter
		pallet1 = new Pallet();
		pallet1.setActive(false);
		pallet1.setLayout(null);
		pallet1.setVisible(false);
		pallet1.setBounds(getInsets().left + 37, getInsets().top + 58, 420, 336);
		pallet1.setForeground(java.awt.Color.black);
		pallet1.setBackground(java.awt.Color.lightGray);
		add(pallet1);

		// label_LearningProperties
		label_LearningProperties = new java.awt.Label("Learning Parameters", java.awt.Label.CENTER);
		label_LearningProperties.setBounds(48, 34, 126, 18);
		label_LearningProperties.setForeground(java.awt.Color.black);
		pallet1.add(label_LearningProperties);

		// label_Condition
		label_Condition = new java.awt.Label("Condition for Leaning Termination", java.awt.Label.CENTER);
		label_Condition.setBounds(36, 142, 216, 18);
		label_Condition.setForeground(java.awt.Color.black);
		pallet1.add(label_Condition);

		// checkbox_Iteration
		checkbox_Iteration = new java.awt.Checkbox("Iteration");
		checkbox_Iteration.setBounds(60, 166, 108, 18);
		checkbox_Iteration.setForeground(java.awt.Color.black);
		pallet1.add(checkbox_Iteration);
		// Both termination conditions start checked. ApplyButton_Action substitutes fixed values
		// for any condition that is unchecked.
		checkbox_Iteration.setState(true);

		// checkbox_threshold
		checkbox_threshold = new java.awt.Checkbox("Error threshold");
		checkbox_threshold.setBounds(60, 190, 108, 18);
		pallet1.add(checkbox_threshold);
		checkbox_threshold.setState(true);

		// textField_Iteration
		textField_Iteration = new java.awt.TextField();
		// Defaults that getIteration, getThreshold, getEfficiency and getMomentum parse when the
		// user changes nothing: 100, 0.01, 0.1 and 0.1.
		textField_Iteration.setText("100");
		textField_Iteration.setBounds(168, 166, 159, 24);
		textField_Iteration.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet1.add(textField_Iteration);

		// textField_Threshold
		textField_Threshold = new java.awt.TextField();
		textField_Threshold.setText("0.01");
		textField_Threshold.setBounds(168, 190, 159, 24);
		textField_Threshold.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet1.add(textField_Threshold);

		// label_Efficiency
		label_Efficiency = new java.awt.Label("Efficiency");
		label_Efficiency.setBounds(84, 70, 72, 18);
		pallet1.add(label_Efficiency);

		// label_Momentum
		label_Momentum = new java.awt.Label("Momentum");
		label_Momentum.setBounds(72, 94, 72, 18);
		pallet1.add(label_Momentum);

		// textField_Efficiency
		textField_Efficiency = new java.awt.TextField();
		textField_Efficiency.setText("0.1");
		textField_Efficiency.setBounds(168, 70, 144, 24);
		textField_Efficiency.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet1.add(textField_Efficiency);

		// textField_Momentum
		textField_Momentum = new java.awt.TextField();
		textField_Momentum.setText("0.1");
		textField_Momentum.setBounds(168, 94, 144, 24);
		textField_Momentum.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet1.add(textField_Momentum);

		//pallet2 : neural network information
		pallet2 = new Pallet();
		pallet2.setLayout(null);
		pallet2.setVisible(false);
		pallet2.setBounds(getInsets().left + 34, getInsets().top + 21, 447, 360);
		pallet2.setBackground(java.awt.Color.lightGray);
		add(pallet2);

		// label_WeightFileName
		label_WeightFileName = new java.awt.Label("Weight File Name:");
		label_WeightFileName.setBounds(22, 37, 108, 18);
		pallet2.add(label_WeightFileName);

		// textField_WeightFileName
		textField_WeightFileName = new java.awt.TextField();
		textField_WeightFileName.setBounds(132, 36, 233, 24);
		textField_WeightFileName.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet2.add(textField_WeightFileName);

		// label_UnitNo
		label_UnitNo = new java.awt.Label("Unit No.");
		label_UnitNo.setBounds(60, 108, 60, 18);
		pallet2.add(label_UnitNo);

		// label_InputNodes
		label_InputNodes = new java.awt.Label("Input Nodes");
		label_InputNodes.setBounds(60, 132, 84, 18);
		pallet2.add(label_InputNodes);

		// label_OutputNodes
		label_OutputNodes = new java.awt.Label("Output Nodes");
		label_OutputNodes.setBounds(60, 180, 84, 18);
		pallet2.add(label_OutputNodes);

		// label_HiddenNodes
		label_HiddenNodes = new java.awt.Label("Hidden Nodes");
		label_HiddenNodes.setBounds(60, 156, 84, 18);
		pallet2.add(label_HiddenNodes);

		// label_InputNodesValue
		label_InputNodesValue = new java.awt.Label("2");
		// setNode overwrites these two values with the tree's input and output sizes, unless the
		// tree's getParents returns null.
		label_InputNodesValue.setBounds(168, 132, 48, 18);
		pallet2.add(label_InputNodesValue);

		// label_OutputNodeValue
		label_OutputNodeValue = new java.awt.Label("1");
		label_OutputNodeValue.setBounds(168, 180, 50, 18);
		pallet2.add(label_OutputNodeValue);

		// label_UnitInformation
		label_UnitInformation = new java.awt.Label("Unit Information ");
		label_UnitInformation.setBounds(24, 84, 108, 18);
		pallet2.add(label_UnitInformation);

		// label_LearningHistory
		label_LearningHistory = new java.awt.Label("Learning History");
		label_LearningHistory.setBounds(24, 228, 120, 18);
		pallet2.add(label_LearningHistory);

		// label_NumberOfIteration
		label_NumberOfIteration = new java.awt.Label("Number of iteration");
		label_NumberOfIteration.setBounds(48, 252, 120, 18);
		pallet2.add(label_NumberOfIteration);

		// label_NumberOfIterationValue
		label_NumberOfIterationValue = new java.awt.Label("0");
		label_NumberOfIterationValue.setBounds(204, 252, 66, 18);
		pallet2.add(label_NumberOfIterationValue);

		// label_InitialValue
		label_InitialValue = new java.awt.Label("Inital Value");
		label_InitialValue.setBounds(48, 276, 105, 18);
		pallet2.add(label_InitialValue);

		// label_InitialValueValue
		label_InitialValueValue = new java.awt.Label("1234567890");
		label_InitialValueValue.setBounds(204, 276, 122, 18);
		pallet2.add(label_InitialValueValue);

		// label_SampleDate
		label_SampleDate = new java.awt.Label("Teach data for learning");
		label_SampleDate.setBounds(48, 300, 144, 18);
		pallet2.add(label_SampleDate);

		// choice_SampleDate
		choice_SampleDate = new java.awt.Choice();
		choice_SampleDate.addItem("File");
		choice_SampleDate.addItem("PostgreSQL");
		choice_SampleDate.addItem("Oracle");

		// select may throw IllegalArgumentException for an index out of range. It is caught and
		// ignored so that construction continues.
		try {
			choice_SampleDate.select(0);
		} catch (IllegalArgumentException e) {
		}
		pallet2.add(choice_SampleDate);
		choice_SampleDate.setBounds(204, 300, 132, 18);
		choice_SampleDate.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));

		// choice_UnitNo
		choice_UnitNo = new java.awt.Choice();
		pallet2.add(choice_UnitNo);
		choice_UnitNo.setBounds(168, 108, 69, 18);
		choice_UnitNo.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));

		// textField_HiddenNodes
		textField_HiddenNodes = new java.awt.TextField();
		// Parsed by getHiddenNumber only when Create Neural Net is pressed, so an edit here has no
		// effect on an existing network.
		textField_HiddenNodes.setText("10");
		textField_HiddenNodes.setBounds(165, 153, 63, 24);
		textField_HiddenNodes.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet2.add(textField_HiddenNodes);

		// buttonCreateNN
		buttonCreateNN = new java.awt.Button();
		buttonCreateNN.setLabel("Create Neural Net");
		buttonCreateNN.setBounds(271, 179, 136, 23);
		buttonCreateNN.setBackground(java.awt.Color.lightGray);
		pallet2.add(buttonCreateNN);

		// buttonLoad
		buttonLoad = new java.awt.Button();
		buttonLoad.setLabel("Load");
		buttonLoad.setBounds(211, 66, 71, 20);
		buttonLoad.setBackground(java.awt.Color.lightGray);
		pallet2.add(buttonLoad);

		// buttonSave
		buttonSave = new java.awt.Button();
		buttonSave.setLabel("Save");
		buttonSave.setBounds(286, 66, 71, 20);
		buttonSave.setBackground(java.awt.Color.lightGray);
		pallet2.add(buttonSave);

		//buttonFileDialog
		buttonFileDialog=new java.awt.Button();
		buttonFileDialog.setLabel("...");
		buttonFileDialog.setBounds(363, 36, 27, 24);
		buttonFileDialog.setBackground(java.awt.Color.lightGray);
		pallet2.add(buttonFileDialog);

		//pallet3 : Data
		pallet3 = new Pallet();
		pallet3.setActive(false);
		pallet3.setLayout(null);
		pallet3.setVisible(false);
		pallet3.setBounds(getInsets().left + 24, getInsets().top + 25, 462, 378);
		pallet3.setBackground(java.awt.Color.lightGray);
		add(pallet3);

		// label_DatebaseInterface
		label_DatebaseInterface = new java.awt.Label("Database Interface:");
		label_DatebaseInterface.setBounds(15, 146, 108, 17);
		pallet3.add(label_DatebaseInterface);

		// label_DatabaseURL
		label_DatabaseURL = new java.awt.Label("URL:");
		label_DatabaseURL.setBounds(16, 178, 39, 20);
		pallet3.add(label_DatabaseURL);

		// label_SQLStatement
		label_SQLStatement = new java.awt.Label("SQL Statement");
		label_SQLStatement.setBounds(16, 234, 96, 18);
		pallet3.add(label_SQLStatement);

		// label_UserName
		label_UserName = new java.awt.Label("User Name:");
		label_UserName.setBounds(12, 212, 72, 18);
		pallet3.add(label_UserName);

		// label_Password
		label_Password = new java.awt.Label("Password:");
		label_Password.setBounds(234, 212, 60, 18);
		pallet3.add(label_Password);

		// choice_DatabaseInterface
		choice_DatabaseInterface = new java.awt.Choice();
		choice_DatabaseInterface.addItem("PostgeSQL");
		choice_DatabaseInterface.addItem("dbAnywhere");
		choice_DatabaseInterface.addItem("Table");
		choice_DatabaseInterface.addItem("BuiltIn");

		try {
			choice_DatabaseInterface.select(0);
		} catch (IllegalArgumentException e) {
		}
		pallet3.add(choice_DatabaseInterface);
		choice_DatabaseInterface.setBounds(137, 145, 257, 24);
		choice_DatabaseInterface.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));

		// textField_DatabaseURL
		textField_DatabaseURL = new java.awt.TextField();
		textField_DatabaseURL.setBounds(63, 175, 382, 24);
		textField_DatabaseURL.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet3.add(textField_DatabaseURL);

		// textField_UserName
		textField_UserName = new java.awt.TextField();
		textField_UserName.setBounds(86, 208, 137, 24);
		textField_UserName.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet3.add(textField_UserName);

		// textField_Password
		textField_Password = new java.awt.TextField();
		// The echo character only masks what is shown. getPattern still reads the password text as
		// entered.
		textField_Password.setEchoChar('*');
		textField_Password.setBounds(302, 208, 145, 24);
		textField_Password.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet3.add(textField_Password);

		// textArea_SQLStatement
		textArea_SQLstatement = new java.awt.TextArea();
		textArea_SQLstatement.setBounds(36, 257, 386, 87);
		textArea_SQLstatement.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet3.add(textArea_SQLstatement);

		// choice1
		choice1 = new java.awt.Choice();
		choice1.addItem("Built-In");
		choice1.addItem("DataBase");
		choice1.addItem("Table");
		pallet3.add(choice1);
		choice1.setBounds(114, 17, 215, 24);
		choice1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));

		// label1
		label1 = new java.awt.Label("DataSet Type:");
		label1.setBounds(24, 19, 84, 25);
		pallet3.add(label1);

		// textField_TableFile
		textField_TableFile = new java.awt.TextField();
		textField_TableFile.setBounds(115, 93, 202, 24);
		textField_TableFile.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		pallet3.add(textField_TableFile);

		// label2
		label2 = new java.awt.Label("TableFile:");
		label2.setBounds(37, 95, 63, 24);
		pallet3.add(label2);

		// label3
		label3 = new java.awt.Label("BuiltIn:");
		label3.setBounds(48, 55, 47, 24);
		pallet3.add(label3);

		// choice_BuiltIn
		choice_BuiltIn = new java.awt.Choice();
		// getPattern mode 0 always builds an XOR set, whatever is selected here.
		choice_BuiltIn.addItem("XOR");
		pallet3.add(choice_BuiltIn);
		choice_BuiltIn.setBounds(113, 53, 216, 24);
		choice_BuiltIn.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));

		//pallet4: Monitor
		pallet4 = new Pallet();
		pallet4.setActive(false);
		pallet4.setLayout(null);
		pallet4.setVisible(false);
		pallet4.setBounds(getInsets().left + 22, getInsets().top + 62, 457, 336);
		pallet4.setBackground(java.awt.Color.lightGray);
		add(pallet4);

		//graphCanvas1
		graphCanvas1=new GraphCanvas();
		graphCanvas1.setBounds(30, 34, 380, 233);
		pallet4.add(graphCanvas1);

		// buttonStartLearning
		buttonStartLearning = new java.awt.Button();
		// The trailing space does not matter for the toggle, which only tests for "Suspend". Reset
		// later sets the label to "Start" without the space.
		buttonStartLearning.setLabel("Start ");
		buttonStartLearning.setBounds(200, 300, 119, 24);
		buttonStartLearning.setBackground(java.awt.Color.lightGray);
		pallet4.add(buttonStartLearning);

		// button_Reset
		button_Reset = new java.awt.Button();
		button_Reset.setLabel("Reset");
		button_Reset.setBounds(326, 300, 110, 23);
		button_Reset.setBackground(java.awt.Color.lightGray);
		pallet4.add(button_Reset);

		// buttonOption
		buttonOption = new java.awt.Button();
		buttonOption.setActionCommand("button");
		buttonOption.setLabel("Opion");
		buttonOption.setBounds(getInsets().left + 181, getInsets().top + 416,
				89, 21);
		buttonOption.setBackground(java.awt.Color.lightGray);
		add(buttonOption);

		// choiceNode
		choiceNode = new java.awt.Choice();
		// Filled with node names by setNodeSet. The selected index is used directly as an index
		// into nodeSet.
		add(choiceNode);
		choiceNode.setBounds(getInsets().left + 39, getInsets().top + 413, 116,
				23);

		setTitle("Property Frame");

		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		// The same listener instances are shared by all registered components.
		SymItem aSymItem = new SymItem(this);
		SymAction lSymAction = new SymAction();
		CloseButton.addActionListener(lSymAction);
		buttonStartLearning.addActionListener(lSymAction);
		buttonCreateNN.addActionListener(lSymAction);
		button_Reset.addActionListener(lSymAction);
		ApplyButton.addActionListener(lSymAction);
		choice1.addItemListener(aSymItem);
		buttonFileDialog.addActionListener(lSymAction);
		choiceNode.addItemListener(aSymItem);
		buttonLoad.addActionListener(lSymAction);
		buttonSave.addActionListener(lSymAction);
		buttonOption.addActionListener(lSymAction);
		
		// The panel is the frame size minus 24 in width and 48 in height. With zero insets that is
		// 481 by 403, which leaves the bottom strip near y 413 to 416 for Close, Apply, Opion and
		// choiceNode.
		mainTabPanel=new TabPanel();
		mainTabPanel.setBounds(12, 0, getSize().width-24, getSize().height-48);
		add(mainTabPanel);
		// The pallet objects registered here are the ones ApplyButton_Action compares against
		// getActivePallet.
		mainTabPanel.addPallet("Learning Parameters", pallet1);
		mainTabPanel.addPallet("NeuralNet..", pallet2);
		mainTabPanel.addPallet("DataSet...", pallet3);
		mainTabPanel.addPallet("Monitor", pallet4);
	}

	public PropertyFrame(String title) {
		this();
		setTitle(title);
	}

	/**
	 * Every show places the frame at screen position 50,50 before displaying it.
	 */
	public synchronized void show() {
		move(50, 50);
		super.show();
	}

	/**
	 * The size is captured before super.addNotify creates the peer, because only after that do the
	 * real insets exist. Example: with insets left 4, right 4, top 23, bottom 4, a 505 by 451
	 * frame becomes 513 by 478, and CloseButton moves from 278,416 to 282,439. Only direct
	 * children move; pallet contents keep their pallet-relative places.
	 */
	public void addNotify() {
		Dimension size = getSize();
		super.addNotify();
		// The flag stops a second shift if addNotify runs again, for example after removeNotify.
		if (fComponentsAdjusted)
			return;
		setSize(getInsets().left + getInsets().right + size.width, getInsets().top
				+ getInsets().bottom + size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	/**
	 * Set once by addNotify after the inset shift has been applied.
	 */
	boolean fComponentsAdjusted = false;
	java.awt.Button CloseButton;
	java.awt.Button ApplyButton;
	Pallet pallet1;
	java.awt.Label label_LearningProperties;
	java.awt.Label label_Condition;
	java.awt.Checkbox checkbox_Iteration;
	java.awt.Checkbox checkbox_threshold;
	java.awt.TextField textField_Iteration;
	java.awt.TextField textField_Threshold;
	java.awt.Label label_Efficiency;
	java.awt.Label label_Momentum;
	java.awt.TextField textField_Efficiency;
	java.awt.TextField textField_Momentum;
	Pallet pallet2;
	java.awt.Label label_WeightFileName;
	java.awt.TextField textField_WeightFileName;
	java.awt.Label label_UnitNo;
	java.awt.Label label_InputNodes;
	java.awt.Label label_OutputNodes;
	java.awt.Label label_HiddenNodes;
	java.awt.Label label_InputNodesValue;
	java.awt.Label label_OutputNodeValue;
	java.awt.Label label_UnitInformation;
	java.awt.Label label_LearningHistory;
	java.awt.Label label_NumberOfIteration;
	java.awt.Label label_NumberOfIterationValue;
	java.awt.Label label_InitialValue;
	java.awt.Label label_InitialValueValue;
	java.awt.Label label_SampleDate;
	java.awt.Choice choice_SampleDate;
	java.awt.Choice choice_UnitNo;
	java.awt.TextField textField_HiddenNodes;
	java.awt.Button buttonCreateNN;
	java.awt.Button buttonLoad;
	java.awt.Button buttonSave;
	java.awt.Button buttonFileDialog;
	Pallet pallet3;
	java.awt.Label label_DatebaseInterface;
	java.awt.Label label_DatabaseURL;
	java.awt.Label label_SQLStatement;
	java.awt.Label label_UserName;
	java.awt.Label label_Password;
	java.awt.Choice choice_DatabaseInterface;
	java.awt.TextField textField_DatabaseURL;
	java.awt.TextField textField_UserName;
	java.awt.TextField textField_Password;
	java.awt.TextArea textArea_SQLstatement;
	java.awt.Choice choice1;
	java.awt.Label label1;
	java.awt.TextField textField_TableFile;
	java.awt.Label label2;
	java.awt.Label label3;
	java.awt.Choice choice_BuiltIn;
	Pallet pallet4;
	GraphCanvas graphCanvas1;
	java.awt.Button buttonStartLearning;
	java.awt.Button button_Reset;
	java.awt.Button buttonOption;
	java.awt.Choice choiceNode;
	/**
	 * The node whose network this frame edits. setNodeSet only assigns it while it is still null.
	 */
	Node node;
	TabPanel mainTabPanel;
	/**
	 * Holds NodeView entries in the same order as the items of choiceNode.
	 */
	Vector nodeSet;

//set the node whose property to be shown.
	public void setNode(Node n) {
		//remember the node, and take up its network
		node = n;
		// n must not be null. The tree may still have no network, so neuralNet can become null
		// here.
		neuralNet = node.getTree().getNeuralNetwork();
		// Attaching the canvas lets the Monitor tab draw this network.
		if (neuralNet != null) neuralNet.setGraph(graphCanvas1);
		
		// When getParents returns null, the input and output labels keep whatever they showed
		// before.
		if (node.getTree().getParents() == null) {
			return;
		}
		
		//update the unit report
		label_InputNodesValue.setText(Integer.toString(node.getTree()
				.getInputNodeSize()));
		label_OutputNodeValue.setText(Integer.toString(node.getTree()
				.getOutputNodeSize()));
	}

	int getHiddenNumber() {
		// Parses on every call. A blank or non-integer text such as "10.5" throws
		// NumberFormatException, and Integer.parseInt does not trim spaces.
		return Integer.parseInt(textField_HiddenNodes.getText());
	}

	double getEfficiency() {
		// Double.valueOf trims surrounding whitespace and accepts forms such as "1e-3". Bad text
		// throws NumberFormatException to the calling handler.
		return Double.valueOf(textField_Efficiency.getText()).doubleValue();
	}

	double getMomentum() {
		return Double.valueOf(textField_Momentum.getText()).doubleValue();
	}

	int getIteration() {
		return Integer.parseInt(textField_Iteration.getText());
	}

	double getThreshold() {
		return Double.valueOf(textField_Threshold.getText()).doubleValue();
	}

	void Frame1_WindowClosing(java.awt.event.WindowEvent event) {
		// The frame is hidden, not disposed, so its fields and the network stay as they were for
		// the next show.
		hide();
	}


	void OkButton_MouseRelease(java.awt.event.MouseEvent mouseEvent) {
		setVisible(false);
	}

	/**
	 * Wired to the Close button by SymAction.
	 */
	void CancelButton_Action(java.awt.event.ActionEvent event) {
		setVisible(false);
	}

	void buttonStartLearning_Action(java.awt.event.ActionEvent event) {
		// Cycles the label Start, then Suspend, then Restart, then Suspend again. Any label other
		// than "Suspend" starts or resumes learning.
		if (buttonStartLearning.getLabel() != "Suspend") {
			buttonStartLearning.setLabel("Suspend");
			startLearning();
		} else {
			buttonStartLearning.setLabel("Restart");
			suspendLearning();
		}
	}
	
	void buttonCreateNN_Action(java.awt.event.ActionEvent event) {
		createNeuralNetwork();
	}
	
	/**
	 * Does nothing when no node is set. The five fields are parsed in argument order, so a parse
	 * failure throws before the tree builds anything.
	 */
	void createNeuralNetwork() {
		if (node!=null) {
			node.getTree().createNeuralNetwork(getHiddenNumber(), getEfficiency(),
				getMomentum(), getIteration(), getThreshold());
			neuralNet=node.getTree().getNeuralNetwork();
			// Assumes the tree returns a network once createNeuralNetwork has run.
			neuralNet.setGraph(graphCanvas1);
		}
	}
	
	/**
	 * Set by the first suspend and cleared only by Reset. After a suspend, every later Start press
	 * calls restartLearn instead of startLearn.
	 */
	boolean SuspendLearning=false;

	/**
	 * Requires neuralNet to have been built with Create Neural Net, or taken up from the node,
	 * first; otherwise the calls below throw NullPointerException.
	 */
	void startLearning() {
		if (SuspendLearning) {
			neuralNet.restartLearn();
			return;
		}
		neuralNet.startLearn();
	}
	
	void suspendLearning() {
		neuralNet.suspendLearn();
		SuspendLearning=true;
	}

	void buttonReset_Action(java.awt.event.ActionEvent event) {
		// Clearing the flag and the label means the next press calls startLearn again. The graph
		// is cleared before the network is reset.
		buttonStartLearning.setLabel("Start");
		SuspendLearning=false;
		graphCanvas1.resetAll();
		neuralNet.resetLearning();
	}
	
	void buttonDataSet_Action(java.awt.event.ActionEvent event) {
		// Each press creates a new DataSetFrame, and no reference to it is kept.
		DataSetFrame dlg =new DataSetFrame();
		dlg.show();
	}
	
	void ApplyButton_Action(ActionEvent e) {
		// Only the settings of the visible tab are applied. The Monitor tab, pallet4, matches no
		// branch, so nothing is done there.
		Pallet currentPallet=mainTabPanel.getActivePallet();
		if (currentPallet==pallet1) {
			// Efficiency and momentum are stored before the iteration text is parsed. A bad
			// iteration value throws after those two are already applied.
			neuralNet.setEfficiency(getEfficiency());
			neuralNet.setMomentum(getMomentum());
			// Example: with Iteration unchecked and Threshold checked holding "0.01", the network
			// gets iteration 10000 and threshold 0.01.
			if (checkbox_Iteration.getState()) {
				neuralNet.setIteration(getIteration());
			}else {
				neuralNet.setIteration(10000);
			}
			if (checkbox_threshold.getState()) {
				neuralNet.setThreshold(getThreshold());
			}else {
				neuralNet.setThreshold(0.001);
			}
		}else if (currentPallet==pallet2) {
			// The text is passed as typed. Unlike the file dialog path, no directory is set.
			neuralNet.setWeightFile(textField_WeightFileName.getText());	
		}else if (currentPallet==pallet3) {
			int mode=choice1.getSelectedIndex();
			// Loads the teach pattern from the source chosen on the DataSet tab, using the current
			// field values.
			getPattern(mode);	
		}
	}
	
	void choice1_ItemStateChanged(ItemEvent event) {
		 
		 // Exactly one group of data inputs stays enabled: index 0 the built-in choice, index 1
		 // the database fields, any other index the table-file field.
		 int mode=choice1.getSelectedIndex();
		 if (mode==0) {
		 	enableBuiltIn(true);
		 	enableTableField(false);
		 	enableDataBaseField(false);
		 }else if (mode==1) {
		 	enableBuiltIn(false);
		 	enableTableField(false);
		 	enableDataBaseField(true);
		 }else {
		 	enableBuiltIn(false);
		 	enableTableField(true);
		 	enableDataBaseField(false);
		 }
	}
	
	void enableBuiltIn(boolean b) {
		choice_BuiltIn.setEnabled(b);
	}
	
	void enableTableField(boolean b) {
		textField_TableFile.setEnabled(b);
	}
	
	void enableDataBaseField(boolean b) {
		choice_DatabaseInterface.setEnabled(b);
		textField_DatabaseURL.setEnabled(b);
		textField_UserName.setEnabled(b);
		textField_Password.setEnabled(b);
		textArea_SQLstatement.setEnabled(b);
	}
	
	/**
	 * Loads the teach pattern of the DataSet type: 0 the built-in XOR set, 1 the rows of the SQL
	 * statement, 2 the table file.
	 */
	void getPattern(int mode) {
		// Any mode outside 0 to 2 loads nothing, but choice1 only offers three items.
		if (mode==0) {
			neuralNet.getTeachPattern(new XOR());
		}else if (mode==1) {
			// The four values are read from the DataSet tab at the moment Apply is pressed.
			neuralNet.getTeachPattern(new DataBaseDataSet(textField_DatabaseURL.getText(),
				textField_UserName.getText(), textField_Password.getText(), textArea_SQLstatement.getText()));
		}else if (mode==2) {
			neuralNet.getTeachPattern(new TableDataSet(textField_TableFile.getText()));
		}
	}
	
	void buttonFileDialog_Action(ActionEvent e) {
		// The dialog is modal, so setVisible blocks until the user closes it. getFile and
		// getDirectory stay readable after dispose.
		FileDialog dlg=new FileDialog(this);
		dlg.setVisible(true);
		dlg.dispose();
		// A cancelled dialog has no file and changes nothing.
		if (dlg.getFile()==null) return;
		// The field and the network both get directory and file joined.
		textField_WeightFileName.setText(dlg.getDirectory()+dlg.getFile());
		// The directory is stored on its own, and then the full path is set as the weight file.
		neuralNet.setWeightFileDir(dlg.getDirectory());
		neuralNet.setWeightFile(dlg.getDirectory()+dlg.getFile());
	}
	
	
	/**
	 * Replaces every item in choiceNode. Each element must be a NodeView, or the cast throws
	 * ClassCastException.
	 */
	public void setNodeSet(Vector set) {
		nodeSet=set;
		choiceNode.removeAll();
		for (int i=0;i<nodeSet.size();i++) {
			NodeView nv=(NodeView)nodeSet.elementAt(i);
			// Only the first entry's node is taken, and only when no node is set yet. A later call
			// keeps the current node even if the new set does not contain it.
			if (node==null) setNode(nv.getNode());
			choiceNode.add(nv.getNode().getName());
		}
	}
	
	void choiceNode_ItemStateChanged(ItemEvent event) {
		// nodeSet holds NodeView entries
		setNode(((NodeView)nodeSet.elementAt(choiceNode.getSelectedIndex())).getNode());
	}
	
	void buttonLoad_Action(ActionEvent e) {
		// Needs neuralNet to be set. The weight file used is whatever was last set through Apply
		// or the file dialog.
		neuralNet.LoadWeights();
	}
	
	void buttonSave_Action(ActionEvent e) {
		// Like Load, this needs a network already attached to the frame.
		neuralNet.SaveWeights();
	}
}
