/*
 * Level field that shifts its position and origin by 8 and 3 and counts each cell with id 6, 7 or
 * 8 as a diamond.
 */
package seldavel;

import de.pritavio.GameAPI.ScrollField;

import javax.microedition.lcdui.Image;

/**
 * 
 * Spielfeld eines Levels, zaehlt beim Aufbau die enthaltenen Diamanten
 * 
 *
 */
public class GameScollField extends ScrollField
{
	
	public int numberOfDiamonds;

	public GameScollField(byte[][] map, Image[] images, int x, int y,
			int width, int height) 
	{
		super(map, images, x, y, width, height, 0);
		xPos = xPos + 8;
		yPos = yPos + 3;
		xOrg = xPos;
		yOrg = yPos;
		numberOfDiamonds = 0;
		// The width of row 1 is used for every row, so the map needs at least two rows and no
		// shorter row.
		byte[] row = map[1];
		int xmax = row.length ;
		int ymax = map.length;
		for (int y1 = 0; y1 < ymax;y1++)
		{
			for(int x1 = 0; x1 < xmax; x1++)
				if (map[y1][x1]==6 || map[y1][x1]==7 || map[y1][x1]==8)
					numberOfDiamonds++;
		}
	}
}
