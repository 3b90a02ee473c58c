/*
 * Tests three util helpers: converting a string to Boolean, detecting an interface through the
 * class hierarchy, and IntObj equality and hashing.
 */
package dk.valtelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Stack;

import org.junit.Test;

public class UtilFunTest {

	@Test
	public void stringToBooleanMedMellemrum() throws Exception {
		assertEquals(Boolean.TRUE, ConvertString.StringToBoolean(" true "));
	}

	@Test
	public void interfaceImplementeretAfSuperklasseEllerSomUnderinterface() throws Exception {
		// Stack reaches Iterable only through its superclass and the List and Collection
		// interfaces.
		assertTrue(DivUtilFun.isInterfaceImplemented(new Stack(), Iterable.class));
	}

	@Test
	public void intObjSammenlignesMedAndenTypeOgIHashSet() {
		assertFalse(new IntObj(1).equals("1"));
		// A HashSet finds the second IntObj only if equal values give equal hash codes.
		assertTrue(new HashSet<Object>(Collections.singleton(new IntObj(7))).contains(new IntObj(7)));
	}
}
