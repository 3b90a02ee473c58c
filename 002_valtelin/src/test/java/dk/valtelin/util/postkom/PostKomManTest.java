/*
 * Tests lookups through PostKomMan's parser. setUp picks the test file and the year before each
 * test, because settings made through these static calls outlast a test, and some tests change
 * them.
 */
package dk.valtelin.util.postkom;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * Opslag i postkom_test.xml: tre postnumre, Skanderborg (740) og Ry (741),
 * som fra 2007 har kommunenr 740, og skatteprocenter for 2026 og 2027.
 */
public class PostKomManTest {
	private PostKomParser parser;

	@Before
	public void setUp() {
		PostKomMan.setXmlFile("postkom_test.xml");
		PostKomMan.setYear(2027);
		parser = PostKomMan.getParser();
	}

	@Test
	public void postNrOgByNavn() {
		assertEquals("Låsby", parser.getByNavn(8670));
		assertEquals(8660, parser.getPostNr("Skanderborg"));
		// Failed lookups return "" for a town name and -1 for a number.
		assertEquals("", parser.getByNavn(9999));
		assertEquals(-1, parser.getPostNr("Aarhus"));
	}

	@Test
	public void kommuneNavnOgNr() {
		assertEquals("Skanderborg", parser.getKommuneNavn(740));
		assertEquals(740, parser.getKommuneNr("Skanderborg"));
		assertEquals(-1, parser.getKommuneNr("Aarhus"));
	}

	@Test
	public void omnummereretKommuneFoelgesFraFoersteAar() {
		assertEquals("Skanderborg", parser.getKommuneNavn(741));
		// Changing the year needs a new getParser call; code 741 then names Ry instead of
		// Skanderborg.
		PostKomMan.setYear(2006);
		assertEquals("Ry", PostKomMan.getParser().getKommuneNavn(741));
	}

	@Test
	public void satserForAaret() {
		KommunePctData satser = parser.getSatser(740, 2027);
		assertEquals(2027, satser.getAarstal());
		assertEquals(25.4, satser.getKommunePct(), 0);
		assertEquals(0.92, satser.getKirkePct(), 0);
		assertEquals(26.1, satser.getGrundskyldPr(), 0);
		assertEquals(25.6, parser.getSatser(741, 2026).getKommunePct(), 0);
	}

	@Test
	public void satserFraAaretFoerNaarAaretMangler() {
		// The file has no rates for 2028, so the 2027 rates come back.
		assertEquals(2027, parser.getSatser(740, 2028).getAarstal());
	}

	@Test
	public void skiftetFilLaesesIStedetForDenGamle() {
		// The next getParser call must read the new file rather than the old one.
		PostKomMan.setXmlFile("postkom_test2.xml");
		assertEquals("Skanderborg C", PostKomMan.getParser().getByNavn(8660));
	}
}
