/*
 * Runs a BNsystem through its text commands: saving and loading a three-node network, naming and
 * describing nodes, createObject, and exit typed on standard input in a separate JVM. newSystem
 * ties a system and a shown window to each other, and answer collects a command's reply in a
 * StringBuffer. myObject keeps names across tests, so each test starts with them cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/** Network files and the command language. */
public class NetworkFileTest {
	@Before
	public void freshNames() {
		myObject.clearName();
	}

	static BNgui newSystem() {
		BNsystem system = new BNsystem();
		system.setName("system");
		// The window gets the system, and the system gets the window back, so file commands can
		// reach the window's nodes.
		BNgui gui = new BNgui(system);
		gui.show();
		system.setGUI(gui);
		return gui;
	}

	static String answer(BNgui gui, String command) {
		StringBuffer b = new StringBuffer();
		gui.getSystem().command(command, b);
		return b.toString();
	}

	@Test
	public void savedNetworkLoadsAgain() throws Exception {
		BNgui gui = newSystem();
		DisplayCanvas canvas = gui.displayCanvas1;
		canvas.addNode(new Point(40, 50));
		canvas.addNode(new Point(200, 50));
		canvas.addNode(new Point(120, 160));
		String[] names = { "Rain", "Sprinkler", "WetGrass" };
		for (int i = 0; i < 3; i++) {
			Node n = ((NodeView) gui.getNodes().elementAt(i)).getNode();
			// Nodes are first placed at points and then redefined by ID. i % 2 gives type indexes
			// 0, 1, 0 and i + 1 gives dimensions 1, 2, 3. The semicolon and equals sign in each
			// description test that the file keeps them.
			canvas.addNode(names[i], i % 2, "about " + names[i] + "; says x=1", n.getID(), i + 1);
		}
		Node rain = (Node) myObject.getObjByName("Rain");
		// Rain gets an extra state, so the compared state lists are not all alike.
		rain.addStates("State 1");
		gui.addLink(0, 2);
		gui.addLink(1, 2);
		File file = File.createTempFile("net", ".bn");
		file.deleteOnExit();
		assertEquals("ok", answer(gui, "saveFile " + file));
		gui.dispose();

		// Names are cleared again so that the loaded nodes can register under the same names.
		myObject.clearName();
		BNgui loaded = newSystem();
		assertEquals("ok", answer(loaded, "loadFile " + file));
		assertEquals(3, loaded.getNodes().size());
		for (int i = 0; i < 3; i++) {
			NodeView before = (NodeView) gui.getNodes().elementAt(i);
			NodeView after = (NodeView) loaded.getNodes().elementAt(i);
			assertEquals(names[i], after.getName());
			assertEquals(before.getLocation(), after.getLocation());
			assertEquals(before.getNode().getType(), after.getNode().getType());
			assertEquals(before.getNode().getDimension(), after.getNode().getDimension());
			assertEquals(before.getNode().getDescription(), after.getNode().getDescription());
			assertEquals(before.getNode().getStatesName(), after.getNode().getStatesName());
		}
		Vector parents = ((Node) myObject.getObjByName("WetGrass")).getParents();
		// Parent order follows link order: Rain first, then Sprinkler.
		assertEquals(myObject.getObjByName("Rain"), parents.elementAt(0));
		assertEquals(myObject.getObjByName("Sprinkler"), parents.elementAt(1));
		// WetGrass's tree view must hold both links after loading.
		assertEquals(2, ((NodeView) loaded.getNodes().elementAt(2)).getTreeView().linkSize());
	}

	@Test
	public void valueStartsAtItsFirstCharacter() {
		BNsystem system = new BNsystem();
		StringBuffer b = new StringBuffer();
		system.command("createNode Node0");
		system.command("Node0 changeName Rain");
		// Each command names its object, then the method; the value after the method starts at its
		// first character, so the description is exactly wet.
		system.command("Rain setDescription wet");
		system.command("Rain getName", b);
		assertEquals("Rain", b.toString());
		assertEquals("wet", ((Node) myObject.getObjByName("Rain")).getDescription());
	}

	@Test
	public void createObjectRegistersTheNamedObject() {
		BNsystem system = new BNsystem();
		StringBuffer b = new StringBuffer();
		system.command("createObject Node Wind");
		system.command("Wind getName", b);
		assertEquals("Wind", b.toString());
		int frames = Frame.getFrames().length;
		system.command("createObject BNgui Window");
		// createObject BNgui must not open a window, so the frame count stays the same.
		assertEquals(frames, Frame.getFrames().length);
	}

	@Test
	public void exitOnStandardInputEndsTheProgram() throws Exception {
		// The program runs as its own process from target/classes, so exit ends that JVM rather
		// than the test's. Its output is discarded so that a full pipe cannot stall it.
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
				"BNstart").redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		program.getOutputStream().write("exit\n".getBytes());
		program.getOutputStream().flush();
		boolean ended = program.waitFor(30, TimeUnit.SECONDS);
		// destroyForcibly stops the process if waitFor timed out; the test then requires that it
		// ended on its own with exit value 0.
		program.destroyForcibly();
		assertTrue(ended);
		assertEquals(0, program.exitValue());
	}
}
