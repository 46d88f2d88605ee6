/*
 * Player craft that moves in screen coordinates, checks collisions and fires in four directions. x
 * and y are relative to the screen, and getAbsX and getAbsY add the scroll field offset. Moving
 * past a screen limit clamps the position and calls invertX or invertY on the game screen. paint
 * shows a running explosion first, then a running fire animation, and otherwise the ball sprite.
 * animationFinished clears whichever animation ended, and a finished explosion costs a life and
 * resets energy and the game.
 */
package seldavel;

import de.pritavio.GameAPI.AnimatedSprite;
import de.pritavio.GameAPI.ScrollField;
import de.pritavio.GameAPI.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * Spieler -> ermöglicht Bewegungen nach vier Seiten und Feuern der Bomben
 */
public class Player extends GameElement
{
	Sprite ball;
	AnimatedSprite fireAnimation;
	int x = 0;
	int y = 0;
	public Player(int x, int y)
	{
		this.x = x;
		this.y = y;
		ball = new Sprite(SeldaVel.playerImage);
		ball.setPos(x,y);
	}

	// Ohne Kollision mit dem Feld zusätzlich die Displayränder als Kollision melden
	public int collisionLt(ScrollField sf,int id,int xspeed, int yspeed)
	{
		int res = super.collisionLt(sf,id,xspeed,yspeed,15,16);
		// Screen edges are tested only when the field check returns 0. Left gives 8 and right
		// gives 4, top adds 1, and bottom sets 2. Example: x 5 with xspeed 2 gives 7 < 8, so 8; y
		// 1 with yspeed 1 then gives 2 < 3, so 9.
		if (res == 0)
		{
			if ( x + xspeed < 8 )
				res = 8;
			if  ( x  - xspeed - 15 >= 167 )
			    res = 4;
			if ( y + yspeed < 3 )
				 res  = res + 1;
				 if ( y  - yspeed + 16 >= 112 )
					 res = 2;
		}
		return res;
	}
	
	public void moveLeft(int step)
	{

		x = x - step;
		if ( x < -ball.width + 8 )
		{
			x = ball.width + 8;
			SeldaVel.displayable.invertX();
		}
	}
	
	public void moveRight(int step)
	{
		x = x + step;
		if ( x > 167 )
		{
			x = 167;
			SeldaVel.displayable.invertX();
		}
	}
	
	public void moveUp(int step)
	{
		y = y - step;
		if ( y <  -ball.height + 3 )
		{
			y = ball.height + 3;
			SeldaVel.displayable.invertY();
		}
	}
	
	public void moveDown(int step)
	{
		y = y + step;
		if ( y >  112 )
		{
				y = 112;
				SeldaVel.displayable.invertY();
		}	
	}

	// Animatoren melden das Ende der Animation
	public void animationFinished(AnimatedSprite as)
	{
		// Clearing the finished fire animation lets paint fall back to the ball sprite.
		if ( as == fireAnimation )
			fireAnimation = null;
		else
		{
			// Explosion beendet: Leben abziehen, Energie und Spiel zurücksetzen
			explosion = null;
			// If this drops the count to 0, Lives sets GameDisplayable.state to GAMEOVER before
			// the two resets run.
			GameDisplayable.lives.decLives();
			GameDisplayable.energy.reset();
        	GameDisplayable.reset();
		}
	}
	
	public void explode()
	{
		super.explode();
		Config.soundPlayerExplode();
	}
	
	public void fireRight()
	{
		// Each fire call replaces any fire animation still running. Registering this object as
		// listener routes the end of the animation to animationFinished.
		fireAnimation = new AnimatedSprite(SeldaVel.fireRight, AnimatedSprite.UP ,1);
		fireAnimation.setAnimationListener(this);
	}
	
	public void fireLeft()
	{
		fireAnimation = new AnimatedSprite(SeldaVel.fireLeft, AnimatedSprite.UP ,1);
		fireAnimation.setAnimationListener(this);
	}
	
	public void fireUp()
	{
		fireAnimation = new AnimatedSprite(SeldaVel.fireUp, AnimatedSprite.UP ,1);
		fireAnimation.setAnimationListener(this);
	}
	
	public void fireDown()
	{
		fireAnimation = new AnimatedSprite(SeldaVel.fireDown, AnimatedSprite.UP ,1);
		fireAnimation.setAnimationListener(this);
	}
	
	public int getAbsX(ScrollField sf)
    {
      return x + sf.getAbsX();
    }
	
	public int getAbsY(ScrollField sf)
    {
      return y + sf.getAbsY();
    }
	

    public void paint(Graphics g)
    {
    	if ( explosion != null )
    	{
    		explosion.setPos(x,y);
    		explosion.paint(g);
    		explosion.next();
    	}
    	else
    	{
    		if ( fireAnimation != null )
    		{
    			fireAnimation.setPos(x,y);
    			fireAnimation.paint(g);
    			fireAnimation.next();
    		}
    		else
    		{
    			ball.setPos(x, y);
    			ball.paint(g);
    		}
    	}
    }
}
