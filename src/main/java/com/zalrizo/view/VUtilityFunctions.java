/*
 * Static Swing helpers. One closes a visible tooltip by sending the shared tooltip manager a
 * synthetic mouse exit. The other two add or remove the same focus and mouse listeners across a
 * whole component tree, walking it depth first.
 */
package com.zalrizo.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class VUtilityFunctions {
	/**
	 * Hides the tooltip shown for the component, if one shows. The tooltip manager hides its tip
	 * when the pointer leaves the component, so it is told that the pointer has left.
	 */
	public static void deactivateToolTip(JComponent c) {
		if(c.isShowing()) {
			// The synthetic event has position -1,-1, no modifiers and no clicks, with the
			// component as its source.
			ToolTipManager.sharedInstance().mouseExited(
				new MouseEvent(c, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, -1, -1, 0, false));
		}
	}

	/**
	 * Adds each listener that is not null to the component and all its descendants.
	 */
	public static void addFocusAndMouseAdaptersRecursively(Component c, FocusListener focusListener, MouseListener mouseListener) {
		if(focusListener != null) {
			c.addFocusListener(focusListener);
		}
		if(mouseListener != null) {
			c.addMouseListener(mouseListener);
		}
		// Children are taken at call time, so components added later get no listeners. For a
		// removal to undo an add completely, it must walk the same tree.
		if(c instanceof Container) {
			for(Component child : ((Container)c).getComponents()) {
				addFocusAndMouseAdaptersRecursively(child, focusListener, mouseListener);
			}
		}
	}

	/**
	 * Removes each listener that is not null from the component and all its descendants.
	 */
	public static void removeFocusAndMouseAdaptersRecursively(Component c, FocusListener focusListener, MouseListener mouseListener) {
		if(focusListener != null) {
			c.removeFocusListener(focusListener);
		}
		if(mouseListener != null) {
			c.removeMouseListener(mouseListener);
		}
		if(c instanceof Container) {
			for(Component child : ((Container)c).getComponents()) {
				removeFocusAndMouseAdaptersRecursively(child, focusListener, mouseListener);
			}
		}
	}
}
