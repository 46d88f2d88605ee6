/*
 * Scrolls a large image behind a display window. xPos and yPos are the image's top-left offset,
 * and they start with the image centred on the window. Each scroll call moves the image by a step
 * and clamps it so the image edges stay within the xStart and yStart margins, returning false once
 * clamped.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollField extends SegmentImage {

	public int xPos, yPos;

	private int displayWidth;

	private int displayHeight;

	public int xOrg, yOrg;

	private int xStart, yStart;

	public ScrollField(byte[][] orders, Image[] images, int xs, int ys, int width,
	        int height, int col) {
		super(orders, images, col);
		jbInit(xs, ys, width, height);
	}

	public ScrollField(int xs, int ys, int width, int height) {
		jbInit(xs, ys, width, height);
	}
	
	public ScrollField() {	
	}
	
	public void setImage(Image i) {
		image = i;
		width = i.getWidth();
		height = i.getHeight();
	}
	
	

	public void jbInit(int xs, int ys, int w, int h) {
		xStart = xs;
		yStart = ys;
		// Centres the image; width 400 in a 240 window gives xPos -80. width must already be set
		// when this runs.
		xPos = -(width / 2 - w / 2);
		yPos = -(height / 2 - h / 2);
		xOrg = xPos;
		yOrg = yPos;
		displayWidth = w;
		displayHeight = h;
	}

	public void reset() {
		xPos = xOrg;
		yPos = yOrg;
	}

	/**
	 * The absolute scroll offset is the negated draw position.
	 */
	public int getAbsX() {
		return -xPos;
	}

	public int getAbsY() {
		return -yPos;
	}

	public boolean scrollLeft(int step) {
		xPos = xPos + step;
		if (xPos > xStart) {
			xPos = xStart;
			return false;
		}
		return true;
	}

	public boolean scrollRight(int step) {
		xPos = xPos - step;
		// Clamps the position so the image's right edge never moves left of displayWidth + xStart.
		if (xPos*-1 > width - displayWidth - xStart) {
			xPos = -1 * (width - displayWidth - xStart);
			return false;
		}
		return true;
	}

	public boolean scrollUp(int step) {
		yPos = yPos + step;
		if (yPos > yStart) {
			yPos = yStart;
			return false;
		}
		return true;
	}

	public boolean scrollDown(int step) {
		yPos = yPos - step;
		if (-yPos > height - displayHeight - yStart) {
			yPos = -(height - displayHeight - yStart);
			return false;
		}
		return true;
	}

	public void paint(Graphics g) {
		g.drawImage(image, xPos, yPos, g.TOP | g.LEFT);
	}
	
	public void setPos(int x, int y) {
		xPos = x;
		yPos = y;
	}
}
