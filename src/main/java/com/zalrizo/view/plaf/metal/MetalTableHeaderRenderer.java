/*
 * Renders header cells for the auto-filter header. It copies the header's colours, font and
 * orientation, and reserves the marker strip as a trailing inset so the centred text stays beside
 * it. It then paints a small down arrow in that strip. The strip width is the same constant the
 * header UI uses for hit testing, so drawing and clicks line up.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.ArrowIcon;
import com.zalrizo.view.plaf.basic.BasicAutoFilterTableHeaderUI;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Draws a header cell as Metal does, with the filter marker, a down arrow, at its trailing side.
 */
public class MetalTableHeaderRenderer extends DefaultTableCellRenderer {
	private static final long	serialVersionUID	= 1L;
	private final ArrowIcon		marker				= new ArrowIcon(7, SwingConstants.SOUTH);

	public MetalTableHeaderRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// With no table or header, the renderer keeps the colours, font and orientation left from
		// the last cell it rendered.
		JTableHeader header = table != null ? table.getTableHeader() : null;
		if(header != null) {
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
			setComponentOrientation(header.getComponentOrientation());
		}
		setText(value == null ? "" : value.toString());
		// The marker area is an inset at the trailing side, so the text is centred beside it.
		boolean leftToRight = getComponentOrientation().isLeftToRight();
		int w = BasicAutoFilterTableHeaderUI.FILTER_MARKER_WIDTH;
		// A new border is built on every call, so a changed TableHeader.cellBorder or orientation
		// takes effect on the next cell.
		setBorder(new CompoundBorder(UIManager.getBorder("TableHeader.cellBorder"), new EmptyBorder(0, leftToRight ? 0 : w, 0, leftToRight ? w : 0)));
		return this;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int w = BasicAutoFilterTableHeaderUI.FILTER_MARKER_WIDTH;
		int x = getComponentOrientation().isLeftToRight() ? getWidth() - getInsets().right : getInsets().left - w;
		// The 7-pixel arrow starts (16 - 7) / 2 = 4 pixels into the strip and is centred
		// vertically.
		marker.paintIcon(this, g, x + (w - marker.getIconWidth()) / 2, (getHeight() - marker.getIconHeight()) / 2);
	}
}
