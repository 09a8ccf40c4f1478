/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.JOptionPane;

/** A modal message box with an OK button. */
public final class MessageBox {

	public static final int ICONEXCLAMATION = JOptionPane.WARNING_MESSAGE;

	public static int show(Form owner, String text, String caption, int icon) {
		JOptionPane.showMessageDialog(owner.frame, text, caption, icon);
		return DialogResult.OK;
	}
}
