/*
 * Drives the angle-measuring program like a user would. Its main runs on a thread of its own, and
 * commands are fed to the host's current editor. The result is read back from the dialog's text
 * fields and table. Measure hides the form while points are picked and shows it again when they
 * are in, so each measurement waits for both changes.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.List;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class Angel3DFormTest {

	/**
	 * Reads the results on the event thread as twelve strings. The first three text fields, in
	 * tree order, come first, then the table's three rows, each read from columns 1 to 3.
	 */
	private static String[] fields(Window w) throws Exception {
		return Gui.edt(() -> {
			List<JTextField> f = Gui.all(w, JTextField.class);
			JTable t = Gui.all(w, JTable.class).get(0);
			String[] s = new String[12];
			for (int i = 0; i < 3; i++) s[i] = f.get(i).getText();
			for (int r = 0; r < 3; r++) {
				// Table column 0 is skipped. Cell (r, c) lands at 3 + r * 3 + c, so row 1, column
				// 2 of the coordinates goes to index 8.
				for (int c = 0; c < 3; c++) s[3 + r * 3 + c] = (String) t.getValueAt(r, c + 1);
			}
			return s;
		});
	}

	/**
	 * The click is only queued, so commands sent before the form hides could reach no editor.
	 */
	private static void measure(Window w, String... input) throws Exception {
		Gui.click(w, "Measure");
		while (w.isShowing()) Thread.sleep(10);
		Gui.commands(input);
		while (!w.isShowing()) Thread.sleep(10);
	}

	@Test
	void measuresTheAngleAtTheVertexFromClicksAndTypedPoints() throws Exception {
		Thread main = Gui.start(() -> Angel3DForm.main(new String[0]));
		Window w = Gui.window("Angle between lines");
		for (String s : fields(w)) assertEquals("N/A", s);

		// Both clicks are within PICK of an end. (0.3, 0.2, 0) lies 0.36 from (0, 0, 0) and (9.6,
		// 0, 0) lies 0.4 from (10, 0, 0).
		Gui.commands("line 0 0 0 10 0 0");
		// the vertex snaps to the line's end, a repeated point is ignored, "0 5" is (0, 5, 0)
		measure(w, "click 0.3 0.2 0", "type 0 0 0", "click 9.6 0 0", "type 0 5");
		// The arms (10, 0, 0) and (0, 5, 0) are perpendicular. That gives π/2 = 1.5708, shown as
		// 1.571, then 90°00'00" and 90.000. The table rows are the vertex, end 1 and end 2.
		assertArrayEquals(new String[] {"1.571", "90°00'00\"", "90.000",
				"0.000", "0.000", "0.000", "10.000", "0.000", "0.000", "0.000", "5.000", "0.000"},
				fields(w));
		assertTrue(Gui.output().contains("Vertex\nx = 0.000\ny = 0.000\nz = 0.000\n\nEnd of the first line\n"
				+ "x = 10.000\ny = 0.000\nz = 0.000\n\nEnd of the second line\nx = 0.000\ny = 5.000\n"
				+ "z = 0.000\n\nAngle (rad) = 1.571\nAngle (deg) = 90.000\nAngle (DMS) = 90°00'00\"\n"));

		// Right click after one point cancels, and every field goes back to N/A.
		measure(w, "type 1 1 1", "right");
		for (String s : fields(w)) assertEquals("N/A", s);

		// The window is known to the host by its identity hash code while it is open. Exit must
		// end main, dispose the window and remove that handle.
		assertTrue(bCAD.rootWindows.contains(System.identityHashCode(w)));
		Gui.click(w, "Exit");
		main.join(5000);
		assertFalse(main.isAlive());
		assertFalse(w.isDisplayable());
		assertFalse(bCAD.rootWindows.contains(System.identityHashCode(w)));
	}

	@Test
	void aKeyOtherThanEscDoesNotCancelThePicking() {
		bCAD.lines.clear(); // the host serves the editor's natives
		// onInit is called directly, with no host thread running the editor.
		PointSelect picking = new PointSelect(1);
		picking.onInit();
		picking.onChar('a');
		picking.onKeyboard(new double[] {0, 0, 0}, 3);
		picking.onKeyboard(new double[] {1, 0, 0}, 3);
		picking.onKeyboard(new double[] {0, 1, 0}, 3);
		double[] vertex = new double[3];
		// The second typed point comes back in the first array, so 'a' did not end or disturb the
		// picking.
		assertTrue(picking.getPoints(vertex, new double[3], new double[3]));
		assertArrayEquals(new double[] {1, 0, 0}, vertex);
	}

	@Test
	void escOnTheFormEndsTheProgram() throws Exception {
		Thread main = Gui.start(() -> Angel3DForm.main(new String[0]));
		Window w = Gui.window("Angle between lines");
		while (!w.isFocused()) Thread.sleep(10);
		java.awt.Robot robot = new java.awt.Robot();
		robot.keyPress(java.awt.event.KeyEvent.VK_ESCAPE);
		robot.keyRelease(java.awt.event.KeyEvent.VK_ESCAPE);
		main.join(5000);
		assertFalse(main.isAlive());
	}

	@Test
	void precisionComesFromTheRegistry() throws Exception {
		Angel3DForm form = new Angel3DForm(1);
		java.lang.reflect.Field key = Angel3DForm.class.getDeclaredField("bCADKEY");
		key.setAccessible(true);
		java.util.prefs.Preferences node = java.util.prefs.Preferences.userRoot();
		// The private key plus "Main" is split at backslashes into nested preference nodes. A '/'
		// inside a part becomes '\', since '/' would be read as a node path.
		for (String name : (key.get(form) + "Main").split("\\\\")) node = node.node(name.replace('/', '\\'));
		try {
			node.put("DlgPrec", "5");
			assertEquals(5, form.getDialogPrec());
			node.put("DlgPrec", "five");
			// A value that is not a number falls back to 3.
			assertEquals(3, form.getDialogPrec());
		} finally {
			// Removes the node three levels above the one written, together with everything under
			// it.
			node.parent().parent().parent().removeNode();
			form.dispose();
		}
	}
}
