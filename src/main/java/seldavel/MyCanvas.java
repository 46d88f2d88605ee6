package seldavel;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Basisklasse für alle Darstellungen (Start Screen, Hilfe, Play Screen)
 * verwaltet den Thread, der die Darstellung erneuert
 */
abstract class MyCanvas extends FullCanvas implements Runnable
{
	Thread runner;
	public MyCanvas(boolean suppressKeyEvents)
	{
		
	}

	// Startet den Thread
	public void startThread()
	{
		// Does nothing while a thread is running. After stopThread the canvas can be started
		// again.
		if ( runner == null )
		{
			runner = new Thread(this);
			runner.setPriority(Thread.MAX_PRIORITY);
			runner.start();
		}
	}
	
	// Stoppt den Thread
	public void stopThread()
	{
		if ( runner != null )
		{
			// Only the reference is cleared. The running loop sees the change at its next check
			// and ends, and it is not interrupted.
			runner = null;
		}
	}
	
	// Jedes Canvas kann je nach Anwendungsfall seine 
	// eigene Ausprägung des Threads haben. Hier nur die Grundfunktion bereitstellen
	abstract public void run();
	
	// Einstiegspunkte für das Zeichnen; hier wird direkt auf g gezeichnet
	public Graphics startPaint(Graphics g)
	{
		return g;
	}
	
	public void stopPaint(Graphics g)
	{
	}
}
