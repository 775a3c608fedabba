package com.zalrizo.view.plaf.basic;

/**
 * The basic option pane UI, as the base of this library's option pane delegates.
 */
public class BasicOptionPaneUI extends javax.swing.plaf.basic.BasicOptionPaneUI {
}
