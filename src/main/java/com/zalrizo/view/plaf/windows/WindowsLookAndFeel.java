/*
 * Static checks used by the Windows delegates: whether visual styles are active, and whether the
 * operating system major version is 6 or higher.
 */
package com.zalrizo.view.plaf.windows;

import java.awt.Toolkit;

/**
 * What the Windows delegates need to know of the desktop they run on.
 */
public class WindowsLookAndFeel {
	/**
	 * Windows XP visual styles are on, and the swing.noxp system property does not turn them off.
	 */
	public static boolean isWindowsXPThemed() {
		return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"))
			&& System.getProperty("swing.noxp") == null;
	}

	/**
	 * The system is Windows Vista (6.0) or later.
	 */
	public static boolean isOnVista() {
		return System.getProperty("os.name").startsWith("Windows")
			&& Integer.parseInt(System.getProperty("os.version").split("\\.")[0]) >= 6;
	}
}
