/*
 * Title screen with three states: the main menu, the options menu and a level counter. Key presses
 * are turned into game actions and sent to the menu or counter that the current state selects. The
 * menus report the picked item to select(MenuItem). select uses the toggle flag to act on one pick
 * at a time, until init, the help screen or a branch that stays on this screen clears it. Starting
 * a game releases the counter, the help screen and the shared title image, then passes the chosen
 * level to the game screen.
 */
package seldavel;

import de.pritavio.GameAPI.Counter;
import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.MenuListener;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Startbildschirm des Spiels
 * verwendet ein Grafikmenu des Game-API, um die Darstellung zu erzeugen
 */

public class StartDisplayable extends MyCanvas implements MenuListener
{
	static final int MENU = 1;
	static final int OPTIONSMENU = 2;
	static final int STARTLEVEL = 3;
	
	int state = MENU;
	int startlevel = 1;
	/**
	 * Set to true while a pick is handled or has moved to another screen; while it is true, select
	 * ignores every further pick.
	 */
	boolean toggle = false;
	
	// Statische Flags damit das Spiel weiss, was an ist und was nicht
	public static boolean titelSound = true;
	public static boolean explosionSound = true;
	public static boolean effectSound = true;

	Counter counter;
	
	/**
	 * Static so that HelpDisplayable can draw the same background. It is set to null when a game
	 * starts and is loaded again by init.
	 */
	public static Image image;
	Menu m;
	Menu m2;
	MenuItem start = new MenuItem(Language.START, 0xFFFF00, 0x555555, Graphics.TOP);
	MenuItem options= new MenuItem(Language.OPTIONS, 0xFFFF00, 0x555555, Graphics.TOP);
	MenuItem help = new MenuItem(Language.HELP, 0xFFFF00, 0x555555, Graphics.TOP);
	MenuItem exit = new MenuItem(Language.EXIT, 0xFFFF00, 0x555555, Graphics.TOP);
	
	MenuItem titelSoundItem = new MenuItem(Language.TITEL_ON, 0xFFFF00, 0x555555, Graphics.TOP);
	MenuItem effectSoundItem = new MenuItem(Language.EFFECTS_ON, 0xFFFF00, 0x555555, Graphics.TOP);
	MenuItem startLevel = new MenuItem(Language.SELECT_LEVEL, 0xFFFF00, 0x555555, Graphics.TOP);
	MenuItem back = new MenuItem(Language.BACK, 0xFFFF00, 0x555555, Graphics.TOP);
	
	public StartDisplayable(boolean suppressKeyEvents)
	{
		super(suppressKeyEvents);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	// Nicht benötigt, ist aber durch MyCanvas so vorgegeben
	public void run()
	{

	}

	private void jbInit() throws Exception
	{
		image = Image.createImage("/seldavel/titel.png");
		
		m = new Menu(17,128);
		m.add(start);
		m.add(options);
		m.add(help);
		m.add(exit);
		m.setListener(this);
		
		m2 = new Menu(17,128);
		m2.add(titelSoundItem);
		m2.add(effectSoundItem);
		m2.add(startLevel);
		m2.add(back);
		m2.setListener(this);
		
		init();
		
		MenuItem.height = 15;
	}

	public void init()
	{
		try
		{
			// Reloads the title image that select releases on game start. If loading fails, image
			// keeps its previous value.
			image = Image.createImage("/seldavel/titel.png");
		}
		catch (IOException e)
		{
			
		}
		// Clearing toggle here lets the menu accept picks again once the screen is set up anew.
		toggle = false;
		Config.startTitel();
	}
	
    public void keyPressed(int key)
    {
    	// Each state handles only DOWN, UP and FIRE, and any other action does nothing.
    	int action = getGameAction(key);
    	if ( state == MENU )
    	{
        	switch ( action )
        	{
        		case Canvas.DOWN:
        			m.down();
        			repaint();
        			break;
        		case Canvas.UP:
        			m.up();
        			repaint();
        			break;
        		case Canvas.FIRE:
        			// There is no repaint here, because select(MenuItem) handles the pick and
        			// repaints where it stays on this screen.
        			m.select();
        			break;
        	}
    	}
    	else      if ( state == OPTIONSMENU )
    	{
        	switch ( action )
        	{
        		case Canvas.DOWN:
        			m2.down();
        			repaint();
        			break;
        		case Canvas.UP:
        			m2.up();
        			repaint();
        			break;
        		case Canvas.FIRE:
        			m2.select();
        			break;
        	}
    	}
    	else
    	{
        	switch ( action )
        	{
        		case Canvas.DOWN:
        			counter.down();
        			repaint();
        			break;
        		case Canvas.UP:
        			counter.up();
        			repaint();
        			break;
        		case Canvas.FIRE:
        			state = OPTIONSMENU;
        			toggle = false;
        			// FIRE on the counter stores its value as the start level and returns to the
        			// options menu. It also clears toggle, which the Select Level pick left set.
        			startlevel	= counter.value;
        			repaint();
        			break;
        	}    		
    	}
    }

	public void paint(Graphics g)
	{
		// startPaint in MyCanvas returns g unchanged, so drawing goes straight to the given
		// graphics.
		g = startPaint(g);
 		
		g.drawImage(image,0,0,Graphics.TOP | Graphics.LEFT);
		
		if ( state == MENU )
		   m.paint(g);
		else if ( state == OPTIONSMENU )
		{
			g.drawImage(image,0,0,Graphics.TOP | Graphics.LEFT);
			m2.paint(g);
		}
		else		if ( state == STARTLEVEL )
		{
			g.setColor(0xFFFF00);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
					  Font.STYLE_BOLD,
					  Font.SIZE_LARGE));
			g.drawString(Language.SELECT_LEVEL,88,128,Graphics.HCENTER | Graphics.TOP);				
			g.setColor(0xFFFFFF);
			counter.paint(g,88,163,-1,6);				
		}
		    
		stopPaint(g);
	}
	
	public void select(MenuItem item)
	{
		if ( ! toggle  )
		{
			toggle = true;
			
			// Das ausgewählte Item auf Referenzgleichheit vergleichen
			// und entsprechend handeln
			if ( item == start )
			{
				// Releases the counter, the help screen and the title image and calls the
				// collector before the game screen takes over. startlevel counts from 1, while
				// newGame receives startlevel-1, so level 1 is passed as 0.
				Config.stopTitel();
				counter = null;
				SeldaVel.helpDisplayable = null;
				image = null;
				System.gc();
				SeldaVel.displayable.newGame(startlevel-1);
				SeldaVel.displayable.startThread();
				SeldaVel.display.setCurrent(SeldaVel.displayable);
			}
            else if ( item == help )
            {
            	// toggle stays true here, and HelpDisplayable clears it when it goes back to this
            	// screen.
            	SeldaVel.helpDisplayable = new HelpDisplayable(true);
    			SeldaVel.display.setCurrent(SeldaVel.helpDisplayable);
            }
			else            if ( item == exit )
			{
				toggle = false;
				Config.stopTitel();
				SeldaVel.quitApp();
			}
			else if  ( item == options )
			{
				state = OPTIONSMENU;
				toggle = false;
				repaint();
			}
			else if ( item == startLevel )
			{
				try
				{
					// The counter starts at the current startlevel. toggle stays true until FIRE
					// on the counter clears it in keyPressed.
					counter = new Counter(startlevel,1,10,
							Image.createImage("/seldavel/up.png"),
							Image.createImage("/seldavel/down.png"));
				}
			    catch (IOException e)
			    {
					
				}
				state = STARTLEVEL;
				repaint();
			}
			else if ( item == titelSoundItem )
			{
				toggle = false;
				// The static flag is flipped and the item text swapped to match. The title sound
				// is also started or stopped at once.
				titelSound = ! titelSound;
				if ( titelSound )
				{
					titelSoundItem.text = Language.TITEL_ON;
					Config.startTitel();
				}
				else
				{
					titelSoundItem.text = Language.TITEL_OFF;
					Config.stopTitel();
				}
				repaint();
			}
			else if ( item == effectSoundItem )
			{
				toggle = false;
				// Only the flag and the label change here, and no effect sound is started or
				// stopped.
				effectSound = ! effectSound;
				if ( effectSound )
				    effectSoundItem.text = Language.EFFECTS_ON;
				else
				    effectSoundItem.text = Language.EFFECTS_OFF;
				repaint();
			}
			else if ( item == back )
			{
				toggle = false;
				state = MENU;
				repaint();
			}
		}
	}
}
