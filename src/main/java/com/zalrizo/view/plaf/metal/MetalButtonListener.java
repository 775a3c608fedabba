/*
 * Button listener that adds one thing to standard button handling: the accelerator of the button's
 * Action clicks the button while its window has focus. Bindings go through
 * updateButtonAcceleratorBinding into the button's WHEN_IN_FOCUSED_WINDOW UI input map and point
 * at the "doClick" action that installKeyboardActions registers. They follow action changes,
 * accelerator changes on the action (through ActionAcceleratorListener), mnemonic changes and the
 * button joining or leaving a component hierarchy. A mouse release also hands its modifier keys to
 * actions that accept an input context.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.action.AbstractActionChangeListener;
import com.zalrizo.view.action.ActionUtilities;
import com.zalrizo.view.framework.action.IInputContextAction;
import com.zalrizo.view.framework.action.InputActionContext;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.basic.BasicButtonListener;

public class MetalButtonListener extends BasicButtonListener {

	/**
	 * Registered as "doClick"; it clicks whichever button the event came from, which is what a
	 * window-level accelerator binding triggers.
	 */
	protected static class ClickAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public void actionPerformed(ActionEvent e) {
			((AbstractButton)e.getSource()).doClick();
		}
	}
	
	/**
	 * Watches the button's Action and rebinds the accelerator when its ACCELERATOR_KEY property
	 * changes; the target is the owning MetalButtonListener.
	 */
	protected static class ActionAcceleratorListener extends AbstractActionChangeListener {
		ActionAcceleratorListener(Object target, Action action) {
			super(target, action);
		}
		
		@Override
		protected void processPropertyChange(PropertyChangeEvent evt) {
			if(Action.ACCELERATOR_KEY.equals(evt.getPropertyName())) {
				MetalButtonListener listener = (MetalButtonListener)getTarget();
				if(listener != null) {
					KeyStroke oldKey = null;
					Object key = evt.getOldValue();
					if(key instanceof KeyStroke) {
						oldKey = (KeyStroke)key;
					}
					else {
						// An accelerator given as text is parsed; KeyStroke.getKeyStroke returns
						// null for null or unparsable text, which the rebinding treats as no key.
						oldKey = KeyStroke.getKeyStroke((String)evt.getOldValue());
					}
					KeyStroke newKey = null;
					key = evt.getNewValue();
					if(key instanceof KeyStroke) {
						newKey = (KeyStroke)key;
					}
					else {
						newKey = KeyStroke.getKeyStroke((String)evt.getNewValue());
					}
					listener.updateButtonAcceleratorBinding(oldKey, newKey);
				}
			}
		}
	}
	
	/**
	 * One instance, created for the first non-null action, is moved from action to action as the
	 * button's action changes.
	 */
	private ActionAcceleratorListener	acceleratorListener;
	private AbstractButton				button;
	private AncestorListener			ancestorListener;

	public MetalButtonListener(AbstractButton b) {
		super(b);
		button = b;
		// Binds the action's accelerator when the button enters a component hierarchy and unbinds
		// it when the button leaves, so a detached button holds no window-level binding.
		ancestorListener = new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				Action a = button.getAction();
				if(a != null) {
					KeyStroke stroke = ActionUtilities.getAcceleratorKeyStroke(a);
					updateButtonAcceleratorBinding(null, stroke);
				}
			}
			public void ancestorRemoved(AncestorEvent event) {
				Action a = button.getAction();
				if(a != null) {
					KeyStroke stroke = ActionUtilities.getAcceleratorKeyStroke(a);
					updateButtonAcceleratorBinding(stroke, null);
				}
			}
			public void ancestorMoved(AncestorEvent event) {
			}
		};
		button.addAncestorListener(ancestorListener);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		// The old action loses the listener and its key is unbound, and the new action gains the
		// listener and its key is bound. Either end may be null; clearing the action passes
		// (oldKey, null) and only unbinds.
		if("action".equals(e.getPropertyName())) {
			KeyStroke oldKey = null;
			KeyStroke newKey = null;
			if(acceleratorListener != null) {
				Action oldAction = (Action)e.getOldValue();
				if(oldAction != null) {
					oldAction.removePropertyChangeListener(acceleratorListener);
					oldKey = ActionUtilities.getAcceleratorKeyStroke(oldAction);
				}
			}
			Action newAction = (Action)e.getNewValue();
			if(newAction != null) {
				if(acceleratorListener == null) {
					acceleratorListener = new ActionAcceleratorListener(this, newAction);
				}
				newAction.addPropertyChangeListener(acceleratorListener);
				newKey = ActionUtilities.getAcceleratorKeyStroke(newAction);
			}
			updateButtonAcceleratorBinding(oldKey, newKey);
		}
		else if("mnemonic".equals(e.getPropertyName())) {
			// super.propertyChange has already handled the mnemonic change, which may rewrite the
			// same window input map. Passing the accelerator as both old and new stroke removes it
			// and then puts it back on "doClick".
			KeyStroke stroke = null;
			AbstractButton button = (AbstractButton)e.getSource();
			Action action = button.getAction();
			if(action != null) {
				stroke = ActionUtilities.getAcceleratorKeyStroke(action);
			}
			updateButtonAcceleratorBinding(stroke, stroke);
		}
	}
	
	
	
	public void mouseEntered(MouseEvent e) {
		AbstractButton b = (AbstractButton)e.getSource();
		if(b.contains(e.getX(), e.getY())) {
			ButtonModel model = b.getModel();
			// A press held by any button other than the left one is dropped when the pointer comes
			// back over the button, so the button does not show as pressed again.
			if(model.isPressed() && !SwingUtilities.isLeftMouseButton(e)) {
				model.setPressed(false);
			}
		}
		super.mouseEntered(e); 
	}

	public void mouseReleased(MouseEvent e) {
		AbstractButton b = (AbstractButton)e.getSource();
		Action action = b.getAction();
		// The modifiers are stored on the action before the base release handling, which is where
		// a click fires the action, so the action can read them when it runs.
		if(action instanceof IInputContextAction) {
			InputActionContext context = new InputActionContext(e.getModifiers());
			((IInputContextAction)action).setInputContext(context);
		}
		super.mouseReleased(e);
	}

	public void focusGained(FocusEvent e) {
		AbstractButton b = (AbstractButton)e.getSource();
		// A disabled button passes focus on to the next component. The repaint runs in both cases.
		if(!b.isEnabled()) {
			b.transferFocus();
		}
		b.repaint();
	}

	/**
	 * Set once updateButtonAcceleratorBinding has created and installed the window input map;
	 * uninstall then removes that map and resets the flag.
	 */
	private boolean	inputMapInstalled	= false;
	public void installKeyboardActions(JComponent c) {
		super.installKeyboardActions(c);
		// This is the action name that every binding made in updateButtonAcceleratorBinding points
		// to.
		c.getActionMap().put("doClick", new ClickAction());
		// A reinstalled UI finds the action already set, so it is bound as a newly set one is.
		if(button.getAction() != null) {
			propertyChange(new PropertyChangeEvent(button, "action", null, button.getAction()));
		}
	}
	
	public void uninstallKeyboardActions(JComponent c) {
		// This listener leaves with the UI, so it stops following the ancestry and the action.
		button.removeAncestorListener(ancestorListener);
		if(button.getAction() != null) {
			button.getAction().removePropertyChangeListener(acceleratorListener);
		}
		if(inputMapInstalled) {
			SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_IN_FOCUSED_WINDOW, null);
			inputMapInstalled = false;
		}
		super.uninstallKeyboardActions(c);
	}
	
	/**
	 * Removes oldStroke from the button's window-level UI input map when both exist, then maps
	 * newStroke to "doClick". The map is created and installed only when a new stroke needs it.
	 * Example: changing from ctrl S to ctrl D removes ctrl S and puts ctrl D; (null, null) changes
	 * nothing.
	 */
	protected void updateButtonAcceleratorBinding(KeyStroke oldStroke, KeyStroke newStroke) {
		InputMap inputMap = SwingUtilities.getUIInputMap(button, JComponent.WHEN_IN_FOCUSED_WINDOW);
		if(inputMap != null && oldStroke != null) {
			inputMap.remove(oldStroke);
		}
		if(newStroke != null) {
			if(inputMap == null) {
				inputMap = new ComponentInputMapUIResource(button);
				SwingUtilities.replaceUIInputMap(button, JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);
				inputMapInstalled = true;
			}
			inputMap.put(newStroke, "doClick");
		}
	}
}
