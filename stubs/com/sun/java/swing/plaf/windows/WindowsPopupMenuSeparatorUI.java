/*
 * Stand-in for the JDK's WindowsPopupMenuSeparatorUI, which only Windows builds of the JDK hold. It adds nothing to the
 * basic popup menu separator delegate.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;

/**
 * Empty here; the JDK delegate overrides paint and preferred size.
 */
public class WindowsPopupMenuSeparatorUI extends BasicPopupMenuSeparatorUI {
}
