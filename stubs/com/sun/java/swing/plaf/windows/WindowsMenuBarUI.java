/*
 * Stand-in for the JDK's WindowsMenuBarUI, which only Windows builds of the JDK hold. It adds nothing to the
 * basic menu bar delegate.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Empty here, unlike the JDK's themed menu bar painting.
 */
public class WindowsMenuBarUI extends BasicMenuBarUI {
}
