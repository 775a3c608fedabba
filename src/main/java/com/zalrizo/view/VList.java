/*
 * A JList built on a given model, with no behaviour beyond JList.
 */
package com.zalrizo.view;

import javax.swing.JList;
import javax.swing.ListModel;

public class VList<E> extends JList<E> {
	private static final long serialVersionUID = 1L;

	public VList(ListModel<E> model) {
		super(model);
	}
}
