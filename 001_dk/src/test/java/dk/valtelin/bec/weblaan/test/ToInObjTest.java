/*
 * Calculates a 100,000 kr., 5 %, 120-term annuity loan with the engine test's helpers. ToInObj
 * then writes the loan's input to a temporary file, and the test checks three of its lines. Each
 * line holds the field name, padded with spaces, followed by the value as Java prints a double.
 */
package dk.valtelin.bec.weblaan.test;

import static org.junit.Assert.assertTrue;

import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.LaaneberegningTest;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToInObjTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void skriverLaanetsInputTilFil() throws Exception {
		// Annuitetslaan 100000 kr, 5 % p.a., 120 maanedlige terminer, optaget 01.01.2027, foerste ydelse 01.02.2027
		LaanInput laanIn = LaaneberegningTest.laan(1, 100000, 5, 120, 0);
		// beregn fails the test if validation reports any error, then runs the calculation on the
		// same input object.
		LaaneberegningTest.beregn(laanIn);

		File inFile = tmp.newFile("laan.in");
		new ToInObj(laanIn, inFile);

		List<String> linjer = Files.readAllLines(inFile.toPath(), Charset.defaultCharset());
		assertTrue(linjer.contains("hovedstol                      100000.0"));
		assertTrue(linjer.contains("renteProcent                   5.0"));
		assertTrue(linjer.contains("loebetid                       120.0"));
	}
}
