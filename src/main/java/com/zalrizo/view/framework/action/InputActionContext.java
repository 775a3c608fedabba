/*
 * An immutable holder for a single int of modifiers, stored exactly as its creator passes it.
 */
package com.zalrizo.view.framework.action;

/**
 * The input that started an action: the modifiers of its mouse or key event.
 */
public class InputActionContext {
	private final int modifiers;

	public InputActionContext(int modifiers) {
		this.modifiers = modifiers;
	}

	public int getModifiers() {
		return modifiers;
	}
}
