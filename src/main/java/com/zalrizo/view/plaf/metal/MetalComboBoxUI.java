package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.VComboBox;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Standard ComboBoxUI delegate
 */
public class MetalComboBoxUI extends javax.swing.plaf.metal.MetalComboBoxUI {
	/**
	 * Action map key of the base enter action, which installKeyboardActions wraps.
	 */
	static final String					ENTER			= "enterPressed";

	public MetalComboBoxUI() {
		super();
	}

	/**
	 * Creates the popup portion of the combo box.
	 * 
	 * @return an instance of ComboPopup
	 */
	protected ComboPopup createPopup() {
		// Qualified: the simple name means the base class's nested MetalComboPopup here.
		return new com.zalrizo.view.plaf.metal.MetalComboPopup(comboBox);
	}

	/**
	 * Creates the default editor that will be used in editable combo boxes.  A default <code>ComboBoxEditor</code> will be used in each combo box.
	 * 
	 * @return An instance of ComboBoxEditor used by most combo
	 * 			boxes
	 */
	protected ComboBoxEditor createEditor() {
		return new MetalComboBoxEditor.UIResource(comboBox);
	}

	public static ComponentUI createUI(JComponent c) {
		return new MetalComboBoxUI(); 
	}

	protected void installKeyboardActions() {
		super.installKeyboardActions();
		// Enabled only while the popup is showing.
		comboBox.getActionMap().put("hidePopup", new HidePopupAction(comboBox));
		
		// The base enter action is captured before being replaced so the wrapper can delegate to
		// it.
		final Action enterAction = (Action)comboBox.getActionMap().get(ENTER);
		Action enterWrapper = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent evt) {
				// editable combo boxes used as table cell editors ignore enter here
				if(comboBox.isEditable() && Boolean.TRUE.equals(comboBox.getClientProperty("JComboBox.isTableCellEditor"))) {
					return;
				}
				else {
					enterAction.actionPerformed(evt);
				}
			}
		};
		comboBox.getActionMap().put(ENTER, enterWrapper);
	}

	protected void uninstallKeyboardActions() {
		// The wrapper sits in the combo box's own map and reads this delegate's combo box, which
		// uninstall clears, so it leaves with the delegate and a new one wraps the base action.
		comboBox.getActionMap().remove(ENTER);
		super.uninstallKeyboardActions();
	}
	
	JButton getArrowButton() {
		return arrowButton;
	}
	
	
	/**
	 * Invoked when the up key is pressed.
	 */
	protected void selectPreviousPossibleValue() {
		// Moves the selection up one. Nothing happens at the first item or with no selection (-1).
		int si = comboBox.getSelectedIndex();
		if(si > 0) {
			// With a VComboBox popup open that fires no actions in the drop list, notification is
			// off during the move and then restored to its previous value.
			if(comboBox instanceof VComboBox && ((VComboBox)comboBox).isPopupVisible() && !((VComboBox)comboBox).isFireActionEventInDropList()) {
				boolean isNotificationEnable = ((VComboBox)comboBox).isNotificationEnabled();
				((VComboBox)comboBox).setNotificationEnabled(false);
				comboBox.setSelectedIndex(si - 1);
				((VComboBox)comboBox).setNotificationEnabled(isNotificationEnable);
			}
			else {
				comboBox.setSelectedIndex(si - 1);
			}
			
			comboBox.repaint();
		}
	}
	/**
	 * Invoked when the down key is pressed.
	 */
	protected void selectNextPossibleValue() {
		// Moves the selection down one and stops at the last item. With no selection and a
		// non-empty model the first item is selected; an empty model does nothing.
		int si = comboBox.getSelectedIndex();
		if(si < comboBox.getModel().getSize() - 1) {
			if(comboBox instanceof VComboBox && ((VComboBox)comboBox).isPopupVisible() && !((VComboBox)comboBox).isFireActionEventInDropList()) {
				boolean isNotificationEnable = ((VComboBox)comboBox).isNotificationEnabled();
				((VComboBox)comboBox).setNotificationEnabled(false);
				comboBox.setSelectedIndex(si + 1);
				((VComboBox)comboBox).setNotificationEnabled(isNotificationEnable);
			}
			else {
				comboBox.setSelectedIndex(si + 1);
			}
			
			comboBox.repaint();
		}
	}

	/**
	 * Action to hide the popup.
	 * 
	 * @see JComboBox#hidePopup
	 */
	static class HidePopupAction extends AbstractAction {
		private static final long	serialVersionUID	= 1L;
		private JComboBox comboBox = null;

		public HidePopupAction(JComboBox combo) {
			comboBox = combo;
		}

		public void actionPerformed(ActionEvent e) {
			JComboBox comboBox = (JComboBox)e.getSource();
			if(comboBox.isEnabled())
				comboBox.setPopupVisible(false);
		}

		/**
		 * Returns true if this object is enabled; false otherwise.
		 * 
		 * @return true if this object is enabled, false otherwise
		 */
		public boolean isEnabled() {
			// A disabled action lets the key pass on to other bindings, so hide only claims it
			// while the popup is open.
			return (comboBox.isEnabled() && comboBox.isPopupVisible());
		}
	}
}
