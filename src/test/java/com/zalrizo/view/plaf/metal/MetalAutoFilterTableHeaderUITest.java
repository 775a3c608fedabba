/*
 * Checks the header UI installed for "TableHeaderUI". Pressing a column's filter marker opens a
 * popup of that column's values, and picking one filters the table's rows. Filters on several
 * columns combine, and "(All)" clears one column's filter. The helper pick drives the popup the
 * way a user would, and the test runs on the event dispatch thread with the table shown in a
 * frame.
 */
package com.zalrizo.view.plaf.metal;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.findShowing;
import static com.zalrizo.view.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class MetalAutoFilterTableHeaderUITest {
	/**
	 * Presses the column's filter marker and picks the value from the popup; returns the values
	 * offered.
	 */
	static List<String> pick(JTableHeader header, int column, String value) {
		Rectangle r = header.getHeaderRect(column);
		// The press lands 4 pixels inside the top-right corner of the header cell, with button 1
		// down.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + r.width - 4, r.y + 4, 1, false, MouseEvent.BUTTON1));
		// The popup is taken to be the showing JPopupMenu whose invoker is this header.
		JPopupMenu popup = findShowing(JPopupMenu.class, p -> p.getInvoker() == header);
		List<String> offered = new ArrayList<String>();
		// Every child of the popup is cast to JMenuItem, so any other kind of child would throw
		// ClassCastException. The values are collected in popup order, and only an item whose text
		// matches exactly is clicked.
		for(Component c : popup.getComponents()) {
			offered.add(((JMenuItem)c).getText());
			if(((JMenuItem)c).getText().equals(value)) {
				((JMenuItem)c).doClick();
			}
		}
		// Hides the popup whether or not a value was clicked, so it is not left showing when the
		// next pick looks for one.
		popup.setVisible(false);
		return offered;
	}

	@Test
	void filtersOnOneColumnThenTwoThenBackToAll() throws Exception {
		UIManager.put("TableHeaderUI", MetalAutoFilterTableHeaderUI.class.getName());
		edt(() -> {
			JTable table = new JTable(new Object[][] { { "red", "small" }, { "blue", "small" }, { "red", "large" } }, new Object[] { "Colour", "Size" });
			JFrame frame = show(new JScrollPane(table));
			JTableHeader header = table.getTableHeader();
			assertTrue(header.getDefaultRenderer() instanceof MetalTableHeaderRenderer);

			// The popup offers "(All)" first, then the column's distinct values in sorted order.
			// Picking "red" keeps rows 0 and 2.
			assertEquals(List.of("(All)", "blue", "red"), pick(header, 0, "red"));
			assertEquals(2, table.getRowCount());
			// Filters add up: red and small leaves only the first row.
			pick(header, 1, "small");
			assertEquals(1, table.getRowCount());
			assertEquals("red", table.getValueAt(0, 0));
			// Clearing the Colour filter keeps the Size filter, so the two "small" rows remain.
			// Clearing Size as well brings back all 3 rows.
			pick(header, 0, "(All)");
			assertEquals(2, table.getRowCount());
			pick(header, 1, "(All)");
			assertEquals(3, table.getRowCount());

			// Swapping in a basic header UI also takes away the Metal default renderer.
			header.setUI(new BasicTableHeaderUI());
			assertFalse(header.getDefaultRenderer() instanceof MetalTableHeaderRenderer);
			frame.dispose();
		});
	}
}
