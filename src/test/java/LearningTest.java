import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;

import org.junit.Before;
import org.junit.Test;

/** Neural-network learning through the Property frame and the node dialog's More >>. */
public class LearningTest {
	static final double[][] XOR_PATTERNS = { { 0, 0, 0 }, { 0, 1, 1 }, { 1, 0, 1 }, { 1, 1, 0 } };
	BNgui gui;
	Node child;

	/** A window whose selected node C has the parents A and B, all of dimension 1. */
	static BNgui childWithTwoParents() {
		myObject.clearName();
		BNgui gui = new BNgui();
		gui.show();
		gui.createNode("A");
		gui.createNode("B");
		gui.createNode("C");
		gui.addLink(0, 2);
		gui.addLink(1, 2);
		gui.displayCanvas1.selectedNode = ((Node) myObject.getObjByName("C")).getNodeView();
		return gui;
	}

	@Before
	public void window() {
		gui = childWithTwoParents();
		child = (Node) myObject.getObjByName("C");
	}

	PropertyFrame properties() {
		gui.showPropertyFrame();
		return gui.propertyFrame;
	}

	static double output(NeuralNetwork net, double in1, double in2) {
		net.setInputPattern(new double[] { in1, in2 });
		return ((Double) net.getOutputPattern(0).elementAt(0)).doubleValue();
	}

	@Test
	public void learnsXorToTheErrorThreshold() throws Exception {
		PropertyFrame frame = properties();
		frame.textField_Iteration.setText("20000");
		frame.buttonCreateNN_Action(null);
		frame.getPattern(frame.choice1.getSelectedIndex());
		frame.buttonStartLearning_Action(null);
		frame.neuralNet.learnThread.join(120000);
		assertTrue(frame.neuralNet.errorfunc <= 0.01);
		for (double[] p : XOR_PATTERNS)
			assertEquals(p[0], output(frame.neuralNet, p[1], p[2]), 0.02);
	}

	@Test
	public void efficiencyAndMomentumReachTheirOwnFields() {
		PropertyFrame frame = properties();
		frame.textField_Efficiency.setText("0.3");
		frame.textField_Momentum.setText("0.7");
		frame.buttonCreateNN_Action(null);
		assertEquals(0.3, frame.neuralNet.eta, 0);
		assertEquals(0.7, frame.neuralNet.alpha, 0);
		frame.textField_Efficiency.setText("0.2");
		frame.textField_Momentum.setText("0.4");
		frame.ApplyButton_Action(null);
		assertEquals(0.2, frame.neuralNet.eta, 0);
		assertEquals(0.4, frame.neuralNet.alpha, 0);
	}

	@Test
	public void savedWeightsLoadIntoAFreshNetwork() {
		PropertyFrame frame = properties();
		frame.buttonCreateNN_Action(null);
		NeuralNetwork saved = frame.neuralNet;
		saved.getTeachPattern(new XOR());
		saved.wih[0][0] = 1.0E-4;
		frame.buttonSave_Action(null);
		frame.buttonCreateNN_Action(null);
		assertEquals("Net/Weight.net", frame.neuralNet.getWeightFile());
		frame.neuralNet.getTeachPattern(new XOR());
		frame.buttonLoad_Action(null);
		for (double[] p : XOR_PATTERNS)
			assertEquals(output(saved, p[1], p[2]), output(frame.neuralNet, p[1], p[2]), 1e-9);
	}

	@Test
	public void propertyFrameTakesUpTheNetworkMadeByMore() throws Exception {
		PropertyFrame frame = properties();
		CreateNode dialog = new CreateNode(gui, false);
		dialog.setNode(child);
		EventQueue.invokeLater(() -> dialog.buttonMore_Action(null));
		NeuralNetDialog more = null;
		for (int i = 0; i < 100 && more == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof NeuralNetDialog && w.isShowing()) more = (NeuralNetDialog) w;
		}
		assertNotNull(more);
		more.buttonCreate_Action(null);
		gui.showPropertyFrame();
		assertNotNull(frame.neuralNet);
		assertSame(child.getTree().getNeuralNetwork(), frame.neuralNet);
		assertSame(frame.graphCanvas1, frame.neuralNet.GW);
	}
}
