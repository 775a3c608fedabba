/*
 * Stand-in for the JDK's WindowsMenuUI, which only Windows builds of the JDK hold. It is the basic
 * menu delegate plus the hot tracking flag that subclasses read.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuUI;

public class WindowsMenuUI extends BasicMenuUI {
	/**
	 * Whether top-level menus show rollover as the pointer passes over them.
	 */
	protected boolean hotTrackingOn;

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Only reads the flag; the JDK class also installs its own rollover mouse handling.
		hotTrackingOn = UIManager.getBoolean("Menu.hotTrackingOn");
	}
}
