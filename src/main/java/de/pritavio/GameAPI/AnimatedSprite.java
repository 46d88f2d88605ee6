/*
 * Shows a set of frames as one sprite at a shared position. next moves the frame index by dir
 * according to the mode: UP counts forward, DOWN counts backward and UPDOWN bounces. It also
 * counts completed loops and calls the listener when the count reaches the limit. paint, setPos
 * and the collision tests act on the current frame. A listener must be set before a limited
 * animation reaches its end.
 */
package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite {

	public static final int UP = 1;

	public static final int DOWN = 2;

	public static final int UPDOWN = 3;

	public static final int FOREVER = -1;

	public int width, height, x, y;

	private Sprite[] sprites;

	private int pointer = 0;

	private int mode;

	private int loops;

	private AnimationListener listener;

	private int dir = 1;

	private int loopsCounter = 0;

	private boolean animation = true;

	private boolean visible = true;

	public AnimatedSprite(Image[] images, int mode, int loops) {
		sprites = new Sprite[images.length];
		width = images[0].getWidth();
		height = images[0].getHeight();
		for (int i = 0; i < images.length; i++) {
			sprites[i] = new Sprite(images[i]);
		}
		this.mode = mode;
		// The count is stored minus one because loopsCounter starts at 0; passing FOREVER stores
		// -2, which the counter never reaches, so the animation keeps running.
		this.loops = loops - 1;

		if (mode == DOWN) {
			pointer = sprites.length - 1;
			dir = -1;
		}

	}

	public void setAnimationListener(AnimationListener listener) {
		this.listener = listener;
	}

	public void setPos(int x, int y) {
		sprites[pointer].setPos(x, y);
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		try {
			if (visible) {
				// The shared position is copied onto the current frame on every paint, because
				// next may have switched to a different frame.
				sprites[pointer].setPos(x, y);
				sprites[pointer].paint(g);
			}
		} catch (NullPointerException nux) {
			System.out.println(
					"Nullpointer Exception in Paint Animated Sprite !");
		}
	}

	public boolean dotInSprite(int xTest, int yTest) {
		return sprites[pointer].dotInSprite(xTest, yTest);
	}

	public boolean collision(Sprite s) {

		if (visible == false)
			return false;
		return sprites[pointer].collision(s);
	}

	public boolean collision(AnimatedSprite as) {
		if (visible == false)
			return false;
		return as.collision(sprites[pointer]);
	}

	public void reset() {
		loopsCounter = 0;
		visible = true;
		if (mode == UP || mode == UPDOWN) {
			pointer = 0;
			dir = 1;
		} else {
			pointer = sprites.length - 1;
			dir = -1;
		}
	}

	public void setVisible(boolean state) {
		visible = state;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAnimation(boolean state) {
		animation = state;
	}

	public void next() {

		Sprite tmpSprite = sprites[pointer];
		if (animation) {
			pointer = pointer + dir;
			if (pointer == sprites.length) {
				if (mode == UP) {
					// The last allowed loop steps back onto the final frame and notifies the
					// listener without moving any further.
					if (loopsCounter == loops && loops != FOREVER) {
						pointer = pointer - dir;
						listener.animationFinished(this);
						return;
					} else {
						pointer = 0;
						loopsCounter++;
					}
				}
				if (mode == UPDOWN) {
					dir = -1;
					// UPDOWN turns at the top by jumping from length to length-2, so the last
					// frame is not shown twice; four frames run 0,1,2,3,2,1,0,1.
					pointer = pointer - 2;
				}
			}
			if (pointer == -1) {
				if (mode == DOWN) {
					if (loopsCounter == loops && loops != FOREVER) {
						pointer = 0;
						listener.animationFinished(this);
					} else {
						pointer = sprites.length - 1;
						loopsCounter++;
					}
				}
				if (mode == UPDOWN) {
					if (loopsCounter == loops && loops != FOREVER) {
						pointer = 0;
						listener.animationFinished(this);
					} else {
						pointer = 1;
						loopsCounter++;
						dir = 1;
					}
				}
			}
			try {
				// The new frame takes over the coordinates of the previous frame.
				sprites[pointer].x = tmpSprite.x;
				sprites[pointer].y = tmpSprite.y;
			} catch (NullPointerException nux) {
				System.out.println("NullP Ex");
			}

		}

	}

}
