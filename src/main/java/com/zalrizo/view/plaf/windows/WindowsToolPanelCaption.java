/*
 * A grip whose thin side follows the tool panel's orientation. It asks for 7 pixels across the
 * panel, leaves the other dimension to the layout, and paints a small raised bar in the UI
 * defaults' highlight and shadow colours.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.VToolPanel;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The grip at a tool panel's leading edge, a raised bar drawn across the panel's orientation in
 * the Windows classic style.
 */
public class WindowsToolPanelCaption extends JComponent {
	private static final long	serialVersionUID	= 1L;
	private static final int	THICKNESS			= 7;
	private final VToolPanel	toolPanel;

	public WindowsToolPanelCaption(VToolPanel toolPanel) {
		this.toolPanel = toolPanel;
	}

	private boolean isVertical() {
		return toolPanel.getOrientation() == SwingConstants.VERTICAL;
	}

	@Override
	public Dimension getPreferredSize() {
		// The zero dimension is left to the layout: at PAGE_START or LINE_START, BorderLayout
		// stretches it to the panel.
		return isVertical() ? new Dimension(0, THICKNESS) : new Dimension(THICKNESS, 0);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// A 3-pixel bar two pixels in from each end: highlight on top and left, shadow below and
		// right.
		int x = 2, y = 2;
		// For a horizontal panel 30 pixels high, the bar is 3 wide and 26 tall, running from (2,2)
		// to (4,27).
		int w = isVertical() ? getWidth() - 4 : 3;
		int h = isVertical() ? 3 : getHeight() - 4;
		g.setColor(UIManager.getColor("controlLtHighlight"));
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(UIManager.getColor("controlShadow"));
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	}
}
