/*
 * A JSlider subclass with no added behaviour; BasicMultiSliderUI takes it as its slider.
 */
package com.zalrizo.view;

import javax.swing.JSlider;

public class VMultiSlider extends JSlider {
	private static final long serialVersionUID = 1L;
}
