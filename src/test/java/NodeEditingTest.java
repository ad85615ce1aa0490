/*
 * Calls the main window's editing methods the way the dialogs, the table frames and the canvas
 * popup do, then checks the node model. Each test clears myObject's names and opens a fresh BNgui.
 * node(i) reaches the i-th node through the window's node views in creation order. Events are
 * either handed to handlers directly or dispatched to components, and painting runs on the event
 * thread into off-screen images.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Editing nodes in the main window, as the dialogs and the canvas popup call it. */
public class NodeEditingTest {
	BNgui gui;

	@Before
	public void window() {
		myObject.clearName();
		gui = new BNgui();
		gui.show();
	}

	Node node(int i) {
		return ((NodeView) gui.getNodes().elementAt(i)).getNode();
	}

	@Test
	public void newNodeKeepsTheDialogFields() {
		// Edit > Create > Node...: OK hands the dialog's fields on, with no node ID yet
		gui.addNode("Fog", 1, "morning fog", -1, 2);
		Node fog = (Node) myObject.getObjByName("Fog");
		// Type index 1 from the dialog is stored as type 2, and getTypeIndex maps it back to 1.
		assertEquals(2, fog.getType());
		assertEquals(2, fog.getDimension());
		assertEquals("morning fog", fog.getDescription());
		CreateNode properties = new CreateNode(gui, false);
		properties.setNode(fog);
		assertEquals(1, properties.getTypeIndex());
	}

	@Test
	public void cutOfAParentKeepsTheChildsTree() {
		gui.displayCanvas1.addNode(new Point(20, 20));
		gui.displayCanvas1.addNode(new Point(120, 120));
		// Node 0 becomes node 1's parent; removing the parent must leave the child as its own
		// tree's child, with no parents, and still the node the Property frame opens on.
		gui.addLink(0, 1);
		Node child = node(1);
		gui.removeNode(node(0));
		assertSame(child, child.getTree().getChild());
		assertEquals(0, child.getParents().size());
		gui.showPropertyFrame();
		assertSame(child, gui.propertyFrame.node);
	}

	@Test
	public void treeSelectorActivatesTwice() throws Exception {
		gui.displayCanvas1.addNode(new Point(20, 20));
		gui.displayCanvas1.selectedNode = (NodeView) gui.getNodes().elementAt(0);
		// Activating, deactivating and activating again must leave a treeSelector thread that
		// finishes, since a join with no timeout would hang the test otherwise.
		gui.activateTreeSelector();
		gui.deactivateTreeSelector();
		gui.activateTreeSelector();
		node(0).treeSelector.join();
	}

	@Test
	public void treesKeepTheirIdsAndOneViewEach() {
		gui.displayCanvas1.addNode(new Point(20, 20));
		gui.displayCanvas1.selectedNode = (NodeView) gui.getNodes().elementAt(0);
		// addTree gives the selected node a second tree with its own ID. Two removeTree calls then
		// leave one tree, since the last is kept, and exactly one view that points to it.
		gui.addTree();
		Node node = node(0);
		assertNotEquals(((Tree) node.getTreeSet().elementAt(0)).getId(), ((Tree) node.getTreeSet().elementAt(1)).getId());
		gui.removeTree();
		gui.removeTree();
		assertEquals(1, node.getTreeSet().size());
		assertEquals(1, node.getNodeView().getTreeViewSet().size());
		assertSame(node.getTree(), node.getNodeView().getTreeView().getTree());
	}

	@Test
	public void canvasDrawsTheNetworkAfterTheWindowGrows() throws Exception {
		DisplayCanvas canvas = gui.displayCanvas1;
		canvas.addNode(new Point(20, 20));
		// The first paint happens at the old size; the resize is then handled on the event thread,
		// and the later paint must still draw the node.
		EventQueue.invokeAndWait(canvas::repaint);
		EventQueue.invokeAndWait(() -> {
			gui.setSize(800, 600);
			gui.MainFrame_ComponentResized(null);
		});
		BufferedImage shot = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> canvas.paint(shot.getGraphics()));
		// The shot has no alpha channel, so getRGB reports full alpha, as Color.yellow.getRGB
		// does, and the two values can be compared directly.
		Point center = node(0).getNodeView().getCenter();
		// left of the name, which starts at the centre
		assertEquals(Color.yellow.getRGB(), shot.getRGB(center.x - 6, center.y));
	}

	@Test
	public void propertiesDialogRenamesTheNode() {
		gui.displayCanvas1.addNode(new Point(20, 20));
		Node node = node(0);
		CreateNode dialog = new CreateNode(gui, false);
		dialog.setNode(node);
		// An empty dimension makes okButton_Action throw NumberFormatException and leaves the
		// dialog open; with 3, it closes, renames the node and registers it under the new name.
		dialog.setVisible(true);
		dialog.textFieldName.setText("Mist");
		dialog.textFieldDimension.setText("");
		assertThrows(NumberFormatException.class, () -> dialog.okButton_Action(null));
		assertTrue(dialog.isVisible());
		dialog.textFieldDimension.setText("3");
		dialog.okButton_Action(null);
		assertFalse(dialog.isVisible());
		assertEquals("Mist", node.getName());
		assertSame(node, myObject.getObjByName("Mist"));
		assertEquals(3, node.getDimension());
	}

	@Test
	public void linkDialogMakesTheStartAParent() {
		gui.createNode("A");
		gui.createNode("B");
		CreateLink dialog = new CreateLink(gui, false);
		dialog.setNodes(gui.getNodes());
		// End index 1 is B; the start choice stays on its first item, A, which becomes B's parent.
		dialog.choiceEndNode.select(1);
		dialog.buttonOK_Action(null);
		assertEquals(Arrays.asList(node(0)), node(1).getParents());
	}

	/** A click on the column label, the new text and Enter, as TablePanel edits a label. */
	static void typeLabel(TablePanel table, int column, String text) {
		// editCell opens the label's edit field, and Enter commits the text to that label.
		table.editCell((CellLabel) table.ColumnLabels.elementAt(column), true);
		table.editField.setText(text);
		table.editField_EnterHit(null);
	}

	@Test
	public void probabilityTableAddsAState() {
		gui.createNode("A");
		TableFrame frame = new TableFrame(node(0).getNodeView());
		frame.TableFrame_ComponentResized(null);
		frame.addButton_Action(null);
		// Columns 1 and 2 are the added states. Delete drops Dry, and the next add is named by its
		// position, State 2. The node keeps only State 0 until OK writes the table back.
		typeLabel(frame.tablePanel1, 1, "Wet");
		frame.addButton_Action(null);
		typeLabel(frame.tablePanel1, 2, "Dry");
		frame.deleteButton_Action(null);
		frame.addButton_Action(null);
		assertEquals(Arrays.asList("State 0"), node(0).getStatesName());
		frame.OKButton_Action(null);
		assertEquals(Arrays.asList("State 0", "Wet", "State 2"), node(0).getStatesName());
	}

	@Test
	public void inputFrameNamesTheStates() {
		gui.createNode("A");
		InputEvidenceFrame frame = new InputEvidenceFrame(node(0));
		typeLabel(frame.tablePanel1, 0, "Low");
		frame.OKButton_Action(null);
		assertEquals(Arrays.asList("Low"), node(0).getStatesName());
	}

	static void mouse(DisplayCanvas canvas, int id, Point p) {
		// One click and no modifiers; dispatchEvent runs the canvas's mouse listeners at once, in
		// this thread.
		canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, p.x, p.y, 1, false));
	}

	@Test
	public void popupNewLinkByPressDragAndRelease() {
		DisplayCanvas canvas = gui.displayCanvas1;
		canvas.addNode(new Point(20, 20));
		canvas.addNode(new Point(150, 150));
		// The popup's New Link command starts link mode; a press on A's centre, then a drag and
		// release on B's centre, make A a parent of B.
		canvas.nodePopupMenu2.dispatchEvent(new ActionEvent(canvas.nodePopupMenu2, ActionEvent.ACTION_PERFORMED, "New Link"));
		Point to = node(1).getNodeView().getCenter();
		mouse(canvas, MouseEvent.MOUSE_PRESSED, node(0).getNodeView().getCenter());
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, to);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, to);
		assertEquals(Arrays.asList(node(0)), node(1).getParents());
	}
}
