/*
 * Tracks the player's energy, starting at 100, and keeps a bar image in step with it: each change
 * redraws the image, and a drop below zero makes the shared player explode.
 */
package seldavel;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Energy
{
	public Image image;
	public Image fixedImage;
	int value = 100;
	
	public Energy()
	{
		try 
		{
			fixedImage = Image.createImage("/seldavel/energy.png");
			// This blank image has the same size as the bar graphic, and recalcImage draws into
			// it, so it must exist before the first call.
			image = Image.createImage(fixedImage.getWidth(),fixedImage.getHeight());
			
			
			recalcImage();
			
		} 
		catch (IOException iox) 
		{			
			iox.printStackTrace();
		}
		this.value = 100;
	}
	
	public void decrease(int step)
	{
		this.value = this.value - step;
		recalcImage();
		if (this.value < 0)
		{
			if (!GameDisplayable.player.isExploding())
				GameDisplayable.player.explode();
		}
	}
	
	private void recalcImage()
	{
		Graphics g = image.getGraphics();
		g.drawImage(this.fixedImage, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.setColor(0,0,0);
		// The black width is the lost share of the bar: width 40 and value 75 give 40 - 30 = 10
		// pixels, filled from x 30.
		int prozentWidth = image.getWidth() - image.getWidth()*this.value/100;
		g.fillRect(image.getWidth()-prozentWidth, 0, prozentWidth, image.getHeight());
	}
	
	public void reset()
	{
		this.value = 100;
		recalcImage();
	}
	
	public void increase (int step)
	{
		this.value = this.value + step;
		if (value > 100)
			value = 100;
		recalcImage();
	}
	
	public void paint(Graphics g)
	{
		Config.paintEnergy(g,this);
	}
}
