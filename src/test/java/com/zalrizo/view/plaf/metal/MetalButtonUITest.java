/*
 * Checks the Metal button and check box UIs. An action's accelerator clicks the button from
 * anywhere in its window and follows changes to the action and to its key. A mouse release hands
 * its modifiers to the action before the action runs. A disabled button passes focus on, and
 * re-entering with a non-left button held releases a pressed model. The UIs are registered once in
 * UIManager before any test creates a button, and the window tests run in two event-thread steps.
 */
package com.zalrizo.view.plaf.metal;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrizo.view.SwingTestSupport.ContextAction;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MetalButtonUITest {
	@BeforeAll
	static void install() {
		UIManager.put("ButtonUI", MetalButtonUI.class.getName());
		UIManager.put("CheckBoxUI", MetalCheckBoxUI.class.getName());
	}

	/**
	 * Builds a KEY_PRESSED event from KeyStroke text such as "ctrl K" and sends it to the given
	 * component rather than the button. The button can therefore only react through a binding that
	 * is active anywhere in its window.
	 */
	static void press(Component target, String key) {
		KeyStroke stroke = KeyStroke.getKeyStroke(key);
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), stroke.getModifiers(), stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Finds the listener the UI installed among the button's mouse listeners. It fails the test if
	 * the UI installed none.
	 */
	static MetalButtonListener listenerOf(AbstractButton b) {
		for(MouseListener l : b.getMouseListeners()) {
			if(l instanceof MetalButtonListener) {
				return (MetalButtonListener)l;
			}
		}
		throw new AssertionError("no MetalButtonListener");
	}

	@Test
	void acceleratorClicksButtonAnywhereInItsWindowAndFollowsTheAction() throws Exception {
		ContextAction first = new ContextAction(KeyStroke.getKeyStroke("F5"));
		ContextAction second = new ContextAction(KeyStroke.getKeyStroke("F2"));
		JButton button = new JButton();
		JTextField field = new JTextField(5);
		// One-element arrays let the lambdas assign values that a later step reads.
		JFrame[] frame = { null };
		edt(() -> {
			button.setAction(first);
			frame[0] = show(button, field);
		});
		// A second step, so the window's shown event has reached the button's ancestor listener.
		edt(() -> {
			press(field, "F5");
			assertEquals(1, first.runs);
			// A look and feel update reinstalls the UI on the button, which keeps its action.
			button.updateUI();
			press(field, "F5");
			assertEquals(2, first.runs);

			// The accelerator is replaced with the text "F6". Exactly one of the next two presses
			// runs the action, which takes the count from 2 to 3.
			first.putValue(Action.ACCELERATOR_KEY, "F6");
			press(field, "F5");
			press(field, "F6");
			assertEquals(3, first.runs);

			// Once the button has the second action, F6 no longer reaches the first one. Setting a
			// mnemonic in between leaves the F2 binding working, so the counts end at 3 and 1.
			button.setAction(second);
			press(field, "F6");
			button.setMnemonic('X');
			press(field, "F2");
			assertEquals(3, first.runs);
			assertEquals(1, second.runs);

			// Taking the button out of its window also removes its F2 entry from the UI input map
			// of the focused window.
			frame[0].remove(button);
			assertNull(SwingUtilities.getUIInputMap(button, JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("F2")));
			frame[0].dispose();
		});
	}

	@Test
	void acceleratorTogglesCheckBox() throws Exception {
		edt(() -> {
			ContextAction action = new ContextAction("ctrl K");
			JCheckBox box = new JCheckBox(action);
			JTextField field = new JTextField(5);
			JFrame frame = show(box, field);
			press(field, "ctrl K");
			assertTrue(box.isSelected());
			assertEquals(1, action.runs);
			frame.dispose();
		});
	}

	@Test
	void mouseReleaseGivesItsModifiersToTheActionBeforeItRuns() throws Exception {
		edt(() -> {
			ContextAction action = new ContextAction(null);
			JButton button = new JButton(action);
			button.setSize(60, 20);
			// The press has Shift and button 1 down, and the release has only Shift. The action
			// must run exactly once.
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, InputEvent.SHIFT_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			assertEquals(1, action.runs);
			// Only the Shift bit is compared, in the older SHIFT_MASK form.
			assertEquals(InputEvent.SHIFT_MASK, action.modifiersAtRun & InputEvent.SHIFT_MASK);
		});
	}

	@Test
	void disabledButtonPassesFocusAndNonLeftPressIsReleasedOnReentry() throws Exception {
		edt(() -> {
			boolean[] transferred = { false };
			// The subclass records calls to transferFocus instead of moving focus, so the test
			// needs no window.
			JButton button = new JButton("b") {
				private static final long serialVersionUID = 1L;

				@Override
				public void transferFocus() {
					transferred[0] = true;
				}
			};
			button.setSize(60, 20);
			MetalButtonListener listener = listenerOf(button);
			button.setEnabled(false);
			// A focus-gained event sent to the listener while the button is disabled must hand
			// focus on.
			listener.focusGained(new FocusEvent(button, FocusEvent.FOCUS_GAINED));
			assertTrue(transferred[0]);

			button.setEnabled(true);
			ButtonModel model = button.getModel();
			// The model is armed and pressed as if a press had already happened. Entering with
			// button 1 held keeps it pressed, while entering with only button 3 held releases it.
			model.setArmed(true);
			model.setPressed(true);
			listener.mouseEntered(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 0, false, MouseEvent.BUTTON1));
			assertTrue(model.isPressed());
			listener.mouseEntered(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 0, false, MouseEvent.BUTTON3));
			assertFalse(model.isPressed());
		});
	}
}
