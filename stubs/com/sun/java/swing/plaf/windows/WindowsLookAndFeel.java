/*
 * Stand-in for the JDK's WindowsLookAndFeel, which only Windows builds of the JDK hold. Only the
 * mnemonic query that the delegates call is here.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.UIManager;

public class WindowsLookAndFeel {
	/**
	 * Mnemonics are hidden unless Button.showMnemonics is true.
	 */
	public static boolean isMnemonicHidden() {
		// The JDK method also tracks Alt-key presses; this stub ignores them.
		return !UIManager.getBoolean("Button.showMnemonics");
	}
}
