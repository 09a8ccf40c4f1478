/*
 * Editor that builds a set of object ids. On init it takes the host's current selection and, if
 * there is one, exits with code 0 at once; otherwise it prompts. Each left click then adds and
 * marks the objects the host reports for that click. Right click or Esc exits with 0 when anything
 * is selected and 1 when nothing is, after which getSelectedObjects returns the ids or null.
 */
import java.util.Vector;

public class SelObjs extends Editor implements IUtility3DStr {

	private int[] objects = null;

	private final int len = 3; 

	public int[] getSelectedObjects() {
		return objects;
	}

	public void onLButtonDw(int flags, double[] dxc) {
		selectObjects(dxc, dxc);
	}

	public SelObjs(long ctxt_) {
		super(ctxt_);
	}

	public void onRButtonDw(int flags, double[] dxc) {
		if (objects != null) onOk();
		else onCancel();
	}

	void onOk() {
		onExit(0);
	}

	public void onChar(char key) {
		if (key == 27) {
			if (objects == null) onCancel();
			else onOk();
		}
	}

	void selectObjects(double[] xc0, double[] xc1) {
		Tform tf = bCAD.getViewTform(ctxt);
		tf.tform_Vector(xc0, xc0, false);
		tf.tform_Vector(xc1, xc1, false);
		tf.tform_Vector(xc0, xc0, true);
		tf.tform_Vector(xc1, xc1, true);

		int[] ids = bCAD.getObjectsInArea(ctxt, xc0, xc1, true, 0);
		// No hit leaves the selection unchanged.
		if (ids == null) return;

		if (objects == null) {
			objects = new int[ids.length];
			for (int i = 0; i < objects.length; i++) {
				objects[i] = ids[i];
			}
		} else {
			// Merges without duplicates, keeping the old order and appending new ids: {4, 7} plus
			// hits {7, 9} gives {4, 7, 9}.
			Vector tmparr = new Vector();
			for (int j = 0; j < objects.length; j++) {
				tmparr.addElement(new Integer(objects[j]));
			}
			for (int i = 0; i < ids.length; i++) {
				Integer id = new Integer(ids[i]);
				if (tmparr.contains(id)) continue;
				tmparr.addElement(id);
			}

			objects = new int[tmparr.size()];
			for (int i = 0; i < objects.length; i++) {
				objects[i] = ((Integer) tmparr.elementAt(i)).intValue();
			}
		}
		bCAD.addToMarked(ctxt, objects, false);
	}

	public void onInit() {
		objects = bCAD.getSelectedObjects(ctxt);
		if (objects == null) {
			setStatusString(bCAD.stringTable.getString(ID_SEL_OBJ_R_E));
		} else {
			onOk();
		}
	}

	void onExit (int code) {
		exit(code);
	}

	void onCancel() {
		onExit(1);
	}

	public void drawCursor(int px, int py) {
		/* fixed size rectangle */
		drawLine(px - len, py + len, px + len, py + len);
		drawLine(px + len, py + len, px + len, py - len);
		drawLine(px + len, py - len, px - len, py - len);
		drawLine(px - len, py - len, px - len, py + len);
	}
}
