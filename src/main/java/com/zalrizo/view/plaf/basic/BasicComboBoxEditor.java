/*
 * A combo box editor that keeps its combo box for subclasses; the base editor is built unchanged.
 */
package com.zalrizo.view.plaf.basic;

import javax.swing.JComboBox;

public class BasicComboBoxEditor extends javax.swing.plaf.basic.BasicComboBoxEditor {
	/**
	 * The combo box this editor edits.
	 */
	protected final JComboBox comboBox;

	public BasicComboBoxEditor(JComboBox comboBox) {
		this.comboBox = comboBox;
	}
}
