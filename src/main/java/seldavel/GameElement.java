package seldavel;

import de.pritavio.GameAPI.AnimatedSprite;
import de.pritavio.GameAPI.AnimationListener;
import de.pritavio.GameAPI.ScrollField;

/**
 * 
 * Basisklasse fuer Spielelemente mit Kollisionserkennung auf dem Spielfeld
 * 
 *
 */
abstract class GameElement implements AnimationListener
{

	/**
	 * Oben
	 */
	public static final int OBEN= 1;
	/**
	 * Unten
	 */
	public static final int UNTEN= 2;
	/**
	 * Rechts
	 */
	public static final int RECHTS= 4;
	/**
	 * Links
	 */
	public static final int LINKS= 8;	
	
	/**
	 * X Position in absoluten Points auf dem Spielfeld 
	 */
	public int colX;
	/**
	 * Y Position in absoluten Points auf dem Spielfeld
	 */
	public int colY;
	/**
	 * bewegt die Schrittgroesse auf der Spielfeldkoordinate in X
	 */
	public int stepX;
	/**
	 * bewegt die Schrittgroesse auf der Spielfeldkoordinate in Y
	 */
	public int stepY;
	
	/**
	 * Flags can be combined: OBEN 1, UNTEN 2, RECHTS 4, LINKS 8.
	 */
	AnimatedSprite explosion = null;
	
	public GameElement()
	{		
		super();		
	}
	
	/**
	 * Mit dieser Methode wird die X Position auf dem Spielfeld ermittelt 
	 * @return Position in absoluter Point
	 */
	public int getCollisionX()
	{
		return colX;
	}
	/**
	 * Mit dieser Methode wird die Y Position auf dem Spielfeld ermittelt
	 * @return Position in absoluter Point
	 */
	public int getCollisionY()
	{
		return colY;
	}
	
	/**
	 * Mit Hilfe des Scrollfields wird die Position auf dem Screen ermittelt
	 * @param sf
	 * @return Es wird die absolute X-Position der Spielfigur zurueckgegeben.
	 */
	abstract int getAbsX(ScrollField sf);
	
	/**
	 * Mit Hilfe des Scrollfields wird die Position auf dem Screen ermittelt
	 * @param sf
	 * @return Es wird die absolute Y-Position der Spielfigur zurueckgegeben.
	 */
	abstract int getAbsY(ScrollField sf);
	
	/**
	 * Im Spiel wird ein Bewegungsvektor gegeben. Das negative resultiert, dass das Spielobject nach links bewegt wird. 
	 * @param ax
	 * @param ay
	 */
	public void setDir(int ax, int ay)
	{
		stepX = ax;
		stepY = ay;		
	}
	
	/**
	 * Startet die Explosionsanimation des Spielobjects
	 */
	public void explode()
	{
		// Every call replaces the sprite with a new one. isExploding is true from here on, as long
		// as explosion is not set back to null.
		explosion = new AnimatedSprite(SeldaVel.eximages,AnimatedSprite.UP,1);
		explosion.setAnimationListener(this);
	}
	
	public boolean isExploding()
	{
		return (explosion != null);
	}
	
	/**
	 * Probes the four edge midpoints of the box at offset px,py with size wx,wy. Example: px 8, wx
	 * 15 puts the top probe at xabs+15. The result is the sum of flags whose probe shows exactly
	 * id. colX/colY keep the last matching probe.
	 */
	public int collision(ScrollField sf,int id, int px, int py, int wx, int wy)
	{
		int result = 0;
		int xabs = getAbsX(sf);
		int yabs = getAbsY(sf);
		int idp1 = sf.getID(xabs + px + wx/2,yabs + py);
		int idp2 = sf.getID(xabs + px + wx, yabs + py + wy /2);
		int idp3 = sf.getID(xabs + px + wx /2, yabs + py + wy);
		int idp4 = sf.getID(xabs + px, yabs + py + wy /2);
		// Plain assignment here, += below; this is the first probe tested.
		if (idp4 == id) {colX = xabs + px; colY = yabs + py + wy /2;result=LINKS;}
		if (idp2 == id) {colX = xabs + px + wx; colY = yabs + py + wy/2;result +=RECHTS;}
		if (idp1 == id) {colX = xabs + px + wx/2;colY = yabs + py;result +=OBEN;}
		if (idp3 == id) {colX = xabs + px + wx/2; colY = yabs + py + wy; result+=UNTEN;}
		return result;
	}
	
	/**
	 * Matches any tile id <= id. Corners are tested first, then edge midpoints. Each later match
	 * overwrites the result, so an edge midpoint always wins over a corner.
	 */
	public int collisionLt(ScrollField sf,int id, int px, int py, int wx, int wy)
	{
		int result = 0;
		int xabs = getAbsX(sf);
		int yabs = getAbsY(sf);
		int idp1 = sf.getID(xabs + px + wx/2,yabs + py);
		int idp2 = sf.getID(xabs + px + wx, yabs + py + wy /2);
		int idp3 = sf.getID(xabs + px + wx /2, yabs + py + wy);
		int idp4 = sf.getID(xabs + px, yabs + py + wy /2);
		int idp5 = sf.getID(xabs + px, yabs + py);
		int idp6 = sf.getID(xabs + px + wx, yabs + py);
		int idp7 = sf.getID(xabs + px + wx, yabs + py + wy);
		int idp8 = sf.getID(xabs + px, yabs + py + wy);
		if (idp5 <= id && idp6 > id && idp8 > id) {colX = xabs + px; colY = yabs + py;result=(OBEN | LINKS);} // oben links
		if (idp5 <= id && idp6 <= id) {colX = xabs + px; colY = yabs + py;result=OBEN;}
		if (idp5 <= id && idp8 <= id) {colX = xabs + px; colY = yabs + py;result=LINKS;}
		if (idp6 <= id && idp5 > id && idp7 > id) {colX = xabs + px + wx; colY = yabs + py;result=(OBEN | RECHTS);} // oben rechts
		if (idp6 <= id && idp7 <= id) {colX = xabs + px + wx; colY = yabs + py;result=RECHTS;}
		if (idp7 <= id && idp6 > id && idp8 > id) {colX = xabs + px + wx; colY = yabs + py+ wy;result=(UNTEN | RECHTS);} // unten rechts
		if (idp7 <= id && idp8 <= id) {colX = xabs + px + wx; colY = yabs + py + wy;result=UNTEN;}
		if (idp8 <= id && idp5 > id && idp7 > id) {colX = xabs + px; colY = yabs + py + wy;result=(UNTEN | LINKS);} // unten links
		if (idp4 <= id) {colX = xabs + px; colY = yabs + py + wy /2;result=LINKS;}
		if (idp2 <= id) {colX = xabs + px + wx; colY = yabs + py + wy/2;result=RECHTS;}
		if (idp1 <= id) {colX = xabs + px + wx/2;colY = yabs + py;result=OBEN;}
		if (idp3 <= id) {colX = xabs + px + wx/2; colY = yabs + py + wy; result=UNTEN;}
		return result;
	}

	public abstract void animationFinished(AnimatedSprite sprite);
	
}
