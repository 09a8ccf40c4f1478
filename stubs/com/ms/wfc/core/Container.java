/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.core;

/** Holds no components here, so there is nothing to release. */
public class Container {

	public void dispose() {
	}
}
