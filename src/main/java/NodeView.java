/*
 * Draws a node as an oval sized by its name and keeps a list of TreeView objects parallel to the
 * node's tree list, one view per tree at the same index. The tree operations call the matching
 * Node method and repeat the same index change on the views. paint draws the current tree view
 * before the oval.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class NodeView extends Rectangle {
	Node node;
	
	TreeView currentTreeView;
	Vector treeViewSet;
	/**
	 * Index of currentTreeView in treeViewSet, kept equal to the node's current index.
	 */
	int currentTree;

	int ID;
	String discription;

	static public int IDcount;
	final Color fgColors[] = { Color.white, Color.yellow, Color.green };

	public NodeView( Node n) {
		super();
		setBounds(0, 0, 24, 18);
		initNodeView( n);
	}

	public NodeView( Point anchor, Node n) {
		super();
		setBounds(anchor.x, anchor.y, 24, 18);
		initNodeView( n);
	}

	/**
	 * Also registers this view on the node, which is what lets Node.setProperty move it and link
	 * it.
	 */
	void initNodeView( Node n) {
		node = n;
		n.setNodeView( this);

		currentTreeView = new TreeView();
		currentTreeView.setTree( n.getTree() );

		treeViewSet = new Vector( 1);
		treeViewSet.addElement( currentTreeView);
		currentTree = 0;
	}

	public Node getNode() {
		return node;
	}

	public void setNode( Node nd) {
		node = nd;
		setNameSize( nd.name);
	}

	public String getName() {
		return node.getName();
	}

	public TreeView getTreeView() {
		return currentTreeView;
	}

	public void setTreeView( TreeView tr) {
		currentTreeView = tr;
	}

	public void activateTreeSelector() {
		node.activateTreeSelector();
	}

	public void deactivateTreeSelector() {
		node.deactivateTreeSelector();
	}
	
	public Vector getTreeViewSet() {
		return treeViewSet;
	}

	public void addTree() {
		node.addTree();
		currentTreeView = new TreeView();
		currentTreeView.setTree(node.getTree());
		treeViewSet.addElement(currentTreeView);
		currentTree = treeViewSet.size()-1;
	}

	public void cloneTree() {
		TreeView prevTree = currentTreeView;
		node.cloneTree();
		currentTreeView = new TreeView();
		currentTreeView.setTree(node.getTree());
		treeViewSet.addElement(currentTreeView);
		currentTree = treeViewSet.size()-1;
		// Links come from the view that was current before cloning; the copied list is shallow.
		currentTreeView.setLinks((Vector)prevTree.getLinks().clone());
	}

	public void removeTree() {
		node.removeTree();
		if (treeViewSet.size() == 1) { //remaining last tree 
			// node.removeTree has already made the fresh tree; initNodeView gives it a new view
			// set that holds only its view.
			initNodeView(node);
		} else {
			// Uses the same removal and step-back rule as Node.removeTree, so view and tree
			// indices stay aligned.
			treeViewSet.removeElementAt(currentTree);
			if (currentTree < treeViewSet.size()) {
				currentTreeView = (TreeView)treeViewSet.elementAt(currentTree);
			} else {
				--currentTree;
				currentTreeView = (TreeView)treeViewSet.elementAt(currentTree);
			}
		}	
	}

	public void treeAt(int i) {
		if (i < treeViewSet.size()) {
			node.treeAt(i);
			currentTreeView = (TreeView)treeViewSet.elementAt(i);
			currentTree = i;
		}
	}

	public void nextTree() {
		int i = (currentTree+1) % treeViewSet.size();
		node.treeAt(i);
		treeAt(i);
	}

	public void prevTree() {
		int i = (currentTree-1+treeViewSet.size()) % treeViewSet.size();
		node.treeAt(i);
		treeAt(i);
	}

	public void setNameSize( String nm) {
		// Width grows by 6 per character plus 24: "Rain" gives 48 by 24.
		setSize( nm.length()*6+24, 24 );
	}

	public void setDescription( String nm) {
		getNode().setDescription( nm);
	}

	/**
	 * The argument is not used.
	 */
	public String getDescription( String nm) {
		return getNode().getDescription();
	}

	public Point getCenter() {
		return new Point( x + width/2, y + height/2);
	}
	
	public synchronized void paintCurrentTree(Graphics g){
		currentTreeView.paint(g);
	}

	public synchronized void paint(Graphics g) {
		// The tree view is painted first so that the oval is drawn over it.
		paintCurrentTree(g);
		Rectangle rect = getBounds();
		// Type indexes fgColors, so only types 0 to 2 have a colour.
		g.setColor(fgColors[node.getType()]);
		g.fillOval( rect.x,
			 rect.y,
			 rect.width,
			 rect.height);
		g.setColor( Color.black);
		// Status 1 adds a second outline one pixel outside the oval.
		if ( node.getStatus() == 1) {
			g.drawOval( rect.x - 1,
				 rect.y - 1,
				 rect.width + 2,
				 rect.height + 2);
		}
		g.drawOval( rect.x,
			 rect.y,
			 rect.width,
			 rect.height);
		g.drawString( node.getName(), rect.x + 12, rect.y+rect.height-6);
	}
}
