/*
 * Checks the Windows menu item UI. The item's accelerator follows its action. A mouse release
 * hands its modifiers to the action before the action runs. With custom menu painting on, the item
 * takes the menu defaults, its HTML text foreground follows the armed and enabled states, and a
 * gradient background paints even before any menu UI has created the shared painter.
 * putMenuDefaults writes the defaults these checks compare against, and WindowsMenuBarUITest uses
 * it as well.
 */
package com.zalrizo.view.plaf.windows;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.paint;
import static com.zalrizo.view.SwingTestSupport.pixel;
import static com.zalrizo.view.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalrizo.view.SwingTestSupport.ContextAction;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import org.junit.jupiter.api.Test;

class WindowsMenuItemUITest {
	/**
	 * Each colour has distinct values, so an assertion shows which default a component took.
	 * UIResource values are ones a Swing UI delegate may replace when it installs.
	 */
	static final Color	BACKGROUND		= new ColorUIResource(1, 2, 3), FOREGROUND = new ColorUIResource(4, 5, 6),
		SELECTION_FOREGROUND = new ColorUIResource(7, 8, 9), SELECTION_BACKGROUND = new ColorUIResource(10, 20, 30),
		DISABLED_FOREGROUND = new ColorUIResource(11, 12, 13), ITEM_SELECTION_BACKGROUND = new ColorUIResource(40, 50, 60);
	static final Font	FONT			= new FontUIResource("Dialog", Font.ITALIC, 13);

	/**
	 * Writes the custom painting flag and the menu colours and font into UIManager. Items created
	 * afterwards take these values when their UI installs.
	 */
	static void putMenuDefaults(boolean customRendering) {
		UIManager.put(WindowsMenuUI.CUSTOM_MENU_PAINTING_PROPERTY, customRendering);
		UIManager.put("Menu.background", BACKGROUND);
		UIManager.put("Menu.foreground", FOREGROUND);
		UIManager.put("Menu.selectionForeground", SELECTION_FOREGROUND);
		UIManager.put("Menu.selectionBackground", SELECTION_BACKGROUND);
		UIManager.put("Menu.disabledForeground", DISABLED_FOREGROUND);
		UIManager.put("Menu.font", FONT);
		UIManager.put("MenuItem.selectionBackground", ITEM_SELECTION_BACKGROUND);
	}

	@Test
	void acceleratorFollowsTheAction() throws Exception {
		edt(() -> {
			ContextAction first = new ContextAction(KeyStroke.getKeyStroke("F1"));
			JMenuItem item = new JMenuItem(first);
			item.setUI(new WindowsMenuItemUI());
			// The accelerator comes from the action's ACCELERATOR_KEY. It changes when that value
			// changes and when the item is given a new action.
			assertEquals(KeyStroke.getKeyStroke("F1"), item.getAccelerator());
			first.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("F2"));
			assertEquals(KeyStroke.getKeyStroke("F2"), item.getAccelerator());
			item.setAction(new ContextAction(KeyStroke.getKeyStroke("F3")));
			assertEquals(KeyStroke.getKeyStroke("F3"), item.getAccelerator());
		});
	}

	@Test
	void mouseReleaseGivesItsModifiersToTheActionBeforeItRuns() throws Exception {
		ContextAction action = new ContextAction(null);
		JMenuItem item = new JMenuItem(action);
		JPopupMenu popup = new JPopupMenu();
		JFrame[] frame = { null };
		edt(() -> {
			item.setUI(new WindowsMenuItemUI());
			popup.add(item);
			// The popup needs a showing frame to open in, so it is shown in a second event-thread
			// step.
			frame[0] = show(new JLabel("menu"));
			frame[0].setSize(300, 200);
		});
		edt(() -> {
			popup.show(frame[0].getContentPane(), 10, 10);
			// Selecting the path popup then item makes the release count as a release inside the
			// open menu.
			MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] { popup, item });
			item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0, InputEvent.SHIFT_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			assertEquals(1, action.runs);
			assertEquals(InputEvent.SHIFT_MASK, action.modifiersAtRun & InputEvent.SHIFT_MASK);
			frame[0].dispose();
		});
	}

	@Test
	void customRenderingTakesTheMenuDefaultsAndHtmlForegroundFollowsState() throws Exception {
		edt(() -> {
			putMenuDefaults(true);
			JMenuItem item = new JMenuItem("<html>Item</html>");
			item.setUI(new WindowsMenuItemUI());
			assertEquals(BACKGROUND, item.getBackground());
			assertEquals(FONT, item.getFont());
			// Once armed, the item takes the selection foreground and paints the selection
			// background at pixel 1,1.
			item.setArmed(true);
			assertEquals(SELECTION_FOREGROUND, item.getForeground());
			assertEquals(SELECTION_BACKGROUND, pixel(paint(item, 60, 20), 1, 1));
			// A gradient item paints before any menu UI has made the shared painter.
			Field painter = WindowsMenuUI.class.getDeclaredField("backgroundButtonPainter");
			painter.setAccessible(true);
			// Nulling the static painter field by reflection makes the gradient paint start with
			// no painter. The test only requires that this paint does not throw.
			painter.set(null, null);
			UIManager.put(WindowsMenuUI.BACKGROUND_GRADIENT_PROPERTY, true);
			paint(item, 60, 20);
			// The gradient flag is cleared so that later paints take the plain background.
			UIManager.put(WindowsMenuUI.BACKGROUND_GRADIENT_PROPERTY, null);
			item.setArmed(false);
			assertEquals(FOREGROUND, item.getForeground());
			item.setEnabled(false);
			assertEquals(DISABLED_FOREGROUND, item.getForeground());

			// With custom painting off, an armed plain item paints MenuItem.selectionBackground
			// instead of the menu's selection background.
			putMenuDefaults(false);
			JMenuItem plain = new JMenuItem("Item");
			plain.setUI(new WindowsMenuItemUI());
			plain.setArmed(true);
			assertEquals(ITEM_SELECTION_BACKGROUND, pixel(paint(plain, 60, 20), 1, 1));
		});
	}
}
