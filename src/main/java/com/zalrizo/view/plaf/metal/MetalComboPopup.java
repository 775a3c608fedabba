/*
 * Combo box popup that shows items in a non-focusable VList, clears the list's tooltip when hidden
 * and opens only while the combo box is on screen.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.VList;
import com.zalrizo.view.VUtilityFunctions;
import com.zalrizo.view.plaf.basic.BasicComboPopup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JList;

public class MetalComboPopup extends BasicComboPopup {
    public MetalComboPopup(JComboBox combo) {
    	super(combo);
    }
    
	private static final long	serialVersionUID	= 1L;

	public void show(Component invoker, int x, int y) {
    	setInvoker(invoker);
    	if(invoker != null) {
    		Point p = invoker.getLocationOnScreen();
    		// x and y are taken relative to the invoker, so the invoker's screen origin is added.
    		// With no invoker, they are used as screen coordinates.
    		setLocation(p.x + x, p.y + y);
    	}
    	else {
    		setLocation(x, y);
    	}
    	setVisible(true);
    }
    
	@Override
	protected JList createList() {
		VList list = new VList(comboBox.getModel());
		// Keeps the list from taking keyboard focus away from the combo box.
		list.setFocusable(false);
		return list;
	}

	@Override
	public void hide() {
		VUtilityFunctions.deactivateToolTip(getList());
		super.hide();
	}

	@Override
	public void show() {
        if(comboBox.isShowing()) {
        	super.show();
        }
	}
	
	
}
