/*
 * Metal entry point for the compound popup button: createUI gives each button a new delegate with
 * all behavior from BasicCompoundPopupButtonUI.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.plaf.basic.BasicCompoundPopupButtonUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MetalCompoundPopupButtonUI extends BasicCompoundPopupButtonUI {
	public static ComponentUI createUI(JComponent b) {
		return new MetalCompoundPopupButtonUI();
	}
}
