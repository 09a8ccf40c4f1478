/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class KeyEvent extends Event {

	/** the key code, 27 for Esc */
	public int keyData;

	KeyEvent(int keyData) {
		this.keyData = keyData;
	}
}
