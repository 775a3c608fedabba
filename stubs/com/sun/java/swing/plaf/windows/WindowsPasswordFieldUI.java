/*
 * Stand-in for the JDK's WindowsPasswordFieldUI, which only Windows builds of the JDK hold. It adds nothing to the
 * basic password field delegate.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
 * Empty here; the JDK delegate supplies its own caret.
 */
public class WindowsPasswordFieldUI extends BasicPasswordFieldUI {
}
