package seldavel;

import de.pritavio.GameAPI.Acceleration;
import de.pritavio.GameAPI.Dynamik;
import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.MenuListener;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * In dieser Klasse werden in der paint-Methode alle Vorgaenge des Spiels in Ablaeufen 
 * implementiert 
 *
 */
public class GameDisplayable extends MyCanvas implements MenuListener
{
	
	/**
	 * Steuerung fuer das Auswerten doppelter Tastenklicks
	 */
	boolean toggle = false;
	
	/**
	 * Der Zeitraum zwischen den Leveln
	 */
	public static int NEXTLEVEL = 1;
	/**
	 * Wird angezeigt, wenn alle Leben verbraucht wurden
	 */
	public static int GAMEOVER = 2;
	/**
	 * Standard Gameplay
	 */
	public static int PLAY = 3;
	/**
	 * Anfangszustand eines Levels, geht beim ersten Zeichnen in PLAY ueber
	 */
	public static int INIT = 4;
	/**
	 * Dieses ist der letzte Zustand, wo sich das Spiel zu einem spezifischen Zeitpunkt befindet  
	 */
	public static int state = INIT;
	
	/**
	 * Bewegungsverlauf der Figur
	 */
	private static int[] speed = {0,25,41,54,65,74,80,88,93,96,99};
		
	/**
	 * In dieser Klasse befinden sich die Spielfiguren-Level
	 */
	public static GameScollField ssf;
	
	/**
	 * Bewegungsdynamik der Spielfigur in X- und Y-Richtung
	 */
	static Dynamik dx = new Dynamik(1, 250);
	static Dynamik dy = new Dynamik(1, 250);
	
	static Random random = new Random();
	
	/**
	 * Die Spielfigur
	 */
	public static Player player;
	
	private int bounceX = 0;
	private int bounceY = 0;
	private int score = 0;
	
	/**
	 * Initiale Schwerkraftrichtung
	 */
	private int gravityX = 0;
	private int gravityY = 1;
	
	private Image gravityImage;
	
	private Image bgImage;
	
	/**
	 * Menüsteuerung
	 */
	private Menu m;
	private MenuItem cont = new MenuItem(Language.CONTINUE,0x00ffff00,0x00555555,Graphics.TOP);
	private MenuItem exit = new MenuItem(Language.EXIT,0x00ffff00,0x00555555,Graphics.TOP);
	
	private int globalX;
	private int globalY;

	private int driftX;
	private int driftY;
	private int gameOverPos = 0;
	
	/**
	 * Bildschirmsteuerung
	 */
	public static boolean first = true;
	
	/**
	 * Energiebalken
	 */
	static Energy energy = new Energy();
	static Lives lives = new Lives();
	static int level = 0;
	int c;
	private int actualGravity;
	public static Vector fireVector = new Vector();
	int ax,ay;
	public GameDisplayable(boolean suppressKeyEvents)
	{
		super(suppressKeyEvents);
		try 
		{
			jbInit();			
		} 
		catch (Exception e) 
		{
		}
		player = new Player(79,46);
		dy.setGravity(1);
		actualGravity = 3;
		gravityImage = SeldaVel.gdown;
	}

	private void jbInit() throws Exception
	{
		m = new Menu(17,40);		
		m.add(cont);
		m.add(exit);
		m.setListener(this);
		m.setVisible(false);
		bgImage = Image.createImage("/seldavel/bg.png");
	}
	
	public void keyPressed(int keyCode)
	{
		int action = getGameAction(keyCode);
		// Softkeys oeffnen das Menu
		if ( keyCode == -6 || keyCode == -7)
		{
			m.setVisible(true);
			this.stopThread();
			repaint();
		}
		else	
		if (state == GAMEOVER && gameOverPos >= 57+SeldaVel.imageGameOver.getHeight() / 2) // Im Gameover-Modus fuehrt jede Taste zum Startscreen zurueck
		{
			if (!toggle)
			{		
				toggle = true;
				stopThread();
				ssf = null;
				Config.waitForGC();
				SeldaVel.startDisplayable.init();
				SeldaVel.display.setCurrent(SeldaVel.startDisplayable);
			}
		}
		else
			// Im Levelupmodus startet jede Taste das naechste Level
			if (state == NEXTLEVEL && gameOverPos >= 57+SeldaVel.imageGameOver.getHeight() / 2) 
			{
				if (!toggle)
				{		
					toggle = true;
					nextLevel();
				}
			}			
		else			
		{	
			// Tastendruecke ueber die Game-Actions deuten
			switch (action)
			{
				// FIRE selects the current entry when the menu is shown, and opens the menu
				// otherwise.
				case Canvas.FIRE: 			
					if (m.isVisible())
						m.select();
						else
						{
							stopThread();
							m.setVisible(true);							
							repaint();
						}
						break;
				case Canvas.UP:
					if (m.isVisible())
					{
						m.up();
						repaint();
					}
					else
						up();
					break;
				case Canvas.DOWN:
					if (m.isVisible())
					{
						m.down();
						repaint();
					}
					else
						down();
					break;
				case Canvas.LEFT:
					if (!m.isVisible())
						left();
					break;
				case Canvas.RIGHT:
					if (!m.isVisible())
						right();
					break;
				default:
					break;
			}
		}
		
	}

	/**
	 * Bewegt die Spielfigur auf der Koordinatenachse
	 */
	public void move()
	{
		int stepx = dx.getV();
		int stepy = dy.getV();
		
		// moveY sets the direction again afterwards.
		player.setDir(stepx, stepy);
		stepx = moveX(stepx);
		stepy = moveY(stepy);

		// Walls are only tested when the figure actually moved on some axis.
		if (stepx != 0 || stepy != 0)
			wallCollision(stepx,stepy);
	}

	/**
	 * Bewegt die Spielfigur auf der X-Achse (link/rechts)
	 * @param stepx Die Anzahl Pixel, um denen die Figur bewegt werden sollte. Gebraucht wird ggf. eine negative
	 * Zahl, um diese nach links zu bewegen.
	 * @return Die uebergebene Anzahl Pixel
	 */
	private int moveX(int stepx)
	{
		if (stepx > 0 ) // Die Figur soll nach rechts bewegt werden
		{
			// The figure walks freely until it reaches the screen middle at x 79. After that the
			// field scrolls, and the figure only moves once the field cannot scroll any further.
			if (player.x  < 79) // solange die Figur nicht in der Bildschirmmitte ist, wird sie nur weiterbewegt
			{			
				player.moveRight(stepx);
			}
			else					// sonst versuchen wir das Feld zu scrollen
			{
				boolean res = ssf.scrollRight(stepx);
				if (!res)
				{
					// Das Feld kann nicht weiter gescrollt werden, also wird die Figur nach rechts bewegt
						player.moveRight(stepx);
				}
			}
		} else							//Figur soll nach links
			if (stepx < 0)
			{
				// The left branch uses >= 79, so x 79 itself belongs to the free-walking side
				// here.
				if (player.x  >= 79) // wenn die Figur noch nicht mittig aus der Bildschirmposition ist, dann wird sie nur weiterbewegt
				{			
					player.moveLeft(-1 * stepx);
				}
				else					// sonst wird das Feld nach links gerollt
				{
					boolean res = ssf.scrollLeft(-stepx);
					if (!res) // Wenn das Feld nicht weiter gerollt werden kann, wird die Spielfigur weiter nach links bewegt
					{
							player.moveLeft(-1 * stepx);						
					}
				}
			}
		return stepx;
	}
	/**
	 * Bewegt die Spielfigur auf der Y-Achse (hoch/runter)
	 * @param stepy Die Anzahl Pixel, um denen die Figur bewegt werden sollte. Gebraucht wird eine negative
	 * Zahl, um diese nach oben zu bewegen.
	 * @return Die uebergebene Anzahl Pixel
	 */
	private int moveY(int stepy)
	{
		// A step of 0 takes the upward branch with a step of 0.
		if (stepy > 0 )
		{
			player.setDir(0, 1);
			if (player.y  < 49) // solange die Figur nicht in der Bildschirmmitte ist, wird sie nur weiterbewegt
			{
				player.moveDown(stepy);
			} else
			{
				boolean res = ssf.scrollDown(stepy);
				if (!res)		// Wenn das Feld nicht gescrollt werden konnte, dann bewegen wir die Figur weiter runter   
				{
						player.moveDown(stepy);
				}
			}
		} else
		{
			player.setDir(0, -1);			
			if (player.y  >= 49)
				player.moveUp(-1 * stepy);
			else
			{
				// Wenn das Feld nicht gescrollt werden konnte, dann bewegen wir die Figur weiter hoch
				boolean res = ssf.scrollUp(-1 * stepy);
				if (!res)
				{
						player.moveUp(-1 * stepy);	
				}
			}
		}
		return stepy;
	}	
	
	/**
	 * Reseted das Level wieder auf Ausgangszustand
	 */
	public static void reset()
	{
		// The player starts at y 49, the vertical threshold used in moveY. This calls ssf.reset(),
		// so ssf must already be set.
		player = new Player(79, 49);
		fireVector = new Vector();
		ssf.reset();
		dx.reset();
		dy.reset();		
		first = true;
	}	
	
	/**
	 * Fangt ein Level ganz von vorne an und setzt beispielsweise die Anzahl der Leben auf Ausgangszustand
	 * @param l
	 */
	
	public void newGame(int l)
	{
		// Level is set to l, and nextLevel increments it first, so the first level played is l+1.
		toggle = false;
		level = l;
		score = 0;
		lives = new Lives();
		energy.reset();
		nextLevel();
		m.setVisible(false);
	}
	
	/**
	 * Zaehlt die Level hoch, Weg zum naechsten Level
	 */
	
	public void nextLevel()
	{
		level++;
		// With ssf null, paint returns early, so nothing is drawn during the pause below.
		ssf = null;
		energy.reset();
		gravityImage = SeldaVel.gdown;
		dx.setGravity(0);
		dy.setGravity(1);
		actualGravity = 3;
		try 
		{
			// This blocks the calling thread for one second. An interrupt just ends the wait.
			Thread.sleep(1000);
		} catch (InterruptedException e)
		{
		}
		state = INIT;
		gameOverPos = 0;
		// The field position and size 8,3,159,109 match the clip set in paint.
		ssf = new GameScollField(Config.getElements(level),SeldaVel.images,8,3,159,109);
		// This must follow the creation of ssf, because reset() calls ssf.reset().
		reset();
		toggle = false;			
	}
	
	/**
	 * Beschleunigt die Spielfigur nach links
	 */
	
	public void left()
	{
		// Each thrust costs 1 energy. The flame is shown on the side opposite to the movement.
		dx.addAccelaration(new Acceleration(speed,-1,33));
		energy.decrease(1); 
		player.fireRight();
	}


	public void right()
	{
		dx.addAccelaration(new Acceleration(speed,1,33));
		energy.decrease(1);
		player.fireLeft();
	}	
	public void up()
	{
		dy.addAccelaration(new Acceleration(speed,-1,33));
		energy.decrease(1);
		player.fireDown();
	}
	public void down()
	{
		dy.addAccelaration(new Acceleration(speed,1,33));
		energy.decrease(1);
		player.fireUp();
	}
	
	public void paint(Graphics g)
	{		
		g = startPaint(g);
		
		// There is no field while a level is being built or after exit, so nothing is painted.
		if (ssf == null) 
			return;
		
		
		// Wird die Steuerlei im Spielzustand INIT aufgerufen, so endet dieser automatisch
		if (state == INIT)
			state = PLAY;

		
		// im ersten durchgang werden die Anzeigen (Leben, Energie, Gravitation) gezeichnet
		// und der Hintergrund gefuellt.
        if (first)
        {
            // The background and displays are only redrawn when first is set. Any change to lives,
            // score or gravity must set first = true, or the display stays stale.
            g.setClip(0, 0, 176, 208);
            g.drawImage(bgImage, 0, 0, g.TOP | g.LEFT);
            first = false;
			lives.paint(g);
			Config.paintGravity(g, gravityImage);
			Config.paintScore(g,score);
        }
		
        // das Spielfeld wird gezeichnet
		g.setClip(8, 3, 159, 109);
		ssf.paint(g);

		// die Spielfigur wird gezeichnet
		player.paint(g);
		// die Energy bar wird gezeichnet
		energy.paint(g);
		
		// Game logic runs inside paint, so one frame is one step. While the menu is visible,
		// nothing moves.
		if (!m.isVisible())
		{
			if (state == PLAY) // wenn sich das Geschehen auf dem Spiel befindet
			{
				// Methode um die Schwerkraft umzukippen
				flipGravity();
				// die Spielfigur bewegen
				move();
				// Wir testen, ob sich ein Spielelement auf unserer Spielfigur befindet (diese Tests muss man reinbringen, so wie man die spezifischen Elemente einfuehrt)
				c = player.collision(ssf,3,8,6,15,16);
				if (c != 0) // Collision mit einer Bombe gefunden 
				{
					ax = player.getCollisionX(); // die Position wird gespeichert
					ay = player.getCollisionY();
					// The tile becomes id 1, so the same item is not hit again on the next frame.
					ssf.setId(ax, ay, (byte)1); // und die Bombe wird eliminiert
					player.explode(); // Spielfigur explodiert
				}
				c = player.collision(ssf,5,8,6,15,16);
				if (c != 0) 
				{
					// siehe Bombencollision
					ax = player.getCollisionX();
					ay = player.getCollisionY();
					Config.soundEnergy(); // Geraeusch
					ssf.setId(ax, ay, (byte)1);
					energy.increase(25);
				}
				c = player.collision(ssf,4,8,6,15,16);
				if (c != 0)
				{
					// siehe Bombencollision
					ax = player.getCollisionX();
					ay = player.getCollisionY();
					Config.soundLive();
					ssf.setId(ax, ay, (byte)1);
					lives.value = lives.value + 1;
					// Forces the lives display to be redrawn.
					first = true;
				}
				c = player.collision(ssf,6,8,6,15,16);
				if (c != 0)
				{
					foundDiamond(1);
				}
				c = player.collision(ssf,7,8,6,15,16);
				if (c != 0)
				{
					foundDiamond(2);
				}
				c = player.collision(ssf,8,8,6,15,16);
				if (c != 0)
				{
					foundDiamond(3);
				}
			}
			else
			if (state == GAMEOVER) // wenn der Spielzustand auf GameOver gesetzt ist
			{
				// The banner slides down 3 pixels per frame until its bottom edge reaches 57 plus
				// half the image height.
				g.drawImage(SeldaVel.imageGameOver, 87, gameOverPos, Graphics.BOTTOM | Graphics.HCENTER);
				if (gameOverPos < 57+SeldaVel.imageGameOver.getHeight() / 2)
					gameOverPos+=3;
			}
			else
				// wenn der Spielzustand "grenzt zum naechsten Level" ist
				if (state == NEXTLEVEL)
				{
					g.drawImage(SeldaVel.imageNextLevel, 87, gameOverPos, Graphics.BOTTOM | Graphics.HCENTER);
					if (gameOverPos < 57+SeldaVel.imageGameOver.getHeight() / 2)
						gameOverPos+=3;
				}
				
		} else
		{
			// Wenn das Menu sichtbar ist
			g.setClip(0, 0, 176, 208); // die Clippi auf den Schirm setzen und Menu paintd
			m.paint(g,87);
		}
		
		stopPaint(g);
	}
	
	/**
	 * Wenn eine gesuchte Figur gefunden wird. Diese Prozedur soll aufgerufen werden, wenn ein "Diamant" gefunden wird, wodurch 
	 * die Anzahl der Diamanten dekrementiert wird. Wenn kein Diamant mehr auf dem Spielfeld liegt, wird automatisch zum naechsten 
	 * Level gegangen
	 * @param s Punkte fuer den Diamanten
	 */
	
	private void foundDiamond(int s)
	{
		// Forces the score display to be redrawn.
		first = true;
		ax = player.getCollisionX();
		ay = player.getCollisionY();
		Config.soundFoundDiamond();
		ssf.setId(ax, ay, (byte)1);
		score = score + s;
		// The count comes from the GameScollField constructor, which counts tiles 6 to 8.
		ssf.numberOfDiamonds--;
		if (ssf.numberOfDiamonds <= 0)
		{
			state = NEXTLEVEL;
		}
	}
	
	/**
	 * Bouncemodus wenn der Spieler gegen eine Wand schlaegt
	 * @param stepx
	 * @param stepy
	 * @return true, wenn eine Wand beruehrt wurde
	 */
	
	private boolean wallCollision(int stepx, int stepy)
	{
		boolean res = false;
		// collisionLt matches every tile id <= 0 as wall.
		c = player.collisionLt(ssf,0,8,6); // Wand gefunden
		// Energy cost and sound only apply while neither bounce cooldown is running, so one hit is
		// charged once.
		if (c != 0 && bounceX==0 && bounceY==0)
		{
			energy.decrease(1);
			Config.soundBounce();
			res = true;
		}
		if (stepy != 0)
		{
			// Vertical speed flips on top or bottom contact. Side contact also flips it, but only
			// when there is no horizontal step and horizontal speed is below 10.
			if ((stepx == 0) && (Math.abs(dx.getValue()) < 10) && ((c & GameElement.RECHTS) == (GameElement.RECHTS) ) )
				invertY();
			else if ((stepx == 0) && (Math.abs(dx.getValue()) < 10) && ((c & GameElement.LINKS) == GameElement.LINKS) )
				invertY();
				else if ((c & GameElement.UNTEN) == GameElement.UNTEN)	
					invertY();
				else if ((c & GameElement.OBEN) == GameElement.OBEN)			// oben
					invertY();
		}
		if (stepx != 0)
		{
			if ((stepy == 0) && (Math.abs(dy.getValue()) < 10) && ((c & GameElement.UNTEN) == (GameElement.UNTEN) ) )
				invertX();
			else if ((stepy == 0) && (Math.abs(dy.getValue()) < 10) && ((c & GameElement.OBEN) == GameElement.OBEN) )
				invertX();
				else if ((c & GameElement.LINKS) == GameElement.LINKS)
					invertX();
				else if ((c & GameElement.RECHTS) == GameElement.RECHTS)
					invertX();
		}
		
		// The cooldowns count down once per moving frame.
		if (bounceX > 0)
			bounceX--;
		if (bounceY > 0)
			bounceY--;
		
		return res;
	}
	/**
	 *  Methode um die Schwerkraft abzuwechseln
	 */
	
	private void forceFlipGravity()
	{
		// The shift by 1 clears the sign bit, so % 4 gives 0 to 3. The loop guarantees a direction
		// different from the current one.
		int gravity = (random.nextInt() >>> 1) % 4;
		while (gravity == actualGravity)
			gravity = (random.nextInt() >>> 1) % 4;
		actualGravity = gravity;
		first = true;
		// Both axes are cleared first, so gravity acts on exactly one axis afterwards.
		dx.setGravity(0);
		dy.setGravity(0);
		Config.soundFlipGravity();
		switch (gravity)
		{
			case 0 :
				 gravityImage = SeldaVel.gleft;
				;dx.setGravity(-1);
				break;
			case 1 : 
				gravityImage = SeldaVel.gright;
				dx.setGravity(1);
				break;
			case 2 : 
				gravityImage = SeldaVel.gup;
				dy.setGravity(-1);
				break;
			case 3 : 
				gravityImage = SeldaVel.gdown;
				dy.setGravity(1);
				break;
		}		
	}
	
	private void flipGravity()
	{
		// r lies in 0 to 399, so gravity flips with a chance of 1 in 400 per frame.
		int r = ((random.nextInt() >>> 1) % 400);
		if (r == 1)
			forceFlipGravity();
	}
	
	public void invertY()
	{
		if (bounceY <= 0)
		{
			dy.invert();
			// The cooldown is set before move(). move() can reach wallCollision and invertY again,
			// and the guard stops that recursion.
			bounceY = 5;
			move();
		}
	}
	
	public void invertX()
	{
		if (bounceX <= 0)
		{
			dx.invert();
			bounceX = 5;
			move();
		}
	}


	/**
	 * Execution und mit dem kontinuierlichen Repainting
	 */
	public void run()
	{
		Thread thisThread = Thread.currentThread();
		// The loop ends as soon as another thread, or none, is stored as runner.
		while (super.runner == thisThread) 
		{
			repaint();
			try 
			{
				Thread.sleep(10);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/* (non-Javadoc)
	 * @see de.pritavio.GameAPI.MenuListener#select(de.pritavio.GameAPI.MenuItem)
	 */
	public void select(MenuItem item)
	{
		// Once exit was chosen, further selections are ignored.
		if (!toggle)
		{	
			if (item == cont)
			{
				m.setVisible(false);
				startThread();
			}
			else
				if (item == exit)
				{
					toggle = true;
					lives = null;
					// With ssf null, paint does nothing until a new level is built.
					ssf = null;
					Config.waitForGC();
					SeldaVel.startDisplayable.init();	
					SeldaVel.display.setCurrent(SeldaVel.startDisplayable);
				}
		}			
	}

}
