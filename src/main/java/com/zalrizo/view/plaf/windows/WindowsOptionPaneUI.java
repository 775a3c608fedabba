/*
 * Windows option pane UI that keeps all of the basic option pane behaviour; createUI returns a new
 * instance for each component.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.plaf.basic.BasicOptionPaneUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WindowsOptionPaneUI extends BasicOptionPaneUI {
    public static ComponentUI createUI(final JComponent comp) {
        return new WindowsOptionPaneUI();
    }

}
