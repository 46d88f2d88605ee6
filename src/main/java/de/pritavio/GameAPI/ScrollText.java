package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;

/**
 * Lässt Textzeilen durch den Clip-Bereich nach oben laufen
 */
public class ScrollText {

	private String[] lines;

	private int height;

	private int speed;

	private int offset = 0;

	public ScrollText(String[] lines, int width, int height, int speed) {
		this.lines = lines;
		this.height = height;
		this.speed = speed;
	}

	public void paint(Graphics g) {
		int fontHeight = g.getFont().getHeight();
		// Lines start at the clip top moved up by offset; a negative offset after the reset places
		// them below it.
		int y = g.getClipY() - offset;
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], g.getClipX(), y, Graphics.TOP | Graphics.LEFT);
			y = y + fontHeight;
		}
		// Offset grows by speed on every paint, so the scroll rate follows the paint rate.
		offset = offset + speed;
		// letzte Zeile oben hinaus: Text kommt unten wieder herein
		if (offset > lines.length * fontHeight)
			offset = -height;
	}
}
