/*
 * Stand-in for the CAD host, which is not rebuilt here. It keeps a drawing of numbered lines
 * (two 3D end points each, in world coordinates), a selection, a view set from three angles,
 * a stack of editors and the handles of the registered root windows. Editor's natives reach it
 * through the small JNI library built from editor.c. A reader thread takes commands from
 * standard input and hands them to the current editor: line x1 y1 z1 x2 y2 z2, select id ...,
 * click x y z, type x [y [z]], right, esc.
 * A file named at the start holds the drawing that is open: its lines run first, as commands.
 * Nothing is drawn: drawLine and drawFantom do nothing, and marking is not shown.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class bCAD {

	public static final StringTable stringTable = new StringTable();

	/** line id -> x1 y1 z1 x2 y2 z2 in world coordinates */
	static final Map<Integer, double[]> lines = new TreeMap<Integer, double[]>();

	/** world distance within which a click hits a line or snaps to its end */
	static final double PICK = 1.0;

	private static int nextId = 1;
	private static int[] selection;
	private static boolean byView, held;
	private static int color, keyboardMode;
	private static String linePattern;
	private static double lineWidth;
	private static double[] angles = new double[3];
	private static double scale = 1, offX, offY;
	private static final Deque<Editor> editors = new ArrayDeque<Editor>();
	private static Thread runner;

	/** handles of the plug-in windows registered as root windows */
	static final Set<Integer> rootWindows = ConcurrentHashMap.newKeySet();

	static {
		System.loadLibrary("editor");
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String s; (s = in.readLine()) != null;) command(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "bCAD input");
		reader.setDaemon(true);
		reader.start();
	}

	/** The host's start: bCAD PluginClass [file]; the file's lines run as commands first. */
	public static void main(String[] args) throws Exception {
		if (args.length > 1) {
			synchronized (bCAD.class) {
				for (String s : Files.readAllLines(Paths.get(args[1]))) command(s);
			}
		}
		Object app = Class.forName(args[0]).getConstructor(long.class).newInstance(1L);
		app.getClass().getMethod("runApp").invoke(app);
		synchronized (bCAD.class) {
			for (Map.Entry<Integer, double[]> e : lines.entrySet()) {
				double[] p = e.getValue();
				System.out.println(e.getKey() + ": " + fmt(p, 0, 3) + " - " + fmt(p, 3, 3));
			}
		}
		System.exit(0);
	}

	/** One command line, as typed on standard input. */
	static void command(String s) {
		String[] w = s.trim().split("\\s+");
		try {
			double[] v = new double[3];
			for (int i = 1; i < w.length && i <= 3; i++) v[i - 1] = Double.parseDouble(w[i]);
			synchronized (bCAD.class) {
				switch (w[0]) {
				case "":
					return;
				case "line":
					double[] a = new double[3], b = new double[3];
					for (int i = 0; i < 6; i++) (i < 3 ? a : b)[i % 3] = Double.parseDouble(w[i + 1]);
					System.out.println("line " + addLine(a, b));
					return;
				case "select":
					int[] ids = new int[w.length - 1];
					for (int i = 0; i < ids.length; i++) ids[i] = Integer.parseInt(w[i + 1]);
					selection = ids.length > 0 ? ids : null;
					return;
				case "click":
					Double.parseDouble(w[3]); // all three coordinates are given
					current().onLButtonDw(0, v);
					return;
				case "type":
					current().onKeyboard(v, Math.min(w.length - 1, 3));
					return;
				case "right":
					current().onRButtonDw(0, v);
					return;
				case "esc":
					current().onChar((char) 27);
					return;
				}
			}
		} catch (RuntimeException e) {
		}
		System.out.println("bad command: " + s);
	}

	/**
	 * The editor that takes input, once the thread that ran it waits for it; held with the
	 * monitor of bCAD.class.
	 */
	private static Editor current() {
		while (held || editors.isEmpty() || runner.getState() != Thread.State.WAITING) {
			try {
				bCAD.class.wait(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return editors.peek();
	}

	private static int addLine(double[] a, double[] b) {
		double[] p = new double[6];
		System.arraycopy(a, 0, p, 0, 3);
		System.arraycopy(b, 0, p, 3, 3);
		lines.put(nextId, p);
		return nextId++;
	}

	private static String fmt(double[] p, int from, int n) {
		StringBuilder s = new StringBuilder();
		for (int i = from; i < from + n; i++) {
			String t = String.format(java.util.Locale.ROOT, "%.4f", p[i])
					.replaceAll("\\.?0+$", "").replaceAll("^-0$", "0");
			s.append(i > from ? " " : "").append(t);
		}
		return s.toString();
	}

	// ---------------------------------------------------------------- the drawing

	public static synchronized int createLine(long ctxt, double[] a, double[] b) {
		a = a.clone();
		b = b.clone();
		if (byView) {
			Tform v = getViewTform(ctxt);
			v.tform_Vector(a, a, true);
			v.tform_Vector(b, b, true);
		}
		return addLine(a, b);
	}

	public static synchronized void deleteObject(long ctxt, int id) {
		lines.remove(id);
	}

	public static synchronized void transform(long ctxt, int[] ids, boolean copy, Tform t) {
		if (ids == null) return;
		for (int id : ids) {
			double[] p = lines.get(id);
			if (p == null) continue;
			double[] a = Arrays.copyOfRange(p, 0, 3), b = Arrays.copyOfRange(p, 3, 6);
			t.tform_Vector(a, a, false);
			t.tform_Vector(b, b, false);
			if (copy) {
				addLine(a, b);
			} else {
				System.arraycopy(a, 0, p, 0, 3);
				System.arraycopy(b, 0, p, 3, 3);
			}
		}
	}

	public static synchronized int[] getSelectedObjects(long ctxt) {
		return selection == null ? null : selection.clone();
	}

	/** Lines passing within PICK of p0 (p1 and the flags are not used), or null. */
	public static synchronized int[] getObjectsInArea(long ctxt, double[] p0, double[] p1,
			boolean cross, int type) {
		List<Integer> hit = new ArrayList<Integer>();
		for (Map.Entry<Integer, double[]> e : lines.entrySet()) {
			double[] p = e.getValue();
			double[] d = new double[3], q = new double[3];
			double dd = 0, t = 0;
			for (int i = 0; i < 3; i++) {
				d[i] = p[3 + i] - p[i];
				dd += d[i] * d[i];
				t += (p0[i] - p[i]) * d[i];
			}
			t = dd == 0 ? 0 : Math.max(0, Math.min(1, t / dd));
			for (int i = 0; i < 3; i++) q[i] = p[i] + t * d[i];
			if (dist(q, p0, 0) <= PICK) hit.add(e.getKey());
		}
		return hit.isEmpty() ? null : hit.stream().mapToInt(Integer::intValue).toArray();
	}

	public static void addToMarked(long ctxt, int[] ids, boolean redraw) {
	}

	private static double dist(double[] p, double[] q, int from) {
		double s = 0;
		for (int i = 0; i < 3; i++) s += (p[from + i] - q[i]) * (p[from + i] - q[i]);
		return Math.sqrt(s);
	}

	public static synchronized void setColor(long ctxt, int c) {
		color = c;
	}

	public static synchronized void setLinePattern(long ctxt, String pattern) {
		linePattern = pattern;
	}

	public static synchronized void setLineWidth(long ctxt, double width) {
		lineWidth = width;
	}

	public static synchronized void setTformIdentity(long ctxt) {
		byView = false;
	}

	public static synchronized void setTformByView(long ctxt) {
		byView = true;
	}

	// ---------------------------------------------------------------- the view

	/** World to view: turns about x, y and z by the three view angles. */
	public static synchronized Tform getViewTform(long ctxt) {
		Tform t = new Tform();
		double[] o = {0, 0, 0};
		for (int i = 0; i < 3; i++) {
			double[] axis = new double[3];
			axis[i] = 1;
			t.rotate(o, axis, angles[i]);
		}
		return t;
	}

	/** View to pixels: the offset is taken off, then everything is scaled. */
	public static synchronized Tform getScreenTform(long ctxt) {
		Tform t = new Tform();
		t.shift(-offX, -offY, 0);
		for (int i = 0; i < 16; i++) {
			if (i % 4 < 3) t.dir[i] *= scale;
			if (i < 12) t.inv[i] /= scale;
		}
		return t;
	}

	public static synchronized void setViewport(long ctxt, double a0, double a1, double a2,
			double s, double x, double y) {
		angles = new double[] {a0, a1, a2};
		scale = s;
		offX = x;
		offY = y;
		double[] look = Arrays.copyOfRange(getViewTform(ctxt).inv, 8, 11);
		System.out.println("view angles " + fmt(angles, 0, 3) + " scale " + fmt(new double[] {s}, 0, 1)
				+ " offset " + fmt(new double[] {x, y}, 0, 2) + " looking along " + fmt(look, 0, 3));
	}

	// ---------------------------------------------------------------- messages and windows

	public static void traceMessage(String s) {
		System.out.println(s);
	}

	public static void registerRootWindow(int handle) {
		rootWindows.add(handle);
	}

	public static void unregisterRootWindow(int handle) {
		rootWindows.remove(handle);
	}

	public static synchronized void holdEditor(long ctxt) {
		held = true;
	}

	public static synchronized void fetchEditor(long ctxt) {
		held = false;
	}

	// ---------------------------------------------------------------- Editor's natives

	static synchronized void setOnKeyboardDlg(Editor e, int mode) {
		keyboardMode = mode;
	}

	static void drawLine(Editor e, int x1, int y1, int x2, int y2) {
	}

	static void drawFantom(Editor e, int x, int y) {
	}

	static synchronized void exit(Editor e, int code) {
		editors.remove(e);
		Editor parent = editors.peek();
		if (parent != null) parent.onRestore(e, code);
	}

	static synchronized boolean isEditorView(Editor e) {
		return !editors.isEmpty();
	}

	static void setStatusString(Editor e, String s) {
		System.out.println("> " + s);
	}

	static synchronized void runEditor(Editor e) {
		editors.clear();
		editors.push(e);
		runner = Thread.currentThread();
		e.onInit();
	}

	static synchronized void setEditTransf(Editor e, Tform t) {
	}

	static synchronized boolean applyObjectSnap(Editor e, double[] p) {
		double[] best = null;
		double bestD = PICK;
		for (double[] l : lines.values()) {
			for (int from = 0; from < 6; from += 3) {
				double d = dist(l, p, from);
				if (d <= bestD) {
					bestD = d;
					best = Arrays.copyOfRange(l, from, from + 3);
				}
			}
		}
		if (best == null) return false;
		System.arraycopy(best, 0, p, 0, 3);
		return true;
	}

	static synchronized void setEditObjects(Editor e, int[] ids) {
	}

	static synchronized void pushEditor(Editor e, Editor sub) {
		editors.push(sub);
		sub.onInit();
	}

	/** Short English texts for the ids of IUtility3DStr, 1000 to 1033. */
	public static class StringTable {
		private static final String[] TEXTS = {
			"Start of the first axis", "End of the first axis", "Start of the second axis",
			"End of the second axis", "End of the first line", "End of the second line", "Vertex",
			"Select objects, right click or Esc to end", "Start of axis", "End of axis",
			"Angle (rad) = ", "Angle (deg) = ", "Angle (DMS) = ", "Angle between lines", "Measure",
			"Exit", "Radians", "Degrees", "Deg, min, sec", "Result", "Initial data", "No.",
			"Vertex", "End 1", "End 2", "Combine axes", "Combine", "Combination", "Copy objects",
			"Enter a number", "Error", "OK", "Cancel", "Rotation angle"};

		public String getString(int id) {
			return TEXTS[id - 1000];
		}
	}
}
