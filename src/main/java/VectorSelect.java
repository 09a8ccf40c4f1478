/**
 * Editor that picks one vector, its start and end point, like AxesSelect does for two axes. With
 * selObjs set it first pushes a SelObjs editor for the objects to work on. Points come from left
 * clicks with object snap or from typed coordinates; an end equal to the start is ignored. The
 * second distinct point ends with 0, right click or Esc with 1; either way o is notified.
 */
public class VectorSelect extends Editor implements IUtility3DStr {

	public Object o = new Object();

	private boolean allOK;

	private boolean selObjs;

	private int mode = 0;

	private int[] objects;

	private double[] start = new double[3];

	private double[] end = new double[3];

	public VectorSelect(long ctxt_) {
		this(ctxt_, true);
	}

	public VectorSelect(long ctxt_, boolean selObjs_) {
		super(ctxt_);
		selObjs = selObjs_;
	}

	public void onLButtonDw(int flags, double[] dxc) {
		applyObjectSnap(dxc);
		select(dxc);
	}

	public void onRButtonDw(int flags, double[] dxc) {
		onExit(1);
	}

	public void onKeyboard(double[] dxc, int len) {
		select(dxc);
	}

	public void onChar(char key) {
		if (key == 27) onExit(1);
	}

	private void select(double[] p) {
		if (mode == 0) {
			start[0] = p[0];
			start[1] = p[1];
			start[2] = p[2];
			mode++;
			setStatusString(bCAD.stringTable.getString(ID_AXIS_END));
		} else if (mode == 1) {
			if (start[0] != p[0] || start[1] != p[1] || start[2] != p[2]) {
				end[0] = p[0];
				end[1] = p[1];
				end[2] = p[2];
				mode++;
				onExit(0);
			}
		}
	}

	public void onRestore(Editor child, int action) {
		if (child instanceof SelObjs) {
			if (action == 0) {
				objects = ((SelObjs) child).getSelectedObjects();
				setStatusString(bCAD.stringTable.getString(ID_AXIS_START));
			} else {
				onExit(1);
			}
		}
	}

	public void onInit() {
		mode = 0;
		allOK = false;
		if (selObjs) {
			pushEditor(new SelObjs(ctxt));
		} else {
			setStatusString(bCAD.stringTable.getString(ID_AXIS_START));
		}
	}

	public boolean getVector(double[] xc0, double[] xc1) {
		if (allOK) {
			System.arraycopy(start, 0, xc0, 0, 3);
			System.arraycopy(end, 0, xc1, 0, 3);
		}
		return allOK;
	}

	public int[] getObjects() {
		return objects;
	}

	void onExit(int code) {
		exit(code);
		allOK = (code == 0);
		synchronized (o) {
			o.notify();
		}
	}
}
