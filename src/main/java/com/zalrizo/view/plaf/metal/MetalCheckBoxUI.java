/*
 * Check box counterpart of MetalButtonUI: createUI returns one shared instance, and each check box
 * gets a MetalButtonListener so its action's accelerator is bound as a button's is.
 */
package com.zalrizo.view.plaf.metal;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;

public class MetalCheckBoxUI extends javax.swing.plaf.metal.MetalCheckBoxUI {
	private static final MetalCheckBoxUI instance = new MetalCheckBoxUI();
	
	@Override
	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new MetalButtonListener(b);
	}
	
	public static ComponentUI createUI( JComponent b ) {
		return instance;
	}
}
