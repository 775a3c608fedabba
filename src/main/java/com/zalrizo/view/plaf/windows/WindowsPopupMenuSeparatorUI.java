/*
 * Popup menu separator that, in custom menu rendering mode, draws a two-line rule inset by the gap
 * defaults and asks for a height of two vertical gaps plus two pixels; otherwise it uses the
 * inherited Windows separator.
 */
package com.zalrizo.view.plaf.windows;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WindowsPopupMenuSeparatorUI extends com.sun.java.swing.plaf.windows.WindowsPopupMenuSeparatorUI {
	public static ComponentUI createUI(final JComponent c) {
		return new WindowsPopupMenuSeparatorUI();
	}

	/**
	 * Read once when the UI is built; missing keys give 0.
	 */
	private int	verticalGap	= UIManager.getInt("PopupMenuSeparator.verticalGap");
	private int	horizontalGap	= UIManager.getInt("PopupMenuSeparator.horizontalGap");

	@Override
	public void paint(final Graphics g, final JComponent c) {
		if (WindowsMenuUI.isCustomRenderingEnabled()) {
			Dimension s = c.getSize();
			g.setColor(c.getForeground());
			// E.g. with vertical gap 3, horizontal gap 2 and width 100, the foreground line runs
			// from x 2 to 97 at y 3 and the background line at y 4, and the preferred height is 8.
			g.drawLine(horizontalGap, verticalGap, s.width - horizontalGap - 1, verticalGap);
			g.setColor(c.getBackground());
			g.drawLine(horizontalGap, verticalGap + 1, s.width - horizontalGap - 1, verticalGap + 1);
		} else {
			super.paint(g, c);
		}
	}

	@Override
	public Dimension getPreferredSize(final JComponent c) {
		return WindowsMenuUI.isCustomRenderingEnabled() ? new Dimension(0, (verticalGap + verticalGap + 2)) : super.getPreferredSize(c);
	}
}
