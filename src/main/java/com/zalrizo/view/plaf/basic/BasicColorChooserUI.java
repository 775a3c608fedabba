package com.zalrizo.view.plaf.basic;

/**
 * The basic color chooser UI, as the base of this library's color chooser delegates.
 */
public class BasicColorChooserUI extends javax.swing.plaf.basic.BasicColorChooserUI {
}
