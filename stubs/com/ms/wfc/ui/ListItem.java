/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

/** A row of a ListView: its text in the first column and sub-items in the next ones. */
public class ListItem {

	final String text;
	String[] subItems = {};
	ListView owner;

	public ListItem(String text) {
		this.text = text;
	}

	public void setSubItems(String[] subItems) {
		this.subItems = subItems;
		if (owner != null) owner.model.fireTableDataChanged();
	}
}
