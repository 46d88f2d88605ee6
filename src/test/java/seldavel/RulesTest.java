/*
 * Checks the rules under the gameplay on real game objects while the MIDlet waits at the title:
 * tile collisions, energy and lives limits, the end-of-animation callback, sprite overlap, level
 * maps and sound calls. GameDisplayable.player and GameDisplayable.state are static and shared
 * with the running game, so the tests set them directly before Energy and Lives act on them.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import de.pritavio.GameAPI.AnimatedSprite;
import de.pritavio.GameAPI.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Regeln, auf denen die Spielablaeufe beruhen; das Spiel steht dabei im Titel
 */
public class RulesTest
{
	@BeforeClass
	public static void phone()
	{
		Phone.start();
	}

	/** Kugel an der absoluten Position (x, y) eines 5x5-Felds */
	private static Player ballAt(GameScollField field, int x, int y)
	{
		// Moves the field so the fixed screen spot (79, 49) falls on field point (x, y). For
		// example, 24, 26 gives setPos(55, 23). The Player is then created at that screen spot.
		field.setPos(79 - x, 49 - y);
		return new Player(79, 49);
	}

	@Test
	public void collisionReportsWallSideItemsAndMapEdge()
	{
		// A 5x5 map of id 2, indexed [row][column], with a 0 at row 3, column 1 and a 6 at row 2,
		// column 3. The 6 is counted as the only diamond.
		byte[][] map = new byte[5][5];
		for (int i = 0; i < 5; i++)
			Arrays.fill(map[i], (byte) 2);
		map[3][1] = 0;
		map[2][3] = 6;
		GameScollField field = new GameScollField(map, SeldaVel.images, 8, 3, 159, 109);
		assertEquals(1, field.numberOfDiamonds);

		// Open tiles give 0. Where the ball's box meets the 0 tile or the map edge, collisionLt
		// returns the constant for that side.
		assertEquals(0, ballAt(field, 24, 26).collisionLt(field, 0, 8, 6));
		assertEquals(GameElement.UNTEN, ballAt(field, 8, 26).collisionLt(field, 0, 8, 6));
		assertEquals(GameElement.RECHTS, ballAt(field, 57, 26).collisionLt(field, 0, 8, 6));

		Player ball = ballAt(field, 25, 26);
		// Hitting the 6 returns the side of contact and stores the tile, so getCollisionX/Y lead
		// back to id 6. Id 3 does not occur in this map and gives 0.
		assertEquals(GameElement.RECHTS, ball.collision(field, 6, 8, 6, 15, 16));
		assertEquals(6, field.getID(ball.getCollisionX(), ball.getCollisionY()));
		assertEquals(0, ball.collision(field, 3, 8, 6, 15, 16));
	}

	@Test
	public void energyExplodesOnceBelowZeroCapsAt100AndLivesEndAtZero()
	{
		// Energy reaches the player through the static field, so it must be set first. Starting at
		// 100, a decrease of 100 reaches 0 without exploding. One more goes below zero and starts
		// the explosion. A further decrease keeps the same explosion object.
		GameDisplayable.player = new Player(79, 49);
		Energy energy = new Energy();
		energy.decrease(100);
		assertFalse(GameDisplayable.player.isExploding());
		energy.decrease(1);
		AnimatedSprite explosion = GameDisplayable.player.explosion;
		assertNotNull(explosion);
		energy.decrease(1);
		assertSame(explosion, GameDisplayable.player.explosion);
		// The value is -2 here and is not raised to zero first: -2 + 25 = 23, then 23 + 90 stops
		// at 100.
		energy.increase(25);
		assertEquals(23, energy.value);
		energy.increase(90);
		assertEquals(100, energy.value);

		// The first two decLives calls leave the shared state at PLAY; the third switches it to
		// GAMEOVER.
		Lives lives = new Lives();
		GameDisplayable.state = GameDisplayable.PLAY;
		lives.decLives();
		lives.decLives();
		assertEquals(GameDisplayable.PLAY, GameDisplayable.state);
		lives.decLives();
		assertEquals(GameDisplayable.GAMEOVER, GameDisplayable.state);
	}

	@Test
	public void animationTellsItsListenerAfterTheLastFrame()
	{
		final int[] finished = {0};
		// The listener stays silent for length - 1 calls to next and fires exactly once on the
		// call that passes the last frame.
		AnimatedSprite explosion = new AnimatedSprite(SeldaVel.eximages, AnimatedSprite.UP, 1);
		explosion.setAnimationListener(sprite -> finished[0]++);
		for (int i = 1; i < SeldaVel.eximages.length; i++)
			explosion.next();
		assertEquals(0, finished[0]);
		explosion.next();
		assertEquals(1, finished[0]);
	}

	@Test
	public void spritesCollideWhenOneHoldsOrCrossesTheOther()
	{
		// Only the image sizes matter. Containment counts as a collision in both directions. A
		// thin bar crossing the big sprite counts even with no corner inside it. Touching edges do
		// not count, as with small at x 30 beside the 30-wide sprite.
		Sprite big = new Sprite(Image.createImage(30, 30));
		Sprite small = new Sprite(Image.createImage(10, 10));
		small.setPos(10, 10);
		assertTrue(big.collision(small));
		assertTrue(small.collision(big));
		Sprite across = new Sprite(Image.createImage(50, 4));
		across.setPos(-10, 13);
		assertTrue(big.collision(across));
		small.setPos(30, 0);
		assertFalse(big.collision(small));
	}

	@Test
	public void levelMapsAreNewWalledOpenInTheMiddleAndStartOver()
	{
		// For each of levels 1 to 10, the border must be all id 0, the tile the collision test
		// stops at. The level also needs at least one diamond, a field larger than the 159x109
		// view, and a start spot at (79, 49) that is free of collisions.
		for (int level = 1; level <= 10; level++)
		{
			byte[][] map = Config.getElements(level);
			for (int y = 0; y < map.length; y++)
				for (int x = 0; x < map[y].length; x++)
					if (y == 0 || x == 0 || y == map.length - 1 || x == map[y].length - 1)
						assertEquals("level " + level, 0, map[y][x]);
			GameScollField field = new GameScollField(map, SeldaVel.images, 8, 3, 159, 109);
			assertTrue("level " + level, field.numberOfDiamonds > 0);
			assertTrue("level " + level, field.width > 159 && field.height > 109);
			assertEquals("level " + level, 0, new Player(79, 49).collisionLt(field, 0, 8, 6));
		}
		// Each call hands out a new array, so a map changed during play does not change the next
		// load. Level 11 loads the same map as level 1.
		byte[][] played = Config.getElements(1);
		played[1][1] = 1;
		assertFalse(Arrays.deepEquals(played, Config.getElements(1)));
		assertTrue(Arrays.deepEquals(Config.getElements(1), Config.getElements(11)));
	}

	@Test
	public void soundCallsGoOnWithoutSoundAndTitleMusicPlaysOnce()
	{
		// A second startTitel keeps the existing player. The effect calls must return without
		// error on a machine without sound, and stopTitel clears the field.
		Config.startTitel();
		Object music = Config.titel;
		assertNotNull(music);
		Config.startTitel();
		assertSame(music, Config.titel);
		Config.soundEnergy();
		Config.soundLive();
		Config.soundFoundDiamond();
		Config.soundBounce();
		Config.soundFlipGravity();
		Config.soundPlayerExplode();
		Config.stopTitel();
		assertNull(Config.titel);
	}
}
