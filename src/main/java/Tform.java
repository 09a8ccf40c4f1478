/**
 * A 3D transform held as two 4x4 matrices stored row by row in double[16]: dir and its inverse
 * inv. Points are row vectors, p' = p * dir, so the translation sits in elements 12 to 14 and a
 * step added after the present ones multiplies on the right.
 */
public class Tform {

	public double[] dir = new double[16];

	public double[] inv = new double[16];

	public Tform() {
		identity();
	}

	public void identity() {
		for (int i = 0; i < 16; i++) {
			dir[i] = inv[i] = (i % 5 == 0) ? 1 : 0;
		}
	}

	/**
	 * Сдвиг после текущего преобразования.
	 */
	public void shift(double dx, double dy, double dz) {
		Tform t = new Tform();
		t.dir[12] = dx;  t.dir[13] = dy;  t.dir[14] = dz;
		t.inv[12] = -dx; t.inv[13] = -dy; t.inv[14] = -dz;
		append(t);
	}

	/**
	 * Поворот на угол angle (правый винт) вокруг прямой из точки p0 в точку p1.
	 */
	public void rotate(double[] p0, double[] p1, double angle) {
		double[] k = {p1[0] - p0[0], p1[1] - p0[1], p1[2] - p0[2]};
		double l = Math.sqrt(k[0] * k[0] + k[1] * k[1] + k[2] * k[2]);
		for (int i = 0; i < 3; i++) k[i] /= l;
		double c = Math.cos(angle), s = Math.sin(angle), t = 1 - c;
		double[] w = {0, k[2], -k[1], -k[2], 0, k[0], k[1], -k[0], 0};
		Tform r = new Tform();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				double m = t * k[i] * k[j] + (i == j ? c : 0);
				r.dir[i * 4 + j] = m + s * w[i * 3 + j];
				r.inv[i * 4 + j] = m - s * w[i * 3 + j];
			}
		}
		// the axis stays in place: p' = p0 + (p - p0) * M
		for (int j = 0; j < 3; j++) {
			r.dir[12 + j] = r.inv[12 + j] = p0[j];
			for (int i = 0; i < 3; i++) {
				r.dir[12 + j] -= p0[i] * r.dir[i * 4 + j];
				r.inv[12 + j] -= p0[i] * r.inv[i * 4 + j];
			}
		}
		append(r);
	}

	private void append(Tform t) {
		matr_matrix(dir, dir, t.dir);
		matr_matrix(inv, t.inv, inv);
	}

	public void tform_Vector(double[] out, double[] in, boolean inverse) {
		double[] m = inverse ? inv : dir;
		double x = in[0], y = in[1], z = in[2];
		for (int j = 0; j < 3; j++) {
			out[j] = x * m[j] + y * m[4 + j] + z * m[8 + j] + m[12 + j];
		}
	}

	public void tformVector(double[] out, double[] in) {
		tform_Vector(out, in, false);
	}

	/**
	 * out = a * b; out may be a or b.
	 */
	public static void matr_matrix(double[] out, double[] a, double[] b) {
		double[] r = new double[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
				}
			}
		}
		System.arraycopy(r, 0, out, 0, 16);
	}

	/**
	 * Заполняет m поворотом, переводящим направление (dx, dy, dz) в ось z (направление взгляда).
	 * ang and flag are not used.
	 */
	public static void matrNmatr(double[] m, double[] ang, double dx, double dy, double dz,
			boolean flag) {
		double[] o = {0, 0, 0};
		Tform t = new Tform();
		t.rotate(o, new double[] {0, 0, 1}, -Math.atan2(dy, dx));
		t.rotate(o, new double[] {0, 1, 0}, -Math.atan2(Math.sqrt(dx * dx + dy * dy), dz));
		System.arraycopy(t.dir, 0, m, 0, 16);
	}
}
