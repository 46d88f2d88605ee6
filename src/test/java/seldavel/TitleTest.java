/*
 * Drives the title menu, the options screen and the help screens through key presses. Before each
 * test, @Before returns to the title with Start highlighted, because all tests share one emulator
 * and an earlier test may have left it in a game or a submenu.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Titelmenue, Optionen und Hilfe
 */
public class TitleTest
{
	@BeforeClass
	public static void phone()
	{
		Phone.start();
	}

	/**
	 * Read whenever JUnit creates an instance for a test, which is after phone() has started the
	 * MIDlet.
	 */
	StartDisplayable title = SeldaVel.startDisplayable;

	@Before
	public void atTitle()
	{
		Phone.toTitle();
	}

	@Test
	public void menuMovesWithinItemsAndFireSelects()
	{
		// The menu stops at Start and at Exit. Two UPs from Exit land on Options, whose bar covers
		// y 152.
		Phone.press(Canvas.UP);
		assertSame(title.start, title.m.getSelectedItem());
		for (int i = 0; i < 4; i++)
			Phone.press(Canvas.DOWN);
		assertSame(title.exit, title.m.getSelectedItem());
		Phone.press(Canvas.UP);
		Phone.press(Canvas.UP);
		assertSame(title.options, title.m.getSelectedItem());
		assertEquals(Phone.SELECTED, Phone.pixel(130, 152));
		Phone.press(Canvas.FIRE);
		assertEquals(StartDisplayable.OPTIONSMENU, title.state);
		// In the options menu, three DOWNs reach the last entry, which goes back to the main menu.
		for (int i = 0; i < 3; i++)
			Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertEquals(StartDisplayable.MENU, title.state);
	}

	@Test
	public void optionsToggleSoundAndChooseStartLevel()
	{
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		// Three UPs stop on the first entry, title music, wherever the cursor started.
		for (int i = 0; i < 3; i++)
			Phone.press(Canvas.UP);
		// Each FIRE on an entry toggles both its text and the matching setting: the title player
		// in Config.titel, or effectSound.
		Phone.press(Canvas.FIRE);
		assertEquals(Language.TITEL_OFF, title.titelSoundItem.text);
		assertNull(Config.titel);
		Phone.press(Canvas.FIRE);
		assertEquals(Language.TITEL_ON, title.titelSoundItem.text);
		assertNotNull(Config.titel);

		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertEquals(Language.EFFECTS_OFF, title.effectSoundItem.text);
		assertFalse(StartDisplayable.effectSound);
		Phone.press(Canvas.FIRE);
		assertEquals(Language.EFFECTS_ON, title.effectSoundItem.text);
		assertTrue(StartDisplayable.effectSound);

		Phone.press(Canvas.DOWN);
		// In STARTLEVEL, UP and DOWN change the counter. DOWN from 1 stays at 1, and twelve UPs
		// stop at 10.
		Phone.press(Canvas.FIRE);
		assertEquals(StartDisplayable.STARTLEVEL, title.state);
		Phone.press(Canvas.DOWN);
		assertEquals(1, title.counter.value);
		// The lower arrow spot lies one font height plus 10 below y 163. At 1, the upper spot is
		// white and the lower one shows the title color; at 10 this is reversed.
		int downArrowY = 163 + Font.getDefaultFont().getHeight() + 10;
		assertEquals(0xFFFFFF, Phone.pixel(88, 158));
		assertEquals(Phone.TITLE, Phone.pixel(88, downArrowY));
		for (int i = 0; i < 12; i++)
			Phone.press(Canvas.UP);
		assertEquals(10, title.counter.value);
		assertEquals(Phone.TITLE, Phone.pixel(88, 158));
		assertEquals(0xFFFFFF, Phone.pixel(88, downArrowY));
		// Two DOWNs take the counter from 10 to 8, and FIRE confirms it. The game started
		// afterwards must then begin at level 8.
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertEquals(StartDisplayable.OPTIONSMENU, title.state);

		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertEquals(StartDisplayable.MENU, title.state);
		Phone.press(Canvas.UP);
		Phone.press(Canvas.FIRE);
		Phone.waitUntil("level 8", () -> GameDisplayable.level == 8 && GameDisplayable.state == GameDisplayable.PLAY);
	}

	@Test
	public void helpScrollsThenShowsLegendThenTitle()
	{
		// Two DOWNs select Help.
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertTrue(SeldaVel.display.getCurrent() instanceof HelpDisplayable);
		final Set<String> pages = Collections.synchronizedSet(new HashSet<String>());
		// Every repaint takes a snapshot of the help text box. More than two different snapshots
		// show that the text is moving.
		Phone.everyFrame(() -> pages.add(helpBox()));
		Phone.waitUntil("scrolling text", () -> pages.size() > 2);
		Phone.press(Canvas.FIRE);
		assertEquals(HelpDisplayable.SCREEN2, SeldaVel.helpDisplayable.state);
		// The legend screen is recognised by four colored marks at x 20.
		Phone.waitUntil("legend", () -> Phone.pixel(20, 137) == 0xFF0000 && Phone.pixel(20, 154) == 0x00FFFF
				&& Phone.pixel(20, 171) == 0x00FF00 && Phone.pixel(20, 188) == 0xFF00FF);
		Phone.press(Canvas.LEFT);
		assertSame(title, SeldaVel.display.getCurrent());
	}

	/** Textpunkte im Kasten der Hilfe */
	private static String helpBox()
	{
		// Encodes the 68x70 box as '.' for title-colored points and '#' for all others, so each
		// scroll position gives a different string.
		StringBuilder box = new StringBuilder();
		for (int y = 128; y < 198; y++)
			for (int x = 12; x < 80; x++)
				box.append(Phone.pixel(x, y) == Phone.TITLE ? '.' : '#');
		return box.toString();
	}
}
