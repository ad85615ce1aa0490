/*
 * Draws the graph held by the shared BNgui and turns mouse input on the canvas into edits of that
 * graph. SymMouse and SymMouseMotion send each event to either the Node… or the Link… handlers,
 * chosen by createLink. The "New Link" popup item sets createLink, and the next release in link
 * mode clears it. A right press on a node opens nodePopupMenu1, and a right press on empty space
 * opens nodePopupMenu2; SymAction carries out both menus' commands, mostly by forwarding them to
 * BNgui. setBNgui must be called before any paint or mouse event, because drawing and hit-testing
 * both read gui's node list.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.InputEvent;
import java.util.Vector;

public class DisplayCanvas extends Canvas {
  BNgui gui;
  boolean createLink=false;
  /**
   * Rubber-band line that runs from the selected node's center to the cursor while dragging in
   * link mode; it is null at all other times and is dropped on release.
   */
  Link tmpLink;
  /**
   * Point where the empty-space menu was opened, so that "New Node" creates the node at that spot.
   */
  Point popupPosition;
  SymMouse aSymMouse;
  SymMouseMotion aSymMouseMotion;
  /**
   * View picked by the last press or click. Its node holds status 1 while selected and is reset to
   * 0 when a later press or click picks something else.
   */
  NodeView selectedNode;
  PopupMenu nodePopupMenu1;
  PopupMenu nodePopupMenu2;
  /**
   * Items of the menu shown on a right press over a node. Each "---" entry becomes a separator,
   * and SymAction dispatches on the other labels.
   */
  final String[] menuItemString1={"Cut","---",
			"New Tree","Growth Tree","Remove Tree",
			"Previous Tree","Next Tree","Activate TreeSelector",
			"DeActivate TreeSelector","---",
			"Input Frame",
			"Node Properties..."
			,"Conditional Probability Table..."} ;
  /**
   * Items of the menu shown on a right press over empty canvas; SymAction matches the command
   * against these two entries.
   */
  final String[] menuItemString2={"New Node","New Link"};
  int nodeID;
  int i;

public DisplayCanvas() {

  selectedNode=null;
	nodePopupMenu1=createPopupMenu(menuItemString1);
  add(nodePopupMenu1);
	nodePopupMenu2=createPopupMenu(menuItemString2);
  add(nodePopupMenu2);
	aSymMouse = new SymMouse(this);
	aSymMouseMotion = new SymMouseMotion(this);
	addMouseListener(aSymMouse);
	addMouseMotionListener(aSymMouseMotion);
	SymAction lSymAction = new SymAction();
	nodePopupMenu1.addActionListener(lSymAction);
	nodePopupMenu2.addActionListener(lSymAction);
}
public void setBNgui(BNgui gui2){
  gui=gui2;
}
PopupMenu createPopupMenu(String[] itemString){
	PopupMenu menu=new PopupMenu();
	for ( i = 0 ;i < itemString.length ; i++ ){
	  if ( itemString[i] != "---" ) {
		menu.add(itemString[i]);
	  }
	  else {
	    menu.addSeparator();
	  }
	}
	return menu;
}
/**
 * An id with no matching node first creates a new node. Either node is then given the name, type,
 * description and dimension, with type stored one higher (0 becomes 1).
 */
public void addNode(String str,int type,String dis,int id,int dim){
  // findNode returns a position in gui.nodes, not an id. After createNode, the code takes the new
  // view to be the last element of that list.
  int nodeid=findNode(id);
  if(nodeid<0){
    gui.createNode(str);
    nodeid=gui.nodes.size()-1;
  }
  Node tmp=((NodeView)gui.nodes.elementAt(nodeid)).getNode();
  tmp.changeName(str);
  tmp.getNodeView().setNameSize(str);
  tmp.setType(type+1);
  tmp.setDescription(dis);
  tmp.setDimension(dim);
}
public void addNode(Point point) {
  gui.createNode(point);
}
/**
 * Linear search for the list position whose node has this id; it returns -1 when no node matches,
 * and addNode then creates one.
 */
public int findNode(int id){
  for(i=0;i<gui.nodes.size();i++){
    Node tmp=((NodeView)gui.nodes.elementAt(i)).getNode();
    if(tmp.getID()==id) return i;
  }
  return -1;    
}
public Vector getNodes(){
  return gui.nodes;
}
/**
 * Records the link in three places: gui's link list, the child's tree view and the child tree's
 * parent list. After this, start_node's node is a parent of end_node's node.
 */
public void addLink(NodeView start_node,NodeView end_node) {
	Link aLink = new Link(start_node, end_node);
	gui.getLinks().addElement(aLink);
	Tree tree=end_node.getNode().getTree();
	end_node.getTreeView().addLink(aLink);
	tree.addParent(start_node.getNode());
}
/**
 * Both arguments are positions in gui.getNodes(), not node ids.
 */
public void addLink(int node1,int node2){
  addLink((NodeView)gui.getNodes().elementAt(node1),(NodeView)gui.getNodes().elementAt(node2));
}
public void addLink(){
  createLink=true;
}

public NodeView getSelectedNode(){
  return selectedNode;
}
Image offImage;
Graphics offGraphics;
/**
 * Builds the back buffer only when none exists; setSize drops the buffer, so the next paint
 * rebuilds it at the new size.
 */
public void mkOffScrean() {
  if (offImage != null) return;
  while(getSize().width==0);
  offImage = createImage(getSize().width, getSize().height);
  if (offImage != null) {
    // a new buffer needs its own graphics; the old one draws into the dropped buffer
    offGraphics = null;
    while(offGraphics == null) { 
      offGraphics = offImage.getGraphics(); 
    }
  }
}
/**
 * Clears the buffer and draws the whole graph off-screen, then copies it with a single drawImage,
 * so the screen only ever receives a finished frame.
 */
public synchronized void paint(Graphics g){
  mkOffScrean();
  offGraphics.clearRect(0,0, getSize().width, getSize().height);
  drawGraph(offGraphics);
  g.drawImage(offImage, 0,0,this);
}
/**
 * Paints at once through the canvas's own Graphics instead of asking AWT for an update, so each
 * handler's change is on screen before the handler returns.
 */
public void repaint(){
  Graphics g=getGraphics();
  paint(g);
  g.dispose();
}
public synchronized void drawGraph(Graphics g){
	// The rubber band is drawn first, so nodes painted afterwards cover its ends.
	if(tmpLink!=null) tmpLink.paint(g,Color.black);
	if(gui.getNodes()!=null){
		for(int i=0;i<gui.getNodes().size();i++) {
	    ((NodeView)gui.getNodes().elementAt(i)).paint(g);
		}
	}
  return;
}

public void setSize(Dimension newSize){
	super.setSize(newSize);
	offImage=null;
}

void NodemouseClicked(java.awt.event.MouseEvent e) {
	Point point = e.getPoint();
  NodeView tmp=selectedNode;
  // Selection swap: the previous node goes back to status 0 only if the pick changed, and the node
  // under the point, if there is one, gets status 1.
  selectedNode=insideNode(point);
  if(tmp!=null&&tmp!=selectedNode){
	  tmp.getNode().setStatus(0);
  }
  if(selectedNode!=null)selectedNode.getNode().setStatus(1);
  repaint();
}

void NodemousePressed(java.awt.event.MouseEvent e) {
	Point point = e.getPoint();
  NodeView tmp=selectedNode;
  selectedNode=insideNode(point);
  if(tmp!=null&&tmp!=selectedNode){
	  tmp.getNode().setStatus(0);
  }
  if(selectedNode!=null){
	  selectedNode.getNode().setStatus(1);
  	// The modifiers must equal BUTTON3_MASK exactly, so a right press with a modifier key held
  	// shows no menu.
  	if ( e.getModifiers() == InputEvent.BUTTON3_MASK ) {//if pressed the right mouse button
	  	nodePopupMenu1.show(e.getComponent(),e.getX(),e.getY());
  		e.consume();
	  }
	}
  else if ( e.getModifiers() == InputEvent.BUTTON3_MASK ) {//if pressed the right mouse button
    nodePopupMenu2.show(e.getComponent(),e.getX(),e.getY());
    popupPosition=point;
  }
  repaint();
}
void NodemouseReleased(java.awt.event.MouseEvent e) {
  if ( createLink == true ) {
	  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  	createLink=false;
	}
}
/**
 * In link mode a press only picks the start node; LinkmouseReleased creates the link itself.
 */
void LinkmousePressed(java.awt.event.MouseEvent e) {
	Point point = e.getPoint();
  NodeView tmp=selectedNode;
  selectedNode=insideNode(point);
  if(tmp!=null&&tmp!=selectedNode){
	  tmp.getNode().setStatus(0);
  }
  if(selectedNode!=null){
	  selectedNode.getNode().setStatus(1);
  }
  repaint();
}
void LinkmouseReleased(java.awt.event.MouseEvent e) {
	NodeView tmp=insideNode(e.getPoint());
  // A link is added only when the release lands on a node other than the pressed one. In every
  // case link mode then ends and the rubber band is cleared.
  if (tmp!=null && selectedNode!=null && tmp!=selectedNode) {
  	addLink(selectedNode,tmp);
  }
  tmpLink=null;
  createLink=false;
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  repaint();

}
void NodemouseDragged(java.awt.event.MouseEvent e) {
	Point point = e.getPoint();
	if ( selectedNode != null ) {
    // The node follows the cursor during a drag; a drag that began on empty space moves nothing.
    selectedNode.setLocation(point);
	  repaint();
  }
}
void LinkmouseDragged(java.awt.event.MouseEvent e) {
	Point point = e.getPoint();
	if(selectedNode!=null){
	  // Created on the first drag event and anchored at the start node's center; later drags only
	  // move its end.
	  if(tmpLink==null) tmpLink=new Link(selectedNode.getCenter(),point);
  	tmpLink.setEndPos(point);
  }
  repaint();
}
void NodemouseMoved(java.awt.event.MouseEvent e) {
  Point point=e.getPoint();
}
/**
 * Returns the first view in list order that contains pos, so where nodes overlap, the one earliest
 * in gui's list wins.
 */
NodeView insideNode(Point pos) {
	for(int i=0;i<gui.getNodes().size();i++) {
		NodeView node=(NodeView)gui.getNodes().elementAt(i);
		if(node.contains(pos)) return node;
  }
  return null;
}
/**
 * Unlike insideNode, collects every view that contains pos, and returns an empty Vector when none
 * does.
 */
Vector insideNodes(Point pos){
	Vector vec=new Vector(1);
  for(int i=0;i<gui.getNodes().size();i++) {
     NodeView node=(NodeView)gui.getNodes().elementAt(i);
     if(node.contains(pos)) vec.addElement(node);
  }
  return vec;
}
/**
 * Routes press and release by createLink, so one press-drag-release gesture stays in either link
 * or node mode. Clicks always go to the node handler.
 */
class SymMouse extends java.awt.event.MouseAdapter {
  private DisplayCanvas canvas;
  SymMouse(DisplayCanvas aCanvas){
	canvas=aCanvas;
  }
  public void mouseClicked(java.awt.event.MouseEvent event) {
	  canvas.NodemouseClicked(event);
  }
  public void mousePressed(java.awt.event.MouseEvent event) {
	if ( canvas.createLink == true ) 
		canvas.LinkmousePressed(event);
	else
	  canvas.NodemousePressed(event);
  }
  public void mouseReleased(java.awt.event.MouseEvent event) {
	if ( canvas.createLink == true ) 
		canvas.LinkmouseReleased(event);
	else
	  canvas.NodemouseReleased(event);
  }
}


/**
 * Uses the same routing for drags; mouse moves are passed on only outside link mode.
 */
class SymMouseMotion extends java.awt.event.MouseMotionAdapter {
	private DisplayCanvas canvas;
	SymMouseMotion(DisplayCanvas aCanvas) {
		canvas=aCanvas;
	}
	public void mouseDragged(java.awt.event.MouseEvent event) {
		if ( canvas.createLink == true ) 
			canvas.LinkmouseDragged(event);
		else
			canvas.NodemouseDragged(event);
	}
	public void mouseMoved(java.awt.event.MouseEvent event) {
		if ( canvas.createLink == false )
			canvas.NodemouseMoved(event);
	}
}
/**
 * Handles the commands of both popups. Node-menu commands act on selectedNode, which the right
 * press that opened the menu has just set. The canvas is repainted after every command.
 */
class SymAction implements java.awt.event.ActionListener {
  public void actionPerformed(java.awt.event.ActionEvent event) {
    String command = event.getActionCommand();
    if ( command == menuItemString2[0] ) {
      addNode(popupPosition);
    }
    else if (command == menuItemString2[1]) {
      createLink=true;
      setCursor(new Cursor(Cursor.HAND_CURSOR));
    }else if (command==  "Cut"){
      gui.removeNode(selectedNode.getNode());
      // Cleared so that later commands and drags no longer refer to the removed node.
      selectedNode=null;
    }else if ( command == "Node Properties..." ){
      gui.Show_createNodePanel(selectedNode.getNode());
    }else if ( command ==  "Conditional Probability Table..." ){
      if(selectedNode.getNode().getType()==1)
        new TableFrame(selectedNode).show();
    }
    else if ( command == "Input Frame" ){
		  new InputEvidenceFrame(selectedNode.getNode()).show();
    }else if ( command ==  "New Tree" ){
      gui.addTree();
    }else if ( command ==  "Growth Tree" ){
      gui.cloneTree();
    }else if ( command ==  "Remove Tree" ){
      gui.removeTree();
    }else if ( command ==  "Previous Tree" ){
      gui.prevTree();
    }else if ( command ==  "Next Tree" ){
      gui.nextTree();
    }else if ( command ==  "Activate TreeSelector" ){
      gui.activateTreeSelector();
    }else if ( command == "DeActivate TreeSelector" ){
      gui.deactivateTreeSelector();
    }
    repaint();
  }
}
}


/* End of DisplayCanvas class */
