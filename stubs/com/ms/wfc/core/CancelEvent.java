/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.core;

public class CancelEvent extends Event {
}
