package dk.valtelin.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MIMathTest {

	@Test
	public void oprundNegativVaerdiGiverHeltMultiplum() {
		assertEquals(-30, MIMath.oprund(-23, 10), 1e-9);
	}
}
