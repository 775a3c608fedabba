package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.plaf.basic.BasicComboBoxEditor;

import javax.swing.JComboBox;

/**
 * The default editor for editable combo boxes.
 * The editor object is used by the <code>MetalComboBoxUI</code> class.
 * 
 * @see MetalComboBoxUI
 */
public class MetalComboBoxEditor extends BasicComboBoxEditor {
	/**
	 * Marked as a UIResource so the look and feel can tell its own editor apart from one set by
	 * the application, and replace it.
	 */
	public static class UIResource extends MetalComboBoxEditor implements javax.swing.plaf.UIResource {

		/**
		 * Constructs an UIResource version of ComboBoxEditor
		 */
		public UIResource(JComboBox combo) {
			super(combo);
		}
	}
	
	/**
	 * Constructs a ComboBoxEditor object.
	 */
	public MetalComboBoxEditor(JComboBox comboBox) {
		super(comboBox);
	}
}
