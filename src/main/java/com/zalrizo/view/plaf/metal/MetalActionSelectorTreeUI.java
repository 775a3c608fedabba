/*
 * Tree UI delegate that records the modifier keys of each mouse press on action-selector trees
 * before the usual press handling. createMouseListener installs ContextMouseHandler, which stores
 * an InputActionContext built from the event modifiers on the tree.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.framework.VTreeActionSelector;
import com.zalrizo.view.framework.action.InputActionContext;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

public class MetalActionSelectorTreeUI extends MetalTreeUI {

	public MetalActionSelectorTreeUI() {
		super();
	}

	/**
	 * Creates the UI delegate for the specified component.
	 */
	public static ComponentUI createUI(JComponent x) {
		return new MetalActionSelectorTreeUI();
	}

	@Override
	protected MouseListener createMouseListener() {
		return new ContextMouseHandler();
	}
	
	public class ContextMouseHandler extends BasicTreeUI.MouseHandler {
		@Override
		public void mousePressed(MouseEvent e) {
			if(tree instanceof VTreeActionSelector.ActionTree) {
				InputActionContext context = new InputActionContext(e.getModifiers());
				((VTreeActionSelector.ActionTree)tree).setKeyboardActionContext(context);
			}
			// The context is set first, so it is already in place while the base handler processes
			// the same press.
			super.mousePressed(e);
		}
	}
}
