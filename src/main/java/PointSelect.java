/**
 * Editor that collects three distinct points into a flat array, taken from mouse clicks with
 * object snap or from typed coordinates; mode counts the points accepted so far. A point equal to
 * an earlier one is stored in the current slot but not accepted, so the next input overwrites it.
 * After the third point, or on cancel, it exits and notifies o, waking a thread waiting there,
 * which then calls getPoints.
 */
public class PointSelect  extends Editor implements IUtility3DStr{

	public Object o = new Object();

	/**
	 * Three coordinates per point: slots 0-2, 3-5 and 6-8 hold the first, second and third point.
	 */
	private double[] points = new double[9];

	private int mode = 0;

	private boolean allOK;
	
	private final int len = 3; 

	public void onLButtonDw(int flags, double[] dxc) {
		applyObjectSnap(dxc);
		/* store point */
		points[mode * 3] = dxc[0];
		points[mode * 3 + 1] = dxc[1];
		points[mode * 3 + 2] = dxc[2];

		if (checkPoints(dxc)) {
			mode++;
			setToolTip();
		}
		if (mode == 3) {
			onExit(0);
		}
	}

	public PointSelect(long ctxt_) {
		super(ctxt_);
	}

	public void onRButtonDw(int flags, double[] dxc) {
		allOK = false;
		onExit(1);
	}

	public void onKeyboard(double[] dxc, int len) {
		for (int i = 0; i < len; i++) {
			points[mode * 3 + i] = dxc[i];
		}
		// Coordinates that were not typed become zero, so a two-value entry of 5 and 7 stores (5,
		// 7, 0).
		for (int i = len; i < 3; i++) {
			points[mode * 3 + i] = 0;
		}
		if (checkPoints(dxc)) {
			mode++;
			setToolTip();
		}
		if (mode == 3) {
			onExit(0);
		}
	}

	private boolean checkPoints(double[] p) {
		for (int i = 0; i < mode; i++) {
			if (points[i * 3] == p[0] &&
					points[i * 3 + 1] == p[1] &&
					points[i * 3 + 2] == p[2])
			{
				return false;
			}
		}
		return true;
	}

	public void onChar(char key) {
		if (key == 27) {
			allOK = false;
			onExit(1);
		}
	}

	/**
	 * The stored order is remapped: the first point goes to xp0, the second to xb and the third to
	 * xp1; the outputs are left untouched when allOK is false.
	 */
	public boolean getPoints(double[] xb, double[] xp0, double[] xp1) {
		if (allOK) {
			xp0[0] = points[0];
			xp0[1] = points[1];
			xp0[2] = points[2];
			xb[0] = points[3];
			xb[1] = points[4];
			xb[2] = points[5];
			xp1[0] = points[6];
			xp1[1] = points[7];
			xp1[2] = points[8];
		}
		return allOK;
	}

	private void setToolTip() {
		switch (mode) {
		case 1 :
			setStatusString(bCAD.stringTable.getString(ID_END_F_LINE));
			break;
		case 2 :
			setStatusString(bCAD.stringTable.getString(ID_END_S_LINE));
			break;
		default:
		}
	}

	public void onInit() {
		mode = 0;
		allOK = true;
		setOnKeyboardDlg(onKeybVertex);
		setStatusString(bCAD.stringTable.getString(ID_VERTEX));
	}

	void onExit (int code) {
		exit(code);
		synchronized (o) {
			o.notify();
		}
	}

	public void drawCursor(int x, int y) {
		/* fixed size rectangle */
		drawLine(x - len, y + len, x + len, y + len);
		drawLine(x + len, y + len, x + len, y - len);
		drawLine(x + len, y - len, x - len, y - len);
		drawLine(x - len, y - len, x - len, y + len);

		/* crosshairs */
		int s = 3000;
		drawLine(x-s , y, x + s, y);
		drawLine(x, y + s, x, y - s);

		// Until a point is accepted only the cursor is drawn. After that, the first point is
		// mapped to pixels through the view and screen transforms and joined to the cursor, and at
		// mode 2 it is also joined to the second point.
		if (mode <= 0) return;

		Tform ftform;
		ftform = bCAD.getViewTform(ctxt);
		Tform wstform = bCAD.getScreenTform(ctxt);
		int x0, y0;

		double[] dxc = new double [3];
		dxc[0] = points[0];
		dxc[1] = points[1];
		dxc[2] = points[2];
		ftform.tform_Vector(dxc, dxc, false);
		wstform.tform_Vector(dxc, dxc, false);
		x0 = (int)dxc[0];
		y0 = (int)dxc[1];
		drawLine(x0, y0, x, y);

		if (mode == 2) {
			dxc[0] = points[3];
			dxc[1] = points[4];
			dxc[2] = points[5];
			ftform.tform_Vector(dxc, dxc, false);
			wstform.tform_Vector(dxc, dxc, false);
			x = (int)dxc[0];
			y = (int)dxc[1];
			drawLine(x0, y0, x, y);
		}
	}
}
