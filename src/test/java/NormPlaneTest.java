/*
 * Runs the view-along-a-vector command and checks the view the host is left with.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NormPlaneTest {

	private static void run(String... input) throws Exception {
		Thread app = Gui.start(() -> new NormPlane(1).runApp());
		Gui.commands(input);
		app.join(5000);
		assertFalse(app.isAlive());
	}

	@Test
	void looksAlongTheVectorWithTheBasePointAtItsOffset() throws Exception {
		Gui.commands("line 1 2 3 4 6 3");
		// Both clicks snap to the line's ends, and the repeated (1, 2, 3) is ignored. The vector
		// (3, 4, 0) has length 5, so the look direction is (0.6, 0.8, 0).
		run("click 1.3 2 3", "type 1 2 3", "click 4 6.4 3");
		assertTrue(Gui.output().contains("looking along 0.6 0.8 0\n"));

		Tform view = bCAD.getViewTform(1);
		// Elements 8 to 10 of inv are the view's z axis in world coordinates, the same values
		// setViewport prints.
		assertArrayEquals(new double[] {0.6, 0.8, 0}, java.util.Arrays.copyOfRange(view.inv, 8, 11), 1e-9);
		double[] p = {1, 2, 3};
		view.tform_Vector(p, p, false);
		bCAD.getScreenTform(1).tform_Vector(p, p, false);
		// The base point must land at pixel (100, 100).
		assertArrayEquals(new double[] {100, 100}, java.util.Arrays.copyOf(p, 2), 1e-9);

		double[] before = view.dir.clone();
		// Cancelling after one point, or with Esc, must leave the view untouched.
		run("type 0 0 0", "right");
		assertArrayEquals(before, bCAD.getViewTform(1).dir);
		run("esc");
		assertArrayEquals(before, bCAD.getViewTform(1).dir);
	}
}
