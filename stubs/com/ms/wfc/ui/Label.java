/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.JLabel;

public class Label extends Control {

	private boolean autoSize;

	public Label() {
		super(new JLabel());
	}

	public void setText(String text) {
		((JLabel) c).setText(text);
		if (autoSize) c.setSize(c.getPreferredSize());
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
		if (autoSize) c.setSize(c.getPreferredSize());
	}
}
