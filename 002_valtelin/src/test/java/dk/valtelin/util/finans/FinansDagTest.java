/*
 * Checks that 28 February 2027, not a leap year, counts as the month's last day.
 */
package dk.valtelin.util.finans;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FinansDagTest {

	@Test
	public void sidsteDagIFebruarUdenforSkudaar360() {
		assertTrue(new FinansDag(28, FinansDag.FEB, 2027).isLastDayInMonth360());
	}
}
