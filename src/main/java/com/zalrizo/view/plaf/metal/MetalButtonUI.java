/*
 * Metal button delegate shared as one instance by all buttons; it differs from the standard Metal
 * delegate only in giving each button a MetalButtonListener for action accelerator bindings.
 */
package com.zalrizo.view.plaf.metal;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;

public class MetalButtonUI extends javax.swing.plaf.metal.MetalButtonUI {
	private static final MetalButtonUI instance = new MetalButtonUI();
	
	public MetalButtonUI() {
		super();
	}

	public static ComponentUI createUI(JComponent c) {
		return instance;
	}

	@Override
	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new MetalButtonListener(b);
	}
}
