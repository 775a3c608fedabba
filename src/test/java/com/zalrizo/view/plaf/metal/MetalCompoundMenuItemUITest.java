/*
 * Checks the Metal compound menu item UI, which lays out an extra component beside each item's
 * text. Items in the same popup menu all reserve room for the widest extra component, and the UI
 * places that component centred in the item. Mouse entry on the extra component's children is
 * passed to the item, and a release there closes the menu unless the child's client property says
 * otherwise. Uninstalling the UI removes that behaviour and the width the menu stores as a client
 * property.
 */
package com.zalrizo.view.plaf.metal;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrizo.view.VAbstractCompoundMenuItem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MetalCompoundMenuItemUITest {
	/**
	 * A concrete subclass, so the tests can create compound items from a text and an extra
	 * component.
	 */
	static class Item extends VAbstractCompoundMenuItem {
		private static final long serialVersionUID = 1L;

		Item(String text, Component extra) {
			super(text, extra);
		}
	}

	@BeforeAll
	static void install() {
		UIManager.put("CompoundMenuItemUI", MetalCompoundMenuItemUI.class.getName());
	}

	static JPanel extra(int width, int height) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, height));
		return panel;
	}

	/**
	 * Opens the given selection path, sizes the component to 10 by 10, and sends a left release at
	 * 2,2. It reports whether the release emptied the selection path, then clears the path so the
	 * next call starts from nothing.
	 */
	static boolean release(Component c, MenuElement... path) {
		MenuSelectionManager manager = MenuSelectionManager.defaultManager();
		manager.setSelectedPath(path);
		c.setSize(10, 10);
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
		boolean closed = manager.getSelectedPath().length == 0;
		manager.clearSelectedPath();
		return closed;
	}

	@Test
	void itemsOfOneMenuShareTheWidestExtraComponentsRoomAndPlaceIt() throws Exception {
		edt(() -> {
			JPanel narrow = extra(60, 40), wide = extra(90, 16);
			Item a = new Item("A", narrow), b = new Item("B", wide);
			JPopupMenu menu = new JPopupMenu();
			menu.add(a);
			menu.add(b);
			// Measuring with the extra component hidden gives the item's width without any extra
			// room.
			narrow.setVisible(false);
			int plainWidth = a.getPreferredSize().width;
			narrow.setVisible(true);
			// Both items are measured first, so the menu knows the widest extra component before
			// the checks.
			a.getPreferredSize();
			b.getPreferredSize();
			// gap 4
			assertEquals(plainWidth + 94, a.getPreferredSize().width);
			Insets i = a.getInsets();
			// The height is item a's own extra height of 40 plus the item's insets.
			assertEquals(40 + i.top + i.bottom, a.getPreferredSize().height);

			paint(b, b.getPreferredSize().width, 30);
			assertEquals(new Dimension(90, 16), wide.getSize());
			// The extra component keeps its preferred size and is centred in the height left
			// inside the insets, then moved up 1 pixel. For example, with top and bottom insets of
			// 2, the result is (30 - 4 - 16) / 2 + 2 - 1 = 6.
			assertEquals((30 - i.top - i.bottom - 16) / 2 + i.top - 1, wide.getY());
		});
	}

	@Test
	void extraComponentForwardsEntryAndClosesTheMenuOnRelease() throws Exception {
		edt(() -> {
			JPanel panel = extra(60, 16);
			JButton child = new JButton();
			panel.add(child);
			Item item = new Item("A", panel);
			JPopupMenu menu = new JPopupMenu();
			menu.add(item);
			boolean[] entered = { false };
			item.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					entered[0] = true;
				}
			});
			// A mouse-entered event on a child of the extra component must reach the item's own
			// mouse listeners.
			child.dispatchEvent(new MouseEvent(child, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			assertTrue(entered[0]);

			assertTrue(release(child, menu, item));
			// Setting the property to FALSE on one child keeps the menu open for that child only.
			// A child added later closes the menu again.
			child.putClientProperty("hideOnAdditionalComponentClick", Boolean.FALSE);
			assertEquals(false, release(child, menu, item));
			JButton later = new JButton();
			panel.add(later);
			assertTrue(release(later, menu, item));

			// Measuring first sets the menu's width property, so the later null check shows that
			// uninstalling the UI removed it.
			item.getPreferredSize();
			item.setUI(new BasicCheckBoxMenuItemUI());
			assertEquals(false, release(later, menu, item));
			assertNull(((JComponent)menu).getClientProperty(MetalCompoundMenuItemUI.MAX_EXTRA_COMP_WIDTH));
		});
	}
}
