/*
 * A panel that only stores an orientation. Changing it fires no event and causes no relayout, so
 * users such as the tool panel UI and the caption read it when they need it.
 */
package com.zalrizo.view;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A panel of tools laid out along an orientation, SwingConstants.HORIZONTAL or VERTICAL.
 */
public class VToolPanel extends JPanel {
	private static final long	serialVersionUID	= 1L;
	private int					orientation;

	public VToolPanel(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
