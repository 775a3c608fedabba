/*
 * A panel UI for VMenuBarToolPanel. It installs the subclass listeners, then adds the subclass
 * caption beside the menu bar: at the top of a vertical panel, at the line start otherwise.
 * Uninstalling goes in reverse order: the caption, then the listeners, then the base UI.
 */
package com.zalrizo.view.plaf.basic;

import com.zalrizo.view.VMenuBarToolPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Puts a caption at the leading edge of a VMenuBarToolPanel and lets subclasses listen to it.
 */
public class BasicMenuBarToolPanelUI extends BasicPanelUI {
	protected VMenuBarToolPanel	toolPanel_;
	private Component			caption;

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// The cast requires a VMenuBarToolPanel. Listeners are installed before createCaption
		// runs, and orientation is read only once, at install.
		toolPanel_ = (VMenuBarToolPanel)c;
		installListeners();
		caption = createCaption();
		if(caption != null) {
			toolPanel_.add(caption, toolPanel_.getOrientation() == SwingConstants.VERTICAL ? BorderLayout.PAGE_START : BorderLayout.LINE_START);
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		if(caption != null) {
			toolPanel_.remove(caption);
			caption = null;
		}
		uninstallListeners();
		super.uninstallUI(c);
	}

	/**
	 * The component shown at the panel's leading edge; none here.
	 */
	protected Component createCaption() {
		return null;
	}

	protected void installListeners() {
	}

	protected void uninstallListeners() {
	}
}
