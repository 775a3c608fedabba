/*
 * Draws a solid triangular arrow as a Swing icon by stacking one line per row or column from base
 * to tip. paintIcon takes its colours from the two overridable hooks and puts the graphics colour
 * back afterwards; paintArrow does the geometry, and the reported width and height depend on
 * whether the arrow points sideways.
 */
package com.zalrizo.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A filled triangle pointing NORTH, EAST, SOUTH or WEST. size is the length of its base; its
 * depth is half of that. It is no UIResource, so menu UIs keep it.
 */
public class ArrowIcon implements Icon {
	private final int	size;
	private final int	direction;

	public ArrowIcon(int size, int direction) {
		this.size = size;
		this.direction = direction;
	}

	/**
	 * The colour of the arrow; the component's foreground by default.
	 */
	protected Color getPaintColor(Component c) {
		return c.getForeground();
	}

	/**
	 * Whether a light shade is drawn one pixel down and right under the arrow; by default for a
	 * disabled component.
	 */
	protected boolean isShadeEnabled(Component c) {
		return !c.isEnabled();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		Color oldColor = g.getColor();
		if(isShadeEnabled(c)) {
			// The shade goes down first so that the arrow, drawn next in the component's colour,
			// lands on top of it.
			g.setColor(UIManager.getColor("controlLtHighlight"));
			paintArrow(g, x + 1, y + 1);
		}
		g.setColor(getPaintColor(c));
		paintArrow(g, x, y);
		g.setColor(oldColor);
	}

	private void paintArrow(Graphics g, int x, int y) {
		// With size 7, depth is 3 and the loop draws four lines of 7, 5, 3 and 1 pixels, which
		// fills the 7 by 4 area that getIconWidth and getIconHeight report for SOUTH.
		int depth = size / 2;
		// One line per step from the base to the tip, each two pixels shorter.
		for(int i = 0; i <= depth; i++) {
			switch(direction) {
			case SwingConstants.EAST:
				g.drawLine(x + i, y + i, x + i, y + size - 1 - i);
				break;
			case SwingConstants.WEST:
				g.drawLine(x + depth - i, y + i, x + depth - i, y + size - 1 - i);
				break;
			case SwingConstants.SOUTH:
				g.drawLine(x + i, y + i, x + size - 1 - i, y + i);
				break;
			// Any direction other than EAST, WEST or SOUTH draws a NORTH arrow, with its base on
			// the bottom row and its tip on the top row.
			default:
				g.drawLine(x + i, y + depth - i, x + size - 1 - i, y + depth - i);
			}
		}
	}

	public int getIconWidth() {
		return isHorizontal() ? size / 2 + 1 : size;
	}

	public int getIconHeight() {
		return isHorizontal() ? size : size / 2 + 1;
	}

	private boolean isHorizontal() {
		return direction == SwingConstants.EAST || direction == SwingConstants.WEST;
	}
}
