/*
 * Check box menu item delegate for items that carry an extra component. On each paint while that
 * component is visible, the delegate places it just left of the accelerator area and sizes it to
 * its preferred size. Preferred widths reserve room for the widest extra component among an item's
 * siblings: each item raises a shared maximum stored as a client property on the item's parent,
 * and uninstall clears it. Listeners on the extra component and all its descendants pass pointer
 * entry on to the menu item and close the menu when the component is clicked, unless the component
 * opts out.
 */
package com.zalrizo.view.plaf.metal;

import com.zalrizo.view.VAbstractCompoundMenuItem;
import com.zalrizo.view.VUtilityFunctions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;

import sun.swing.MenuItemLayoutHelper;

public class MetalCompoundMenuItemUI extends BasicCheckBoxMenuItemUI {

	/**
	 * Client property key on the menu item's parent that holds the largest extra component width
	 * plus text-icon gap seen among its items.
	 */
	public static final String MAX_EXTRA_COMP_WIDTH = "maxExtraCompWidth";
	
	public static ComponentUI createUI( JComponent b ) {
		return new MetalCompoundMenuItemUI();
	}
	
	/**
	 * Shrinks the rectangle in place, leaving x and y unchanged. Example: 200x30 with insets of 2
	 * on every side becomes 196x26.
	 */
	private static Rectangle subtractInsets(Rectangle bounds, Insets insets) {
	    bounds.width -= insets.left + insets.right;
	    bounds.height -= insets.top + insets.bottom;
	    return bounds;
    }
	
	/**
	 * Gives 0 when the parent has no stored width yet.
	 */
	private static Integer getMaxExtraCompWidth(JComponent comp) {
		Integer result = (Integer)comp.getClientProperty(MAX_EXTRA_COMP_WIDTH);
		return result != null ? result.intValue() : 0;
	}
	
	/**
     * Used to store the acceleratorDelimiter.
     */
	private String acceleratorDelimiter;

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Used when the accelerator text is laid out; "+" is the default when the look and feel
		// gives none.
		acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
		if (acceleratorDelimiter == null) {
		    acceleratorDelimiter = "+";
		}
	}
	
	
	@Override
	protected void installListeners() {
		super.installListeners();
		// The delegate expects a VAbstractCompoundMenuItem here. The container listener makes
		// children added later receive the same handler, on top of the recursive pass over the
		// current ones.
		Component extraComp = ((VAbstractCompoundMenuItem)menuItem).getExtraComponent();
		if(extraComp != null) {
			extraComponentHandler = new ExtraComponentHandler();
			if(extraComp instanceof Container) {
				((Container)extraComp).addContainerListener(extraComponentHandler);
			}
			VUtilityFunctions.addFocusAndMouseAdaptersRecursively(extraComp, null, extraComponentHandler);
		}
	}
	
	@Override
	protected void uninstallListeners() {
		Component extraComp = ((VAbstractCompoundMenuItem)menuItem).getExtraComponent();
		if(extraComp != null) {
			// Removes the same handler instance that installListeners added, so the extra
			// component and its descendants keep no reference to it.
			VUtilityFunctions.removeFocusAndMouseAdaptersRecursively(extraComp, null, extraComponentHandler);
			if(extraComp instanceof Container) {
				((Container)extraComp).removeContainerListener(extraComponentHandler);
			}
		}
		super.uninstallListeners();
	}
	
	@Override
	public void uninstallUI(JComponent c) {
		if(c instanceof JMenuItem) {
			// Dropping the shared width lets the next size computation build it again from the
			// items still present.
			JComponent parent = MenuItemLayoutHelper.getMenuItemParent((JMenuItem)c);
			if(parent != null) {
				parent.putClientProperty(MAX_EXTRA_COMP_WIDTH, null);
			}
		}
		super.uninstallUI(c);
	}
	
	@Override
	protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap) {
		Dimension d = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);
		if(c instanceof VAbstractCompoundMenuItem) {
			Component extraComp = ((VAbstractCompoundMenuItem)c).getExtraComponent();
			if(extraComp != null && extraComp.isVisible()) {
				Dimension extraDim = extraComp.getPreferredSize();
				JComponent parent = MenuItemLayoutHelper.getMenuItemParent((JMenuItem)c);
				// setting max extra component width
				Integer maxWidth = extraDim.width;
				if(parent != null) {
					maxWidth = getMaxExtraCompWidth(parent); // Integer instance
					if(extraDim.width + defaultTextIconGap > maxWidth.intValue()) {
						maxWidth = extraDim.width + defaultTextIconGap;
					}
					parent.putClientProperty(MAX_EXTRA_COMP_WIDTH, maxWidth);
				}
				
				// setting preferred size
				Insets i = c.getInsets();
				d.width += maxWidth.intValue();
				// The height grows only when the extra component plus the top and bottom insets is
				// taller than the base item.
				d.height = Math.max(d.height, extraDim.height + i.top + i.bottom);
			}
		}
		return d;
	}

	@Override
	protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon, Color background, Color foreground, int defaultTextIconGap) {
		if(c instanceof VAbstractCompoundMenuItem) {
			Component extraComp = ((VAbstractCompoundMenuItem)c).getExtraComponent();
			if(extraComp != null && extraComp.isVisible()) {
				
				Rectangle viewRect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
				Insets i = c.getInsets();
				// setting the location of the extra component		
				MenuItemLayoutHelper.LayoutResult layout = new MenuItemLayoutHelper(
					(JMenuItem)c, checkIcon, arrowIcon,
					subtractInsets(viewRect, i), defaultTextIconGap, acceleratorDelimiter,
					c.getComponentOrientation().isLeftToRight(), c.getFont(),
					acceleratorFont, MenuItemLayoutHelper
					.useCheckAndArrow((JMenuItem)c), getPropertyPrefix())
				.layoutMenuItem();									
				// The layout is run only to find the accelerator rectangle. The component sits one
				// gap to its left and is centred in the inset-reduced height, shifted by the top
				// inset and one pixel up. Example: height 20, component 16, top inset 2 gives y =
				// 2 + 2 - 1 = 3.
				extraComp.setLocation(layout.getAccRect().x - defaultTextIconGap, (viewRect.height - extraComp.getPreferredSize().height) / 2 + i.top - 1);
				extraComp.setSize(extraComp.getPreferredSize());
				// Validating lays out the extra component's own children before the item is
				// painted.
				extraComp.validate();
			}
		}
		super.paintMenuItem(g, c, checkIcon, arrowIcon, background, foreground, defaultTextIconGap);
	}
	
	private ExtraComponentHandler extraComponentHandler;
	// adds focus and mouse listeners to the child components
	protected class ExtraComponentHandler implements ContainerListener, MouseListener {
		
		public void componentAdded(ContainerEvent e) {
			// Children added later get the focus and mouse adapters too, down through their own
			// descendants.
			VUtilityFunctions.addFocusAndMouseAdaptersRecursively(e.getChild(), null, this);
		}

		public void componentRemoved(ContainerEvent e) {
			VUtilityFunctions.removeFocusAndMouseAdaptersRecursively(e.getChild(), null, this);
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
			// The entry is passed on to the menu item so the item's own mouse handling sees the
			// pointer arriving.
			menuItem.dispatchEvent(e);
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
			// hide popup (if necessary) after extra component is pressed
			if(e.getSource() instanceof Component && e.getX() >= 0 && e.getY() >= 0 &&
					e.getX() < ((Component)e.getSource()).getWidth() && e.getY() < ((Component)e.getSource()).getHeight() &&
					e.getSource() instanceof JComponent) {
				Boolean hide = (Boolean)((JComponent)e.getSource()).getClientProperty("hideOnAdditionalComponentClick"); 
				// The release counts only inside the source's bounds. An unset property also
				// closes the menu; only an explicit FALSE keeps it open.
				if(!Boolean.FALSE.equals(hide)) {
					MenuSelectionManager.defaultManager().clearSelectedPath();
				}
			}
		}
		
	}
}
