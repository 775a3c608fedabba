/*
 * Stand-in for the JDK's WindowsMenuItemUI, which only Windows builds of the JDK hold. It adds nothing to the
 * basic menu item delegate.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Empty here, unlike the JDK's themed item painting.
 */
public class WindowsMenuItemUI extends BasicMenuItemUI {
}
