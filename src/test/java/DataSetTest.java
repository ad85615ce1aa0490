import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

/** The DataSet tab of the Property frame: its type choice, table files and databases. */
public class DataSetTest {
	/**
	 * Each row holds the target, then the first and the second input, the column order both
	 * data-set readers expect.
	 */
	static final double[][] XOR_PATTERNS = { { 0, 0, 0 }, { 1, 0, 1 }, { 1, 1, 0 }, { 0, 1, 1 } };
	BNgui gui;
	PropertyFrame frame;

	@Before
	public void frameWithNetwork() {
		gui = LearningTest.childWithTwoParents();
		gui.showPropertyFrame();
		frame = gui.propertyFrame;
		frame.buttonCreateNN_Action(null);
	}

	void choose(java.awt.Choice choice, int index) {
		choice.select(index);
		// Choice.select fires no ItemEvent, so the first listener is called by hand to make the
		// frame react as it does to a user's pick.
		choice.getItemListeners()[0].itemStateChanged(
				new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getSelectedItem(), ItemEvent.SELECTED));
	}

	void assertXorPatterns() {
		NeuralNetwork net = frame.neuralNet;
		assertEquals(4, net.npatterns);
		for (int i = 0; i < 4; i++) {
			// Pattern i sits in row i + 1 of the network's arrays; column 0 of t is the one
			// target, and x holds the two inputs.
			assertEquals(XOR_PATTERNS[i][0], net.t[i + 1][0], 0);
			assertEquals(XOR_PATTERNS[i][1], net.x[i + 1][0], 0);
			assertEquals(XOR_PATTERNS[i][2], net.x[i + 1][1], 0);
		}
	}

	@Test
	public void choicesActOnTheNewSelection() {
		choose(frame.choice1, 2);
		assertTrue(frame.textField_TableFile.isEnabled());
		assertFalse(frame.textField_DatabaseURL.isEnabled());
		choose(frame.choice1, 1);
		assertFalse(frame.textField_TableFile.isEnabled());
		assertTrue(frame.textField_DatabaseURL.isEnabled());
		choose(frame.choiceNode, 0);
		assertSame(myObject.getObjByName("A"), frame.node);
	}

	@Test
	public void tableFileGivesPatterns() throws Exception {
		File table = File.createTempFile("xor", ".txt");
		table.deleteOnExit();
		try (FileWriter w = new FileWriter(table)) {
			// The tab and the blank line test the reader: tokens split on any white space and an
			// empty line adds no pattern, so four patterns remain.
			w.write("0 0 0\n1\t0 1\n\n1 1 0\n0 1 1\n");
		}
		choose(frame.choice1, 2);
		frame.textField_TableFile.setText(table.getPath());
		frame.getPattern(frame.choice1.getSelectedIndex());
		assertXorPatterns();
		// A path with no file makes the table reader print its error, and the network then holds
		// zero patterns.
		frame.textField_TableFile.setText(table.getPath() + ".missing");
		frame.getPattern(frame.choice1.getSelectedIndex());
		assertEquals(0, frame.neuralNet.npatterns);
	}

	@Test
	public void databaseRowsGivePatterns() throws Exception {
		String url = "jdbc:postgresql://127.0.0.1:5432/test";
		try (Connection con = DriverManager.getConnection(url, "postgres", "")) {
			Statement st = con.createStatement();
			st.execute("DROP TABLE IF EXISTS bn_xor");
			// The id column only orders the rows and the SELECT leaves it out, so the three result
			// columns map to the target and the two inputs.
			st.execute("CREATE TABLE bn_xor (id int, target real, in1 real, in2 real)");
			PreparedStatement insert = con.prepareStatement("INSERT INTO bn_xor VALUES (?, ?, ?, ?)");
			for (int i = 0; i < 4; i++) {
				insert.setInt(1, i);
				for (int j = 0; j < 3; j++)
					insert.setDouble(j + 2, XOR_PATTERNS[i][j]);
				insert.execute();
			}
		}
		choose(frame.choice1, 1);
		frame.textField_DatabaseURL.setText(url);
		frame.textField_UserName.setText("postgres");
		frame.textArea_SQLstatement.setText("SELECT target, in1, in2 FROM bn_xor ORDER BY id");
		frame.getPattern(frame.choice1.getSelectedIndex());
		assertXorPatterns();
		// An unknown database makes getConnection throw SQLException; the reader catches it, and
		// dataSize stays at the 0 set on entry.
		frame.textField_DatabaseURL.setText("jdbc:postgresql://127.0.0.1:5432/no_such_database");
		frame.getPattern(frame.choice1.getSelectedIndex());
		assertEquals(0, frame.neuralNet.npatterns);
	}
}
