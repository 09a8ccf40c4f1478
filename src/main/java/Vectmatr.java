/**
 * Extracts view angles from a transform. The host builds a view from three angles as a rotation
 * about x by ang[0], then about y by ang[1], then about z by ang[2] (dir = Rx * Ry * Rz for row
 * vectors); extract_3ds_angles gives those angles back for the rotation part of a Tform.
 */
public class Vectmatr {

	public void extract_3ds_angles(Tform t, double[] ang) {
		double[] d = t.dir;
		double cb = Math.sqrt(d[0] * d[0] + d[1] * d[1]);
		ang[1] = Math.atan2(-d[2], cb);
		if (cb > 1e-9) {
			ang[0] = Math.atan2(d[6], d[10]);
			ang[2] = Math.atan2(d[1], d[0]);
		} else {
			// gimbal lock: the turn about z is folded into the turn about x
			ang[2] = 0;
			ang[0] = Math.atan2(-d[9], d[5]);
		}
	}
}
