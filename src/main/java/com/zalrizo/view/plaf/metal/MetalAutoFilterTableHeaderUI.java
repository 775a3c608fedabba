/*
 * Metal variant of the auto-filter table header delegate: createUI gives each header a new
 * instance, and the enhanced renderer it supplies is a MetalTableHeaderRenderer.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.plaf.basic.BasicAutoFilterTableHeaderUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.TableCellRenderer;

/**
 * Table header UI delegate with auto-filter capabilities
 */
public class MetalAutoFilterTableHeaderUI extends BasicAutoFilterTableHeaderUI {

	public static ComponentUI createUI(JComponent x) {
		return new MetalAutoFilterTableHeaderUI();
	}
	
	@Override
	protected TableCellRenderer createEnhancedRenderer() {
		return new MetalTableHeaderRenderer();
	}

}
