/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.util;

/** Numbers from text; text that is not a number throws NumberFormatException. */
public final class Value {

	public static int toInt(String s) {
		return Integer.parseInt(s.trim());
	}

	public static double toDouble(String s) {
		return Double.parseDouble(s.trim());
	}
}
