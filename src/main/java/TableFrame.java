/*
 * Editor window for a node's state table: a toolbar pallet with Add, Delete and OK buttons above a
 * scroll pane holding a TablePanel. When built from a NodeView, it labels the columns with the
 * node's state names, adds or deletes columns by the gap between the node's dimension and its
 * state count, and adds a row label for each parent. OK hides the window and hands the column
 * labels back to the node as its state names.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class TableFrame extends Frame{
	public TableFrame()
	{
		super();
		setLayout(null);
		setVisible(false);
		// Sizes the content area to 500 by 300 plus insets; addNotify adds the insets again once
		// the peer exists.
		setSize(getInsets().left + getInsets().right + 500,getInsets().top + getInsets().bottom + 300);
		pallet1=new Pallet();
		pallet1.setLayout(null);
		pallet1.setBounds(getInsets().left, getInsets().top, 500, 20);
		pallet1.setBackground(Color.lightGray);
		add(pallet1);
		addButton=new Button();
		addButton.setLabel("Add");
		addButton.setBounds(37, 1, 72, 18);
		addButton.setBackground(Color.lightGray);
		pallet1.add(addButton);
		deleteButton=new Button();
		deleteButton.setLabel("Delete");
		deleteButton.setBounds(118, 1, 72, 18);
		deleteButton.setBackground(Color.lightGray);
		pallet1.add(deleteButton);
		OKButton=new Button();
		OKButton.setLabel("OK");
		OKButton.setBounds(389, 1, 66, 19);
		OKButton.setBackground(Color.lightGray);
		pallet1.add(OKButton);
		scrollPane1=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		scrollPane1.setBounds(getInsets().left, getInsets().top + 20, 497, 277);
		add(scrollPane1);
		setTitle("Untitled");
		tablePanel1=new TablePanel();
		scrollPane1.add(tablePanel1);
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		addButton.addActionListener(lSymAction);
		deleteButton.addActionListener(lSymAction);
		SymComponent aSymComponent = new SymComponent(this);
		addComponentListener(aSymComponent);
		OKButton.addActionListener(lSymAction);
	}

	public TableFrame(String title)
	{
		this();
		setTitle(title);
	}

	public TableFrame(NodeView n)
	{
		this();
		node=n;
		Vector pnodes = n.getNode().getParents();
		tablePanel1.setColumnLabels(n.getNode().getStatesName());
		// j is the dimension minus the state count: a dimension of 1 with 2 state names gives -1
		// and deletes one column, while 3 with 2 adds one.
		int j = n.getNode().getDimension() - n.getNode().getStatesName().size();
		if (j < 0)
			for (int i = j;i < 0;i++) tablePanel1.deleteColumn();
		else
			for (int i = 0;i < j;i++) tablePanel1.addColumn();
		if (pnodes != null)
		{
			for (int i = 0;i < pnodes.size();i++)
			{
				Node pnode = (Node)pnodes.elementAt(i);
				// Each parent contributes a row label with its name, its state names and its
				// position i.
				tablePanel1.addRowLabel( pnode.getName(),pnode.getStatesName(), i);
			}
		}
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	public synchronized void show()
	{
		// Each call to show places the frame at 50, 50.
		setLocation( 50, 50);
		super.show();
	}

	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		// The size is read before the peer exists; once super.addNotify makes the insets
		// available, the frame grows by them and every child is shifted inside the borders.
		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets

		setSize( getInsets().left + getInsets().right + size.width, getInsets().top + getInsets().bottom + size.height);

		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++ )
		{
			Point p = components[i].getLocation();
			p.translate( getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		// Set after the first adjustment so that a later addNotify does not shift the components
		// twice.
		fComponentsAdjusted = true;
	}

	static class SymWindow extends WindowAdapter {
		private TableFrame frame;

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == frame)
						frame.Frame1_WindowClosing(event);
		}

		SymWindow(TableFrame adaptee)
		{
		frame = adaptee;
		}
	}

	class SymAction implements ActionListener {
		/**
		 * One listener serves all three buttons and dispatches on the event source.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == addButton)
						addButton_Action(event);
			else if (object == deleteButton)
						deleteButton_Action(event);
			else if (object == OKButton)
						OKButton_Action(event);
			// Lays out again after every button so that column changes in the table panel show in
			// the scroll pane.
			scrollPane1.doLayout();
		}
	}

	Pallet pallet1;
	Button addButton;
	Button deleteButton;
	TextField textField1;
	Label label1;
	Button OKButton;
	ScrollPane scrollPane1;
	TablePanel tablePanel1;
	NodeView node;

	void  Frame1_WindowClosing(WindowEvent event)
	{
		// Closing only hides the frame, so it can be shown again with its table intact.
		hide();// hide the Frame
	}


	void  addButton_Action(java.awt.event.ActionEvent event)
	{
		tablePanel1.addColumn();
	}

	void  deleteButton_Action(java.awt.event.ActionEvent event)
	{
		tablePanel1.deleteColumn();
	}

	void  TableFrame_ComponentResized(ComponentEvent event)
	{
		pallet1.setWidth(getSize().width);
		// The scroll pane fills the frame, less 8 pixels of width and 46 of height, below the
		// toolbar.
		scrollPane1.setSize(getSize().width - 8,getSize().height - 46);
		tablePanel1.resize();
		scrollPane1.doLayout();
	}


	static class SymComponent extends ComponentAdapter {
		private TableFrame frame;

		public void componentResized(ComponentEvent event)
		{
			Object object = event.getSource();
			if (object == frame)
						frame.TableFrame_ComponentResized(event);
		}

		SymComponent(TableFrame adaptee)
		{
			frame = adaptee;
		}
	}


	void  OKButton_Action(java.awt.event.ActionEvent event)
	{
		setVisible(false);
		// Replaces the node's state-name vector with the panel's column labels; Node.states is not
		// touched here.
		node.getNode().setStatesName(tablePanel1.getColumnLabels());
	}
}
