/*
 * Builds the main editor frame: a status strip with a mode choice, a drawing canvas and a menu bar
 * in which only Properties, About, Node, Link and Exit get listeners. It keeps node views and
 * links in two vectors and forwards drawing and selection calls to the canvas, while the tree
 * methods act on whichever node the canvas reports as selected. removeNode ties the stores
 * together by first finding the trees and links that refer to the node. Exit goes through the
 * owning applet when one is set, otherwise it ends the process.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class BNgui extends Frame {
	public BNapplet ParentApplet;
	public BNsystem system;

	/**
	 * Holds NodeView elements; the createNode methods append here and removeNode takes them out.
	 */
	public Vector nodes = new Vector();
	/**
	 * Holds Link elements; removeNode deletes those whose containNode matches the node's view.
	 */
	public Vector links = new Vector();

	static class SymWindow extends WindowAdapter {
           
	    	private BNgui owner;
	    	SymWindow(BNgui adaptee)
	    	{
	     	this.owner = adaptee;
	    	}

	    	public void windowClosing(WindowEvent event)
           	{
	    	Object object = event.getSource();
	    	if (object == owner) 
	    		owner.Frame1_WindowClosing(event);
	   	}
          
	}

/**
 * Inner class, so it can compare the event source with the menu item fields; items with no branch
 * here do nothing when chosen.
 */
class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event)
	{
	    Object object = event.getSource();
	    if (object == optionProperties)
	    	optionProperties_Action(event);
	    else if (object == helpAbout)
	    	helpAbout_Action(event);
	    else if (object == createNode)
		createNode_Action(event);
	    else if (object == fileExit)
		fileExit_Action(event);
	    else if (object == createLink)
		createLink_Action(event);
	}
}

	static class SymComponent extends ComponentAdapter {

	    	private BNgui owner;
	    	SymComponent(BNgui adaptee)
	    	{
	     	this.owner = adaptee;
	    	}

	    	public void componentResized(ComponentEvent event)
           	{
	    	Object object = event.getSource();
	    	if (object == owner)
	    		owner.MainFrame_ComponentResized(event);
	   	}

	}

	public BNgui() {
    	setLayout(null);
    	setVisible(false);
    	// Initial client area of 633 by 433 pixels plus the insets.
    	setSize(insets().left + insets().right + 633, insets().top + insets().bottom + 433);

    	statusPallet = new Pallet();
    	statusPallet.setLayout(null);
    	// The strip is 624 pixels wide and 36 high; the canvas below starts at that same 36-pixel
    	// offset.
    	statusPallet.setBounds(insets().left, insets().top, 624, 36);
    	statusPallet.setBackground( Color.lightGray);
    	add(statusPallet);

    	choice1 = new Choice();
    	choice1.addItem("Edit");
    	choice1.addItem("Run");
	    statusPallet.add(choice1);
	    // Bounds of choice1 and label1 are relative to the status strip, not to the frame.
	    choice1.setBounds(100, 8, 122, 17);
    
	    label1 = new Label("Mode:");
	    label1.setBounds(65, 9, 39, 19);
	    statusPallet.add(label1);
	
	    displayCanvas1 = new DisplayCanvas();
	    displayCanvas1.setBNgui( this );
	    displayCanvas1.setBounds(insets().left, insets().top + 36, 624, 384);
	    // The Color constructor reads the int as packed red, green and blue bits and ignores the
	    // top byte, so the sign does not matter.
	    displayCanvas1.setBackground( new Color(-2107947));
    	add(displayCanvas1);

	    setTitle("Untitled");

	    mainMenuBar = new MenuBar();

	    FileMenu = new Menu("File");
	    fileNew = new MenuItem("New" );
	    FileMenu.add(fileNew);

	    fileOpen = new MenuItem("Open");
	    FileMenu.add(fileOpen);

	    fileSave = new MenuItem("Save");
	    FileMenu.add(fileSave);

	    fileSaveAs = new MenuItem("Save As...");
	    FileMenu.add(fileSaveAs);

	    fileSaveNetFile = new MenuItem("Save Net File...");
	    FileMenu.add(fileSaveNetFile);

	    fileClose = new MenuItem("Close");
	    FileMenu.add(fileClose);

	    FileMenu.addSeparator();

	    filePrinterSetup = new MenuItem("Printer Setup...");
	    FileMenu.add(filePrinterSetup);

	    filePrint = new MenuItem("Print...");
	    FileMenu.add(filePrint);

	    FileMenu.addSeparator();

	    fileExit = new MenuItem("Exit");
	    FileMenu.add(fileExit);

	    mainMenuBar.add(FileMenu);
	
    	    EditMenu = new Menu("Edit");

	    menuCreate = new Menu("Create...");

	    createNode = new MenuItem("Node...");
		    menuCreate.add(createNode);

	    createLink = new MenuItem("Link...");
		    menuCreate.add(createLink);

		    EditMenu.add(menuCreate);

	    editCut = new MenuItem("Cut");
	    EditMenu.add(editCut);

	    editCopy = new MenuItem("Copy");
	    EditMenu.add(editCopy);

	    editPaste = new MenuItem("Paste");
	    EditMenu.add(editPaste);

	    editDelete = new MenuItem("Delete");
	    EditMenu.add(editDelete);

	    EditMenu.addSeparator();

	    editAddState = new MenuItem("Add State");
	    EditMenu.add(editAddState);

	    editDeleteState = new MenuItem("Delete State");
	    EditMenu.add(editDeleteState);

	    EditMenu.addSeparator();

	    editNOdeProperties = new MenuItem("Node Properties...");
	    EditMenu.add(editNOdeProperties);

	    mainMenuBar.add(EditMenu);

	    ViewMenu = new Menu("View");

	    viewExpandNodeList = new MenuItem("Expand Node List");
	    ViewMenu.add(viewExpandNodeList);

	    viewCollapsNodeList = new MenuItem("Collapse Node List");
	    ViewMenu.add(viewCollapsNodeList);

	    ViewMenu.addSeparator();

	    viewLookEvidence = new MenuItem("Look Evidence");
	    ViewMenu.add(viewLookEvidence);

	    viewShowMonitorWindow = new MenuItem("Show Monitor Window");
	    ViewMenu.add(viewShowMonitorWindow);

	    viewUpdateAllMonitorGraphs = new MenuItem("Update all Monitor Graphs");
	    ViewMenu.add(viewUpdateAllMonitorGraphs);

	    viewBeliefPrecision = new MenuItem("Belief Precision...");
	    ViewMenu.add(viewBeliefPrecision);

	    ViewMenu.addSeparator();

	    menuItem5 = new MenuItem("Information...");
	    ViewMenu.add(menuItem5);

	    mainMenuBar.add(ViewMenu);

	    NetworMenu = new Menu("Network");

	    netInitialize = new MenuItem("Initilize");
	    NetworMenu.add(netInitialize);

	    NetworMenu.addSeparator();

	    netEnterlikihood = new MenuItem("Enter Liklihood");
	    NetworMenu.add(netEnterlikihood);

	    netRetractNode = new MenuItem("Retract Node");
	    NetworMenu.add(netRetractNode);

	    NetworMenu.addSeparator();

	    netNetworkProperties = new MenuItem("Network Properties...");
	    NetworMenu.add(netNetworkProperties);

	    mainMenuBar.add(NetworMenu);

	    OptionsMenu = new Menu("Options");

	    optionProperties = new MenuItem("Properties...");
	    OptionsMenu.add(optionProperties);

	    optionPreferences = new MenuItem("Preferences...");
	    OptionsMenu.add(optionPreferences);

	    mainMenuBar.add(OptionsMenu);

    	    menu1 = new Menu("Help");

	    helpTopics = new MenuItem("Tpics of Help");
	    menu1.add(helpTopics);

	    helpAbout = new MenuItem("About...");
	    menu1.add(helpAbout);

	    mainMenuBar.add(menu1);

	    setMenuBar(mainMenuBar);

	    SymWindow aSymWindow = new SymWindow(this);
	    this.addWindowListener(aSymWindow);
	    SymAction lSymAction = new SymAction();
	    optionProperties.addActionListener(lSymAction);
	    helpAbout.addActionListener(lSymAction);
	    createNode.addActionListener(lSymAction);
	    fileExit.addActionListener(lSymAction);

	    // Resizing the frame refits the canvas and the status strip through
	    // MainFrame_ComponentResized.
	    addComponentListener(new BNgui.SymComponent(this));

	    createLink.addActionListener(lSymAction);
	}

	/**
	 * Runs the no-argument setup, then keeps the system so getSystem can return it.
	 */
	public BNgui(BNsystem s){
		this();
		system = s;
	}

	public void setApplet(BNapplet p){
		ParentApplet = p;
	}

	public synchronized void show()
 	{
     	// Places the frame at 50,50 on screen on each call, unlike AboutDialog, which centres on
     	// its parent.
     	setLocation( 50, 50);

     	super.show();
 	}

	/**
	 * Forwards to the canvas, which keeps its own node list, then repaints; the nodes vector here
	 * is not touched.
	 */
	public void addNode(String str,int type, String dis,int id, int dim ){
		displayCanvas1.addNode(str,type,dis,id,dim);
		displayCanvas1.repaint();
	}

	/**
	 * showPropertyFrame treats a null result as no selection; the tree methods below call straight
	 * through it, so a node must be selected before they run.
	 */
	public NodeView getSelectedNode(){
		return   displayCanvas1.getSelectedNode();
	}

	public void addLink(int from,int to){
		// A self-link, with equal indexes, is dropped without repainting.
		if( from != to ){
		displayCanvas1.addLink(from,to);  /* index of from, index of to */
		displayCanvas1.repaint();
		}
	}

	public void addNotify()
 	{
     	Dimension size = getSize();
     	super.addNotify();

     // Guard so the children are shifted by the insets only once, even if addNotify runs again.
     if (fComponentsAdjusted)
         return;
     
     	// Adds the now-known insets to the size captured before the peer was made.
     	setSize(insets().left + insets().right  + size.width, insets().top  + insets().bottom + size.height);

    	Component components[] = getComponents();
     	for (int i = 0; i < components.length; i++)
     	{
          	Point p = components[i].getLocation();
          	p.translate(insets().left, insets().top );
          	components[i].setLocation(p);
     	}
     	fComponentsAdjusted = true;
 	}

	BNsystem getSystem(){  return system; }
	Vector getNodes(){ return nodes; }
        Vector getLinks(){ return links; }
	/**
	 * Each tree method delegates to the selected NodeView, so a selection must exist before any of
	 * them is called.
	 */
	public void addTree(){
		getSelectedNode().addTree();
	}
	public void cloneTree(){
		getSelectedNode().cloneTree();
	}
	public void removeTree(){
		getSelectedNode().removeTree(); 
	}
	public void treeAt(int n){
		getSelectedNode().treeAt(n); 
	}
	public void prevTree(){
		getSelectedNode().prevTree();
	}
	public void nextTree(){
		getSelectedNode().nextTree();
	}
	public void activateTreeSelector(){
		getSelectedNode().activateTreeSelector();
	}
	public void deactivateTreeSelector(){
		getSelectedNode().deactivateTreeSelector();
	}

	/**
	 * Set by addNotify after the one-time inset adjustment.
	 */
	boolean fComponentsAdjusted = false;
	Pallet statusPallet;
Choice choice1;
Label label1;
DisplayCanvas displayCanvas1;
MenuBar mainMenuBar;

Menu FileMenu;
MenuItem fileNew;
MenuItem fileOpen;
MenuItem fileSave;
MenuItem fileSaveAs;
MenuItem fileSaveNetFile;
MenuItem fileClose;
MenuItem filePrinterSetup;
MenuItem filePrint;
MenuItem fileExit;

Menu EditMenu ;
Menu menuCreate;
MenuItem createNode;
MenuItem createLink;
MenuItem editCut;
MenuItem editCopy;
MenuItem editPaste;
MenuItem editDelete;
MenuItem editAddState;
MenuItem editDeleteState;
MenuItem editNOdeProperties;

Menu ViewMenu;
MenuItem viewExpandNodeList;
MenuItem viewCollapsNodeList;
MenuItem viewLookEvidence;
MenuItem viewShowMonitorWindow;
MenuItem viewUpdateAllMonitorGraphs;
MenuItem viewBeliefPrecision;
MenuItem menuItem5;

Menu NetworMenu;
MenuItem netInitialize;
MenuItem netEnterlikihood;
MenuItem netRetractNode;
MenuItem netNetworkProperties;

Menu OptionsMenu;
MenuItem optionProperties;
MenuItem optionPreferences;

Menu menu1;
MenuItem helpTopics;
MenuItem helpAbout;	

CreateNode createNodePanel;
	/**
	 * Created on first use by showPropertyFrame and reused after that.
	 */
	PropertyFrame propertyFrame;
	
	void Frame1_WindowClosing(WindowEvent event)
	 {
       // Closing the window only hides it; the frame and its data stay, so the applet's Start can
       // show it again.
       setVisible(false);
	 }

	void optionProperties_Action(ActionEvent event)
	{
	    // Action from Properties Item
	    showPropertyFrame();
	}

	void helpAbout_Action(ActionEvent event)
	{
	    // Action from About Item
	    AboutDialog dlg = new AboutDialog(this, true);
	    // The dialog is modal, so input to this frame is blocked until it is closed.
	    dlg.setVisible(true);
	}

	void createNode_Action(ActionEvent event)
	{
	    // Modal dialog with no node set, unlike Show_createNodePanel, which first passes in the
	    // node to edit.
	    CreateNode dlg = new CreateNode(this, true);
	    dlg.setVisible(true);	
	}

	void Show_createNodePanel(Node n)
	{
	 CreateNode dlg = new CreateNode(this, true);
	 dlg.setNode( n );
	 dlg.setVisible(true);
	}

	void Show_createNeuralNetDialog(Node n)
	{
	 NeuralNetDialog dlg = new NeuralNetDialog(this, true);
	 dlg.setNode( n );
	 dlg.setVisible(true);
	}


	void showPropertyFrame()
	{
	    // One property frame is made lazily and reused; each call refreshes it with the current
	    // selection and the canvas's node set.
	    if (propertyFrame ==  null)
	    	propertyFrame = new PropertyFrame();

	    if( propertyFrame == null ){ 
		    	System.out.println("No Property!!");
			return;
		}
	    NodeView nv = getSelectedNode();
	    // With no selection, the frame keeps whichever node it was last given.
	    if( nv != null)
	    	propertyFrame.setNode(nv.getNode()); //Set Selected Node
	    propertyFrame.setNodeSet(displayCanvas1.getNodes());
	    propertyFrame.setVisible(true);          // Show property Frame
	}

	void fileExit_Action(ActionEvent event)
	{
	 exit();
	}

	public void exit(){
		// Inside the applet, the applet's exit resets shared state and disposes this frame; run on
		// its own, the JVM ends.
		if( ParentApplet != null){
			ParentApplet.exit();
		}
		else System.exit(0);
	}

	void MainFrame_ComponentResized(ComponentEvent event)
	 {
	    // The canvas takes the full frame size while keeping its offset below the strip.
	    displayCanvas1.setSize( getSize() );
	    displayCanvas1.repaint();
	    // The strip follows the frame width, two pixels narrower.
	    statusPallet.setWidth(  getSize().width - 2  );
	    statusPallet.repaint();
	 }

	void createLink_Action(ActionEvent event)
	{
		// Non-modal, unlike the node dialog, so the frame stays usable while it is open; it gets
		// the canvas's node list to choose from.
		CreateLink dlg = new CreateLink( this, false );
		dlg.setNodes(displayCanvas1.getNodes());
	    	dlg.setVisible(true);	
	}

	/**
	 * These overloads add only to the nodes vector; this one places the new view at the given
	 * point.
	 */
	void createNode(Point r){ /* Append NodeView */
		NodeView nv = new NodeView( r, new Node() );
		nodes.addElement(nv);
	}

	void createNode(String name){ /* Append NodeView */
		NodeView nv = new NodeView( new Node(name)  );
		nodes.addElement(nv);
	}

        void createNode(String name,String expr){ /* Append NodeView */
                NodeView nv = new NodeView( new Node(name)  );
                nodes.addElement(nv);
		// The property expression is applied after the view is added, and only this overload
		// repaints the canvas.
		nv.getNode().setProperty(expr);
		displayCanvas1.repaint();
	}

	/**
	 * Order: the node is taken out of trees first, then its view is removed, then its links; a
	 * node used in two trees and three links leaves both trees without it and drops all three
	 * links.
	 */
	public void removeNode(Node n){
		Vector tt = getContainTree( n );
		for(int i=0;i<tt.size();i++)((TreeView)tt.elementAt(i)).removeNode( n );
		nodes.removeElement(n.getNodeView());
		tt = getRemoveLinks( n );
		// Links are collected first and removed afterwards, so the removal never shifts entries of
		// a vector still being scanned.
		for(int i=0;i<tt.size();i++)links.removeElement(tt.elementAt(i));
	}

	/**
	 * Scans every tree view of every node view; each tree view whose tree contains n is added.
	 */
	Vector getContainTree( Node n ){
		Vector tt = new Vector(1);
		for(int i=0;i<nodes.size();i++){
		Vector vv = ((NodeView)nodes.elementAt(i)).getTreeViewSet();
		   for(int j=0;j<vv.size();j++){
			TreeView tv = (TreeView)vv.elementAt(j);
			if( tv.getTree().containNode( n ) )tt.addElement(tv);
		   }
		}
		return tt;
	}

	/**
	 * Matches against the node's view, since containNode is called with getNodeView.
	 */
	Vector getRemoveLinks( Node n){ 
		Vector tt = new Vector(1);
		for(int i=0;i<links.size();i++){
		Link l  = (Link)	links.elementAt(i);
		if( l.containNode( n.getNodeView() ) )tt.addElement( l );
		}
		return tt;
	}
}
