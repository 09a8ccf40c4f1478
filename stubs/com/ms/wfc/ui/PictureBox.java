/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.JLabel;

public class PictureBox extends Control {

	public PictureBox() {
		super(new JLabel());
	}

	public void setImage(Icon image) {
		((JLabel) c).setIcon(image);
	}
}
