/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.Dimension;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A top-level window whose client area holds the controls. Enter clicks the accept button and
 * Esc the cancel button; with key preview the key-down handlers see every key first. Closing it
 * from the title bar gives DialogResult.CANCEL and ends Application.run.
 */
public class Form extends Control {

	final JFrame frame = new JFrame();
	int dialogResult;
	private final List<EventHandler> onKeyDown = new ArrayList<EventHandler>();
	private final List<EventHandler> onLayout = new ArrayList<EventHandler>();
	private boolean keyPreview, shown;
	private Button accept, cancel;

	private final KeyEventDispatcher keys = e -> {
		if (e.getID() != java.awt.event.KeyEvent.KEY_PRESSED
				|| SwingUtilities.getWindowAncestor(e.getComponent()) != frame && e.getComponent() != frame) {
			return false;
		}
		if (keyPreview) {
			for (EventHandler h : onKeyDown) h.invoke(this, new KeyEvent(e.getKeyCode()));
		}
		Button b = e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER ? accept
				: e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE ? cancel : null;
		if (b == null) return false;
		b.click();
		return true;
	};

	public Form() {
		super(new JPanel(null));
		frame.setContentPane(c);
		frame.getRootPane().putClientProperty(Form.class, this);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dialogResult = DialogResult.CANCEL;
				com.ms.wfc.app.Application.exit();
			}

			public void windowActivated(WindowEvent e) {
				onActivate(new Event());
			}
		});
		c.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				for (EventHandler h : onLayout) h.invoke(Form.this, new LayoutEvent());
			}
		});
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keys);
	}

	static Form of(JComponent component) {
		javax.swing.JRootPane root = SwingUtilities.getRootPane(component);
		return root == null ? null : (Form) root.getClientProperty(Form.class);
	}

	public void setText(String text) {
		frame.setTitle(text);
	}

	public void setClientSize(Point size) {
		c.setPreferredSize(new Dimension(size.x, size.y));
	}

	/** Kept: the look of the window frame is Swing's. */
	public void setAutoScaleBaseSize(Point size) {
	}

	public void setBorderStyle(int style) {
	}

	public void setMaximizeBox(boolean box) {
	}

	public void setMinimizeBox(boolean box) {
	}

	public void setShowInTaskbar(boolean show) {
	}

	/** Kept: the window always opens in the middle of the screen. */
	public void setStartPosition(int position) {
	}

	public void setKeyPreview(boolean preview) {
		keyPreview = preview;
	}

	public void addOnKeyDown(KeyEventHandler handler) {
		onKeyDown.add(handler);
	}

	public void addOnLayout(LayoutEventHandler handler) {
		onLayout.add(handler);
	}

	public void setAcceptButton(Button button) {
		accept = button;
	}

	public void setCancelButton(Button button) {
		cancel = button;
	}

	public int getDialogResult() {
		return dialogResult;
	}

	public int getHandle() {
		return System.identityHashCode(frame);
	}

	public void show() {
		if (!shown) {
			frame.pack();
			frame.setLocationRelativeTo(null);
			shown = true;
		}
		frame.setVisible(true);
	}

	public void hide() {
		frame.setVisible(false);
	}

	/** Closes the window as the end of Application.run does: onClosing, then dispose. */
	public void close() {
		onClosing(new CancelEvent());
		dispose();
	}

	protected void onClosing(CancelEvent e) {
	}

	protected void onActivate(Event e) {
	}

	public void dispose() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keys);
		frame.dispose();
	}
}
