/* Stand-in for the Windows Foundation Classes, on Swing: only what this project calls. */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** A click first gives the form this button's dialog result, then calls the click handlers. */
public class Button extends Control {

	private final List<EventHandler> onClick = new ArrayList<EventHandler>();
	private int dialogResult;

	public Button() {
		super(new JButton());
		((JButton) c).addActionListener(e -> {
			Form form = Form.of(c);
			if (dialogResult != 0 && form != null) form.dialogResult = dialogResult;
			for (EventHandler h : onClick) h.invoke(this, new Event());
		});
	}

	public void setText(String text) {
		((JButton) c).setText(text);
	}

	public void addOnClick(EventHandler handler) {
		onClick.add(handler);
	}

	public void setDialogResult(int result) {
		dialogResult = result;
	}

	void click() {
		((JButton) c).doClick();
	}
}
