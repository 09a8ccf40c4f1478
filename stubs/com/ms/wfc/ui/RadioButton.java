/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.JRadioButton;

public class RadioButton extends Control {

	final JRadioButton button;

	public RadioButton() {
		super(new JRadioButton());
		button = (JRadioButton) c;
	}

	/** An '&' marks the mnemonic and is not shown. */
	public void setText(String text) {
		button.setText(text.replace("&", ""));
	}

	public void setChecked(boolean checked) {
		button.setSelected(checked);
	}

	public boolean getChecked() {
		return button.isSelected();
	}
}
