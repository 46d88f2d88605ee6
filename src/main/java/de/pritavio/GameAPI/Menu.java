/*
 * Keeps an ordered list of MenuItems with one selected entry and passes the selection to a
 * MenuListener. In list mode, where an offset is given, paint draws every item downward from
 * MenuStart spaced by yOffset. In centred mode, where yOffset is -1, it draws only the selected
 * item, with left and right arrow images when items exist before or after it. up, down, left and
 * right move the selection one step and stop at either end.
 */
package de.pritavio.GameAPI;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stellt ein generisches Menü zur Verfügung 
 *
 *
 */

public class Menu {
	
	private Vector items = new Vector();

	private MenuItem selectedItem;
	
	private int index;
	
	private int yOffset;
	
	private MenuListener listener;
	
	private boolean visible = false;
	
	public int MenuStart;
	
	/**
	 * The arrow images are loaded once and shared by every centred menu.
	 */
	private static Image left=null;
	
	private static Image right = null;


	/**
	 * Erzeugt ein neues vertikales Menü.
	 * 
	 * 
	 */
	public Menu(int offsetY, int start) {
		yOffset = offsetY;
		MenuStart = start;
	}
	
	/**
	 * 
	 * @param yPos Die y-Position des Mittigen Menues
	 *
	 */
	
	public Menu(int yPos) {
		MenuStart = yPos;
		yOffset = -1;
		if (left==null)
		{
			try {
				left = Image.createImage("/de/pritavio/GameAPI/left.png");
				right = Image.createImage("/de/pritavio/GameAPI/right.png");
			}
			catch (IOException iox) {
				iox.printStackTrace();
			}
		}
	
	}
	
	public void setListener(MenuListener ml) {
		listener = ml;
	}
	
	
	
	public void add(MenuItem mi) {
		// The first item added becomes the selection, which keeps index 0 in step with it.
		if (items.size() == 0) {
			selectedItem = mi;
			mi.setSelect(true);
		}
		items.addElement(mi);
	}
	
	/**
	 * Requires a listener to have been set and at least one item to have been added.
	 */
	public void select() {
		listener.select(selectedItem);
	}
			
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean state) {
		visible = state;
	}
	
	public void up() {
		try {
			selectedItem.setSelect(false);
			selectedItem = (MenuItem)items.elementAt(index-1);
			index--;
			selectedItem.setSelect(true);
		}
		
		catch (ArrayIndexOutOfBoundsException aob) {
			selectedItem.setSelect(true);
		}
	}
	
	
	public void down() {
		try {
			selectedItem.setSelect(false);
			selectedItem = (MenuItem)items.elementAt(index+1);
			index++;
			selectedItem.setSelect(true);
		}
		catch (ArrayIndexOutOfBoundsException aob) {
			selectedItem.setSelect(true);
		}
	}
	
	public void left() {
		up();
	}
	
	public void right() {
		down();
	}
	
	public MenuItem getSelectedItem() {
		return selectedItem;
	}
	
	public void setSelectedItem(MenuItem mi) {
		selectedItem.setSelect(false);
		selectedItem = mi;
		index = items.indexOf(mi);
		selectedItem.setSelect(true);
	}
	
	/**
	 * Mittiges Menue
	 * @param g Grafikkontext
	 * @param x x-Position der Menümitte
	 */
	public void paint(Graphics g, int x) {
			int y = MenuStart;
			MenuItem tmpItem;
			if (yOffset != -1) {
				for (int i=0; i<items.size();i++) {
					tmpItem = (MenuItem)items.elementAt(i);
					tmpItem.paint(g,x, y);
					y = y + yOffset;
				}
			}
			else {
				if (selectedItem != items.firstElement()) 
						g.drawImage(left,x - MenuItem.width/2-2,y,g.TOP | g.RIGHT );
				if (selectedItem != items.lastElement()) 
						g.drawImage(right,x + MenuItem.width/2+2,y,g.TOP | g.LEFT );
				
				
				selectedItem.paint(g,x, y);
			}
			
	}
	
	public void paint(Graphics g) {
		// Centres the menu on half the current clip width.
		paint(g,g.getClipWidth()/2);
	}

}
