package com.zalrizo.view.plaf.metal;

/**
 * The Metal tree UI, as the base of this library's tree delegates.
 */
public class MetalTreeUI extends javax.swing.plaf.metal.MetalTreeUI {
}
