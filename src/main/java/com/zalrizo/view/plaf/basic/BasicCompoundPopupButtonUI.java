/*
 * A button UI that reserves a 13-pixel strip at the trailing edge for a down arrow.
 * installDefaults widens the border by the strip, paint draws the arrow over the normal button,
 * and the replaced listener sends presses in the strip to the component popup menu. Both paint and
 * isInArrowPart derive the strip from the button's total insets, so the two agree.
 */
package com.zalrizo.view.plaf.basic;

import com.zalrizo.view.ArrowIcon;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A button in two parts: the arrow at its trailing edge shows the button's component popup menu,
 * the rest is a plain button.
 */
public class BasicCompoundPopupButtonUI extends BasicButtonUI {
	/**
	 * Width of the arrow part inside the button's own border.
	 */
	private static final int	ARROW_PART_WIDTH	= 13;
	private final ArrowIcon		arrowIcon			= new ArrowIcon(7, SwingConstants.SOUTH);

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		// The arrow part is an inset at the trailing edge, so text and icon are laid out beside it
		// and the preferred size includes it.
		boolean leftToRight = b.getComponentOrientation().isLeftToRight();
		// Orientation is read only here, so after it changes the strip stays on the old side until
		// the UI is installed again.
		b.setBorder(new BorderUIResource.CompoundBorderUIResource(b.getBorder(),
			new EmptyBorder(0, leftToRight ? 0 : ARROW_PART_WIDTH, 0, leftToRight ? ARROW_PART_WIDTH : 0)));
	}

	/**
	 * Whether x lies in the arrow part, which takes the trailing inset.
	 */
	protected boolean isInArrowPart(AbstractButton b, int x) {
		Insets i = b.getInsets();
		return b.getComponentOrientation().isLeftToRight() ? x >= b.getWidth() - i.right : x < i.left;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		AbstractButton b = (AbstractButton)c;
		Insets i = b.getInsets();
		int partX = b.getComponentOrientation().isLeftToRight() ? b.getWidth() - i.right : i.left - ARROW_PART_WIDTH;
		// For a button 80 wide whose own border has a right inset of 3, i.right is 16 and the
		// strip starts at 64. The 7-pixel arrow is drawn at 64 + (13 - 7) / 2 = 67 and is centred
		// vertically by its height of 4.
		arrowIcon.paintIcon(c, g, partX + (ARROW_PART_WIDTH - arrowIcon.getIconWidth()) / 2, (b.getHeight() - arrowIcon.getIconHeight()) / 2);
	}

	@Override
	protected BasicButtonListener createButtonListener(AbstractButton b) {
		return new BasicButtonListener(b) {
			@Override
			public void mousePressed(MouseEvent e) {
				JPopupMenu popup = b.getComponentPopupMenu();
				// A press on the arrow shows the popup under the button and does not arm it, so
				// no click follows.
				if(b.isEnabled() && popup != null && isInArrowPart(b, e.getX())) {
					// The popup opens below the button at its left edge, whatever the orientation.
					popup.show(b, 0, b.getHeight());
				}
				else {
					super.mousePressed(e);
				}
			}
		};
	}
}
