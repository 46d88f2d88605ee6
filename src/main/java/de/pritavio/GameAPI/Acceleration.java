/*
 * Steps through a table of percentages of vmax, one entry per getD call, giving a velocity change
 * whose sign follows direction; finish reports an exhausted table, and zero switches the object
 * off.
 */
package de.pritavio.GameAPI;

public class Acceleration {

	int[] steps;

	int pointer = -1;

	int direction;

	int vmax;

	public Acceleration(int[] steps, int direction, int vmax) {
		this.steps = steps;
		this.direction = direction;
		this.vmax = vmax;
	}

	public int getDir() {
		return direction;
	}

	public boolean finish() {
		return pointer >= steps.length;
	}

	public void zero() {
		direction = 0;
		vmax = 0;
		pointer = 0;

	}

	public int getD() {
		if (vmax != 0) {
			// The pointer starts at -1, so the first call reads entry 0; for example, vmax 200 and
			// a step of 50 give 100.
			pointer++;
			if (pointer < steps.length) {
				if (direction > 0)
					return vmax * steps[pointer] / 100;
				else
					return -vmax * steps[pointer] / 100;
			} else
				return 0;
		}

		return 0;
	}

	public int getVmax() {
		if (direction > 0)
			return vmax * steps[steps.length-1] / 100;
		else
			return -vmax * steps[steps.length-1] / 100;
		

	}

	public void invert() {
		direction = -direction;

	}

}
