package dk.valtelin.bec.weblaan.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanOutput;
import dk.valtelin.util.finans.FinansDag;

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
		/** Annuitetslaan 100000 kr, 5 % p.a., 120 maanedlige terminer, optaget 01.01.2027, foerste ydelse 01.02.2027. */
		LaanInput laanIn = new LaanInput();
		laanIn.setLaanType(1);
		laanIn.setHovedstol(100000);
		laanIn.setRenteProcent(5);
		laanIn.setLoebetid(120);
		laanIn.setIndfrielsesdag("01011900");
		laanIn.setOptagelsesDato("01012027");
		laanIn.setYdelsesFrekvens(4, "01022027");
		laanIn.setRentetilskrivningsFrekvens(4, "01022027");
		laanIn.setYdelsesDato(new FinansDag(1, 1, 2027), laanIn.getOptagelsesDato(), false, 0, 1, 4, 1);
		laanIn.setRenteDato(new FinansDag(1, 1, 2027), laanIn.getOptagelsesDato(), false, 0, 1, 4, 1);
		laanIn.setAntalDecimaler((short)2);
		laanIn.setAntalDage(1);
		assertEquals(0, laanIn.validateLaanInput().size());
		laanIn.getCalculateObj(new LaanOutput(), new StringBuffer()).calculate();

		File inFile = tmp.newFile("laan.in");
		new ToInObj(laanIn, inFile);

		List<String> linjer = Files.readAllLines(inFile.toPath(), Charset.defaultCharset());
		assertTrue(linjer.contains("hovedstol                      100000.0"));
		assertTrue(linjer.contains("renteProcent                   5.0"));
		assertTrue(linjer.contains("loebetid                       120.0"));
	}
}
