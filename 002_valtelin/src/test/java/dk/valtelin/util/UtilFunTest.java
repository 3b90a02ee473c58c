package dk.valtelin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilFunTest {

	@Test
	public void stringToBooleanMedMellemrum() throws Exception {
		assertEquals(Boolean.TRUE, ConvertString.StringToBoolean(" true "));
	}
}
