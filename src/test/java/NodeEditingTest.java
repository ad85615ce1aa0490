import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Point;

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
		assertEquals(2, fog.getType());
		assertEquals(2, fog.getDimension());
		assertEquals("morning fog", fog.getDescription());
		CreateNode properties = new CreateNode(gui, false);
		properties.setNode(fog);
		assertEquals(1, properties.getType_2());
	}

	@Test
	public void cutOfAParentKeepsTheChildsTree() {
		gui.displayCanvas1.addNode(new Point(20, 20));
		gui.displayCanvas1.addNode(new Point(120, 120));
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
		gui.activateTreeSelector();
		gui.deactivateTreeSelector();
		gui.activateTreeSelector();
		node(0).treeSelector.join();
	}
}
