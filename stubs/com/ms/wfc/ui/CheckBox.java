/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.JCheckBox;

public class CheckBox extends Control {

	public CheckBox() {
		super(new JCheckBox());
	}

	public void setText(String text) {
		((JCheckBox) c).setText(text);
	}

	public void setChecked(boolean checked) {
		((JCheckBox) c).setSelected(checked);
	}

	public boolean getChecked() {
		return ((JCheckBox) c).isSelected();
	}

	/** 0 unchecked, anything else checked */
	public void setCheckState(int state) {
		setChecked(state != 0);
	}
}
