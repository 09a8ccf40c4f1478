/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.core;

import com.ms.wfc.ui.Icon;

/** Gives the image /<baseName>/<name>.png from the class path. */
public class ResourceManager implements IResourceManager {

	private final String baseName;

	public ResourceManager(Object owner, String baseName) {
		this.baseName = baseName;
	}

	public Object getObject(String name) {
		return new Icon(getClass().getResource("/" + baseName + "/" + name + ".png"));
	}
}
