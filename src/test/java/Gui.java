import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Drives the Swing windows of the dialogs and reads the host's output, as a user would see it. */
class Gui {

	static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	static {
		PrintStream console = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public synchronized void write(int b) {
				out.write(b);
				console.write(b);
			}
		}, true));
	}

	/** The showing window with this title, waited for. */
	static Window window(String title) throws Exception {
		for (int i = 0; i < 500; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Frame ? ((Frame) w).getTitle()
						: w instanceof Dialog ? ((Dialog) w).getTitle() : null;
				if (w.isShowing() && title.equals(t)) return w;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no window " + title);
	}

	/** Every component of the type under root, in the order of the tree. */
	static <T> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof Container) {
			for (Component c : ((Container) root).getComponents()) found.addAll(all(c, type));
		}
		return found;
	}

	static AbstractButton button(Window w, String text) {
		for (AbstractButton b : all(w, AbstractButton.class)) {
			if (text.equals(b.getText())) return b;
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks later on the event thread, since a click may block it. */
	static void click(Window w, String text) {
		AbstractButton b = button(w, text);
		SwingUtilities.invokeLater(b::doClick);
	}

	static void closeFromTitleBar(Window w) throws Exception {
		edt(() -> {
			w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
			return null;
		});
	}

	static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return r.get();
	}

	static Thread start(Runnable r) {
		Thread t = new Thread(r);
		t.start();
		return t;
	}

	static void commands(String... lines) {
		for (String s : lines) bCAD.command(s);
	}

	static String output() {
		synchronized (out) {
			return out.toString();
		}
	}

	/** The host's lines, in the order they were made, are these. */
	static void assertLines(double[][] expected) {
		double[][] actual = bCAD.lines.values().toArray(new double[0][]);
		org.junit.jupiter.api.Assertions.assertEquals(expected.length, actual.length);
		for (int i = 0; i < actual.length; i++) {
			org.junit.jupiter.api.Assertions.assertArrayEquals(expected[i], actual[i], 1e-9);
		}
	}
}
