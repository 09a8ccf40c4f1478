/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** A titled frame around its own controls. */
public class GroupBox extends Control {

	public GroupBox() {
		super(new JPanel(null));
		c.setBorder(BorderFactory.createTitledBorder(""));
	}

	public void setText(String text) {
		c.setBorder(BorderFactory.createTitledBorder(text));
	}
}
