/*
 * Rotates the objects chosen by a vector selector about the picked axis, by an angle the user
 * types. Once the selector's monitor is released, the editor is held and the axis plus a
 * two-stroke arrow head are drawn as temporary lines. RotForm then runs modally. Whether the user
 * cancels or confirms, fetch deletes those lines and gives the editor back.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.ui.DialogResult;

public class RotateObject {

	private long ctxt;

	public RotateObject(long ctxt_) {
		ctxt = ctxt_;
	}

	/**
	 * поворот вокруг вектора на угол. 
	 */
    public void runApp() {
        VectorSelect vector = new VectorSelect(ctxt);
        vector.runEditor();
        try {
        	synchronized (vector.o) {
        		vector.o.wait();
        	}
        } catch (Exception e) {
        }

        double[] xc1 = new double[3];
        double[] xc0 = new double[3];

        if (!vector.getVector(xc0, xc1)) return;

		bCAD.holdEditor(ctxt);
		bCAD.setTformIdentity(ctxt);

		bCAD.setColor(ctxt, 1);
		bCAD.setLinePattern(ctxt, "Solid");
		bCAD.setLineWidth(ctxt, 1.0);

        int[] idl = new int[3];
        // Half-angle of the arrow head, 20 degrees, with strokes 10 units long.
        double angel = Math.PI / 9.0;
        double hyp = 10;
		double[] xc = new double[3];
		double[] xc2 = new double[3];
		idl[0] = bCAD.createLine(ctxt, xc0, xc1);
		bCAD.setTformByView(ctxt);
		Tform vform = bCAD.getViewTform(ctxt);
        vform.tform_Vector(xc, xc0, false);
        vform.tform_Vector(xc2, xc1, false);
        // arrow head at the end of the axis
        double absAngel = Util3D.getAbsoluteAngel(xc2[0], xc2[1], xc[0], xc[1]);
        // Each stroke starts 10 units back from the tip, along the axis direction turned by plus
        // or minus 20 degrees, in view x and y.
        xc[0] = xc2[0] - hyp * Math.cos(absAngel + angel);
        xc[1] = xc2[1] - hyp * Math.sin(absAngel + angel);
        idl[1] = bCAD.createLine(ctxt, xc, xc2);
        xc[0] = xc2[0] - hyp * Math.cos(absAngel - angel);
        xc[1] = xc2[1] - hyp * Math.sin(absAngel - angel);
        idl[2] = bCAD.createLine(ctxt, xc, xc2);

        RotForm form = new RotForm();
    	Application.run(form);
    	if (form.getDialogResult() == DialogResult.CANCEL) {
    		fetch(idl);
    		return;
    	}
    	// Degrees to radians: 90 becomes PI / 2.
    	angel = Math.PI * form.angel / 180.0;

        vform.identity();
        vform.rotate(xc0, xc1, angel);
        bCAD.transform(ctxt, vector.getObjects(), false, vform);
        fetch (idl);
    }

    private void fetch (int[] id) {
		for (int i = 0; i < id.length; i++) {
			bCAD.deleteObject(ctxt, id[i]);
		}
		bCAD.fetchEditor(ctxt);
    }
}
