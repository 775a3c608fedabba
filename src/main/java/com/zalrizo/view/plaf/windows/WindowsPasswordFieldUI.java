/*
 * Password field UI that, when PasswordField.useTextFieldStyle is true, reads its UI defaults
 * under the TextField prefix so the field takes text field settings.
 */
package com.zalrizo.view.plaf.windows;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WindowsPasswordFieldUI extends com.sun.java.swing.plaf.windows.WindowsPasswordFieldUI {
    public static ComponentUI createUI(final JComponent c) {
        return new WindowsPasswordFieldUI();
    }
    
	@Override
    protected String getPropertyPrefix() {
		return UIManager.getBoolean("PasswordField.useTextFieldStyle") ? "TextField" : "PasswordField";
    }
}
