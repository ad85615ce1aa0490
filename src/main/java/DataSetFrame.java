/*
 * Builds a data-source settings frame whose four Pallet panels are handed to a TabPanel under the
 * titles DataSet..., Built-In, Table... and Database.... The database pallet holds interface, URL,
 * credential and SQL fields; the DataSet pallet offers three mutually exclusive source options;
 * the table pallet holds a file name; the built-in pallet offers a choice between two sets. The
 * OK, Cancel and Apply buttons are moved below the tab panel after construction, and closing the
 * window only hides the frame. Controls inside a pallet use coordinates relative to that pallet,
 * while those added to the frame itself are offset by the insets.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DataSetFrame extends Frame
 {
	public DataSetFrame()
	{
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		// Width and height are the 522x442 client area plus the insets; the later button and
		// tab-panel positions are computed from this size.
		setSize(insets().left + insets().right + 522,insets().top + insets().bottom + 442);
		setBackground(Color.lightGray);
		pallet1 = new Pallet();
		pallet1.setLayout(null);
		pallet1.setVisible(false);
		pallet1.setBounds(insets().left + 59,insets().top + 29,420,360);
		pallet1.setBackground(Color.lightGray);
		add(pallet1);
		label_DatebaseInterface = new Label("Database Interface:");
		// Children of a Pallet are placed relative to that pallet, so their bounds carry no
		// insets.
		label_DatebaseInterface.setBounds(24,24,108,17);
		pallet1.add(label_DatebaseInterface);
		label_DatabaseURL = new Label("URL:");
		label_DatabaseURL.setBounds(24,48,72,20);
		pallet1.add(label_DatabaseURL);
		label_SQLStatement = new Label("SQL Statement");
		label_SQLStatement.setBounds(6,237,96,18);
		pallet1.add(label_SQLStatement);
		label_UserName = new Label("User Name:");
		label_UserName.setBounds(6,209,72,18);
		pallet1.add(label_UserName);
		label_Password = new Label("Password:");
		label_Password.setBounds(198,210,60,18);
		pallet1.add(label_Password);
		choice_DatabaseInterface = new Choice();
		choice_DatabaseInterface.addItem("PostgeSQL");
		choice_DatabaseInterface.addItem("dbAnywhere");
		choice_DatabaseInterface.addItem("Table");
		choice_DatabaseInterface.addItem("BuiltIn");
                try
                {
                	// Choice.select rejects -1 with IllegalArgumentException, which is swallowed
                	// here, so the first item added stays selected.
                	choice_DatabaseInterface.select(-1);
                }
                catch (IllegalArgumentException e) {}
		pallet1.add(choice_DatabaseInterface);
		choice_DatabaseInterface.setBounds(144,24,257,22);
		textField_DatabaseURL = new TextField();
		textField_DatabaseURL.setBounds(24,72,372,18);
		pallet1.add(textField_DatabaseURL);
		textField_UserName = new TextField();
		textField_UserName.setBounds(55,207,137,24);
		pallet1.add(textField_UserName);
		textField_Password = new TextField();
		// Masks typed characters with '*'; getText still returns the entry as typed.
		textField_Password.setEchoChar('*');
		textField_Password.setBounds(259,209,145,24);
		pallet1.add(textField_Password);
		textArea_SQLstatment = new TextArea();
		textArea_SQLstatment.setBounds(13,261,386,87);
		pallet1.add(textArea_SQLstatment);
		OkButton = new Button();
		OkButton.setActionCommand("button");
		OkButton.setLabel("OK");
		OkButton.setBounds(insets().left + 158,insets().top + 405,89,21);
		OkButton.setBackground(Color.lightGray);
		add(OkButton);
		CancelButton = new Button();
		CancelButton.setActionCommand("button");
		CancelButton.setLabel("Cancel");
		CancelButton.setBounds(insets().left + 262,insets().top + 403,89,21);
		CancelButton.setBackground(Color.lightGray);
		add(CancelButton);
		ApplyButton = new Button();
		ApplyButton.setActionCommand("button");
		ApplyButton.setLabel("Apply");
		ApplyButton.setBounds(insets().left + 365,insets().top + 401,89,21);
		ApplyButton.setBackground(Color.lightGray);
		add(ApplyButton);
		pallet2 = new Pallet();
		pallet2.setActive(false);
		pallet2.setLayout(null);
		pallet2.setVisible(false);
		pallet2.setBounds(insets().left + 48,insets().top + 28,435,341);
		pallet2.setBackground(Color.lightGray);
		add(pallet2);
		Group1 = new CheckboxGroup();
		// Group1 makes the three source options mutually exclusive, and all of them start
		// unselected.
		radioButton1 = new Checkbox("Buili-In", Group1, false);
		radioButton1.setBounds(49,61,317,35);
		pallet2.add(radioButton1);
		radioButton2 = new Checkbox("DataBase via JDBC", Group1, false);
		radioButton2.setBounds(49,94,317,35);
		pallet2.add(radioButton2);
		radioButton3 = new Checkbox("Table File", Group1, false);
		radioButton3.setBounds(49,131,317,35);
		pallet2.add(radioButton3);
		pallet3 = new Pallet();
		pallet3.setActive(false);
		pallet3.setLayout(null);
		pallet3.setVisible(false);
		pallet3.setBounds(insets().left + 51,insets().top + 34,418,305);
		pallet3.setBackground(Color.lightGray);
		add(pallet3);
		label1 = new Label("File Name:");
		label1.setBounds(43,51,74,24);
		pallet3.add(label1);
		textField_TableFile = new TextField();
		textField_TableFile.setBounds(117,50,251,24);
		pallet3.add(textField_TableFile);
		button1 = new Button();
		button1.setLabel("New ...");
		button1.setBounds(220,246,122,29);
		button1.setBackground(Color.lightGray);
		pallet3.add(button1);
		pallet4 = new Pallet();
		pallet4.setActive(false);
		pallet4.setLayout(null);
		pallet4.setBounds(insets().left + 51,insets().top + 37,427,315);
		pallet4.setBackground(Color.lightGray);
		add(pallet4);
		label2 = new Label("Built-In DataSet...");
		label2.setBounds(22,23,114,22);
		pallet4.add(label2);
		// The built-in sets have a group of their own, apart from the data source on pallet2.
		CheckboxGroup builtInGroup = new CheckboxGroup();
		radioButton4 = new Checkbox("XOR", builtInGroup, true);
		radioButton4.setBounds(47,73,306,27);
		pallet4.add(radioButton4);
		radioButton5 = new Checkbox("NAND", builtInGroup, false);
		radioButton5.setBounds(47,113,306,27);
		pallet4.add(radioButton5);
		setTitle("DataSet");
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		//}}

		OkButton.setLocation(insets().left + 144, this.getSize().height - 36);
		CancelButton.setLocation(insets().left + 240, this.getSize().height - 36);
		ApplyButton.setLocation(insets().left + 336, this.getSize().height - 36);
		// Create a new tab panel
		mainTabPanel = new TabPanel();
		// Position and size the new componenet
		mainTabPanel.setBounds(12, 0, this.getSize().width - 24, this.getSize().height - 36);
		// Add the new component to the frame
		add(mainTabPanel);
		// Add each pallet to the tab panel
		mainTabPanel.addPallet("DataSet...", pallet2);
		mainTabPanel.addPallet("Built-In", pallet4);
		mainTabPanel.addPallet("Table...", pallet3);
		mainTabPanel.addPallet("Database...", pallet1);

	}

	public DataSetFrame(String title)
	{
		this();
		setTitle(title);
	}

	public synchronized void show()
	{
		// Places the frame at screen position (50, 50) each time it is shown, rather than
		// centering it.
		move(50, 50);
		super.show();
	}

	public void addNotify()
	{
		Dimension d = getSize();

		super.addNotify();

		// Adjusts only once: the size recorded before super.addNotify grows by the insets, and
		// every direct child of the frame shifts right and down by the left and top insets.
		if (fComponentsAdjusted)
			return;

		setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
		Component components[] = getComponents();
		for (int i=0; i < components.length; i++)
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
	Pallet pallet1;
	java.awt.Label label_DatebaseInterface;
	java.awt.Label label_DatabaseURL;
	java.awt.Label label_SQLStatement;
	java.awt.Label label_UserName;
	java.awt.Label label_Password;
	java.awt.Choice choice_DatabaseInterface;
	java.awt.TextField textField_DatabaseURL;
	java.awt.TextField textField_UserName;
	java.awt.TextField textField_Password;
	java.awt.TextArea textArea_SQLstatment;
	java.awt.Button OkButton;
	java.awt.Button CancelButton;
	java.awt.Button ApplyButton;
	Pallet pallet2;
	java.awt.Checkbox radioButton1;
	java.awt.CheckboxGroup Group1;
	java.awt.Checkbox radioButton2;
	java.awt.Checkbox radioButton3;
	Pallet pallet3;
	java.awt.Label label1;
	java.awt.TextField textField_TableFile;
	java.awt.Button button1;
	Pallet pallet4;
	java.awt.Label label2;
	java.awt.Checkbox radioButton4;
	java.awt.Checkbox radioButton5;
	//}}
	TabPanel mainTabPanel;

	NodeView nodeView;

	//Window Listener
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only a closing event from this frame hides it, and the frame is not disposed.
			if (object == owner)
				owner.Frame1_WindowClosing(event);
		}
		SymWindow(DataSetFrame adaptee)
		{owner = adaptee;}
		private DataSetFrame owner;
	}

	void Frame1_WindowClosing(WindowEvent event)
	{
		hide();
	}
};
