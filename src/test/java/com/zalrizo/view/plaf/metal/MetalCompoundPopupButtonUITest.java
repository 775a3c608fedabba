/*
 * Checks a split button UI. A click on its arrow part shows the button's component popup menu
 * without firing the button's action, and a click elsewhere fires the action once without opening
 * the popup.
 */
package com.zalrizo.view.plaf.metal;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

class MetalCompoundPopupButtonUITest {
	/**
	 * The event is sent at the given x with y 5. Only a press carries the button-1-down mask, and
	 * a release carries no modifiers.
	 */
	static void click(JButton b, int x, int id) {
		b.dispatchEvent(new MouseEvent(b, id, 0, id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0, x, 5, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void arrowShowsThePopupAndTheRestClicks() throws Exception {
		edt(() -> {
			JButton button = new JButton("Send");
			int[] actions = { 0 };
			button.addActionListener(e -> actions[0]++);
			JPopupMenu popup = new JPopupMenu();
			popup.add("Later");
			button.setComponentPopupMenu(popup);
			button.setUI(new MetalCompoundPopupButtonUI());
			JFrame frame = show(button);

			// Pressing and releasing 4 pixels from the right edge hits the arrow: the popup opens
			// and no action fires.
			click(button, button.getWidth() - 4, MouseEvent.MOUSE_PRESSED);
			click(button, button.getWidth() - 4, MouseEvent.MOUSE_RELEASED);
			assertTrue(popup.isVisible());
			assertEquals(0, actions[0]);
			popup.setVisible(false);

			// Near the left edge the click fires the action once and the popup stays hidden.
			click(button, 4, MouseEvent.MOUSE_PRESSED);
			click(button, 4, MouseEvent.MOUSE_RELEASED);
			assertFalse(popup.isVisible());
			assertEquals(1, actions[0]);
			frame.dispose();
		});
	}
}
