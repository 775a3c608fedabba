/*
 * Passes an action's property changes to processPropertyChange while a weakly held target is still
 * reachable. The first change after the target is collected removes the listener instead. Until
 * the action fires again, a listener with a dead target stays registered.
 */
package com.zalrizo.view.action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.Action;

/**
 * Listens to an action on behalf of a target that it holds weakly, so an action that lives long
 * does not keep the target alive. Once the target is collected, the listener leaves the action.
 */
public abstract class AbstractActionChangeListener implements PropertyChangeListener {
	private final WeakReference<Object>	target;
	private final Action				action;

	/**
	 * The listener does not register itself; the caller adds it. action is only the fallback for
	 * removal when the event's source is not an Action.
	 */
	public AbstractActionChangeListener(Object target, Action action) {
		this.target = new WeakReference<Object>(target);
		this.action = action;
	}

	/**
	 * The target, or null once it has been collected.
	 */
	public Object getTarget() {
		return target.get();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if(getTarget() == null) {
			// The listener may have been moved on to another action, so it leaves the one that
			// fired.
			Object source = evt.getSource();
			(source instanceof Action ? (Action)source : action).removePropertyChangeListener(this);
		}
		else {
			processPropertyChange(evt);
		}
	}

	/**
	 * Handles a change of the action while the target lives.
	 */
	protected abstract void processPropertyChange(PropertyChangeEvent evt);
}
