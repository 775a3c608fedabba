/*
 * Checks two delegates against UIManager keys. The password field takes the TextField colours only
 * while PasswordField.useTextFieldStyle is true. The popup menu separator draws its own two lines
 * only while custom menu painting is on; otherwise it matches the basic separator in size and
 * pixels.
 */
package com.zalrizo.view.plaf.windows;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.paint;
import static com.zalrizo.view.SwingTestSupport.pixel;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;

import org.junit.jupiter.api.Test;

class WindowsPasswordFieldAndSeparatorUITest {
	@Test
	void passwordFieldReadsTextFieldDefaultsOnlyWhenAskedTo() throws Exception {
		edt(() -> {
			// ColorUIResource values let the delegate installed by setUI replace the colour left
			// by the field's first delegate, since Swing overwrites only colours that are null or
			// a UIResource.
			UIManager.put("TextField.background", new ColorUIResource(Color.GREEN));
			UIManager.put("PasswordField.background", new ColorUIResource(Color.ORANGE));
			for(boolean textFieldStyle : new boolean[] { true, false }) {
				UIManager.put("PasswordField.useTextFieldStyle", textFieldStyle);
				JPasswordField field = new JPasswordField();
				field.setUI(new WindowsPasswordFieldUI());
				assertEquals(textFieldStyle ? Color.GREEN : Color.ORANGE, field.getBackground());
			}
			UIManager.put("PasswordField.useTextFieldStyle", null);
		});
	}

	@Test
	void customSeparatorIsTwoLinesBetweenTheGaps() throws Exception {
		edt(() -> {
			UIManager.put(WindowsMenuUI.CUSTOM_MENU_PAINTING_PROPERTY, true);
			// Height is gap, two one-pixel lines, gap: 3 + 2 + 3 = 8. The foreground line lies on
			// row 3 and the background line on row 4, both from x = 2 to 17, which leaves the
			// two-pixel gaps at each end of the 20-pixel width.
			UIManager.put("PopupMenuSeparator.verticalGap", 3);
			UIManager.put("PopupMenuSeparator.horizontalGap", 2);
			JPopupMenu.Separator separator = new JPopupMenu.Separator();
			separator.setForeground(Color.RED);
			separator.setBackground(Color.BLUE);
			separator.setUI(new WindowsPopupMenuSeparatorUI());
			assertEquals(new Dimension(0, 8), separator.getPreferredSize());
			BufferedImage image = paint(separator, 20, 8);
			assertEquals(Color.RED, pixel(image, 2, 3));
			assertEquals(Color.RED, pixel(image, 17, 3));
			assertEquals(Color.WHITE, pixel(image, 18, 3));
			assertEquals(Color.BLUE, pixel(image, 2, 4));
			assertEquals(Color.WHITE, pixel(image, 1, 4));

			// The separator keeps the delegate installed while the property was true, so it can
			// match the basic delegate only if the property is read at size and paint time.
			UIManager.put(WindowsMenuUI.CUSTOM_MENU_PAINTING_PROPERTY, false);
			JPopupMenu.Separator base = new JPopupMenu.Separator();
			base.setUI(new BasicPopupMenuSeparatorUI());
			base.setForeground(Color.RED);
			base.setBackground(Color.BLUE);
			assertEquals(base.getPreferredSize(), separator.getPreferredSize());
			BufferedImage expected = paint(base, 20, 8), actual = paint(separator, 20, 8);
			for(int y = 0; y < 8; y++) {
				assertEquals(pixel(expected, 10, y), pixel(actual, 10, y));
			}
		});
	}
}
