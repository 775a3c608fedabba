/*
 * An Action that accepts an input context and keeps it until it runs, as Example's PrintAction
 * does.
 */
package com.zalrizo.view.framework.action;

import javax.swing.Action;

/**
 * An action that is told the input context before it is performed.
 */
public interface IInputContextAction extends Action {
	void setInputContext(InputActionContext context);
}
