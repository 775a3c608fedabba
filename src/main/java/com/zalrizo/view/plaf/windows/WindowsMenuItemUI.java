/*
 * Windows menu item UI that adds custom colours and painting when the Menu.customRendering default
 * is on, keeps the item's accelerator in step with its Action's accelerator key, and passes event
 * modifiers to actions that implement IInputContextAction before a click fires. installListeners
 * sets up an ActionPropertyListener, which binds the current action and rebinds whenever the
 * "action" property changes, plus a change listener that repaints the parent and recolours HTML
 * text on state changes; uninstallListeners removes both. Text and background painting in custom
 * mode go through static helpers in WindowsMenuUI that menus also use.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.action.AbstractActionChangeListener;
import com.zalrizo.view.action.ActionUtilities;
import com.zalrizo.view.framework.action.IInputContextAction;
import com.zalrizo.view.framework.action.InputActionContext;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;

public class WindowsMenuItemUI extends com.sun.java.swing.plaf.windows.WindowsMenuItemUI {
    public static ComponentUI createUI(final JComponent c) {
        return new WindowsMenuItemUI();
    }

    /**
     * Listens to the bound Action for accelerator changes; created by bindAction if none exists
     * and set to null on unbind or uninstall.
     */
    private ActionAcceleratorListener actionAcceleratorListener;
    private ChangeListener changeListener;

    @Override
    protected void installDefaults() {
        super.installDefaults();

        if (WindowsMenuUI.isCustomRenderingEnabled()) {
            LookAndFeel.installColorsAndFont(menuItem, "Menu.background", "Menu.foreground", "Menu.font");

            // These colour fields feed paintText, paintBackground and the change listener made in
            // installListeners, which runs after installDefaults. The accelerator colours reuse
            // the plain and selection menu foregrounds.
            disabledForeground = UIManager.getColor("Menu.disabledForeground");
            selectionForeground = UIManager.getColor("Menu.selectionForeground");
            selectionBackground = UIManager.getColor("Menu.selectionBackground");
            acceleratorForeground = UIManager.getColor("Menu.foreground");
            acceleratorSelectionForeground = UIManager.getColor("Menu.selectionForeground");
            acceleratorFont = UIManager.getFont("Menu.acceleratorFont");
        }
    }
    
    /**
     * Copies the modifiers of a mouse or action event into the action of the event's source
     * button, but only when that action is an IInputContextAction. Any other source, action type
     * or event type leaves the action untouched.
     */
    static void setInputContext(final AWTEvent e) {
        Action action = null;
        if (e.getSource() instanceof AbstractButton) {
            action = ((AbstractButton) (e.getSource())).getAction();
        }
        if (action instanceof IInputContextAction) {
            // Stays null for events that are neither InputEvent nor ActionEvent, in which case no
            // context is set.
            Integer modifiers = null;
            if (e instanceof InputEvent) {
                modifiers = ((InputEvent) e).getModifiers();
            } else if (e instanceof ActionEvent) {
                modifiers = ((ActionEvent) e).getModifiers();
            }
            if (modifiers != null) {
                ((IInputContextAction) action).setInputContext(new InputActionContext(modifiers));
            }
        }
    }

    @Override
    protected void paintText(final Graphics g, final JMenuItem menuItem, final Rectangle textRect, final String text) {
        if (WindowsMenuUI.isCustomRenderingEnabled()) {
            WindowsMenuUI.paintText(g, menuItem, textRect, text, selectionForeground, disabledForeground);
            return;
        }

        super.paintText(g, menuItem, textRect, text);
    }

    @Override
    protected void paintBackground(final Graphics g, final JMenuItem menuItem, final Color bgColor) {
        if (WindowsMenuUI.isCustomRenderingEnabled()) {
            WindowsMenuUI.paintCustomBackground(g, menuItem, selectionBackground);
            return;
        }

        super.paintBackground(g, menuItem, bgColor);
    }

    @Override
    protected void installListeners() {
        super.installListeners();

        // install binds the action the item already has, since no "action" property event will
        // arrive for it.
        actionPropertyListener = new ActionPropertyListener();
        actionPropertyListener.install();
        menuItem.addPropertyChangeListener(actionPropertyListener);
        // The colours are captured as they are now, so the listener keeps them until it is rebuilt
        // on the next install.
        changeListener = createChangeListener(menuItem, acceleratorForeground, acceleratorSelectionForeground,
            disabledForeground);
        menuItem.getModel().addChangeListener(changeListener);
    }

    private ActionPropertyListener actionPropertyListener;

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        // uninstall must run while actionPropertyListener is still set, since the lines after it
        // clear it.
        actionPropertyListener.uninstall();
        menuItem.removePropertyChangeListener(actionPropertyListener);
        actionPropertyListener = null;
        actionAcceleratorListener = null;

        if (changeListener != null) {
            menuItem.getModel().removeChangeListener(changeListener);
            changeListener = null;
        }
    }

    protected class ActionPropertyListener implements PropertyChangeListener {
        @Override
        public void propertyChange(final PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();

            // The old action is unbound before the new one is bound, so the single accelerator
            // listener moves from one action to the other.
            if ("action".equals(propertyName)) {
                unbindAction((Action) e.getOldValue());

                bindAction((Action) e.getNewValue());
            }
        }

        /**
         * With a listener present it is detached from a non-null action and dropped, and the
         * item's accelerator is cleared; with a null action the listener is kept and only the
         * accelerator is cleared.
         */
        private void unbindAction(final Action action) {
            if (actionAcceleratorListener != null) {
                if (action != null) {
                    action.removePropertyChangeListener(actionAcceleratorListener);
                    actionAcceleratorListener = null;
                }
                updateButtonAcceleratorBinding(null);
            }
        }

        /**
         * Reuses an existing accelerator listener instead of making a second one, then sets the
         * item's accelerator from the action's accelerator key as read by ActionUtilities.
         */
        private void bindAction(final Action action) {
            if (action != null) {
                if (actionAcceleratorListener == null) {
                    actionAcceleratorListener = new ActionAcceleratorListener(this, action);
                }

                action.addPropertyChangeListener(actionAcceleratorListener);

                updateButtonAcceleratorBinding(ActionUtilities.getAcceleratorKeyStroke(action));
            }
        }

        public void updateButtonAcceleratorBinding(final KeyStroke accelerator) {
            // Going through null means the second call differs from the current value even when
            // the key stroke is the same, so JMenuItem sees a property change each time.
            menuItem.setAccelerator(null);// remove old binding
            menuItem.setAccelerator(accelerator);
        }

        void install() {
            Action action = menuItem.getAction();

            bindAction(action);
        }

        void uninstall() {
            Action action = menuItem.getAction();
            unbindAction(action);
        }
    }

    /**
     * Reacts only to ACCELERATOR_KEY changes and pushes the new key stroke to the
     * ActionPropertyListener it was built with as target.
     */
    protected static class ActionAcceleratorListener extends AbstractActionChangeListener {
        ActionAcceleratorListener(final Object target, final Action action) {
            super(target, action);
        }

        @Override
        protected void processPropertyChange(final PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();

            if (Action.ACCELERATOR_KEY.equals(propertyName)) {
                ActionPropertyListener actionPropertyListener = (ActionPropertyListener) getTarget();

                if (actionPropertyListener != null) {
                    Object accelerator = evt.getNewValue();

                    // The new value may be a KeyStroke or a String; a String is parsed by
                    // KeyStroke.getKeyStroke, e.g. "control S" gives Ctrl+S, and a null or
                    // unparsable string gives null, which clears the accelerator.
                    actionPropertyListener.updateButtonAcceleratorBinding(accelerator instanceof KeyStroke ? (KeyStroke) accelerator
                        : KeyStroke.getKeyStroke((String) evt.getNewValue()));
                }
            }
        }
    }

    /**
     * Static and independent of the UI instance: it uses only the item and the three colours
     * passed in.
     */
    static ChangeListener createChangeListener(final JMenuItem menuItem, final Color acceleratorForeground,
        final Color acceleratorSelectionForeground, final Color disabledForeground) {
        return new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent evt) {
                // Repaints the whole parent rather than only this item, so neighbouring items
                // redraw as selection moves between them.
                if (menuItem.getParent() != null) {
                    menuItem.getParent().repaint();
                }

                String text = menuItem.getText();

                // Only HTML text is recoloured here, through the item's foreground; plain text
                // gets its colours when painted.
                if (BasicHTML.isHTMLString(text)) {
                    if (menuItem.isEnabled()) {
                        // Enabled and armed or selected gives the selection accelerator colour,
                        // enabled otherwise the plain one, and disabled the disabled colour.
                        if (menuItem.isArmed() || menuItem.isSelected()) {
                            menuItem.setForeground(acceleratorSelectionForeground);
                        } else {
                            menuItem.setForeground(acceleratorForeground);
                        }
                    } else {
                        menuItem.setForeground(disabledForeground);
                    }
                }
            }
        };
    }

    @Override
    protected MouseInputListener createMouseInputListener(final JComponent c) {
        return new ContextMouseInputHandler();
    }

    /**
     * The input context is set before the superclass handler, which is where the release triggers
     * the item's click, so the action already has the modifiers when it runs.
     */
    protected class ContextMouseInputHandler extends MouseInputHandler {
        @Override
        public void mouseReleased(final MouseEvent e) {
            setInputContext(e);
            super.mouseReleased(e);
        }
    }
}
