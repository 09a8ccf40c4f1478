/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

public final class DialogResult {

	public static final int OK = 1;
	public static final int CANCEL = 2;
}
