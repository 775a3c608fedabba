/*
 * Exercises the menu delegate through UIManager defaults, model state and pixel counts: the custom
 * submenu arrow and its colours, the static background and text helpers, classic pressed and
 * raised frames for top-level menus in a VToolPanel, and hot-tracked rollover. The count helper
 * paints into a fresh white image and counts exact colour matches, so each assertion reads only
 * whether, or how much, a colour was drawn. The tests share UIManager state, so each puts the keys
 * it relies on before building components and resets some keys so that later steps see the
 * default.
 */
package com.zalrizo.view.plaf.windows;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.paint;
import static com.zalrizo.view.SwingTestSupport.pixel;
import static com.zalrizo.view.plaf.windows.WindowsMenuItemUITest.DISABLED_FOREGROUND;
import static com.zalrizo.view.plaf.windows.WindowsMenuItemUITest.FOREGROUND;
import static com.zalrizo.view.plaf.windows.WindowsMenuItemUITest.SELECTION_FOREGROUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrizo.view.ArrowIcon;
import com.zalrizo.view.VToolPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class WindowsMenuUITest {
	/**
	 * Distinct colours that an exact pixel count can tell apart from the white background.
	 */
	static final Color	CONTRAST	= new Color(90, 91, 92), RED = new Color(200, 0, 0);

	/**
	 * Paints on white with the given painting and counts the pixels of the colour.
	 */
	static int count(Color color, java.util.function.Consumer<Graphics> painting) {
		// The 40 by 20 image has 800 pixels, so a count of 800 means the painting covered all of
		// it; only exact RGB matches count, so blended edge pixels of text or gradients add
		// nothing.
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 40, 20);
		painting.accept(g);
		int n = 0;
		for(int x = 0; x < 40; x++) {
			for(int y = 0; y < 20; y++) {
				n += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
			}
		}
		return n;
	}

	/**
	 * Each step keeps the state left by the one before, so the order tests precedence: the
	 * contrast colour over the foreground, the armed selection colour over that, and the disabled
	 * colour even while the model is still armed.
	 */
	@Test
	void customArrowIsWiderAndTakesTheContrastOrForegroundColours() throws Exception {
		edt(() -> {
			WindowsMenuItemUITest.putMenuDefaults(true);
			UIManager.put("Menu.contrastColor", CONTRAST);
			// Declared with var so the anonymous subclass's arrow method can be called; that
			// method exposes the protected arrowIcon field.
			var ui = new WindowsMenuUI() {
				Icon arrow() {
					return arrowIcon;
				}
			};
			JMenu menu = new JMenu("Sub");
			// setUI installs the delegate, which sets arrowIcon, so the field can only be read
			// after this call.
			menu.setUI(ui);
			Icon arrow = ui.arrow();
			assertTrue(arrow instanceof ArrowIcon);
			// The installed arrow is exactly five pixels wider than an ArrowIcon(7, EAST).
			assertEquals(new ArrowIcon(7, SwingConstants.EAST).getIconWidth() + 5, arrow.getIconWidth());
			assertTrue(count(CONTRAST, g -> arrow.paintIcon(menu, g, 0, 0)) > 0);
			// Putting null removes the key, so the next paint must use the menu's foreground.
			UIManager.put("Menu.contrastColor", null);
			assertTrue(count(FOREGROUND, g -> arrow.paintIcon(menu, g, 0, 0)) > 0);
			menu.getModel().setArmed(true);
			assertTrue(count(SELECTION_FOREGROUND, g -> arrow.paintIcon(menu, g, 0, 0)) > 0);
			menu.setEnabled(false);
			assertTrue(count(DISABLED_FOREGROUND, g -> arrow.paintIcon(menu, g, 0, 0)) > 0);
		});
	}

	/**
	 * An unarmed item gets no fill; an armed one is filled across all 800 pixels, or only partly
	 * in red while the gradient property is on, and the property is reset so later checks see the
	 * flat fill. Disabling clears the fill even though the item stays armed, and the text then
	 * takes the last colour argument.
	 */
	@Test
	void customBackgroundFillsHighlightedMenusAndTextTakesTheStateColour() throws Exception {
		edt(() -> {
			WindowsMenuItemUITest.putMenuDefaults(true);
			new WindowsMenuUI();
			JMenuItem item = new JMenuItem("m");
			item.setSize(40, 20);
			assertEquals(0, count(RED, g -> WindowsMenuUI.paintCustomBackground(g, item, RED)));
			item.setArmed(true);
			assertEquals(800, count(RED, g -> WindowsMenuUI.paintCustomBackground(g, item, RED)));
			UIManager.put(WindowsMenuUI.BACKGROUND_GRADIENT_PROPERTY, true);
			int flat = count(RED, g -> WindowsMenuUI.paintCustomBackground(g, item, RED));
			assertTrue(flat > 0 && flat < 800);
			UIManager.put(WindowsMenuUI.BACKGROUND_GRADIENT_PROPERTY, false);

			Rectangle textRect = new Rectangle(2, 2, 30, 16);
			// With a mnemonic set, turning Button.showMnemonics on must add red pixels: the
			// underline drawn in the text colour.
			item.setMnemonic('M');
			UIManager.put("Button.showMnemonics", false);
			int plain = count(RED, g -> WindowsMenuUI.paintText(g, item, textRect, "m", RED, Color.BLUE));
			UIManager.put("Button.showMnemonics", true);
			assertTrue(count(RED, g -> WindowsMenuUI.paintText(g, item, textRect, "m", RED, Color.BLUE)) > plain);
			item.setEnabled(false);
			assertEquals(0, count(RED, g -> WindowsMenuUI.paintCustomBackground(g, item, RED)));
			assertTrue(count(Color.BLUE, g -> WindowsMenuUI.paintText(g, item, textRect, "m", RED, Color.BLUE)) > 0);
		});
	}

	/**
	 * With custom painting off, a selected top-level menu gets a pressed frame (shadow at the
	 * top-left, highlight at the right edge) only once its bar sits in a VToolPanel. Rollover
	 * gives the raised frame with the colours swapped, and that frame goes away while another menu
	 * of the same bar is selected.
	 */
	@Test
	void classicFramesForTopLevelMenusInAToolPanel() throws Exception {
		edt(() -> {
			UIManager.put(WindowsMenuUI.CUSTOM_MENU_PAINTING_PROPERTY, false);
			JMenu file = new JMenu("File"), edit = new JMenu("Edit");
			file.setUI(new WindowsMenuUI());
			// Metal's menu border would cover the frame's edges.
			file.setBorder(null);
			JMenuBar bar = new JMenuBar();
			bar.add(file);
			bar.add(edit);
			// Read from the look and feel's own defaults rather than user overrides, since these
			// are the colours the frame is expected to use.
			Color highlight = UIManager.getLookAndFeelDefaults().getColor("controlLtHighlight");
			Color shadow = UIManager.getLookAndFeelDefaults().getColor("controlShadow");

			file.setSelected(true);
			assertNotEquals(shadow, pixel(paint(file, 40, 20), 0, 0));
			new VToolPanel(SwingConstants.HORIZONTAL).add(bar);
			BufferedImage pressed = paint(file, 40, 20);
			assertEquals(shadow, pixel(pressed, 0, 0));
			assertEquals(highlight, pixel(pressed, 39, 5));
			file.setSelected(false);
			file.getModel().setRollover(true);
			BufferedImage raised = paint(file, 40, 20);
			assertEquals(highlight, pixel(raised, 0, 0));
			assertEquals(shadow, pixel(raised, 39, 5));
			edit.setSelected(true);
			assertNotEquals(shadow, pixel(paint(file, 40, 20), 39, 5));
		});
	}

	/**
	 * Menu.hotTrackingOn is read when the delegate is installed, so each pass builds a new menu
	 * after putting the key. Entering sets rollover only with hot tracking on, while exiting
	 * always clears it.
	 */
	@Test
	void hotTrackingSetsRolloverWhileThePointerIsOverATopLevelMenu() throws Exception {
		edt(() -> {
			for(boolean hotTracking : new boolean[] { true, false }) {
				UIManager.put("Menu.hotTrackingOn", hotTracking);
				JMenu menu = new JMenu("File");
				menu.setUI(new WindowsMenuUI());
				// A JMenu whose parent is a JMenuBar counts as a top-level menu.
				new JMenuBar().add(menu);
				menu.setRolloverEnabled(true);
				menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
				assertEquals(hotTracking, menu.getModel().isRollover());
				menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_EXITED, 0, 0, -1, -1, 0, false));
				assertFalse(menu.getModel().isRollover());
			}
		});
	}
}
