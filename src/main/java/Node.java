/*
 * Models one network node: a name, type, status and dimension, parallel vectors of state names and
 * probabilities, and a list of Tree objects with a current index. The constructor draws a unique
 * ID from the static counter and seeds one state and one tree whose child is this node. The tree
 * methods keep current aligned with currentTree, and NodeView mirrors each of them on its views.
 * setProperty parses a saved property line into these fields.
 */
import java.util.StringTokenizer;
import java.util.Vector;

public class Node extends myObject {
	int ID;
	NodeView nodeView;
	int Type = 1;
	int Dimension = 1;
	String Description;
	int Status;

	Vector states;
	Vector statesName;

	Vector treeSet;
	Tree currentTree;
	TreeSelector treeSelector;
	int current;

	/**
	 * Each construction takes the current value as its ID and then increments it; counting from 0,
	 * the third node gets ID 2 and the name Node2.
	 */
	static public int nextID;

	public Node() {
		super();

		ID = Node.nextID;
		++Node.nextID;

		setName("Node" + ID);
		setDescription("");
		setType(1);
		setDimension(1);

		Status = 1;

		currentTree = new Tree();
		currentTree.setChild(this);

		current = 0;

		states = new Vector(1);
		statesName = new Vector(1);
		// Seeds "State 0" with probability 1.0, because addStates(double) names a new state by the
		// count already present.
		addStates(1.0);

		treeSet = new Vector(1);
		treeSet.addElement(currentTree);
	}

	public Node(String Name) {
		this();
		setName(Name);
	}

	public void setNodeView(NodeView nv) {
		nodeView = nv;
	}

	public NodeView getNodeView() {
		return nodeView;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String des) {
		Description = new String(des);
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getID() {
		return ID;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getStatus() {
		return Status;
	}

	public void addStates(String statesName, double probability) {
		states.addElement(new Double(probability));
		this.statesName.addElement(statesName);
	}

	public void addStates(String statesName) {
		addStates(statesName, 1.0);
	}

	public void addStates(double probability) {
		addStates("State " + Integer.toString(states.size()), probability);
	}

	public void addStates() {
		addStates("State " + Integer.toString(states.size()));
	}

	public Vector getStates() {
		return states;
	}

	public Vector getStatesName() {
		return statesName;
	}

	public void setStatesName(Vector v) {
		statesName = v;
	}

	public void setDimension(int dimension) {
		Dimension = dimension;
	}

	public Vector getParents() {
		return currentTree.getParents();
	}

	public Tree getTree() {
		return currentTree;
	}

	public Vector getTreeSet() {
		return treeSet;
	}

	public void setTree(Tree t) {
		treeSet.addElement(t);
	}

	public int getDimension() {
		return Dimension;
	}

	public void addTreeSelector() {
		treeSelector = new TreeSelector();
		treeSelector.setNode(this);
	}

	public void addTree() {
		currentTree = new Tree();
		currentTree.setChild(this);
		treeSet.addElement(currentTree);
		current = treeSet.size()-1;
	}

	public void cloneTree() {
		Tree prevTree = currentTree;
		addTree();
		// Vector.clone is shallow, so the new tree gets its own parents and links lists that hold
		// the same elements as the previous tree's.
		currentTree.setParents((Vector)prevTree.getParents().clone());
		currentTree.setLinks((Vector)prevTree.getLinks().clone());
	}

	public void removeTree() {
		if (treeSet.size() == 1) { //remaining last tree 
			treeSet.removeElementAt(current);
			// Removing the only tree empties treeSet, and addTree then puts a fresh tree at index
			// 0, so this path never leaves the set empty.
			addTree();
		} else {
			treeSet.removeElementAt(current);
			if (current < treeSet.size()) {
				currentTree = (Tree)treeSet.elementAt(current);
			} else {
				// The removed tree was the last one, so current steps back: trees 0..2 with
				// current 2 leave two trees and current 1.
				--current;
				currentTree = (Tree)treeSet.elementAt(current);
			}
		}	
	}

	public void treeAt(int i) {
		if (i < treeSet.size()) {
			currentTree = (Tree)treeSet.elementAt(i);
			current = i;
		}
	}

	public void nextTree() {
		int i = (current+1) % treeSet.size();
		treeAt(i);
	}

	public void prevTree() {
		// Adding the size keeps the operand non-negative: current 0 of 3 trees gives (0-1+3)%3 =
		// 2.
		int i = (current-1+treeSet.size()) % treeSet.size();
		treeAt(i);
	}

	public void activateTreeSelector() {
		// A thread starts only once, so each activation makes a fresh selector.
		addTreeSelector();
		treeSelector.start();
	}

	public void deactivateTreeSelector() {
		if (treeSelector != null) treeSelector.stop();
	}

	/**
	 * Reads properties from key=value pairs separated by ';', as in
	 * "type=1;dimension=1;x=180;y=200;states=State 0,State 1;description=grass is wet".
	 * description takes the rest of the line. parents=Rain,Sprinkler links the named nodes to this
	 * one, as New Link does; those nodes must exist.
	 */
	public void setProperty(String expr) {
		// Each pass consumes one key=value pair; the loop stops after a description, after a value
		// with no ';', or when no '=' follows index 0.
		while (expr != null && expr.indexOf('=') > 0) {
			String key = expr.substring(0, expr.indexOf('=')).trim();
			String value = expr.substring(expr.indexOf('=') + 1);
			int end = key.equals("description") ? -1 : value.indexOf(';');
			expr = (end < 0) ? null : value.substring(end + 1);
			// For "x=180;y=200" the value becomes "180" and expr becomes "y=200" for the next
			// pass.
			if (end >= 0) value = value.substring(0, end);
			// Unknown keys match no branch and are skipped, as are x and y while no NodeView is
			// attached.
			if (key.equals("type")) setType(Integer.parseInt(value.trim()));
			else if (key.equals("dimension")) setDimension(Integer.parseInt(value.trim()));
			else if (key.equals("description")) setDescription(value);
			else if (key.equals("x") && nodeView != null) nodeView.x = Integer.parseInt(value.trim());
			else if (key.equals("y") && nodeView != null) nodeView.y = Integer.parseInt(value.trim());
			else if (key.equals("states")) {
				// Replaces every state; each comma-separated name, untrimmed, gets probability
				// 1.0.
				states.removeAllElements();
				statesName.removeAllElements();
				StringTokenizer st = new StringTokenizer(value, ",");
				while (st.hasMoreTokens()) addStates(st.nextToken());
			} else if (key.equals("parents")) {
				BNgui gui = ((BNsystem)getObjByName("system")).gui;
				StringTokenizer st = new StringTokenizer(value, ",");
				while (st.hasMoreTokens()) {
					NodeView parent = ((Node)getObjByName(st.nextToken().trim())).getNodeView();
					// Both views are converted to indices into the GUI's node list, which is the
					// form addLink takes.
					gui.addLink(gui.getNodes().indexOf(parent), gui.getNodes().indexOf(nodeView));
				}
			}
		}
	}
}
