package seldavel;

/**
 * Wird aufgerufen, wenn der Splash beendet ist
 */
public interface SplashListener
{
	/**
	 * Has no arguments, so the implementer must know on its own what follows the splash.
	 */
	void splashFinished();
}
