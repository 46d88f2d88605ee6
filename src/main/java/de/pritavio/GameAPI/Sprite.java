/*
 * An image with a position and a visibility flag. paint draws it at x,y only while it is visible,
 * collision tests whether two rectangles overlap, and dotInSprite tests whether a point lies
 * strictly inside the bounds.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	
	public Image image;	
	public int x,y;
	public int width,height;
	private boolean visible = true;
		
	public Sprite(Image image)
	{
		this.image = image;
		width = image.getWidth();
		height = image.getHeight();
	}
	
	public void setImage(Image image)
	{
		this.image = image;
		width = image.getWidth();
		height = image.getHeight();
	}
	
	public boolean collision(Sprite sprite) {
		
		if (visible == false) return false;
		
		// Edges that only touch do not count as a collision; an invisible sprite never collides,
		// but the other sprite's visibility is not checked.
		if (x < sprite.x+sprite.width && sprite.x < x+width && y < sprite.y+sprite.height && sprite.y < y+height) {
			return true;
		}
		else 
			return false;
	}
	
	public boolean dotInSprite(int xTest, int yTest) {
		if ( (this.x < xTest) && (this.x+width > xTest) && (this.y < yTest) && (this.y+height > yTest))
			return true;
		return false;
	}
	
	public void setPos(int xPos, int yPos)
	{
		x = xPos;
		y = yPos;
	}
	
	public void setVisible(boolean state) 
	{
		visible = state;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void paint(Graphics g)
	{
		if (visible)
			g.drawImage(image, x, y, g.TOP | g.LEFT);
	}

}
