/*
 * Windows menu bar UI that, when the Menu.customRendering default is on, takes Menu colours and
 * font and paints nothing itself. Otherwise it paints normally unless the bar sits inside a
 * VMenuBarToolPanel, where it makes the bar non-opaque. Its change listener forwards to the
 * inherited one and, on XP themes before Vista, also repaints the bar.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.VMenuBarToolPanel;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

public class WindowsMenuBarUI extends com.sun.java.swing.plaf.windows.WindowsMenuBarUI {
	public static ComponentUI createUI(final JComponent c) {
		return new WindowsMenuBarUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		if (WindowsMenuUI.isCustomRenderingEnabled()) {
			LookAndFeel.installColorsAndFont(menuBar, "Menu.background", "Menu.foreground", "Menu.font");
		}
	}

	@Override
	public void paint(final Graphics g, final JComponent c) {
		if (WindowsMenuUI.isCustomRenderingEnabled()) {
			return;
		}

		if (SwingUtilities.getAncestorOfClass(VMenuBarToolPanel.class, c) == null) {
			super.paint(g, c);
		} else {
			// background painted by VMenuBarToolPanel
			c.setOpaque(false);
		}
	}

	@Override
	protected ChangeListener createChangeListener() {
		final ChangeListener listener = super.createChangeListener();

		// Wraps the inherited listener so its handling still runs first and the extra repaint
		// comes after it.
		return new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				listener.stateChanged(e);

				if (WindowsLookAndFeel.isWindowsXPThemed() && !WindowsLookAndFeel.isOnVista()) {
					menuBar.repaint();
				}
			}
		};
	}
}
