/**
 * Asks the user for a vector and waits on the selector's monitor, returning when getVector reports
 * none. The direction between the two points yields a transform. The base point is mapped through
 * it and three angles are extracted. The angles go to the viewport with the screen scale, offset
 * by 100 over that scale on x and y.
 */
public class NormPlane { 

	private long ctxt;

	public NormPlane(long ctxt_) {
		ctxt = ctxt_;
	}

	/**
	 * Построение нормальной плокости.
	 */
    public void runApp() {
        VectorSelect vector = new VectorSelect(ctxt, false);
        vector.runEditor();
        try {
        	synchronized (vector.o) {
        		vector.o.wait();
        	}
        } catch (Exception e) {
        }

        double[] xc0 = new double[3];
        double[] d = new double[3];

        if (!vector.getVector(xc0, d)) return;

        double[] ang = new double[3];
        Tform tf = new Tform();
        Tform.matrNmatr (tf.dir, ang, d[0] - xc0[0], d[1] - xc0[1], d[2] - xc0[2], false);

        tf.tformVector(xc0, xc0);
        (new Vectmatr()).extract_3ds_angles(tf, ang);

        double[] tform = bCAD.getScreenTform(ctxt).dir; 
        double x, y;
        x = y = 100 / tform[0];

        bCAD.setViewport(ctxt, ang[0], ang[1], ang[2], tform[0], xc0[0] - x, xc0[1] - y);
    }
}
