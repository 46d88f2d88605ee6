/*
 * Exercises the game API classes directly, without a device: Dynamik motion under thrust, gravity,
 * invert and pushes, Menu selection and its listener, Counter bounds and ScrollField edges. The
 * frames helper adds up per-frame velocity so that it stands for the distance moved. The Item
 * subclass copies each setSelect call so the tests can see which entry the Menu marks.
 */
package de.pritavio.GameAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Regeln des Game-API, ohne Geraet
 */
public class EngineTest
{
	/**
	 * Passed unchanged to every Acceleration built in the thrust and bounce checks.
	 */
	private static final int[] SPEED = {0, 25, 41, 54, 65, 74, 80, 88, 93, 96, 99};

	/**
	 * Calls getV n times, treating each return as one frame's step, and returns their sum. Any
	 * single step beyond -2..2 fails here, so runs whose result is ignored still check the bound.
	 */
	private static int frames(Dynamik d, int n)
	{
		int moved = 0;
		for (int i = 0; i < n; i++)
		{
			int step = d.getV();
			assertTrue(Math.abs(step) <= 2);
			moved += step;
		}
		return moved;
	}

	/** Eintrag, der zeigt, ob er markiert ist */
	private static class Item extends MenuItem
	{
		/**
		 * Copy of the state given to setSelect, because MenuItem keeps its own flag private.
		 */
		boolean selected;

		Item()
		{
			super("", 0, 0, 16);
		}

		public void setSelect(boolean state)
		{
			// The base call comes first so MenuItem's own flag and this copy never disagree.
			super.setSelect(state);
			selected = state;
		}
	}

	@Test
	public void thrustMovesGravityPullsInvertBouncesWithinMax()
	{
		// Thrust without gravity must give a negative total, and the next 100 frames must move
		// more than 20 units that way.
		Dynamik free = new Dynamik(1, 250);
		free.addAccelaration(new Acceleration(SPEED, -1, 33));
		int thrust = frames(free, 20);
		assertTrue(thrust < 0);
		assertTrue(frames(free, 100) < -20);

		Dynamik falling = new Dynamik(1, 250);
		falling.setGravity(1);
		// With gravity set, the second 30 frames must cover more than the first, so the pull
		// builds speed; invert must then turn the motion negative within 10 frames.
		int first = frames(falling, 30);
		assertTrue(first > 0);
		assertTrue(frames(falling, 30) > first);
		falling.invert();
		assertTrue(frames(falling, 10) < 0);

		// Five stacked accelerations run for 200 frames only to keep every step inside the bound
		// that frames checks.
		for (int i = 0; i < 5; i++)
			falling.addAccelaration(new Acceleration(SPEED, 1, 33));
		frames(falling, 200);

		Dynamik pushes = new Dynamik(1, 250);
		int pushed = 0;
		for (int i = 0; i < 6; i++)
		{
			// Six pushes, each followed by 3 frames, must total exactly 6 over the 18 frames.
			pushes.addAccelaration(new int[] {100, 0}, 1, 100);
			pushed += frames(pushes, 3);
		}
		assertEquals(6, pushed);
	}

	@Test
	public void menuStopsAtBothEndsAndSelects()
	{
		Item a = new Item();
		Item b = new Item();
		Item c = new Item();
		Menu menu = new Menu(17, 40);
		menu.add(a);
		menu.add(b);
		menu.add(c);
		final MenuItem[] chosen = new MenuItem[1];
		// A one-element array lets the lambda record the item passed to select.
		menu.setListener(item -> chosen[0] = item);
		// UP on the first entry stays there, and four DOWNs over three entries stop at the last,
		// so selection never wraps.
		menu.up();
		assertSame(a, menu.getSelectedItem());
		for (int i = 0; i < 4; i++)
			menu.down();
		assertSame(c, menu.getSelectedItem());
		menu.up();
		menu.select();
		assertSame(b, chosen[0]);
		// Moving the mark must also clear the old one, both through setSelectedItem and through
		// down.
		menu.setSelectedItem(a);
		assertTrue(a.selected);
		assertFalse(b.selected);
		menu.down();
		assertTrue(b.selected);
		assertFalse(a.selected);
	}

	@Test
	public void counterStaysWithinBounds()
	{
		// The assertions expect 1 and 10 as the bounds: DOWN from 1 stays at 1, and twelve UPs
		// stop at 10.
		Counter counter = new Counter(1, 1, 10, null, null);
		counter.down();
		assertEquals(1, counter.value);
		for (int i = 0; i < 12; i++)
			counter.up();
		assertEquals(10, counter.value);
	}

	@Test
	public void scrollFieldStopsAtTheFieldsEdges()
	{
		ScrollField field = new ScrollField();
		field.width = 320;
		field.height = 240;
		// A 320x240 field shown through a 159x109 view placed at 8, 3.
		field.jbInit(8, 3, 159, 109);
		assertTrue(field.scrollRight(10));
		// A step that would cross the edge returns false and stops at it: getAbsX + 8 = 320 - 159
		// = 161, so getAbsX is 153.
		assertFalse(field.scrollRight(1000));
		assertEquals(320 - 159, field.getAbsX() + 8);
		// At the left and top edges the position equals the negated view offset, -8 and -3.
		assertFalse(field.scrollLeft(1000));
		assertEquals(-8, field.getAbsX());
		assertFalse(field.scrollDown(1000));
		assertEquals(240 - 109, field.getAbsY() + 3);
		assertFalse(field.scrollUp(1000));
		assertEquals(-3, field.getAbsY());
	}
}
