/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import java.awt.Font;
import java.awt.Insets;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/** A control is a Swing component; its location and size are in pixels of its parent. */
public class Control {

	protected final JComponent c;

	/** Every control gets WFC's default dialog font, and buttons no margins beyond it. */
	protected Control(JComponent c) {
		this.c = c;
		c.setFont(new Font(Font.DIALOG, Font.PLAIN, 11));
		if (c instanceof AbstractButton) ((AbstractButton) c).setMargin(new Insets(0, 0, 0, 0));
	}

	public void setLocation(Point p) {
		c.setLocation(p.x, p.y);
	}

	public void setSize(Point p) {
		c.setSize(p.x, p.y);
	}

	/** Kept: the focus order follows the order of setNewControls. */
	public void setTabIndex(int index) {
	}

	public void setTabStop(boolean stop) {
		c.setFocusable(stop);
	}

	/** A control without a caption shows no text. */
	public void setText(String text) {
	}

	public Point getClientSize() {
		return new Point(c.getWidth(), c.getHeight());
	}

	public void focus() {
		c.requestFocusInWindow();
	}

	/** Puts the controls into this one; its radio buttons exclude each other. */
	public void setNewControls(Control[] controls) {
		c.removeAll();
		ButtonGroup group = new ButtonGroup();
		for (Control k : controls) {
			c.add(k.c);
			if (k instanceof RadioButton) group.add(((RadioButton) k).button);
		}
		c.revalidate();
		c.repaint();
	}
}
