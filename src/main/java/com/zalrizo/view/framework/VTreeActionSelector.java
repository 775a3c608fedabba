/*
 * Groups ActionTree, a JTree that stores an InputActionContext handed to it from outside, so that
 * its selection listeners can see the modifiers.
 */
package com.zalrizo.view.framework;

import com.zalrizo.view.framework.action.InputActionContext;

import javax.swing.JTree;

public class VTreeActionSelector {
	/**
	 * A tree that keeps the input context of the last press, for its selection handlers to read.
	 */
	public static class ActionTree extends JTree {
		private static final long	serialVersionUID	= 1L;
		/**
		 * Kept until replaced, because the tree never resets it. Readers must allow for null and
		 * for a context left from an earlier input.
		 */
		private InputActionContext	keyboardActionContext;

		public InputActionContext getKeyboardActionContext() {
			return keyboardActionContext;
		}

		public void setKeyboardActionContext(InputActionContext context) {
			keyboardActionContext = context;
		}
	}
}
