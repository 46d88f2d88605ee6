package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;

/**
 * Ein Menüeintrag: Text, der ausgewählt auf einem Balken steht
 */
public class MenuItem {

	public static int width = 100;

	/**
	 * Shared by all items and not set in this class; while it is 0 the selection bar has no
	 * height.
	 */
	public static int height;

	public String text;

	private int color;

	private int selectColor;

	private int anchor;

	private boolean selected = false;

	public MenuItem(String text, int color, int selectColor, int anchor) {
		this.text = text;
		this.color = color;
		this.selectColor = selectColor;
		this.anchor = anchor;
	}

	public void setSelect(boolean state) {
		selected = state;
	}

	/**
	 * @param x Mitte des Eintrags
	 * @param y obere Kante des Eintrags
	 */
	public void paint(Graphics g, int x, int y) {
		if (selected) {
			g.setColor(selectColor);
			g.fillRect(x - width / 2, y, width, height);
		}
		g.setColor(color);
		// HCENTER is always added, so x is the text's centre and anchor should carry only the
		// vertical part.
		g.drawString(text, x, y, anchor | Graphics.HCENTER);
	}
}
