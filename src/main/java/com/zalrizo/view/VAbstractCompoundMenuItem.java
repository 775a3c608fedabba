/*
 * Puts one extra component inside a check box menu item and asks for a UI registered under its own
 * class ID. The look and feel must therefore map CompoundMenuItemUI to a delegate. The component
 * is added before the UI is installed again.
 */
package com.zalrizo.view;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item that shows an extra component, such as a spinner, inside itself. The
 * component is the item's child; the UI places and sizes it.
 */
public abstract class VAbstractCompoundMenuItem extends JCheckBoxMenuItem {
	private static final long	serialVersionUID	= 1L;
	private final Component		extraComponent;

	protected VAbstractCompoundMenuItem(String text, Component extraComponent) {
		super(text);
		this.extraComponent = extraComponent;
		add(extraComponent);
		// The UI installed by the super constructor saw no extra component; it is installed
		// again so its listeners reach the component.
		updateUI();
	}

	public Component getExtraComponent() {
		return extraComponent;
	}

	@Override
	public String getUIClassID() {
		return "CompoundMenuItemUI";
	}
}
