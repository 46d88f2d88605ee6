/*
 * Turns up to five acceleration ramps plus an optional gravity term into whole pixel steps. getV
 * is called once per tick. It adds the constant velocity, the gravity term and each ramp's delta
 * into an accumulator held in hundredths, clamps the result to ±max, and returns the whole units
 * while keeping the remainder. addAccelaration reuses the five Acceleration slots as a ring.
 */
package de.pritavio.GameAPI;

/*
 * Die Dynamik Klasse legt ein orthogonales Beschleunigungssystem +  Auf Erdanziehung, zl. Aufpralle dar. 
 */

public class Dynamik {

	private Acceleration[] dynamikVector = new Acceleration[5];	

	private int aPointer = 0; // Stellt auf aktuelle Accelaration

	private int vSum = 0;

	private int constantV;

	private int t;

	private int gravity;

	private int acc;

	private int max;

	public Dynamik(int beschleunigung, int max) {
		acc = beschleunigung;
		this.max = max;
		reset();
	}

	public void setGravity(int gravity) {
		// The current gravity contribution is folded into the constant velocity before the switch,
		// so the speed does not jump when gravity changes and t restarts.
		constantV = constantV + getG(false);
		this.gravity = gravity;
		t = 0;
	}

	private int getG(boolean tick) {
		
		int d;
		
		if ( gravity != 0 ) {
			if (gravity < 0 && tick)
				t--;
			else if (gravity > 0 && tick)
				t++;

			// The term grows with the square of t and carries the sign of t; for example, acc 10
			// and t 3 give 10*9/33 = 2.
			if (t < 0)
				d = -acc * t * t / 33;
			else
				d = acc * t * t / 33;
			  
			return d;
		}
		
			
		
		else
			return 0;
	}

	public int getValue() {
		return constantV + getG(false);
	}

	public int getV() {
		int d,amount;
		
		vSum = vSum + constantV + getG(true);
				
		
		for (int i = 0; i < dynamikVector.length; i++) {

			Acceleration tmpAcceleration = dynamikVector[i];
			
			d = tmpAcceleration.getD(); // get Delta V
			
			vSum = vSum + d;

			if (tmpAcceleration.finish()) {
				if (gravity == 0) {
					// Without gravity, the end velocity of a finished ramp becomes part of the
					// permanent constant velocity.
					constantV = constantV + tmpAcceleration.getVmax();
					vSum = vSum + tmpAcceleration.getVmax(); // Endgeschwindigkeit
														// übernehmen
				}
				tmpAcceleration.zero();
				i--;
			}
		}

		if (constantV > max)
			constantV = max;
		if (constantV < -max)
			constantV = -max;

		if (vSum > max)
			vSum = max;
		if (vSum < -max)
			vSum = -max;

		// vSum is kept in hundredths: 250 returns 2 and leaves 50, and -250 returns -2 and leaves
		// -50.
		if (Math.abs(vSum) / 100 >= 1) {
			amount = vSum / 100;
			vSum = vSum - amount * 100;
			return amount;
		}

		else
			return 0;
	}

	public void addAccelaration(Acceleration ac) {
		addAccelaration(ac.steps, ac.direction, ac.vmax);
	}

	public void addAccelaration(int[] steps, int dir, int vmax) {
		dynamikVector[aPointer].steps = steps;
		dynamikVector[aPointer].direction = dir;
		dynamikVector[aPointer].vmax = vmax;
		dynamikVector[aPointer].pointer = -1;
		aPointer++;
		if (aPointer >= dynamikVector.length)
			aPointer = 0;
		if (gravity != 0) {
			if (dir < 0)
				t = t - 25;
			if (dir > 0)
				t = t + 25;
		}

	}

	public void reset() {
		constantV = 0;
		vSum = 0;
		for (int i = 0; i < dynamikVector.length; i++) {
			dynamikVector[i] = new Acceleration(new int[2], 0, 0);
		}
		t = 0;
	}
	
	public void invert() {
		constantV = -constantV;
		vSum = -vSum;
		t = -95*t/100;
		for (int i=0;i<dynamikVector.length;i++) {
			dynamikVector[i].invert();
		}
	}
}
