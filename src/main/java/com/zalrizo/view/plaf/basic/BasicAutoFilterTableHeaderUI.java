/*
 * Adds value filters per column to a table header. installUI swaps in a renderer made by a
 * subclass that draws a marker strip in each cell, and a replaced mouse handler treats presses on
 * that strip as filter requests. A request builds a popup from the column's model values. Choosing
 * an entry records it in filters, keyed by model column, and installs one row filter that keeps a
 * row only if every recorded column matches.
 */
package com.zalrizo.view.plaf.basic;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Table header UI whose cells carry a filter marker at their trailing side. A click on the marker
 * offers the column's values; picking one keeps only the rows holding it in that column.
 */
public abstract class BasicAutoFilterTableHeaderUI extends BasicTableHeaderUI {
	/**
	 * Width of the filter marker area that the renderer draws at the trailing side of each cell.
	 */
	public static final int		FILTER_MARKER_WIDTH	= 16;
	/**
	 * Choosing this entry passes null, which clears the column's filter rather than matching the
	 * text.
	 */
	private static final String	ALL					= "(All)";

	/**
	 * The value kept in each filtered column, by model column.
	 */
	private final Map<Integer, String>	filters				= new HashMap<Integer, String>();
	/**
	 * Saved by installUI so that uninstallUI can put it back.
	 */
	private TableCellRenderer			previousRenderer;

	/**
	 * The renderer that draws the header cells with their filter markers.
	 */
	protected abstract TableCellRenderer createEnhancedRenderer();

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		previousRenderer = header.getDefaultRenderer();
		header.setDefaultRenderer(createEnhancedRenderer());
	}

	@Override
	public void uninstallUI(JComponent c) {
		header.setDefaultRenderer(previousRenderer);
		super.uninstallUI(c);
	}

	@Override
	protected MouseInputListener createMouseInputListener() {
		return new FilterMouseHandler();
	}

	/**
	 * The view column whose filter marker is at x, or -1.
	 */
	private int getFilterColumn(MouseEvent e) {
		int column = header.columnAtPoint(e.getPoint());
		if(column < 0) {
			return -1;
		}
		Rectangle r = header.getHeaderRect(column);
		// Left to right, the strip is the last 16 pixels of the cell: a cell at x 100 and width 80
		// has it from 164 to 179. Right to left, it is the first 16 pixels, from 100 to 115.
		boolean onMarker = header.getComponentOrientation().isLeftToRight() ? e.getX() >= r.x + r.width - FILTER_MARKER_WIDTH : e.getX() < r.x + FILTER_MARKER_WIDTH;
		return onMarker ? column : -1;
	}

	private static String toDisplayed(Object value) {
		// Null cells become the empty string both in the popup and in matching, so the blank entry
		// keeps null and empty cells alike.
		return value == null ? "" : value.toString();
	}

	/**
	 * Shows "(All)" and the column's distinct values, sorted, under the column's cell.
	 */
	private void showFilterPopup(int column) {
		JTable table = header.getTable();
		// Columns may have been reordered in the view, so the filter is keyed by model column.
		int modelColumn = table.convertColumnIndexToModel(column);
		// Values come from every model row, even rows hidden by other filters. The TreeSet removes
		// duplicates and sorts, so red, blue, red is offered as blue, red.
		TreeSet<String> values = new TreeSet<String>();
		for(int row = 0; row < table.getModel().getRowCount(); row++) {
			values.add(toDisplayed(table.getModel().getValueAt(row, modelColumn)));
		}
		JPopupMenu popup = new JPopupMenu();
		popup.add(new JMenuItem(ALL)).addActionListener(e -> setFilter(modelColumn, null));
		for(String value : values) {
			popup.add(new JMenuItem(value)).addActionListener(e -> setFilter(modelColumn, value));
		}
		Rectangle r = header.getHeaderRect(column);
		popup.show(header, r.x, r.y + r.height);
	}

	/**
	 * Keeps only the rows holding value in the model column, or drops the column's filter for a
	 * null value; the filters of all columns apply together.
	 */
	private void setFilter(int modelColumn, String value) {
		if(value == null) {
			filters.remove(modelColumn);
		}
		else {
			filters.put(modelColumn, value);
		}
		JTable table = header.getTable();
		if(table.getRowSorter() == null) {
			// A sorter is created for the first filter. Any sorter that already exists must be a
			// TableRowSorter for the cast below.
			table.setRowSorter(new TableRowSorter<TableModel>(table.getModel()));
		}
		// The row filter reads a copy, so later edits to filters do not change a filter already
		// installed. An empty map removes the row filter.
		final Map<Integer, String> current = new HashMap<Integer, String>(filters);
		((TableRowSorter<?>)table.getRowSorter()).setRowFilter(current.isEmpty() ? null : new RowFilter<Object, Object>() {
			@Override
			public boolean include(Entry<? extends Object, ? extends Object> entry) {
				for(Map.Entry<Integer, String> filter : current.entrySet()) {
					// entry.getValue takes a model column, which matches the keys. With {0: red,
					// 1: small}, only the row red, small passes.
					if(!filter.getValue().equals(toDisplayed(entry.getValue(filter.getKey())))) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/**
	 * A press on a filter marker shows the filter popup instead of the header's own handling, and
	 * the click that follows does not sort.
	 */
	protected class FilterMouseHandler extends MouseInputHandler {
		@Override
		public void mousePressed(MouseEvent e) {
			int column = getFilterColumn(e);
			if(column >= 0) {
				showFilterPopup(column);
			}
			else {
				super.mousePressed(e);
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// The click position is tested again rather than remembered from the press, so a click
			// released off the marker still reaches the base handler.
			if(getFilterColumn(e) < 0) {
				super.mouseClicked(e);
			}
		}
	}
}
