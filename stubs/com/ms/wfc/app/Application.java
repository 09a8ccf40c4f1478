/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.app;

import com.ms.wfc.ui.Form;
import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

public final class Application {

	private static int exits;
	private static final List<SecondaryLoop> loops = new ArrayList<SecondaryLoop>();

	/** Shows the form and blocks until exit(); then closes and disposes it. */
	public static void run(Form form) {
		int start;
		synchronized (Application.class) {
			start = exits;
		}
		onEdt(form::show);
		if (EventQueue.isDispatchThread()) {
			SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			synchronized (Application.class) {
				loops.add(loop);
			}
			loop.enter();
		} else {
			synchronized (Application.class) {
				while (exits == start) {
					try {
						Application.class.wait();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		onEdt(form::close);
	}

	/** Ends every running Application.run. */
	public static synchronized void exit() {
		exits++;
		Application.class.notifyAll();
		for (SecondaryLoop loop : loops) loop.exit();
		loops.clear();
	}

	private static void onEdt(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
			return;
		}
		try {
			EventQueue.invokeAndWait(r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
