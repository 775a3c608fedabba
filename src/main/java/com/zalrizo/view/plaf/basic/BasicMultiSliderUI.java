/*
 * A slider UI bound to a VMultiSlider through its constructor, adding nothing to BasicSliderUI.
 */
package com.zalrizo.view.plaf.basic;

import com.zalrizo.view.VMultiSlider;

import javax.swing.plaf.basic.BasicSliderUI;

public class BasicMultiSliderUI extends BasicSliderUI {
	public BasicMultiSliderUI(VMultiSlider slider) {
		super(slider);
	}
}
