/*
 * Runs the rotate command. Objects are picked by clicks, an axis comes from points, and the angle
 * is typed in a dialog.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RotateObjectTest {

	@BeforeEach
	void emptyDrawing() {
		bCAD.lines.clear();
		// A select with no ids clears the host's selection.
		Gui.commands("select");
	}

	private static Thread run() {
		return Gui.start(() -> new RotateObject(1).runApp());
	}

	private static void enter(Window form, String text) throws Exception {
		Gui.edt(() -> {
			Gui.all(form, JTextField.class).get(0).setText(text);
			return null;
		});
		Gui.click(form, "OK");
	}

	@Test
	void turnsThePickedObjectsAboutTheAxisByTheTypedDegrees() throws Exception {
		// lines 1 and 2 both pass (0,0,0), lines 2 and 3 both pass (0,2,0); line 4 is left alone
		Gui.commands("line 0 0 0 2 0 0", "line 0 0 0 0 2 0", "line 0 2 0 2 2 0", "line 5 5 5 6 5 5");
		Thread app = run();
		// Right click ends object picking. The next points give the axis (0, 0, 0)-(0, 0, 5), and
		// the repeated start is ignored.
		Gui.commands("click 0 0 0", "click 0 2 0", "right", "type 0 0 0", "type 0 0 0", "type 0 0 5");
		Window form = Gui.window("Rotation angle");
		assertEquals(7, bCAD.lines.size());

		// A non-number brings up an Error dialog. After its OK, the form stays open for another
		// try.
		enter(form, "ninety");
		Window error = Gui.window("Error");
		assertTrue(Gui.all(error, javax.swing.JLabel.class).stream()
				.anyMatch(l -> "Enter a number".equals(l.getText())));
		Gui.click(error, "OK");
		enter(form, "90");
		app.join(5000);
		assertFalse(app.isAlive());

		// each line turned once: (x, y) becomes (-y, x)
		Gui.assertLines(new double[][] {{0, 0, 0, 0, 2, 0}, {0, 0, 0, -2, 0, 0}, {-2, 0, 0, -2, 2, 0},
			{5, 5, 5, 6, 5, 5}});
	}

	@Test
	void cancelOrClosingTheDialogLeavesTheObjects() throws Exception {
		Gui.commands("line 1 0 0 2 0 0");
		// With the line selected beforehand, the form is expected after just the two axis clicks.
		Gui.commands("select " + bCAD.lines.keySet().iterator().next());
		for (int i = 0; i < 2; i++) {
			Thread app = run();
			Gui.commands("click 1 0 0", "click 1 0 5");
			Window form = Gui.window("Rotation angle");
			enter(form, "45");
			if (i == 0) Gui.click(form, "Cancel");
			else Gui.closeFromTitleBar(form);
			app.join(5000);
			assertFalse(app.isAlive());
			Gui.assertLines(new double[][] {{1, 0, 0, 2, 0, 0}});
		}
	}

	@Test
	void nothingSelectedCancelsTheJob() throws Exception {
		Gui.commands("line 1 0 0 2 0 0");
		Thread app = run();
		// (9, 9, 9) is far from the only line, so nothing is picked. Esc must then end the job
		// without adding lines.
		Gui.commands("click 9 9 9", "esc");
		app.join(5000);
		assertFalse(app.isAlive());
		assertEquals(1, bCAD.lines.size());
	}
}
