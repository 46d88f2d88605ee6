package seldavel;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * 
 * In dieser Klasse befinden sich alle statischen Variablen des Spiels
 * 
 *
 */
public class SeldaVel extends MIDlet implements SplashListener {
	
	/**
	 * Diese Konfigurationsklasse muss so angepasst werden, dass die Geraetekonstanten
	 * ins Spiel einfliessen
	 */
	private Config config = new Config();
	
	/**
	 * Diese Klasse haelt das Spiel zusammen
	 */
	static SeldaVel instance;
	
	/**
	 * Das Gameplay Screen
	 */
	public static GameDisplayable displayable;
	               
	/**
	 * Das Startupscreen
	 */
	public static StartDisplayable startDisplayable;
	
	/**
	 * Das Hilfescreen
	 */
	public static HelpDisplayable helpDisplayable;
	
	/**
	 * Das LCDUI Display
	 */
	public static Display display;
	
	/**
	 * Spielfigur
	 */
	public static Image playerImage;
	/**
	 * Gravity-Pfeil nach oben
	 */
	public static Image gup;
	/**
	 * Gravity-Pfeil nach unten
	 */
	public static Image gdown;
	/**
	 * Gravity-Pfeil nach links
	 */
	public static Image gleft;
	/**
	 * Gravity-Pfeil nach rechts
	 */
	public static Image gright;
	
	/**
	 * Eight explosion frames, passed to AnimatedSprite in GameElement.explode.
	 */
	public static Image[] eximages = new Image[8];
	
	public static Image[] fireRight = new Image[4];
	public static Image[] fireLeft = new Image[4];
	public static Image[] fireUp = new Image[4];
	public static Image[] fireDown = new Image[4];

	public static Image imageGameOver;
	public static Image imageNextLevel;

	/**
	 * Bilder der Level
	 */
	public static Image[] images = new Image[9];
	
	/**
	 * Im Konstruktor werden alle statischen Variablen initialisiert
	 */
	public SeldaVel()
	{
		
		instance = this;
		// All images load in one try block. A failure leaves this and all later entries null and
		// is only printed.
		try 
		{
			eximages[0] = Image.createImage("/seldavel/exImage1.png");
			eximages[1] = Image.createImage("/seldavel/exImage2.png");
			eximages[2] = Image.createImage("/seldavel/exImage3.png");
			eximages[3] = Image.createImage("/seldavel/exImage4.png");
			eximages[4] = Image.createImage("/seldavel/exImage5.png");
			eximages[5] = Image.createImage("/seldavel/exImage6.png");
			eximages[6] = Image.createImage("/seldavel/exImage7.png");
			eximages[7] = Image.createImage("/seldavel/exImage8.png");
			
			fireRight[0] = Image.createImage("/seldavel/f-right1.png");
			fireRight[1] = Image.createImage("/seldavel/f-right2.png");
			fireRight[2] = Image.createImage("/seldavel/f-right3.png");
			fireRight[3] = Image.createImage("/seldavel/f-right4.png");
			
			fireLeft[0] = Image.createImage("/seldavel/f-left1.png");
			fireLeft[1] = Image.createImage("/seldavel/f-left2.png");
			fireLeft[2] = Image.createImage("/seldavel/f-left3.png");
			fireLeft[3] = Image.createImage("/seldavel/f-left4.png");
		
			fireUp[0] = Image.createImage("/seldavel/f-up1.png");
			fireUp[1] = Image.createImage("/seldavel/f-up2.png");
			fireUp[2] = Image.createImage("/seldavel/f-up3.png");
			fireUp[3] = Image.createImage("/seldavel/f-up4.png");
			
			fireDown[0] = Image.createImage("/seldavel/f-down1.png");
			fireDown[1] = Image.createImage("/seldavel/f-down2.png");
			fireDown[2] = Image.createImage("/seldavel/f-down3.png");
			fireDown[3] = Image.createImage("/seldavel/f-down4.png");
			
			playerImage = Image.createImage("/seldavel/ball.png");
			gup = Image.createImage("/seldavel/gup.png");
			gdown = Image.createImage("/seldavel/gdown.png");
			gleft = Image.createImage("/seldavel/gleft.png");
			gright = Image.createImage("/seldavel/gright.png");

			imageGameOver = Image.createImage("/seldavel/gameover.png");
			imageNextLevel = Image.createImage("/seldavel/nextlevel.png");
			
			// The index is the tile id in the level map: 0 wall, 1 empty ground used to clear
			// collected items, 2 ground, 3 bomb, 4 life, 5 battery, 6 to 8 diamonds.
			images[2] = Image.createImage("/seldavel/ground.png");
			images[0] = Image.createImage("/seldavel/wall.png");
			images[1] = Image.createImage("/seldavel/groundnt.png");
			images[3] = Image.createImage("/seldavel/bomb.png");
			images[5] = Image.createImage("/seldavel/battery.png");
			images[4] = Image.createImage("/seldavel/live.png");
			images[6] = Image.createImage("/seldavel/diamond.png");
			images[7] = Image.createImage("/seldavel/diamond2.png");
			images[8] = Image.createImage("/seldavel/diamond3.png");
		}
		catch (IOException iox) 
		{			
			iox.printStackTrace();
		}
		// Created after the images, which the screens draw with.
		startDisplayable = new StartDisplayable(true);
	}
	
	/**
	 * Methode zum Starten der Applikation
	 */
	public void startApp()
	{
		display = Display.getDisplay(this);
		// startApp also runs after a pause. Screens are only set up when nothing is shown yet, so
		// a resume keeps the current screen.
		if (display.getCurrent() == null) // nach einer Pause geht es weiter, wo es stand
			splashFinished();
	}
	
	/**
	 * Methode zum Pausieren der Applikation
	 */
	public void pauseApp()
	{
		
	}
	
	/**
	 * Methode zum Beenden der Applikation
	 */
	public void destroyApp(boolean unconditional)
	{
		
	}
	/**
	 * Methode zum Beenden der Applikation
	 */
	public static void quitApp()
	{
		instance.destroyApp(true);
		instance.notifyDestroyed();
		// After this, instance is null, and a further call fails with a NullPointerException.
		instance = null;	
	}
	/**
	 * Wird aufgerufen, wenn das Splashscreen beendet wurde
	 */
	public void splashFinished() 
	{
		// The GameDisplayable constructor reads gdown, so the images must be loaded first, as the
		// constructor does. The start screen is shown, not the game.
		displayable = new GameDisplayable(true);
        displayable.toggle = false;
        GameDisplayable.state = GameDisplayable.NEXTLEVEL;
        Config.startTitel();
		
		// display is set in startApp before this is called.
		display.setCurrent(startDisplayable);
	}
		
	

}
