/*
 * Plays the game through device keys on the headless phone, one scenario per test. Each test
 * except the first begins a new game through Phone.startGame; the first checks that start step by
 * step. Tests place tiles right under the ball with putAtBall and force gravity flips by queuing
 * values in Phone.random. The game runs on its own timing, so the tests poll with waitUntil and
 * read screen pixels at fixed HUD and banner spots. All tests share the single emulator that
 * phone() starts.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.lcdui.Canvas;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Das Spiel selbst, gesteuert mit den Tasten des Geraets
 */
public class PlayTest
{
	@BeforeClass
	public static void phone()
	{
		Phone.start();
	}

	@Test
	public void startStopsMusicAndShowsLevelBallAndHud()
	{
		// An empty queue makes every draw of the game's random return 0, so no chance event breaks
		// into the run.
		Phone.random();
		Phone.toTitle();
		assertNotNull(Config.titel);
		Phone.press(Canvas.FIRE);
		// FIRE on Start must stop the title music before the game screen appears.
		assertNull(Config.titel);
		Phone.waitUntil("play field", () -> SeldaVel.display.getCurrent() == SeldaVel.displayable
				&& GameDisplayable.state == GameDisplayable.PLAY);
		assertEquals(1, GameDisplayable.level);
		// The ball starts centred across the field: its x plus 8 equals half the field width.
		assertEquals(GameDisplayable.ssf.width / 2, Phone.ballX() + 8);
		assertEquals(3, GameDisplayable.lives.value);
		assertEquals(0, Phone.score());
		assertEquals(100, GameDisplayable.energy.value);
		// Polled, because the arrow and energy bar may appear only after a later repaint.
		Phone.waitUntil("HUD", () -> Phone.pixel(140, 134) == Phone.ARROW_DOWN && Phone.pixel(109, 163) == Phone.ENERGY);
	}

	@Test
	public void rocketsPushGravityPullsWallsBounce()
	{
		Phone.startGame();
		final int x = Phone.ballX();
		final int y = Phone.ballY();
		final int view = GameDisplayable.ssf.getAbsY();
		final AtomicBoolean flame = new AtomicBoolean();
		// Checks every drawn frame for the flame color at the ball's screen spot, since the flame
		// may show only briefly. compareAndSet only replaces false, so the flag stays true once
		// the flame has been seen.
		Phone.everyFrame(() -> flame.compareAndSet(false,
				Phone.pixel(GameDisplayable.player.x + 15, GameDisplayable.player.y + 14) == Phone.FIRE));
		Phone.press(Canvas.LEFT);
		// One rocket press costs one unit of energy: 100 becomes 99.
		assertEquals(99, GameDisplayable.energy.value);
		Phone.waitUntil("rocket flame", flame::get);
		Phone.waitUntil("rocket pushes left", () -> Phone.ballX() < x);
		Phone.waitUntil("gravity pulls down", () -> Phone.ballY() > y + 16);
		Phone.waitUntil("view follows", () -> GameDisplayable.ssf.getAbsY() != view);
		// Energy falling below 99 with no further key press can only come from the ball hitting a
		// wall.
		Phone.waitUntil("bounce off a wall", () -> GameDisplayable.energy.value < 99);
	}

	@Test
	public void gravityFlipTurnsArrowAndPull()
	{
		Phone.startGame();
		final int x = Phone.ballX();
		// Queues two 2s as the next random draws. The test expects them to flip gravity to the
		// right, shown by the HUD arrow and by the ball drifting right.
		Phone.random(2, 2);
		Phone.waitUntil("arrow turns right", () -> Phone.pixel(140, 134) == Phone.ARROW_RIGHT);
		Phone.waitUntil("pulled right", () -> Phone.ballX() > x);
	}

	@Test
	public void pickUpsScoreEnergyLifeAndBomb()
	{
		Phone.startGame();
		int diamonds = GameDisplayable.ssf.numberOfDiamonds;
		// A diamond under the ball adds 3 to the score and lowers the diamond count by one, and
		// the tile the ball collided with becomes id 1.
		Phone.putAtBall(8);
		Phone.waitUntil("diamond worth 3", () -> Phone.score() == 3);
		assertEquals(diamonds - 1, GameDisplayable.ssf.numberOfDiamonds);
		assertEquals(1, GameDisplayable.ssf.getID(GameDisplayable.player.getCollisionX(), GameDisplayable.player.getCollisionY()));
		// The press drops energy from 100 to 99, so the battery has a gap to fill and must stop at
		// exactly 100.
		Phone.press(Canvas.UP);
		Phone.putAtBall(5);
		Phone.waitUntil("battery, at most 100", () -> GameDisplayable.energy.value == 100);
		// An extra life raises lives from 3 to 4.
		Phone.putAtBall(4);
		Phone.waitUntil("extra life", () -> GameDisplayable.lives.value == 4);
		// The bomb sets off the explosion and is also cleared to id 1.
		Phone.putAtBall(3);
		Phone.waitUntil("bomb explodes", () -> GameDisplayable.player.isExploding());
		assertEquals(1, GameDisplayable.ssf.getID(GameDisplayable.player.getCollisionX(), GameDisplayable.player.getCollisionY()));
	}

	@Test
	public void explosionCostsLifeAndGameOverReturnsToTitle()
	{
		Phone.startGame();
		final Player ball = GameDisplayable.player;
		// The explosion replaces the Player object and puts the new ball at the centre. Lives go
		// from 3 to 2, energy refills to 100 and the level stays 1.
		Phone.press(Canvas.UP);
		Phone.putAtBall(3);
		Phone.waitUntil("ball back at the start", () -> GameDisplayable.player != ball
				&& Phone.ballX() + 8 == GameDisplayable.ssf.width / 2);
		assertEquals(2, GameDisplayable.lives.value);
		assertEquals(100, GameDisplayable.energy.value);
		assertEquals(1, GameDisplayable.level);

		// With lives forced to 1, the next explosion is the last: the GAME OVER banner shows and
		// LEFT leads back to the title.
		GameDisplayable.lives.value = 1;
		Phone.putAtBall(3);
		Phone.waitUntil("GAME OVER banner", () -> Phone.pixel(87, 77) == Phone.GAME_OVER);
		assertEquals(GameDisplayable.GAMEOVER, GameDisplayable.state);
		Phone.press(Canvas.LEFT);
		assertSame(SeldaVel.startDisplayable, SeldaVel.display.getCurrent());
	}

	@Test
	public void lastDiamondBringsNextLevel()
	{
		Phone.startGame();
		Phone.press(Canvas.UP);
		// Gravity is turned right first so the later check can show it reset to down on the new
		// level.
		Phone.random(2, 2);
		Phone.waitUntil("gravity right", () -> Phone.pixel(140, 134) == Phone.ARROW_RIGHT);
		// A count of 1 makes the diamond placed next the last one of the level.
		GameDisplayable.ssf.numberOfDiamonds = 1;
		Phone.putAtBall(6);
		Phone.waitUntil("NEXT LEVEL banner", () -> Phone.pixel(87, 77) == Phone.NEXT_LEVEL);
		Phone.press(Canvas.LEFT);
		Phone.waitUntil("level 2", () -> GameDisplayable.level == 2 && GameDisplayable.state == GameDisplayable.PLAY);
		// The new level refills energy to 100.
		assertEquals(100, GameDisplayable.energy.value);
		Phone.waitUntil("gravity down", () -> Phone.pixel(140, 134) == Phone.ARROW_DOWN);
	}

	@Test
	public void pauseMenuFreezesResumesAndExits() throws Exception
	{
		Phone.startGame();
		Player ball = GameDisplayable.player;
		// Key -7 opens the pause menu, and UP highlights Continue at its top.
		Phone.key(-7);
		Phone.press(Canvas.UP);
		Phone.waitUntil("Continue highlighted", () -> Phone.pixel(130, 45) == Phone.SELECTED);
		final int y = Phone.ballY();
		// During the pause the ball must not move for 100 ms.
		Thread.sleep(100);
		assertEquals(y, Phone.ballY());
		// DOWN moves the highlight to the second entry. UP and FIRE then choose Continue, and play
		// resumes with the same Player object.
		Phone.press(Canvas.DOWN);
		assertEquals(Phone.SELECTED, Phone.pixel(130, 62));
		Phone.press(Canvas.UP);
		Phone.press(Canvas.FIRE);
		Phone.waitUntil("game goes on", () -> Phone.ballY() != y);
		assertSame(ball, GameDisplayable.player);
		MIDletAccess phone = MIDletBridge.getMIDletAccess(SeldaVel.instance);
		// Pausing and restarting from the platform must leave the game screen current.
		phone.pauseApp();
		phone.startApp();
		assertSame(SeldaVel.displayable, SeldaVel.display.getCurrent());

		// From play, FIRE, DOWN, FIRE must end on the title screen.
		Phone.press(Canvas.FIRE);
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertSame(SeldaVel.startDisplayable, SeldaVel.display.getCurrent());
	}

	@Test
	public void effectSoundsOnlyWhileEffectsOn()
	{
		// Skipped where a sound line exists. The check looks for "16000.0 Hz" on System.err, which
		// the test expects only when playback fails for lack of a sound device.
		Assume.assumeFalse("a sound device plays without a trace", AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class)));
		Phone.startGame();
		PrintStream err = System.err;
		final ByteArrayOutputStream tried = new ByteArrayOutputStream();
		// Captures stderr with autoflush. The finally block puts the old stream back even if an
		// assertion fails.
		System.setErr(new PrintStream(tried, true));
		try
		{
			// With effects off, a battery pickup must leave no such trace. With effects on, the
			// same pickup must leave one, and the game must keep playing.
			StartDisplayable.effectSound = false;
			Phone.press(Canvas.UP);
			Phone.putAtBall(5);
			Phone.waitUntil("battery", () -> GameDisplayable.energy.value == 100);
			assertFalse(tried.toString().contains("16000.0 Hz"));

			StartDisplayable.effectSound = true;
			Phone.press(Canvas.UP);
			Phone.putAtBall(5);
			Phone.waitUntil("battery sound tried on a machine without sound", () -> tried.toString().contains("16000.0 Hz"));
			Phone.waitUntil("battery", () -> GameDisplayable.energy.value == 100);
			assertEquals(GameDisplayable.PLAY, GameDisplayable.state);
		}
		finally
		{
			System.setErr(err);
		}
	}
}
