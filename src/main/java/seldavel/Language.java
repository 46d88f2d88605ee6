/*
 * Holds, as static English constants, the strings drawn by the menus, the help pages and the score
 * display.
 */
package seldavel;

/**
 * Enthält alle Texte in der entsprechenden Sprache, 
 * für welche das Spiel veröffentlicht werden soll.
 * Hier: Englisch
 */
public class Language
{
	/**
	 * Each entry becomes one line of the ScrollText shown on the first help page, so a line break
	 * falls between entries.
	 */
	public static final String[] HELPTXT =
		new String[] {"Collect the","diamonds by","boosting your","rockets",
		"up/down/","left or right.","Your Gravity","indicator","shows the",
		"direction of","the gravity.","Take care of","your Energy!"};
	
	public static final String START = "Start";
	public static final String OPTIONS = "Options";
	public static final String HELP = "Help";
	public static final String LEVEL = "Level";
	public static final String EXIT = "Exit";
	/**
	 * StartDisplayable.select writes these ON and OFF pairs into the options menu items when a
	 * sound setting is flipped. TITEL_ON and EFFECTS_ON are the texts the items start with.
	 */
	public static final String TITEL_ON = "Titel [ON]";
	public static final String TITEL_OFF = "Titel [OFF]";
	public static final String EFFECTS_ON = "Effects [ON]";
	public static final String EFFECTS_OFF = "Effects [OFF]";
	public static final String SELECT_LEVEL = "Select Level";
	public static final String BACK = "Back";
	public static final String CONTINUE = "Continue";
	public static final String GAME_ELEMENTS = "Game Elements";
	public static final String BOMB = "Bomb";
	public static final String DIAMOND = "Diamond";
	public static final String BONUS_ENERGY = "Bonus Energy";
	public static final String EXTRA_LIVE = "Extra Live";
	public static final String SCORE = "Score:";
	public static final String LIVES = "Lives:";
	
}
