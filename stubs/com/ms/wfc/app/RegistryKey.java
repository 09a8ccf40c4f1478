/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.app;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/** A key is a preferences node; a '/' in a key name is kept there as a backslash. */
public final class RegistryKey {

	private final Preferences node;

	RegistryKey(Preferences node) {
		this.node = node;
	}

	/** The key under this one at the path of names split by backslashes, or null if it is missing. */
	public RegistryKey getSubKey(String path) {
		Preferences n = node;
		try {
			for (String name : path.split("\\\\")) {
				if (name.isEmpty()) continue;
				name = name.replace('/', '\\');
				if (!n.nodeExists(name)) return null;
				n = n.node(name);
			}
		} catch (BackingStoreException e) {
			return null;
		}
		return new RegistryKey(n);
	}

	public Object getValue(String name) {
		return node.get(name, null);
	}
}
