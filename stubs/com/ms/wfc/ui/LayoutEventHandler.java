/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class LayoutEventHandler extends EventHandler {

	public LayoutEventHandler(Object target, String name) {
		super(target, name);
	}
}
