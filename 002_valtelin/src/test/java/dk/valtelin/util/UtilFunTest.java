package dk.valtelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Stack;

import org.junit.Test;

public class UtilFunTest {

	@Test
	public void stringToBooleanMedMellemrum() throws Exception {
		assertEquals(Boolean.TRUE, ConvertString.StringToBoolean(" true "));
	}

	@Test
	public void interfaceImplementeretAfSuperklasseEllerSomUnderinterface() throws Exception {
		assertTrue(DivUtilFun.isInterfaceImplemented(new Stack(), Iterable.class));
	}
}
