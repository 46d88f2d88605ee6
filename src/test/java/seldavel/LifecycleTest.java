/*
 * Starts the MIDlet once on the emulated phone and checks its first and last moments: the title
 * screen with its menu, image and music, then leaving through Exit. NAME_ASCENDING makes the start
 * test run before the exit test, which ends the MIDlet for the rest of the class.
 */
package seldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.FixMethodOrder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Start und Ende des MIDlets, in dieser Reihenfolge
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest
{
	@BeforeClass
	public static void phone()
	{
		Phone.start();
	}

	@Test
	public void startShowsTitleMenuAndMusic()
	{
		StartDisplayable title = SeldaVel.startDisplayable;
		assertSame(title, SeldaVel.display.getCurrent());
		assertEquals(StartDisplayable.MENU, title.state);
		assertSame(title.start, title.m.getSelectedItem());
		// The title color in a corner and the highlight color on the bar of the selected entry.
		assertEquals(Phone.TITLE, Phone.pixel(5, 5));
		assertEquals(Phone.SELECTED, Phone.pixel(130, 135));
		assertNotNull(Config.titel);
	}

	@Test
	public void titleExitStopsMusicAndEndsMidlet()
	{
		MIDlet midlet = SeldaVel.instance;
		// Three DOWNs from Start reach Exit. FIRE must stop the title music and leave the MIDlet
		// without a context.
		for (int i = 0; i < 3; i++)
			Phone.press(Canvas.DOWN);
		Phone.press(Canvas.FIRE);
		assertNull(Config.titel);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
