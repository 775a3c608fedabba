/*
 * Checks the weak-target listener from start to end. It forwards a change while its target is
 * held; once the target is dropped and collected, the next change is not forwarded and the
 * listener leaves the action.
 */
package com.zalrizo.view.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.beans.PropertyChangeEvent;
import java.lang.ref.Reference;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.junit.jupiter.api.Test;

class AbstractActionChangeListenerTest {
	@Test
	void passesChangesWhileTheTargetLivesThenLeavesTheAction() throws Exception {
		AbstractAction action = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(java.awt.event.ActionEvent e) {
			}
		};
		Object target = new Object();
		int[] seen = { 0 };
		AbstractActionChangeListener listener = new AbstractActionChangeListener(target, action) {
			@Override
			protected void processPropertyChange(PropertyChangeEvent evt) {
				seen[0]++;
			}
		};
		action.addPropertyChangeListener(listener);
		action.putValue(Action.NAME, "one");
		assertEquals(1, seen[0]);
		// Keeps target reachable up to this point, so it cannot be collected before the first
		// assertion.
		Reference.reachabilityFence(target);

		target = null;
		// Collection is not guaranteed, so the loop asks for it up to 50 times, 20 ms apart, until
		// the weak reference clears.
		for(int i = 0; i < 50 && listener.getTarget() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		action.putValue(Action.NAME, "two");
		assertEquals(1, seen[0]);
		assertFalse(Arrays.asList(action.getPropertyChangeListeners()).contains(listener));
	}
}
