/*
 * Builds one off-screen image from a grid of equal-size tiles. Each entry order[row][col] is an
 * index into the images array, and the tiles are drawn after the background colour is filled. The
 * grid is kept in elements, so getID maps a pixel to its tile index and setId redraws a single
 * tile in place. A separate constructor fills the image with one repeated small image instead.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SegmentImage {

	private Image[] imgs;

	public byte[][] elements;

	public int width, height;

	public Image image;

	public int segmentWidth, segmentHeight;

	public SegmentImage(byte[][] order, Image[] images, int color) {
		byte[] row = order[0]; // erste Zeile
		int length = row.length;
		// Every tile is taken to have the first image's size, so the canvas is columns times tile
		// width by rows times tile height.
		width = length * images[0].getWidth(); // Breite Berechnen
		height = order.length * images[0].getHeight(); // Höhe

		image = Image.createImage(width, height); // Image erzeugen

		jbInit(length, order.length, order, images, color); // Segmente zeichnen

	}

	public SegmentImage(byte[][] order, Image[] images, int color, int w, int h) {
		byte[] row = order[0]; // erste Zeile
		int length = row.length;
		width = w; // Breite
		height = h; // Höhe
		image = Image.createImage(w, h); // Image erzeugen

		jbInit(length, order.length, order, images, color); // Segmente zeichnen

	}

	public byte getID(int x, int y) {
		try {
			// A pixel maps to its cell by integer division; a cell index outside the array returns
			// -1 instead of throwing.
			return elements[y / segmentHeight][x / segmentWidth];
		}

		catch (ArrayIndexOutOfBoundsException aob) {
			return -1;
		}
	}

	public void setId(int x, int y, byte id) {

		// An id of -1, which is what getID returns off the grid, is ignored.
		if (id != -1) {

			int py = y / segmentHeight;
			int px = x / segmentWidth;
			repaint(px, py, id);
		}
	}

	public void repaint(int px, int py, byte id) {

		elements[py][px] = id;

		// Segment neu Zeichnen

		Graphics g = image.getGraphics();

		g.drawImage(imgs[id], px * segmentWidth, py * segmentHeight,
				g.TOP | g.LEFT);

	}

	public SegmentImage(Image im, Image smallImage) {
		image = im;
		width = im.getWidth();
		height = im.getHeight();
		// Tile counts are rounded up so the repeated image covers the whole canvas; drawing that
		// falls past the edge is clipped by the image bounds.
		jbInit(im.getWidth() / smallImage.getWidth() + 1, im.getHeight()
				/ smallImage.getHeight() + 1, smallImage);
	}
	
	public SegmentImage() {
	}

	private void jbInit(int lx, int ly, byte[][] order, Image[] images,
			int color) {

		segmentWidth = images[0].getWidth();
		segmentHeight = images[0].getHeight();
		imgs = images; // Imagearray speichern
		elements = order; // Elementearray speichern

		Graphics g = image.getGraphics();
		

			g.setColor(color);
			g.fillRect(0, 0, width, height);

		int xPos = 0;
		int yPos = 0;

		for (int y = 0; y < ly; y++) {
			for (int x = 0; x < lx; x++) {

				g.drawImage(images[order[y][x]], xPos, yPos, g.TOP | g.LEFT);
				xPos = xPos + images[0].getWidth();
			}
			xPos = 0;
			yPos = yPos + images[0].getHeight();
		}

	}

	private void jbInit(int lx, int ly, Image smallI) {
		Graphics g = image.getGraphics();

		int xPos = 0;
		int yPos = 0;

		for (int y = 0; y <= ly; y++) {
			for (int x = 0; x <= lx; x++) {

				g.drawImage(smallI, xPos, yPos, g.TOP | g.LEFT);
				xPos = xPos + smallI.getWidth();
			}
			xPos = 0;
			yPos = yPos + smallI.getHeight();
		}
	}

}
