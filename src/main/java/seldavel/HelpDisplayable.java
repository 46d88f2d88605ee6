/*
 * Two-page help screen drawn over the shared title image. Page one shows the scrolling help text
 * and page two lists four game elements with their icons. The constructor starts the MyCanvas
 * repaint thread, whose run loop redraws every 30 ms for as long as runner stays the current
 * thread. Key presses go from page one to page two and then back to the start screen.
 */
package seldavel;

import de.pritavio.GameAPI.ScrollText;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpDisplayable extends MyCanvas
{
	public static final int SCREEN1 = 1;
	public static final int SCREEN2 = 2;
	public int state = SCREEN1;
	/**
	 * The 153 and 70 passed here equal the width and height of the clip rectangle that paint sets
	 * before drawing this text.
	 */
	ScrollText st = new ScrollText(Language.HELPTXT,153,70,1);

	public HelpDisplayable(boolean suppressKeyEvents)
	{
		super(suppressKeyEvents);
		startThread();
	}
	
	// Thread, der die Hilfe laufend neu zeichnet
	public void run()
	{
		Thread thisThread = Thread.currentThread();
		// The loop ends once stopThread clears runner or another thread is stored in it.
		while ( runner == thisThread )
		{
			repaint();
			try
			{
				// Wir warten etwas, damit nicht alle CPU-Zeit verbraten wird
				Thread.sleep( 30 ); 	
			}				
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	// Bei Tastendruck zur zweiten Hilfeseite bzw. zurück zum Startbildschirm
	public void keyPressed(int key)
	{
	    // Any key counts, because the key code is never inspected.
	    if ( state == SCREEN1 )
	    {
	    	state = SCREEN2;
	    	repaint();
	    }
	    else
	    {
	    	state = SCREEN1;
	    	// Clearing toggle lets StartDisplayable.select act on picks again. It set toggle to
	    	// true when Help was chosen and left it set.
	    	SeldaVel.startDisplayable.toggle = false;
	    	SeldaVel.display.setCurrent(SeldaVel.startDisplayable);	    	
	    }
	}

	// Zeichenroutine
	public void paint(Graphics g)
	{
		g.drawImage(StartDisplayable.image,0,0,Graphics.TOP|Graphics.LEFT);
		g.setColor(0xFFFF00);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
				  Font.STYLE_PLAIN,
				  Font.SIZE_SMALL));

		if ( state == SCREEN1 )
		{
			g.setClip(12, 128, 153, 70);
			st.paint(g);
		}
		else
		{
			g.setFont(Font.getFont(Font.FACE_SYSTEM,
					  Font.STYLE_BOLD,
					  Font.SIZE_MEDIUM));
			g.setColor(0xFFFFFF);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,
					  Font.STYLE_PLAIN,
					  Font.SIZE_SMALL));
			// The rows are 17 pixels apart and anchored at the bottom, at y 145, 162, 179 and 196,
			// with icons at x 12 and labels at x 46.
			int y = 143+2;
			g.drawImage(SeldaVel.images[3], 12, y , Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(Language.BOMB, 46, y, Graphics.BOTTOM | Graphics.LEFT);
			y = y + 17;
			g.drawImage(SeldaVel.images[6], 12, y , Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(Language.DIAMOND, 46, y, Graphics.BOTTOM | Graphics.LEFT);
			y = y + 17;
			g.drawImage(SeldaVel.images[5], 12, y , Graphics.BOTTOM | Graphics.LEFT);
			g.drawString(Language.BONUS_ENERGY, 46, y, Graphics.BOTTOM | Graphics.LEFT);
			y = y + 17;
			g.drawImage(SeldaVel.images[4], 12, y , Graphics.BOTTOM | Graphics.LEFT);			
			g.drawString(Language.EXTRA_LIVE, 46, y, Graphics.BOTTOM | Graphics.LEFT);
		}
	}

}
