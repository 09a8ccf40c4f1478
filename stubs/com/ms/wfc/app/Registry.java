/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.app;

import java.util.prefs.Preferences;

public final class Registry {

	/** The user's keys, kept in java.util.prefs. */
	public static final RegistryKey CURRENT_USER = new RegistryKey(Preferences.userRoot());
}
