/*
 * Holds a bounded integer: up and down change value by one and keep it within [min, max]. paint
 * draws the number centred at x, the up arrow above it only while value is below max, and the down
 * arrow below the text line only while value is above min.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Counter {

	public int value;

	int min;

	int max;

	Image imageUp, imageDown;

	public Counter(int value, int min, int max, Image imageUp,
	        Image imageDown) {
		this.value = value;
		this.min = min;
		this.max = max;
		this.imageUp = imageUp;
		this.imageDown = imageDown;
	}

	public void paint(Graphics g, int x, int y) {
		paint(g, x, y, 0, 0);
	}

	public void paint(Graphics g, int x, int y, int yUpOffset, int yDownOffset) {
		g.drawString(Integer.toString(value), x, y, g.TOP | g.HCENTER);
		if (value > min)
			g.drawImage(imageDown, x,
			        y + Font.getDefaultFont().getHeight() + yDownOffset,
			        g.TOP | g.HCENTER);
		if (value < max)
			g.drawImage(imageUp, x, y - imageUp.getHeight() + yUpOffset,
			        g.TOP | g.HCENTER);
	}

	public void up() {
		if (value < max)
			value++;
	}

	public void down() {
		if (value > min)
			value--;
	}
}
