/*
 * Gives a menu-bar tool panel the Windows look: it paints the panel background with the shared
 * Windows tool panel painter, uses a Windows caption, and gives a menu bar inside the panel a
 * one-pixel top and bottom empty border. installListeners attaches a container listener and
 * borders the current menu bar; the listener then borders menu bars as they are added and removes
 * the border as they are taken out. uninstallListeners undoes both in reverse order before calling
 * the superclass.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.plaf.basic.BasicMenuBarToolPanelUI;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ContainerEvent;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

public class WindowsMenuBarToolPanelUI extends BasicMenuBarToolPanelUI {
	public static ComponentUI createUI(final JComponent c) {
		return new WindowsMenuBarToolPanelUI();
	}

	/**
	 * Created lazily in installListeners and set back to null in uninstallListeners, so each
	 * install after an uninstall builds a fresh listener.
	 */
	private java.awt.event.ContainerListener containerListener;

	@Override
	public void paint(final Graphics g, final JComponent c) {
		// The superclass paint is not called; the shared painter covers the whole panel from (0,0)
		// to its width and height.
		WindowsToolPanelUI.getBackgroundPainter().paint((Graphics2D) g, c, c.getWidth(), c.getHeight());
	}

	@Override
	protected void installListeners() {
		super.installListeners();

		if (containerListener == null) {
			containerListener = createContainerListener();
		}

		toolPanel_.addContainerListener(containerListener);

		if (toolPanel_.getMenuBar() != null) {
			addMenuBarBorder(toolPanel_.getMenuBar());
		}
	}

	@Override
	protected void uninstallListeners() {
		if (toolPanel_.getMenuBar() != null) {
			removeMenuBarBorder(toolPanel_.getMenuBar());
		}

		toolPanel_.removeContainerListener(containerListener);
		containerListener = null;

		super.uninstallListeners();
	}

	@Override
	protected Component createCaption() {
		return new WindowsToolPanelCaption(toolPanel_);
	}

	protected java.awt.event.ContainerListener createContainerListener() {
		return new ContainerListener();
	}

	private void addMenuBarBorder(final JMenuBar menuBar) {
		// Never replaces a border the menu bar already has, and applies only when the panel's
		// orientation is horizontal.
		if (menuBar.getBorder() == null && toolPanel_.getOrientation() == SwingConstants.HORIZONTAL) {
			menuBar.setBorder(new MenuBarBorder());
		}
	}

	private void removeMenuBarBorder(final JMenuBar menuBar) {
		// The instanceof test means only a border this class set is cleared, so a border the menu
		// bar got from elsewhere is left in place.
		if (menuBar.getBorder() instanceof MenuBarBorder) {
			menuBar.setBorder(null);
		}
	}

	protected class ContainerListener implements java.awt.event.ContainerListener {
		@Override
		public void componentAdded(final ContainerEvent event) {
			if (event.getChild() instanceof JMenuBar) {
				addMenuBarBorder((JMenuBar) event.getChild());
			}
		}

		@Override
		public void componentRemoved(final ContainerEvent event) {
			if (event.getChild() instanceof JMenuBar) {
				removeMenuBarBorder((JMenuBar) event.getChild());
			}
		}
	}

	private static class MenuBarBorder extends EmptyBorder {
		private static final long serialVersionUID = 1L;

		private MenuBarBorder() {
			// Insets of 1 pixel at top and bottom and none at left or right.
			super(1, 0, 1, 0);
		}
	}
}
