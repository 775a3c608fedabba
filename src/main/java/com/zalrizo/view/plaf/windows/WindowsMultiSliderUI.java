/*
 * Windows slider UI for VMultiSlider that adds nothing and only passes the slider to the basic UI.
 */
package com.zalrizo.view.plaf.windows;

import com.zalrizo.view.VMultiSlider;
import com.zalrizo.view.plaf.basic.BasicMultiSliderUI;

public class WindowsMultiSliderUI extends BasicMultiSliderUI {
	public WindowsMultiSliderUI(final VMultiSlider b) {
		super(b);
	}
}
