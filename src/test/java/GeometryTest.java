/*
 * Checks the transform arithmetic: rotation about a line, the kept inverse, view angles
 * round-tripped through the host, and rounding to text.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GeometryTest {

	private static double[] map(Tform t, boolean inverse, double... p) {
		// Maps in place. tform_Vector reads x, y and z before writing, so out may be the same
		// array as in.
		t.tform_Vector(p, p, inverse);
		return p;
	}

	@Test
	void rotationIsRightHandedAboutTheLineAndKeepsItsInverse() {
		Tform t = new Tform();
		t.shift(1, 0, 0);
		// about the vertical line through (1,1,0): (2,1,0) goes to (1,2,0)
		t.rotate(new double[] {1, 1, 0}, new double[] {1, 1, 4}, Math.PI / 2);
		// (1, 1, 7) shifts to (2, 1, 7). A right-handed quarter turn about +z through (1, 1) takes
		// the offset (1, 0) to (0, 1), giving (1, 2, 7).
		assertArrayEquals(new double[] {1, 2, 7}, map(t, false, 1, 1, 7), 1e-12);
		assertArrayEquals(new double[] {1, 1, 7}, map(t, true, 1, 2, 7), 1e-12);
		double[] product = t.dir.clone();
		// dir times inv must give the identity.
		Tform.matr_matrix(product, product, t.inv);
		assertArrayEquals(new Tform().dir, product, 1e-12);
	}

	@Test
	void viewAnglesRebuildTheRotationThatTurnsTheVectorOntoZ() {
		double[][] vectors = {{3, -4, 2}, {0, 0, -5}, {-1, 0, 0}, {0, 2, 0}};
		for (double[] d : vectors) {
			Tform t = new Tform();
			Tform.matrNmatr(t.dir, new double[3], d[0], d[1], d[2], false);
			double l = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
			// For (3, -4, 2), the image is (0, 0, √29).
			assertArrayEquals(new double[] {0, 0, l}, map(t, false, d.clone()), 1e-12);

			double[] ang = new double[3];
			new Vectmatr().extract_3ds_angles(t, ang);
			bCAD.setViewport(1, ang[0], ang[1], ang[2], 1, 0, 0);
			assertArrayEquals(t.dir, bCAD.getViewTform(1).dir, 1e-12);
		}
		// gimbal lock: a quarter turn about y
		Tform t = new Tform();
		// Turning y by π/2 makes d[0] and d[1] zero, so the gimbal-lock branch is taken. Its
		// rebuilt matrix is checked with the looser 1e-9.
		t.rotate(new double[3], new double[] {1, 0, 0}, 0.7);
		t.rotate(new double[3], new double[] {0, 1, 0}, Math.PI / 2);
		t.rotate(new double[3], new double[] {0, 0, 1}, 0.4);
		double[] ang = new double[3];
		new Vectmatr().extract_3ds_angles(t, ang);
		bCAD.setViewport(1, ang[0], ang[1], ang[2], 1, 0, 0);
		assertArrayEquals(t.dir, bCAD.getViewTform(1).dir, 1e-9);
	}

	@Test
	void roundingIsHalfAwayFromZeroAsText() {
		// Zero places keeps the point, as in "2.". Rounding 0.9996 carries to "1.000", and 10.1°
		// is 10°06'00".
		assertEquals("-1.3", Util3D.round(-1.26, 1));
		assertEquals("2.", Util3D.round(1.6, 0));
		assertEquals("1.000", Util3D.round(0.9996, 3));
		assertEquals("10°06'00\"", Util3D.degreesToDegMinSec(10.1));
	}
}
