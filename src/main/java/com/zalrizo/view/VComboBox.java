/*
 * Adds two flags to JComboBox. One gates every action event the combo fires; the other is only
 * stored here, for delegates to read when the selection moves in the drop list.
 */
package com.zalrizo.view;

import javax.swing.JComboBox;

/**
 * A combo box whose action events can be switched off, and that says whether moving through the
 * drop list should fire them.
 */
public class VComboBox<E> extends JComboBox<E> {
	private static final long	serialVersionUID		= 1L;
	private boolean				fireActionEventInDropList	= true;
	private boolean				notificationEnabled		= true;

	public boolean isFireActionEventInDropList() {
		return fireActionEventInDropList;
	}

	public void setFireActionEventInDropList(boolean fire) {
		fireActionEventInDropList = fire;
	}

	public boolean isNotificationEnabled() {
		return notificationEnabled;
	}

	public void setNotificationEnabled(boolean enabled) {
		notificationEnabled = enabled;
	}

	@Override
	protected void fireActionEvent() {
		// While notifications are off the event is dropped, not deferred, and turning them back on
		// fires nothing for changes made in the meantime.
		if(notificationEnabled) {
			super.fireActionEvent();
		}
	}
}
