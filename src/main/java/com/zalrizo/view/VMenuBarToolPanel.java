/*
 * A tool panel with a BorderLayout whose centre holds a menu bar. Its UI is looked up under its
 * own class ID, so a delegate can add a caption at the leading edge.
 */
package com.zalrizo.view;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JMenuBar;

/**
 * A tool panel that holds a menu bar, added to it in the centre.
 */
public class VMenuBarToolPanel extends VToolPanel {
	private static final long serialVersionUID = 1L;

	public VMenuBarToolPanel(int orientation) {
		super(orientation);
		setLayout(new BorderLayout());
		// JPanel installed the UI before the layout and orientation were set; it is installed
		// again now that the UI can place its caption.
		updateUI();
	}

	/**
	 * The menu bar among the children, or null while there is none.
	 */
	public JMenuBar getMenuBar() {
		// Only direct children are scanned, and the first menu bar in add order wins; a menu bar
		// nested deeper is not found.
		for(Component child : getComponents()) {
			if(child instanceof JMenuBar) {
				return (JMenuBar)child;
			}
		}
		return null;
	}

	@Override
	public String getUIClassID() {
		return "MenuBarToolPanelUI";
	}
}
