/*
 * Checks the Windows menu bar UI. With custom menu painting on, a bar takes the colours and font
 * of the menu defaults and is opaque. With custom painting off, a bar inside a horizontal tool
 * panel is not opaque, while a bar on its own stays opaque.
 */
package com.zalrizo.view.plaf.windows;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrizo.view.VMenuBarToolPanel;

import javax.swing.JMenuBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class WindowsMenuBarUITest {
	/**
	 * Installs the Windows UI, places the bar in a new horizontal tool panel when asked to, and
	 * paints it once at 40 by 20 before returning it.
	 */
	static JMenuBar bar(boolean inToolPanel) {
		JMenuBar bar = new JMenuBar();
		bar.setUI(new WindowsMenuBarUI());
		if(inToolPanel) {
			new VMenuBarToolPanel(SwingConstants.HORIZONTAL).add(bar);
		}
		paint(bar, 40, 20);
		return bar;
	}

	@Test
	void customRenderingTakesTheMenuDefaultsAndAToolPanelPaintsTheBarOtherwise() throws Exception {
		UIManager.put("MenuBarToolPanelUI", WindowsMenuBarToolPanelUI.class.getName());
		edt(() -> {
			// Writes the shared menu defaults with custom painting on, so the bar's colours and
			// font can be compared with known values.
			WindowsMenuItemUITest.putMenuDefaults(true);
			JMenuBar custom = bar(true);
			assertEquals(WindowsMenuItemUITest.BACKGROUND, custom.getBackground());
			assertEquals(WindowsMenuItemUITest.FOREGROUND, custom.getForeground());
			assertEquals(WindowsMenuItemUITest.FONT, custom.getFont());
			assertTrue(custom.isOpaque());

			// Only the painting flag changes here. The other menu defaults from the earlier call
			// stay in UIManager.
			UIManager.put(WindowsMenuUI.CUSTOM_MENU_PAINTING_PROPERTY, false);
			assertFalse(bar(true).isOpaque());
			assertTrue(bar(false).isOpaque());
		});
	}
}
