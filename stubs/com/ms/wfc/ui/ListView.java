/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/** A table of items under column headers, in a scroll pane. */
public class ListView extends Control {

	private ColumnHeader[] columns = {};
	private ListItem[] items = {};
	private final JTable table = new JTable();

	final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return items.length;
		}

		public int getColumnCount() {
			return columns.length;
		}

		public Object getValueAt(int row, int col) {
			String[] sub = items[row].subItems;
			return col == 0 ? items[row].text : col <= sub.length ? sub[col - 1] : "";
		}
	};

	public ListView() {
		super(new JScrollPane());
		table.setModel(model);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		((JScrollPane) c).setViewportView(table);
	}

	public void setColumns(ColumnHeader[] columns) {
		this.columns = columns;
		model.fireTableStructureChanged();
		for (int i = 0; i < columns.length; i++) {
			columns[i].column = table.getColumnModel().getColumn(i);
			columns[i].show();
		}
	}

	public int getColumnCount() {
		return columns.length;
	}

	public ColumnHeader getColumn(int i) {
		return columns[i];
	}

	public void setItems(ListItem[] items) {
		this.items = items;
		for (ListItem item : items) item.owner = this;
		model.fireTableDataChanged();
	}

	public int getItemCount() {
		return items.length;
	}

	public ListItem getItem(int i) {
		return items[i];
	}

	/** Kept: a click always selects the whole row. */
	public void setFullRowSelect(boolean full) {
	}

	public void setGridLines(boolean lines) {
		table.setShowGrid(lines);
	}

	public void setMultiSelect(boolean multi) {
		table.setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
	}

	/** Kept: the items are always shown as a table. */
	public void setView(int view) {
	}
}
