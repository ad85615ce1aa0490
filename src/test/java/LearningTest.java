/*
 * Exercises the neural network that the Property frame builds for node C, whose parents are A and
 * B: learning, suspend and restart, the error graph, weight files, and a network made by the node
 * dialog's More >>. Each test sets the frame's text fields, then calls buttonCreateNN_Action, then
 * loads patterns. Efficiency and momentum are read at creation, and ApplyButton_Action carries
 * later edits of them into the same network.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/** Neural-network learning through the Property frame and the node dialog's More >>. */
public class LearningTest {
	/**
	 * Each row holds the target, then both inputs; rows are only used to compare outputs, so their
	 * order does not matter.
	 */
	static final double[][] XOR_PATTERNS = { { 0, 0, 0 }, { 0, 1, 1 }, { 1, 0, 1 }, { 1, 1, 0 } };
	BNgui gui;
	Node child;

	/** A window whose selected node C has the parents A and B, all of dimension 1. */
	static BNgui childWithTwoParents() {
		// myObject keeps the names across windows, so they are cleared first to let getObjByName
		// find this window's A, B and C.
		myObject.clearName();
		BNgui gui = new BNgui();
		gui.show();
		gui.createNode("A");
		gui.createNode("B");
		gui.createNode("C");
		// Links go by creation index: nodes 0 and 1 (A and B) become parents of node 2 (C).
		gui.addLink(0, 2);
		gui.addLink(1, 2);
		// Marks C as the selected node, the node that the Property frame works on.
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
		// The output comes back as a Vector of Double; element 0 of pattern 0 is C's single
		// output.
		return ((Double) net.getOutputPattern(0).elementAt(0)).doubleValue();
	}

	@Test
	public void learnsXorToTheErrorThreshold() throws Exception {
		PropertyFrame frame = properties();
		// 20000 iterations leave room to reach the error threshold, and the join below waits up to
		// two minutes for the learning thread to end.
		frame.textField_Iteration.setText("20000");
		frame.buttonCreateNN_Action(null);
		frame.getPattern(frame.choice1.getSelectedIndex());
		frame.buttonStartLearning_Action(null);
		frame.neuralNet.learnThread.join(120000);
		// The error must end at or below 0.01, and each output must lie within 0.02 of its XOR
		// target.
		assertTrue(frame.neuralNet.errorfunc <= 0.01);
		for (double[] p : XOR_PATTERNS)
			assertEquals(p[0], output(frame.neuralNet, p[1], p[2]), 0.02);
	}

	/** The window of that kind once it shows, or null after ten seconds. */
	static <T extends Window> T showing(Class<T> kind) throws InterruptedException {
		// Polls every 100 ms, 100 times, because the window is opened from another thread.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (kind.isInstance(w) && w.isShowing()) return kind.cast(w);
		}
		return null;
	}

	static boolean learning(Thread t) {
		// A thread counts as learning while LearnProb is on its stack; a thread that has ended has
		// an empty trace and counts as not learning.
		for (StackTraceElement e : t.getStackTrace())
			if (e.getMethodName().equals("LearnProb")) return true;
		return false;
	}

	@Test
	public void restartRightAfterSuspendLeavesOneLearner() throws Exception {
		PropertyFrame frame = properties();
		// A huge iteration count and a zero threshold keep the first learner running until it is
		// suspended.
		frame.textField_Iteration.setText("100000000");
		frame.textField_Threshold.setText("0");
		frame.buttonCreateNN_Action(null);
		frame.getPattern(frame.choice1.getSelectedIndex());
		frame.buttonStartLearning_Action(null);
		Thread.sleep(300);
		Thread first = frame.neuralNet.learnThread;
		frame.suspendLearning();
		// Suspend and start run back to back, and 100 ms later the first thread must have left
		// LearnProb, so two learners never run at once.
		frame.startLearning();
		Thread second = frame.neuralNet.learnThread;
		Thread.sleep(100);
		boolean together = learning(first) && learning(second);
		// Suspending again and joining both threads lets them stop before the assertion decides
		// the outcome.
		frame.suspendLearning();
		first.join(30000);
		second.join(30000);
		assertFalse(together);
	}

	@Test
	public void errorGraphDrawsBeforeItShowsAndAfterItGrows() throws Exception {
		// A frame that was never shown must still draw its graph into an off-screen image after
		// Reset and three data points.
		PropertyFrame hidden = new PropertyFrame();
		hidden.setNode(child);
		hidden.buttonCreateNN_Action(null);
		hidden.buttonReset_Action(null);
		for (int i = 1; i <= 3; i++)
			hidden.graphCanvas1.addData(i, 1.0 / i);
		hidden.graphCanvas1.drawXYGraph(new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB).getGraphics());

		GraphCanvas graph = properties().graphCanvas1;
		int w = graph.getSize().width, h = graph.getSize().height;
		// Paints once at the shown size, then grows the canvas by 100 by 50 and paints again on
		// the event thread. The point (w + 50, h + 35) lies only in the added area, and the ARGB
		// image starts at 0 there, so a non-zero pixel means the graph drew into it.
		EventQueue.invokeAndWait(() -> graph.paint(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB).getGraphics()));
		BufferedImage shot = new BufferedImage(w + 100, h + 50, BufferedImage.TYPE_INT_ARGB);
		EventQueue.invokeAndWait(() -> {
			graph.setSize(w + 100, h + 50);
			graph.paint(shot.getGraphics());
		});
		assertNotEquals(0, shot.getRGB(w + 50, h + 35));
	}

	@Test
	public void cancelledWeightFileDialogChangesNothing() throws Exception {
		PropertyFrame frame = properties();
		frame.buttonCreateNN_Action(null);
		String shown = frame.textField_WeightFileName.getText();
		// A modal FileDialog blocks its caller until it closes, so the action runs on its own
		// thread, and hiding the dialog cancels it.
		Thread choosing = new Thread(() -> frame.buttonFileDialog_Action(null));
		choosing.start();
		FileDialog dialog = showing(FileDialog.class);
		assertNotNull(dialog);
		dialog.setVisible(false);
		choosing.join(10000);
		assertEquals(shown, frame.textField_WeightFileName.getText());
		// After the cancel, the field text and the default weight file Net/Weight.net must stay as
		// they were.
		assertEquals("Net/Weight.net", frame.neuralNet.getWeightFile());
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
		// Both networks get the XOR patterns before the weights are saved or loaded.
		saved.getTeachPattern(new XOR());
		// A changed weight is saved with the rest; after Load, the fresh network must give the
		// saved network's outputs to within 1e-9.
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
		// buttonMore_Action opens a dialog that may block, so it runs later on the event thread
		// while showing waits for the NeuralNetDialog.
		EventQueue.invokeLater(() -> dialog.buttonMore_Action(null));
		NeuralNetDialog more = showing(NeuralNetDialog.class);
		assertNotNull(more);
		more.buttonCreate_Action(null);
		gui.showPropertyFrame();
		assertNotNull(frame.neuralNet);
		// Showing the frame again must take the tree's network and point that network's GW at the
		// frame's graph canvas.
		assertSame(child.getTree().getNeuralNetwork(), frame.neuralNet);
		assertSame(frame.graphCanvas1, frame.neuralNet.GW);
	}
}
