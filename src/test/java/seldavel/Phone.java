package seldavel;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;

/**
 * Startet SeldaVel einmal je JVM auf dem Headless-Geraet von MicroEmulator
 * und bedient es wie ein Spieler: Tasten ueber das Geraet, Warten auf die Bilder des Spiels.
 */
class Phone
{
	// Farben der Platzhalterbilder
	static final int TITLE = 0x000060;
	/**
	 * Compared with the results of pixel, so these hold no alpha.
	 */
	static final int SELECTED = 0x555555;
	static final int ARROW_DOWN = 0xC80000;
	static final int ARROW_RIGHT = 0xDCDC00;
	static final int ENERGY = 0x00DC00;
	static final int FIRE = 0xFFAA00;
	static final int GAME_OVER = 0xA00000;
	static final int NEXT_LEVEL = 0x008C00;

	/** Einmal je JVM (jede Testklasse laeuft in einer eigenen) */
	static void start()
	{
		// The system class loader lets the tests read the same static fields the running MIDlet
		// sets.
		Headless.main(new String[] {"--quiet", "--appclassloader", "system", "seldavel.SeldaVel"});
		// Polls until the title screen is current and fails after 5 seconds.
		waitUntil("title screen", () -> SeldaVel.display != null
				&& SeldaVel.display.getCurrent() == SeldaVel.startDisplayable);
	}

	/** Taste mit dem Code, den das Geraet fuer die Spielaktion liefert */
	static void press(int action)
	{
		// Key codes differ per device, so the code comes from the current Canvas; any other
		// current screen makes the cast throw.
		key(((Canvas) SeldaVel.display.getCurrent()).getKeyCode(action));
	}

	/** Taste druecken und warten, bis das Geraet sie und einen Bildschirmwechsel verarbeitet hat */
	static void key(int code)
	{
		MIDletBridge.getMIDletAccess(SeldaVel.instance).getDisplayAccess().keyPressed(code);
		// Two round trips through callSerially: the first lets the key be handled, the second any
		// screen it switched to.
		sync();
		sync();
	}

	private static void sync()
	{
		CountDownLatch done = new CountDownLatch(1);
		SeldaVel.display.callSerially(done::countDown);
		try
		{
			// A timeout is not reported; the caller simply goes on after 2 seconds.
			done.await(2, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	static void waitUntil(String what, BooleanSupplier condition)
	{
		// Five-second limit, checked every 5 ms.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("waited in vain for " + what);
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	/** Farbe (RGB) eines Bildschirmpunkts */
	static int pixel(int x, int y)
	{
		MutableImage screen = ((NoUiDisplayComponent) DeviceImpl.getEmulatorContext().getDisplayComponent()).getDisplayImage();
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is dropped so the result compares with the RGB constants.
		return rgb[0] & 0xFFFFFF;
	}

	/** Prueft jedes Bild, das das Spiel zeichnet */
	static void everyFrame(final Runnable check)
	{
		((NoUiDisplayComponent) DeviceImpl.getEmulatorContext().getDisplayComponent())
				.addDisplayRepaintListener(image -> check.run());
	}

	/** Zufall des Spiels: erst die gegebenen Zahlen, danach 0, die Schwerkraft kippt nicht */
	static void random(final int... values)
	{
		// Replaces the game's Random for all later draws; only nextInt is overridden.
		GameDisplayable.random = new Random()
		{
			int next = 0;

			public int nextInt()
			{
				// Values are used in order, then 0 for good; with no values every draw is 0.
				return next < values.length ? values[next++] : 0;
			}
		};
	}

	/** Zurueck zum Titel (aus dem Spiel ueber das Pausenmenue), Start markiert */
	static void toTitle()
	{
		// After each key the title may already be showing, so later keys go out only while the
		// game is still current.
		if (SeldaVel.display.getCurrent() == SeldaVel.displayable)
		{
			key(-6);
			if (SeldaVel.display.getCurrent() == SeldaVel.displayable)
				press(Canvas.DOWN);
			if (SeldaVel.display.getCurrent() == SeldaVel.displayable)
				press(Canvas.FIRE);
		}
		waitUntil("title screen", () -> SeldaVel.display.getCurrent() == SeldaVel.startDisplayable);
		// The menu stops at the top, so three ups mark Start from any of the four entries.
		for (int i = 0; i < 3; i++)
			press(Canvas.UP);
	}

	/** Start im Titelmenue; wartet, bis das Spiel laeuft */
	static void startGame()
	{
		// All draws 0, so gravity keeps its starting direction.
		random();
		toTitle();
		press(Canvas.FIRE);
		waitUntil("game", () -> SeldaVel.display.getCurrent() == SeldaVel.displayable
				&& GameDisplayable.state == GameDisplayable.PLAY);
	}

	static int ballX()
	{
		return GameDisplayable.player.getAbsX(GameDisplayable.ssf);
	}

	static int ballY()
	{
		return GameDisplayable.player.getAbsY(GameDisplayable.ssf);
	}

	/** Punktestand, den das Spiel unter dem Spielfeld anzeigt */
	static int score()
	{
		try
		{
			// score is private, so it is read by reflection from the running game screen.
			Field score = GameDisplayable.class.getDeclaredField("score");
			score.setAccessible(true);
			return score.getInt(SeldaVel.displayable);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Legt ein Feld unter die Mitte der Kugel, wie das Spiel es mit setId tut */
	static void putAtBall(int id)
	{
		// Offsets (15, 14) match the ball-centre point the flame check in PlayTest uses.
		GameDisplayable.ssf.setId(ballX() + 15, ballY() + 14, (byte) id);
	}
}
