package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Zeichnet einzelne Stücke eines in Spalten und Zeilen geteilten Bildes
 */
public class FragmentImage {

	private Image image;

	public FragmentImage(Image image) {
		this.image = image;
	}

	/**
	 * Zeichnet das Stück (col, row) der Größe w x h an x, y
	 */
	public void paint(Graphics g, int x, int y, int col, int row, int w, int h) {
		// Pieces are w x h cells counted from the image's top left; piece (2, 1) of 16x16 starts
		// at (32, 16).
		g.drawRegion(image, col * w, row * h, w, h, javax.microedition.lcdui.game.Sprite.TRANS_NONE,
				x, y, Graphics.TOP | Graphics.LEFT);
	}
}
