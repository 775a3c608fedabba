/*
 * Reads an action's accelerator whether it is stored as a KeyStroke or as text such as "ctrl N".
 */
package com.zalrizo.view.action;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class ActionUtilities {
	/**
	 * The action's accelerator, given either as a KeyStroke or as a string in
	 * KeyStroke.getKeyStroke form; null when it is neither or cannot be parsed.
	 */
	public static KeyStroke getAcceleratorKeyStroke(Action action) {
		Object key = action.getValue(Action.ACCELERATOR_KEY);
		if(key instanceof KeyStroke) {
			return (KeyStroke)key;
		}
		// A missing value, null, or any other type fails both instanceof tests and yields null.
		return key instanceof String ? KeyStroke.getKeyStroke((String)key) : null;
	}
}
