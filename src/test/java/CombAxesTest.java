/*
 * Runs the axis-combining command once for each of three modes, then once more ending with the
 * title bar. Each run checks the lines left in the host's drawing.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import org.junit.jupiter.api.Test;

class CombAxesTest {

	/** Picks the first axis (0,0,0)-(2,0,0) and the second (5,5,0)-(5,9,0); each point once twice. */
	private static Window pick() throws Exception {
		Gui.commands("type 0 0 0", "type 0 0 0", "type 2 0 0", "type 5 5 0", "type 5 5 0", "type 5 9 0");
		return Gui.window("Combine axes");
	}

	private static void combine(Window form, int mode, boolean copy) throws Exception {
		Gui.edt(() -> {
			// Radio buttons are taken in tree order, so mode 1 is the fourth button and mode 3 the
			// second.
			Gui.all(form, JRadioButton.class).get(3 - mode).setSelected(true);
			Gui.all(form, JCheckBox.class).get(0).setSelected(copy);
			return null;
		});
		Gui.click(form, "Combine");
	}

	@Test
	void carriesTheFirstAxisOntoTheSecondAtTheChosenPoint() throws Exception {
		// With no settings file, the first run starts with the copy box checked.
		new java.io.File("CombAxes.ini").delete();
		double[] line = {0, 0, 0, 2, 0, 0};
		// The 2-long first axis is laid along (5, 5)-(5, 9). Mode 1 puts it at the start, mode 3
		// at the end, and mode 2 at the middle (5, 7), giving (5, 6)-(5, 8).
		double[][] moved = {{5, 5, 0, 5, 7, 0}, {5, 6, 0, 5, 8, 0}, {5, 7, 0, 5, 9, 0}};
		for (int mode = 1; mode <= 3; mode++) {
			bCAD.lines.clear();
			Gui.commands("line 0 0 0 2 0 0");
			Gui.commands("select " + bCAD.lines.keySet().iterator().next());
			Thread app = Gui.start(() -> new CombAxes(1).runApp());
			Window form = pick();
			// Seven lines exist while the form is open. After each run, only the expected ones
			// remain.
			assertEquals(7, bCAD.lines.size());
			// the copy box shows what the last run left in CombAxes.ini, checked at first
			assertEquals(mode != 3, Gui.edt(() -> Gui.all(form, JCheckBox.class).get(0).isSelected()));
			combine(form, mode, mode != 2);
			app.join(5000);
			assertFalse(app.isAlive());
			// Without copy (mode 2) the original line is moved. With copy it stays and a moved
			// copy is added.
			Gui.assertLines(mode == 2 ? new double[][] {moved[1]} : new double[][] {line, moved[mode - 1]});
		}
		assertEquals("Copy=true\r\n", new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("CombAxes.ini")), "ISO-8859-1"));

		// After mode 3, closing from the title bar must leave the drawing as it was.
		Thread app = Gui.start(() -> new CombAxes(1).runApp());
		Window form = pick();
		while (!form.isFocused()) Thread.sleep(10);
		assertTrue(bCAD.rootWindows.contains(System.identityHashCode(form)));
		Gui.closeFromTitleBar(form);
		app.join(5000);
		assertFalse(app.isAlive());
		assertFalse(bCAD.rootWindows.contains(System.identityHashCode(form)));
		Gui.assertLines(new double[][] {line, moved[2]});
	}
}
