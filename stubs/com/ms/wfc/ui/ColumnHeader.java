/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.table.TableColumn;

/** A column of a ListView: its caption and width. */
public class ColumnHeader {

	private String text = "";
	private int width = 60;
	TableColumn column;

	public void setText(String text) {
		this.text = text;
		show();
	}

	public void setWidth(int width) {
		this.width = width;
		show();
	}

	public int getWidth() {
		return width;
	}

	void show() {
		if (column == null) return;
		column.setHeaderValue(text);
		column.setPreferredWidth(width);
		column.setWidth(width);
	}
}
