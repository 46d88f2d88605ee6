/*
 * Stand-in for the Nokia UI API's FullCanvas (com.nokia.mid.ui), which no package
 * registry serves. Only what SeldaVel uses: a Canvas that fills the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
	/**
	 * Commands stay allowed here, unlike Nokia's FullCanvas, whose addCommand throws.
	 */
	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
