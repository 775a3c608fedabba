/*
 * Windows menu UI with two painting modes chosen by the Menu.customRendering default. In custom
 * mode it uses a plain arrow icon and the static paintText and paintCustomBackground helpers,
 * which WindowsMenuItemUI also calls, painting highlights as a flat fill or, if
 * Menu.drawBackgroundUsingGradient is set, with a shared ButtonStylePainter. Otherwise it keeps
 * the inherited painting, except that top-level menus inside a VToolPanel get hand-drawn classic
 * frames in the states the XP theme checks leave to it. Its mouse handler sets and clears rollover
 * on top-level menus so those frames follow the pointer.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.ArrowIcon;
import com.zalrizo.view.ButtonStylePainter;
import com.zalrizo.view.VToolPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;

import sun.swing.SwingUtilities2;

public class WindowsMenuUI extends com.sun.java.swing.plaf.windows.WindowsMenuUI {
	public static ComponentUI createUI(final JComponent c) {
		return new WindowsMenuUI();
	}

	protected WindowsMenuUI() {
		// The arrow icon and the shared painter are created only if custom rendering is on when
		// this UI is constructed; paintCustomBackground creates the painter if no menu UI has.
		if (isCustomRenderingEnabled()) {
			arrowIcon = createArrowIcon();
			backgroundButtonPainter = new ButtonStylePainter();
		}
	}

	/**
	 * Read with UIManager.getBoolean, so a missing key counts as false.
	 */
	public static final String	CUSTOM_MENU_PAINTING_PROPERTY			= "Menu.customRendering";
	public static final String	BACKGROUND_GRADIENT_PROPERTY	= "Menu.drawBackgroundUsingGradient";

	/**
	 * Read again on every call, so changing the default takes effect at the next paint, while the
	 * constructor checks it only once.
	 */
	static boolean isCustomRenderingEnabled() {
		return UIManager.getBoolean(CUSTOM_MENU_PAINTING_PROPERTY);
	}

	// ============
	// = menuitem =
	// ============

	protected ArrowIcon createArrowIcon() {
		// Arrow of size 7 pointing east, toward the submenu.
		return new ArrowIcon(7, SwingConstants.EAST) {
			@Override
			protected Color getPaintColor(final Component c) {
				// Each state tries a contrast colour first and falls back to the ordinary menu
				// colour; e.g. an armed item with no Menu.selectionContrastColor uses
				// Menu.selectionForeground. The state comes from this UI's menuItem, not the
				// component passed in.
				Color foreground;
				if (menuItem.isEnabled()) {
					if (menuItem.isSelected() || menuItem.isArmed()) {
						foreground = UIManager.getColor("Menu.selectionContrastColor");
						if (foreground == null) {
							foreground = UIManager.getColor("Menu.selectionForeground");
						}
					} else {
						foreground = UIManager.getColor("Menu.contrastColor");
						if (foreground == null) {
							foreground = UIManager.getColor("Menu.foreground");
						}
					}
				} else {
					foreground = UIManager.getColor("Menu.disabledContrastColor");
					if (foreground == null) {
						foreground = UIManager.getColor("Menu.disabledForeground");
					}
				}
				return foreground;
			}

			@Override
			protected boolean isShadeEnabled(final Component c) {
				return false;
			}

			@Override
			public int getIconWidth() {
				// Reports 5 pixels more than the arrow's own width, so layout reserves that extra
				// space.
				return super.getIconWidth() + 5;
			}
		};
	}

	@Override
	protected void paintBackground(final Graphics g, final JMenuItem jmenuitem, final Color color) {
		if (isCustomRenderingEnabled()) {
			paintCustomBackground(g, jmenuitem, selectionBackground);
			return;
		}

		JMenu b = (JMenu) jmenuitem;
		ButtonModel buttonModel = b.getModel();

		// The inherited painting is kept for submenus, for menus outside any VToolPanel, and under
		// an XP theme when on Vista or when the menu is armed or selected; only the remaining
		// top-level cases are drawn by hand below.
		if (!b.isTopLevelMenu()
		    || SwingUtilities.getAncestorOfClass(VToolPanel.class, b) == null
		    || (WindowsLookAndFeel.isWindowsXPThemed() && (WindowsLookAndFeel.isOnVista() || buttonModel.isArmed() || buttonModel.isSelected()))) {
			super.paintBackground(g, jmenuitem, color);
			return;
		}

		// use windows non-themed style
		Color oldColor = g.getColor();

		int menuWidth = b.getWidth();
		int menuHeight = b.getHeight();

		UIDefaults table = UIManager.getLookAndFeelDefaults();
		Color highLight = table.getColor("controlLtHighlight");
		Color shadow = table.getColor("controlShadow");

		// Armed or selected draws a sunken frame, shadow on top and left and highlight on right
		// and bottom. The bottom line sits at height minus 2, e.g. at y 18 for a 20-pixel-tall
		// menu, leaving the last row undrawn.
		if (buttonModel.isArmed() || buttonModel.isSelected()) {
			g.setColor(shadow);
			g.drawLine(0, 0, menuWidth - 1, 0);
			g.drawLine(0, 0, 0, menuHeight - 2);

			g.setColor(highLight);
			g.drawLine(menuWidth - 1, 0, menuWidth - 1, menuHeight - 2);
			g.drawLine(0, menuHeight - 2, menuWidth - 1, menuHeight - 2);
		} else if (buttonModel.isRollover() && buttonModel.isEnabled()) {
			JMenuBar buttonBar = (JMenuBar) b.getParent();
			MenuElement me[] = buttonBar.getSubElements();
			boolean topLevelMenuSelected = false;

			for (int i = 0; i < me.length; i++) {
				if (((JMenuItem) me[i]).isSelected()) {
					topLevelMenuSelected = true;
					break;
				}
			}

			if (!topLevelMenuSelected) {
				// An XP theme reaching this point gets a filled selection-background rectangle;
				// otherwise a raised frame with highlight and shadow swapped from the sunken case.
				if (WindowsLookAndFeel.isWindowsXPThemed()) {
					g.setColor(selectionBackground);
					g.fillRect(0, 0, menuWidth, menuHeight);
				} else {
					g.setColor(highLight);
					g.drawLine(0, 0, menuWidth - 1, 0);
					g.drawLine(0, 0, 0, menuHeight - 2);

					g.setColor(shadow);
					g.drawLine(menuWidth - 1, 0, menuWidth - 1, menuHeight - 2);
					g.drawLine(0, menuHeight - 2, menuWidth - 1, menuHeight - 2);
				}
			}

		}

		// Restores the colour the caller had set on the Graphics.
		g.setColor(oldColor);
	}

	// ========
	// = text =
	// ========

	@Override
	protected void paintText(final Graphics g, final JMenuItem menuItem, final Rectangle textRect, final String text) {
		// Without XP theming, top-level menu text moves up one pixel; the passed rectangle itself
		// is changed, before either painting path uses it.
		if (!WindowsLookAndFeel.isWindowsXPThemed()) {
			if (menuItem instanceof JMenu) {
				if (((JMenu) menuItem).isTopLevelMenu()) {
					textRect.y--;
				}
			}
		}

		if (isCustomRenderingEnabled()) {
			paintText(g, menuItem, textRect, text, selectionForeground, disabledForeground);
		} else {
			super.paintText(g, menuItem, textRect, text);
		}
	}

	@Override
	protected MouseInputListener createMouseInputListener(final JComponent c) {
		return new WindowsMouseInputHandler();
	}

	protected class WindowsMouseInputHandler extends MouseInputHandler {
		@Override
		public void mouseEntered(final MouseEvent e) {
			super.mouseEntered(e);

			JMenu menu = (JMenu) e.getSource();
			// Rollover is set only with hot tracking on and for top-level menus, but on exit it is
			// cleared for any rollover-enabled menu.
			if (hotTrackingOn && menu.isTopLevelMenu() && menu.isRolloverEnabled()) {
				menu.getModel().setRollover(true);
			}
		}

		@Override
		public void mouseExited(final MouseEvent e) {
			super.mouseExited(e);

			JMenu menu = (JMenu) e.getSource();
			ButtonModel model = menu.getModel();

			if (menu.isRolloverEnabled()) {
				model.setRollover(false);
			}
		}
	}
	
	/**
	 * Shared by menus and menu items. Text takes the selection colour when the model is rolled
	 * over or armed, or for a selected JMenu, otherwise the item's foreground; a disabled model
	 * uses disabledForeground whatever its other states.
	 */
	static void paintText(final Graphics g, final JMenuItem menuItem, final Rectangle textRect, final String text,
	    final Color selectionForeground, final Color disabledForeground) {
	    ButtonModel model = menuItem.getModel();
	    Color foreground = null;

	    if (model.isEnabled()) {
	        if (model.isRollover() || model.isArmed() || (menuItem instanceof JMenu && menuItem.isSelected())) {
	            foreground = selectionForeground;
	        } else {
	            foreground = menuItem.getForeground();
	        }
	    } else {
	        foreground = disabledForeground;
	    }
	    g.setColor(foreground);

	    FontMetrics fm = SwingUtilities2.getFontMetrics(menuItem, g);
	    // An index of -1 underlines no character, used while the Windows look and feel hides
	    // mnemonics.
	    int mnemIndex = com.sun.java.swing.plaf.windows.WindowsLookAndFeel.isMnemonicHidden() ? -1 : menuItem
	        .getDisplayedMnemonicIndex();
	    
	    // textRect.y is the top of the text, so the ascent is added to reach the baseline; e.g. y
	    // 3 with ascent 12 draws at baseline 15.
	    SwingUtilities2.drawStringUnderlineCharAt(menuItem, g, text, mnemIndex, textRect.x,
	         textRect.y + fm.getAscent());
	}
	
	// ============
	// = graphics =
	// ============

	static void paintCustomBackground(final Graphics g, final JMenuItem menuItem, final Color selectionBackground) {
	    ButtonModel model = menuItem.getModel();

	    // Disabled items get no background from this method at all.
	    if (!(model.isEnabled()))
	        return;

	    Color backgroundColor = null;
	    if (model.isRollover() || model.isArmed() || (menuItem instanceof JMenu && menuItem.isSelected())) {
	        backgroundColor = selectionBackground;
	    } else {
	        backgroundColor = menuItem.getBackground();
	    }

	    // Only highlighted states are painted; in other states nothing is filled, although
	    // backgroundColor was set to the item background above.
	    if (model.isRollover() || model.isArmed() || (menuItem instanceof JMenu && menuItem.isSelected())) {
	        if (!isDrawBackgroundUsingGradient()) {
	            g.setColor(backgroundColor);
	            g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
	        } else {
	            // The painter is static and shared by every menu, so it is reset on each call to
	            // stop settings carrying over. Menu items can paint before any menu UI created it.
	            if (backgroundButtonPainter == null)
	                backgroundButtonPainter = new ButtonStylePainter();
	            backgroundButtonPainter.reset();
	            // Rounded with radius 1, no border, and the chosen highlight colour as base.
	            backgroundButtonPainter.setRadius(1);
	            backgroundButtonPainter.setBaseColor(backgroundColor);
	            backgroundButtonPainter.setDrawBorder(false);

	            backgroundButtonPainter.paint((Graphics2D) g, null, menuItem.getWidth(), menuItem.getHeight());
	        }
	    }
	}

	/**
	 * One painter serves every menu and menu item UI; each WindowsMenuUI built in custom mode
	 * replaces it with a new one.
	 */
	private static ButtonStylePainter	backgroundButtonPainter;

	/**
	 * Read per call; a missing key counts as false, which selects the flat fill.
	 */
	protected static boolean isDrawBackgroundUsingGradient() {
		return UIManager.getBoolean(BACKGROUND_GRADIENT_PROPERTY);
	}
}
