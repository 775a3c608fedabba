/*
 * Fills the whole area it is given with a rounded gradient that is lit from the top and can
 * outline it. Three mutable fields set the look, and both the constructor and reset() return them
 * to their defaults. Painting happens on a copy of the Graphics, so the caller's paint and colour
 * are left as they were.
 */
package com.zalrizo.view;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

import javax.swing.Painter;

/**
 * Paints a button-like rounded rectangle: a vertical gradient from a lighter tint of the base
 * colour down to the base colour, outlined in a darker shade while drawBorder is on.
 */
public class ButtonStylePainter implements Painter<Object> {
	private static final int	DEFAULT_RADIUS		= 3;
	private static final Color	DEFAULT_BASE_COLOR	= new Color(0xD4D0C8);

	private int					radius;
	private Color				baseColor;
	private boolean				drawBorder;

	public ButtonStylePainter() {
		reset();
	}

	/**
	 * Puts the defaults back: radius 3, a light grey base and a border.
	 */
	public void reset() {
		radius = DEFAULT_RADIUS;
		baseColor = DEFAULT_BASE_COLOR;
		drawBorder = true;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setBaseColor(Color baseColor) {
		this.baseColor = baseColor;
	}

	public void setDrawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;
	}

	public void paint(Graphics2D g, Object object, int width, int height) {
		Graphics2D g2 = (Graphics2D)g.create();
		// The tint lies halfway between the base colour and white.
		Color tint = new Color((baseColor.getRed() + 255) / 2, (baseColor.getGreen() + 255) / 2, (baseColor.getBlue() + 255) / 2);
		// The gradient ends on the last row, height - 1, so the bottom row gets the full base
		// colour.
		g2.setPaint(new GradientPaint(0, 0, tint, 0, height - 1, baseColor));
		g2.fillRoundRect(0, 0, width, height, 2 * radius, 2 * radius);
		if(drawBorder) {
			g2.setColor(baseColor.darker());
			// The outline is one pixel smaller than the fill because drawRoundRect covers one
			// pixel more than its width and height. The arc of 2 * radius gives corners of that
			// radius.
			g2.drawRoundRect(0, 0, width - 1, height - 1, 2 * radius, 2 * radius);
		}
		g2.dispose();
	}
}
