/*
 * Checks the Windows tool panel UI for menu bars. The panel puts a caption at its line-start edge
 * and paints its own background. A horizontal panel gives the menu bar in its centre a border of 1
 * pixel at top and bottom, and only while that UI is installed and the bar has no border of its
 * own. Removing the bar or the UI takes the border away again.
 */
package com.zalrizo.view.plaf.windows;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrizo.view.VMenuBarToolPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JMenuBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicPanelUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WindowsMenuBarToolPanelUITest {
	@BeforeAll
	static void install() {
		UIManager.put("MenuBarToolPanelUI", WindowsMenuBarToolPanelUI.class.getName());
	}

	/**
	 * A bar with no border: Metal's own menu bar border would count as one the bar has.
	 */
	static JMenuBar bar() {
		JMenuBar bar = new JMenuBar();
		bar.setBorder(null);
		return bar;
	}

	@Test
	void panelHasCaptionAndSharedBackground() throws Exception {
		edt(() -> {
			VMenuBarToolPanel panel = new VMenuBarToolPanel(SwingConstants.HORIZONTAL);
			// The caption must be the component in the layout's LINE_START slot.
			assertTrue(((BorderLayout)panel.getLayout()).getLayoutComponent(BorderLayout.LINE_START) instanceof WindowsToolPanelCaption);
			panel.setBackground(Color.MAGENTA);
			panel.setSize(100, 20);
			BufferedImage image = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
			// Painting through the UI into an image shows whether the middle pixel takes the
			// panel's background.
			panel.getUI().paint(image.getGraphics(), panel);
			assertEquals(Color.MAGENTA, pixel(image, 50, 10));
		});
	}

	@Test
	void horizontalPanelGivesItsMenuBarAOnePixelTopAndBottomBorder() throws Exception {
		edt(() -> {
			VMenuBarToolPanel panel = new VMenuBarToolPanel(SwingConstants.HORIZONTAL);
			JMenuBar before = bar();
			// The bar is added while the panel has no UI, so installing the UI afterwards must
			// still find it and give it the border. Uninstalling the UI takes the border off
			// again.
			panel.setUI(null);
			panel.add(before, BorderLayout.CENTER);
			panel.setUI(new WindowsMenuBarToolPanelUI());
			assertEquals(new Insets(1, 0, 1, 0), before.getBorder().getBorderInsets(before));
			panel.setUI(null);
			assertNull(before.getBorder());

			panel.setUI(new WindowsMenuBarToolPanelUI());
			// Removing a bar while the UI is installed restores its null border. A bar added later
			// gets the border on being added.
			panel.remove(before);
			assertNull(before.getBorder());
			JMenuBar after = bar();
			panel.add(after, BorderLayout.CENTER);
			assertEquals(new Insets(1, 0, 1, 0), after.getBorder().getBorderInsets(after));
			panel.remove(after);
			assertNull(after.getBorder());

			// A bar that arrives with its own border keeps exactly that border after it is added
			// and removed.
			Border own = new LineBorder(Color.RED);
			JMenuBar bordered = bar();
			bordered.setBorder(own);
			panel.add(bordered, BorderLayout.CENTER);
			panel.remove(bordered);
			assertEquals(own, bordered.getBorder());

			JMenuBar vertical = bar();
			// A vertical panel gives its menu bar no border.
			new VMenuBarToolPanel(SwingConstants.VERTICAL).add(vertical, BorderLayout.CENTER);
			assertNull(vertical.getBorder());
		});
	}
}
