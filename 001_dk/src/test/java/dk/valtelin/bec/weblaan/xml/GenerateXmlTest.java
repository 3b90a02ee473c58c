/*
 * Checks the page XML that GenerateXml builds. Each test fills a GenerateXml through its getters,
 * with XmlMsgMan supplying the error messages. It then parses the makeXML string with DOM and
 * walks it through boern and barn, which look only at direct children. JUnit makes a new instance
 * for each test, so the two fields start empty in every test.
 */
package dk.valtelin.bec.weblaan.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class GenerateXmlTest {

	private final GenerateXml generateXml = new GenerateXml();
	private final XmlMsgMan xmlMsgMan = new XmlMsgMan();

	@Test
	public void inddatSideMedValglisteRenteknaekOgFejl() throws Exception {
		// Here addToErrors comes before the message is added, yet the assertions below still find
		// that message; the other test calls them in the opposite order, so both orders produce
		// it.
		xmlMsgMan.addToErrors(generateXml);
		generateXml.setPageId("Inddat");
		generateXml.getHovedstol().setValues("Hovedstol", "100.000,00", true, true, 1);
		// The arguments map to the attributes checked below: true gives Synlig="true", false gives
		// Inddat="false" and 2 gives Type="2".
		generateXml.getRente().setValues("Rente & bidrag", "5,0000", true, false, 2);
		generateXml.getRente().addValg("5 %", "5,0000");
		generateXml.getRente().addValg("6 %", "6,0000");
		for (int idx = 0; idx < 2; idx++)
			generateXml.getRenteKnaek().addFelt(new XmlInddataFelt("RenteKnaekType", "Rente over " + idx + " mio",
					"4,0000", true, true, 1, "RenteKnaekType"));
		xmlMsgMan.addXmlMsg("Hovedstol", "Hovedstol er for stor", 2);

		Element root = parse();
		// The root's children come in exactly this order, and Rolle is left out by default.
		assertEquals("[Admin, Felter, Output, Print, Errors]", navne(boern(root, null)).toString());
		assertFalse(root.hasAttributes());
		assertEquals("Inddat", barn(barn(root, "Admin"), "PageId").getAttribute("Navn"));
		assertNull(barn(barn(root, "Admin"), "Rolle"));

		Element felter = barn(root, "Felter");
		assertFalse(felter.hasAttributes());
		Element rente = barn(felter, "Rente");
		assertEquals("Rente", rente.getAttribute("Navn"));
		// A plain field gets an empty Index attribute.
		assertEquals("", rente.getAttribute("Index"));
		assertEquals("true", rente.getAttribute("Synlig"));
		assertEquals("false", rente.getAttribute("Inddat"));
		assertEquals("2", rente.getAttribute("Type"));
		// The parse succeeds and gives back "Rente & bidrag", so makeXML escaped the ampersand.
		assertEquals("Rente & bidrag", tekst(rente, "Beskrivelse"));
		assertEquals("5,0000", tekst(rente, "Vaerdi"));
		List<Element> valg = boern(rente, "Valg");
		assertEquals(2, valg.size());
		assertEquals("6 %", tekst(valg.get(1), "Tekst"));
		assertEquals("6,0000", tekst(valg.get(1), "Vaerdi"));

		Element renteKnaek = barn(felter, "RenteKnaek");
		// Count equals the number of fields added.
		assertEquals("2", renteKnaek.getAttribute("Count"));
		Element knaek = boern(renteKnaek, "RenteKnaekType").get(1);
		assertEquals("RenteKnaekType_1", knaek.getAttribute("Navn"));
		assertEquals("1", knaek.getAttribute("Index"));
		assertEquals("Rente over 1 mio", tekst(knaek, "Beskrivelse"));

		List<Element> fejl = boern(barn(root, "Errors"), null);
		assertEquals(1, fejl.size());
		// A field's error is an element named after the field, with Navn and Type attributes and
		// the message as its text.
		assertEquals("Hovedstol", fejl.get(0).getTagName());
		assertEquals("Hovedstol", fejl.get(0).getAttribute("Navn"));
		assertEquals("2", fejl.get(0).getAttribute("Type"));
		assertEquals("Hovedstol er for stor", fejl.get(0).getTextContent().trim());
	}

	@Test
	public void ignoreretElementVisesKunMedTagNavnNaarDetMedtages() throws Exception {
		assertNull(barn(barn(parse(), "Admin"), "Rolle"));
		// medtagRolle(true) adds Rolle as a bare element with no attributes and no text.
		generateXml.medtagRolle(true);
		Element rolle = barn(barn(parse(), "Admin"), "Rolle");
		assertFalse(rolle.hasAttributes());
		assertEquals("", rolle.getTextContent().trim());
	}

	@Test
	public void indexPaaUnderfelternesNavneKunHvorDetErSlaaetTil() throws Exception {
		generateXml.getYdeFriPeriode().addFelt(new XmlInddataFelt("YdeFriTypeMnd", "Ydelsesfri måned",
				"0", true, true, 2, "YdeFriTypeMnd_0"));
		XmlMemoFelt memoFelt = new XmlMemoFelt("LaanBeskrivelse");
		memoFelt.setMemoText("Lån med samme ydelse hver termin");
		memoFelt.setNavn("1");
		generateXml.getLaanBeskrivelser().addFelt(memoFelt);

		Element felter = barn(parse(), "Felter");
		// The name given with an explicit suffix is kept as it is; no further index is appended.
		assertEquals("YdeFriTypeMnd_0", barn(barn(felter, "YdeFriPeriode"), "YdeFriTypeMnd").getAttribute("Navn"));
		Element beskrivelse = barn(barn(felter, "LaanBeskrivelser"), "LaanBeskrivelse");
		// The memo field's Navn comes from setNavn, and its Index stays empty.
		assertEquals("1", beskrivelse.getAttribute("Navn"));
		assertEquals("", beskrivelse.getAttribute("Index"));
		assertEquals("Lån med samme ydelse hver termin", beskrivelse.getTextContent().trim());
	}

	@Test
	public void andenfejlHarIntetNavn() throws Exception {
		// A message given without a field name becomes an Andenfejl element with no Navn
		// attribute.
		xmlMsgMan.addXmlMsg("Du skal vælge en lånetype.", 2);
		xmlMsgMan.addToErrors(generateXml);

		Element fejl = barn(barn(parse(), "Errors"), "Andenfejl");
		assertFalse(fejl.hasAttribute("Navn"));
		assertEquals("2", fejl.getAttribute("Type"));
		assertEquals("Du skal vælge en lånetype.", fejl.getTextContent().trim());
	}

	private Element parse() throws Exception {
		// The parse throws if makeXML's string is not well-formed XML.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(generateXml.makeXML()))).getDocumentElement();
	}

	// underelementerne med tag-navnet tag (alle ved null)
	private static List<Element> boern(Element element, String tag) {
		List<Element> result = new ArrayList<Element>();
		// Only direct children are walked, unlike getElementsByTagName, which searches all
		// descendants.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (tag == null || tag.equals(n.getNodeName())))
				result.add((Element) n);
		return result;
	}

	private static Element barn(Element element, String tag) {
		List<Element> result = boern(element, tag);
		// Returns null when there is no such child, which lets the tests assert that an element is
		// absent.
		return result.isEmpty() ? null : result.get(0);
	}

	private static String tekst(Element element, String tag) {
		return barn(element, tag).getTextContent().trim();
	}

	private static List<String> navne(List<Element> elementer) {
		List<String> result = new ArrayList<String>();
		for (Element e : elementer)
			result.add(e.getTagName());
		return result;
	}
}
