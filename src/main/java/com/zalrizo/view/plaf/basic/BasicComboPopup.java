/*
 * A combo drop list popup that passes the combo straight to the basic popup and adds nothing.
 */
package com.zalrizo.view.plaf.basic;

import javax.swing.JComboBox;

public class BasicComboPopup extends javax.swing.plaf.basic.BasicComboPopup {
	private static final long serialVersionUID = 1L;

	public BasicComboPopup(JComboBox combo) {
		super(combo);
	}
}
