package de.pritavio.GameAPI;

/**
 * Wird vom Menü benachrichtigt, wenn ein Eintrag ausgewählt wurde
 */
public interface MenuListener {

	/**
	 * Receives the item that was selected when the menu's select ran.
	 */
	public void select(MenuItem item);

}
