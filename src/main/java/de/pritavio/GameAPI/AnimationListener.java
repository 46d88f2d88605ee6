package de.pritavio.GameAPI;

/**
 * Wird benachrichtigt, wenn ein AnimatedSprite seinen letzten Durchlauf beendet hat
 */
public interface AnimationListener {

	/**
	 * Called with the sprite once its final run has ended, not after each frame.
	 */
	public void animationFinished(AnimatedSprite sprite);

}
