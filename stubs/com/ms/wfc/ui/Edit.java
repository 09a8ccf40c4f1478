/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextField;

/** A one-line text field; leave handlers run when it loses the focus. */
public class Edit extends Control {

	private final JTextField field;

	public Edit() {
		super(new JTextField());
		field = (JTextField) c;
		field.addFocusListener(new FocusAdapter() {
			/** As in Windows, focus that does not come from a click selects the whole text. */
			public void focusGained(FocusEvent e) {
				if (e.getCause() != FocusEvent.Cause.MOUSE_EVENT) field.selectAll();
			}
		});
	}

	public void setText(String text) {
		field.setText(text);
	}

	public String getText() {
		return field.getText();
	}

	public void setReadOnly(boolean readOnly) {
		field.setEditable(!readOnly);
	}

	public void selectAll() {
		field.selectAll();
	}

	public void addOnLeave(EventHandler handler) {
		field.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (!e.isTemporary()) handler.invoke(Edit.this, new Event());
			}
		});
	}
}
