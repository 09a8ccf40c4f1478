/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import java.net.URL;
import javax.swing.ImageIcon;

public class Icon extends ImageIcon {

	public Icon(URL image) {
		super(image);
	}
}
