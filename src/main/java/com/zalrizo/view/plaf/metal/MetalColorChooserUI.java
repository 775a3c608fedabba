/*
 * Metal entry point for the color chooser: createUI returns a new delegate for each chooser, and
 * the delegate inherits all of its behavior from BasicColorChooserUI.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.plaf.basic.BasicColorChooserUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Metal L&F color chooser UI delegate
 */
public class MetalColorChooserUI extends BasicColorChooserUI {

	public static ComponentUI createUI(JComponent c) {
		return new MetalColorChooserUI();
	}

	public MetalColorChooserUI() {
		super();
	}
}
