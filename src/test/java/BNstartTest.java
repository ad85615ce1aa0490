/*
 * Starts the whole program once for the class, with standard input fed from a pipe and standard
 * output captured in memory. It then checks the window, the network read from start.bn, a TCP
 * client on port 6700 and lines typed on standard input. The stream swaps must come before init,
 * because STD wraps System.in in its constructor and prints with System.out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The program's start: window, start.bn, port 6700 and standard input. */
public class BNstartTest {
	static BNstart start;
	static PipedOutputStream typed = new PipedOutputStream();
	static ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeClass
	public static void startProgram() throws Exception {
		System.setIn(new PipedInputStream(typed));
		System.setOut(new PrintStream(printed, true));
		start = new BNstart();
		start.init();
	}

	@Test
	public void showsStartNetworkAndAnswersOnPort() throws Exception {
		assertTrue(start.gui.isShowing());
		Node wet = (Node) myObject.getObjByName("WetGrass");
		assertEquals(2, wet.getParents().size());
		// createNode registers Fog by name, so the next command can address it; the reply comes
		// back as one line on the socket.
		try (Socket s = new Socket("127.0.0.1", 6700)) {
			PrintStream out = new PrintStream(s.getOutputStream(), true);
			out.println("createNode Fog");
			out.println("Fog getName");
			assertEquals("Fog", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
		}
	}

	@Test
	public void answersStandardInput() throws Exception {
		typed.write("createNode Mist\nMist getName\n".getBytes());
		typed.flush();
		// STD answers on its own thread, so the output is polled up to 100 times every 100 ms,
		// about ten seconds, before the final check.
		for (int i = 0; i < 100 && !Arrays.asList(printed.toString().split("\\R")).contains("Mist"); i++)
			Thread.sleep(100);
		assertTrue(Arrays.asList(printed.toString().split("\\R")).contains("Mist"));
	}
}
