/*
 * Drives the applet's button handlers directly. Start must leave a showing editor. After one node
 * has been added, Quit must dispose that editor, drop the applet's gui reference and reset
 * Node.nextID to 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Test;

/** The applet's Start and Quit buttons. */
public class BNappletTest {
	@Test
	public void startOpensEditorAndQuitClosesIt() {
		BNapplet applet = new BNapplet();
		applet.init();
		applet.startButton_Action(null);
		BNgui editor = applet.gui;
		assertTrue(editor.isShowing());
		editor.displayCanvas1.addNode(new Point(30, 30));
		assertEquals(1, Node.nextID);
		applet.quitButton_Action(null);
		assertFalse(editor.isDisplayable());
		assertNull(applet.gui);
		assertEquals(0, Node.nextID);
	}
}
