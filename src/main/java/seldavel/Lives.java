package seldavel;

import javax.microedition.lcdui.Graphics;

/**
 * Zeichnet und verwaltet die verbleibenden Leben
 */
public class Lives
{
	int value = 3;
	
	/**
	 * Ein Leben dekrementieren
	 */
	public void decLives()
	{
		value--;
		// Game over is set only when the count hits exactly zero.
		if ( value == 0 )
		{
			GameDisplayable.state = GameDisplayable.GAMEOVER; 
		}
	}
	
	/**
	 * Paint an Config delegieren
	 * @param g
	 */
	public void paint(Graphics g)
	{
		Config.paintLives(g,this);
	}

}
