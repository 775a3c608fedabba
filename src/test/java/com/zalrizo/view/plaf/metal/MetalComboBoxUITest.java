/*
 * Checks the Metal combo box UI. Its popup holds an unfocusable VList, opens only while the combo
 * box is showing, sits directly below the combo box, and hides the list's tooltip when it closes.
 * The arrow selection steps stop at the ends of the item list. Enter and hidePopup behave
 * differently for a combo box whose action events in the drop list are switched off and for a
 * table cell editor. Tests that need a showing window split their work into event-thread steps,
 * and one step polls outside the event thread until a tooltip appears.
 */
package com.zalrizo.view.plaf.metal;

import static com.zalrizo.view.SwingTestSupport.edt;
import static com.zalrizo.view.SwingTestSupport.findShowing;
import static com.zalrizo.view.SwingTestSupport.show;
import static com.zalrizo.view.SwingTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalrizo.view.VComboBox;
import com.zalrizo.view.VList;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MetalComboBoxUITest {
	@BeforeAll
	static void install() {
		UIManager.put("ComboBoxUI", MetalComboBoxUI.class.getName());
	}

	/**
	 * Runs the action bound under the key in the combo box's ActionMap directly, using the key as
	 * the action command. A key with no action throws NullPointerException.
	 */
	static void perform(JComboBox<?> combo, String key) {
		combo.getActionMap().get(key).actionPerformed(new ActionEvent(combo, ActionEvent.ACTION_PERFORMED, key));
	}

	@Test
	void popupShowsAListUnderTheShowingComboBoxAndClosingHidesItsToolTip() throws Exception {
		JComboBox<String> combo = new JComboBox<String>(new String[] { "a", "b" });
		MetalComboPopup[] popup = { null };
		JFrame[] frame = { null };
		edt(() -> {
			// The popup is reached as the UI's first accessible child and cast to the Metal popup
			// type.
			popup[0] = (MetalComboPopup)combo.getUI().getAccessibleChild(combo, 0);
			JList<?> list = popup[0].getList();
			assertTrue(list instanceof VList);
			assertFalse(list.isFocusable());
			// Showing the popup before the combo box is on screen leaves it hidden.
			popup[0].show();
			assertFalse(popup[0].isVisible());

			frame[0] = show(combo);
			// Room for the popup and its tooltip inside the frame, so neither gets a window of its own.
			frame[0].setSize(300, 200);
		});
		// A second step: the window's shown event makes the combo box close its popup.
		edt(() -> {
			JList<?> list = popup[0].getList();
			popup[0].show();
			assertTrue(popup[0].isVisible());
			// The popup's top edge must equal the combo box's bottom edge. For example, a combo
			// box at screen y 50 with height 20 puts the popup at y 70.
			assertEquals(combo.getLocationOnScreen().y + combo.getHeight(), popup[0].getLocationOnScreen().y);

			list.setToolTipText("tip");
			// With no initial delay, the entered and moved events start the tooltip. The waitFor
			// call outside the event thread then polls until a tooltip is showing.
			ToolTipManager.sharedInstance().setInitialDelay(0);
			ToolTipManager.sharedInstance().mouseEntered(new MouseEvent(list, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
			ToolTipManager.sharedInstance().mouseMoved(new MouseEvent(list, MouseEvent.MOUSE_MOVED, 0, 0, 5, 5, 0, false));
		});
		waitFor(() -> findShowing(JToolTip.class, t -> true) != null);
		edt(() -> {
			// Hiding the popup must also hide the list's tooltip.
			popup[0].hide();
			assertNull(findShowing(JToolTip.class, t -> true));
			combo.setEditable(true);
			// Making the combo box editable installs the Metal editor's UIResource form.
			assertTrue(combo.getEditor() instanceof MetalComboBoxEditor.UIResource);
			frame[0].dispose();
		});
	}

	@Test
	void upAndDownMoveOneStepWithinTheItems() throws Exception {
		edt(() -> {
			// On an empty combo box, moving to the next value leaves the selection at -1.
			JComboBox<String> combo = new JComboBox<String>();
			MetalComboBoxUI ui = (MetalComboBoxUI)combo.getUI();
			ui.selectNextPossibleValue();
			assertEquals(-1, combo.getSelectedIndex());
			combo.addItem("a");
			combo.addItem("b");
			combo.setSelectedIndex(-1);
			// With no selection, "previous" stays at -1 and "next" selects index 0. Further steps
			// stop at the last index, 1, and at the first, 0.
			ui.selectPreviousPossibleValue();
			assertEquals(-1, combo.getSelectedIndex());
			ui.selectNextPossibleValue();
			assertEquals(0, combo.getSelectedIndex());
			ui.selectNextPossibleValue();
			ui.selectNextPossibleValue();
			assertEquals(1, combo.getSelectedIndex());
			ui.selectPreviousPossibleValue();
			ui.selectPreviousPossibleValue();
			assertEquals(0, combo.getSelectedIndex());
		});
	}

	@Test
	void openPopupKeysOfAQuietComboBoxAndOfATableCellEditor() throws Exception {
		VComboBox<String> combo = new VComboBox<String>();
		JComboBox<String> cellEditor = new JComboBox<String>(new String[] { "x", "y" });
		int[] events = { 0 };
		JFrame[] frame = { null };
		edt(() -> {
			combo.addItem("a");
			combo.addItem("b");
			// With action events in the drop list switched off, moving the selection fires
			// nothing. The Enter action then fires exactly one event and closes the popup.
			combo.setFireActionEventInDropList(false);
			combo.addActionListener(e -> events[0]++);
			cellEditor.setEditable(true);
			cellEditor.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
			frame[0] = show(combo, cellEditor);
		});
		edt(() -> {
			// The hidePopup action reports itself disabled while the popup is closed.
			Action hide = combo.getActionMap().get("hidePopup");
			assertFalse(hide.isEnabled());
			combo.setPopupVisible(true);
			assertTrue(hide.isEnabled());
			((MetalComboBoxUI)combo.getUI()).selectNextPossibleValue();
			assertEquals(1, combo.getSelectedIndex());
			assertEquals(0, events[0]);
			assertTrue(combo.isNotificationEnabled());
			perform(combo, MetalComboBoxUI.ENTER);
			assertEquals(1, events[0]);
			assertFalse(combo.isPopupVisible());
			combo.setPopupVisible(true);
			perform(combo, "hidePopup");
			assertFalse(combo.isPopupVisible());

			cellEditor.setPopupVisible(true);
			// For a combo box marked as a table cell editor, Enter leaves the popup open.
			perform(cellEditor, MetalComboBoxUI.ENTER);
			assertTrue(cellEditor.isPopupVisible());

			// Enter still works once a look and feel update has reinstalled or replaced the delegate.
			combo.updateUI();
			combo.setPopupVisible(true);
			perform(combo, MetalComboBoxUI.ENTER);
			assertFalse(combo.isPopupVisible());
			// After switching to a BasicComboBoxUI, performing ENTER must still find an action and
			// complete without throwing.
			combo.setUI(new BasicComboBoxUI());
			perform(combo, MetalComboBoxUI.ENTER);
			frame[0].dispose();
		});
	}
}
