/*
 * Holds one stateless painter that all callers share. It fills the whole given area with the
 * component's background, without checking opacity.
 */
package com.zalrizo.view.plaf.windows;

import javax.swing.JComponent;
import javax.swing.Painter;

public class WindowsToolPanelUI {
	/**
	 * Fills a tool panel with its background colour.
	 */
	private static final Painter<JComponent> BACKGROUND_PAINTER = (g, c, width, height) -> {
		g.setColor(c.getBackground());
		g.fillRect(0, 0, width, height);
	};

	/**
	 * The painter shared by all tool panels.
	 */
	public static Painter<JComponent> getBackgroundPainter() {
		return BACKGROUND_PAINTER;
	}
}
