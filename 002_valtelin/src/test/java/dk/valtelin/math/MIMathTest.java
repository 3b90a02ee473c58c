/*
 * Checks that MIMath.oprund returns a whole multiple of the step it is given.
 */
package dk.valtelin.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MIMathTest {

	@Test
	public void oprundGiverHeltMultiplum() {
		// The expected value is -30, not the nearer multiple -20.
		assertEquals(-30, MIMath.oprund(-23, 10), 1e-9);
		assertEquals(1024.13, MIMath.oprund(1024.13, 0.01), 1e-9);   // allerede et helt antal øre
	}
}
