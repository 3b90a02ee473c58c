/*
 * Tests the page flow through the servlet's XML output instead of HTML, switched on by
 * OnlyXMLOutput=true in the query or in the form. xml sends a request through the shared embedded
 * server, requires status 200 and parses the body with DOM. tekst, vaerdi and pageId each read the
 * first matching element of the parsed document. The roles are anonymous, intern and admin, the
 * last two sent as Basic credentials on "?login". One test edits the server's copy of a site file
 * and restores it in finally, since the server and its data are shared with the other tests.
 */
package dk.valtelin.bec.weblaan;

import static dk.valtelin.bec.weblaan.WebAppServer.bytes;
import static dk.valtelin.bec.weblaan.WebAppServer.request;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The loan calculator's page flow through the web application, as page XML (OnlyXMLOutput=true). */
public class WebLaanTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.start();
	}

	private static Document xml(String path, String user, String... form) throws Exception {
		HttpURLConnection con = request(path, user, form);
		assertEquals(200, con.getResponseCode());
		// The raw bytes are parsed, so the XML declaration decides the encoding, not the response
		// header.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bytes(con)));
	}

	private static String tekst(Document doc, String tag) {
		// The tag must occur in the document; only its first occurrence is read.
		return doc.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	private static String vaerdi(Document doc, String tag) {
		// The value is the first Vaerdi element inside the first element named tag.
		return ((Element) doc.getElementsByTagName(tag).item(0)).getElementsByTagName("Vaerdi").item(0).getTextContent().trim();
	}

	private static String pageId(Document doc) {
		// The page's name is the Navn attribute of PageId, not its text.
		return ((Element) doc.getElementsByTagName("PageId").item(0)).getAttribute("Navn");
	}

	/** The loan types offered on the choice page. */
	private static List<String> laantyper(Document doc) {
		List<String> result = new ArrayList<String>();
		// The Tekst elements inside the first LaanTypeNavn are read in document order, so the list
		// order is the order the page offers them in.
		NodeList valg = ((Element) doc.getElementsByTagName("LaanTypeNavn").item(0)).getElementsByTagName("Tekst");
		for (int i = 0; i < valg.getLength(); i++)
			result.add(valg.item(i).getTextContent().trim());
		return result;
	}

	/** The input page of the annuity loan posted back with Beregn, as its form would post it. */
	private static Document beregn(String hovedstol) throws Exception {
		// The full input form of loan type 1 is posted by the anonymous user, with every field as
		// a string and blank dates. Only Hovedstol varies between calls.
		return xml("/WebLaan", null, "PageId", "Inddat", "HVAD", "Beregn", "ValgtLaanTypeNavn", "1", "BrugerType", "extern",
				"OnlyXMLOutput", "true", "Hovedstol", hovedstol, "Pantebrev", "0", "Rente", "5,0000", "Loebetid", "120",
				"Ydelse", "0", "Afdrag", "0", "ProvisionsSats", "0", "IndfrielsesBeloeb", "0", "OptagelsesDato", "01.01.2027",
				"RenteDato", "", "YdelsesDato", "", "IndfrielsesDato", "", "SkatteProcent", "0", "EtableringsType_0", "0");
	}

	@Test
	public void laanvalgVisesPrRolle() throws Exception {
		Document extern = xml("/WebLaan?OnlyXMLOutput=true", null);
		assertEquals("Laanvalg", pageId(extern));
		assertEquals("[Annuitetslån]", laantyper(extern).toString());
		// The offer grows with the role: intern also gets the serial loan, and admin also the test
		// loan.
		assertEquals("[Annuitetslån, Serielån]", laantyper(xml("/WebLaan?login&OnlyXMLOutput=true", "intern")).toString());
		Document admin = xml("/WebLaan?login&OnlyXMLOutput=true", "admin");
		assertEquals("[Annuitetslån, Serielån, Testlån]", laantyper(admin).toString());
		// Only the admin's page carries a Rolle element.
		assertEquals(1, admin.getElementsByTagName("Rolle").getLength());
	}

	@Test
	public void loginUdenBrugerGiver401() throws Exception {
		HttpURLConnection con = request("/WebLaan?login", null);
		// "?login" without credentials is challenged with the realm the server was started with.
		assertEquals(401, con.getResponseCode());
		assertEquals("BASIC realm=\"Loancalc\"", con.getHeaderField("WWW-Authenticate"));
	}

	@Test
	public void valgtLaanGiverInddatSiden() throws Exception {
		Document doc = xml("/WebLaan", null, "PageId", "Laanvalg", "ValgtLaanTypeNavn", "1", "OnlyXMLOutput", "true");
		assertEquals("Inddat", pageId(doc));
		assertEquals("100.000,00", vaerdi(doc, "Hovedstol"));
		// For the anonymous user the rate is shown but not editable, marked by Inddat="false".
		assertEquals("false", ((Element) doc.getElementsByTagName("Rente").item(0)).getAttribute("Inddat"));
	}

	@Test
	public void skatteprocentVaelgesEfterKommune() throws Exception {
		// Serielånet (kun intern) har en valgboks med kommunerne i pbkdata.xml: kommune- plus kirkeskat
		Document doc = xml("/WebLaan?login", "intern", "PageId", "Laanvalg", "ValgtLaanTypeNavn", "2", "OnlyXMLOutput", "true");
		Element skat = (Element) doc.getElementsByTagName("SkatteProcent").item(0);
		assertEquals("2", skat.getAttribute("Type"));
		// Five options; the second option's value is compared as a literal string.
		assertEquals(5, skat.getElementsByTagName("Valg").getLength());
		assertEquals("1;24,19", ((Element) skat.getElementsByTagName("Valg").item(1)).getElementsByTagName("Vaerdi").item(0).getTextContent().trim());
	}

	@Test
	public void beregnGiverYdelsen() throws Exception {
		Document doc = beregn("100.000,00");
		assertEquals("InddatRes", pageId(doc));
		assertEquals(1060.66, Double.parseDouble(vaerdi(doc, "OutYdelse").replace(".", "").replace(',', '.')), 0.5);
		// An empty Errors element means the calculation raised no messages.
		assertEquals("", tekst(doc, "Errors"));
	}

	@Test
	public void fejlIInddataGiverMeddelelser() throws Exception {
		Document doc = beregn("abc");
		assertEquals("Inddat", pageId(doc));
		assertTrue(tekst(doc, "Errors"), tekst(doc, "Errors").contains("Hovedstol skal være et beløb"));
		// An amount outside the allowed range stays on the input page with a range message.
		doc = beregn("99.000.000,00");
		assertEquals("Inddat", pageId(doc));
		assertTrue(tekst(doc, "Errors"), tekst(doc, "Errors").contains("mellem"));
		doc = xml("/WebLaan", null, "PageId", "Laanvalg", "ValgtLaanTypeNavn", "#none#", "OnlyXMLOutput", "true");
		assertEquals("Laanvalg", pageId(doc));
		assertEquals(1, doc.getElementsByTagName("Andenfejl").getLength());
	}

	@Test
	public void refreshLaeserSitetIgen() throws Exception {
		// The file lives in the server's temporary copy of the web application, so editing it
		// leaves the source tree untouched.
		File fil = new File(WebAppServer.webApp, "WEB-INF/sites/localhost/laantyper.xml");
		String laantyper = new String(Files.readAllBytes(fil.toPath()), "UTF-8");
		// This request makes sure the site has been read before the file is changed, so the next
		// assertion shows the old data still in use.
		laantyper(xml("/WebLaan?OnlyXMLOutput=true", null));
		try {
			Files.write(fil.toPath(), laantyper.replace("<navn>Annuitetslån</navn>", "<navn>Boliglån</navn>").getBytes("UTF-8"));
			assertEquals("[Annuitetslån]", laantyper(xml("/WebLaan?OnlyXMLOutput=true", null)).toString());
			// "?refresh" makes the server read the site again, after which the renamed loan type
			// appears.
			assertEquals(200, request("/WebLaan?refresh", null).getResponseCode());
			assertEquals("[Boliglån]", laantyper(xml("/WebLaan?OnlyXMLOutput=true", null)).toString());
		} finally {
			// The original file is restored and reloaded even if an assertion fails, so later
			// tests still see the original loan type name.
			Files.write(fil.toPath(), laantyper.getBytes("UTF-8"));
			assertEquals(200, request("/WebLaan?refresh", null).getResponseCode());
		}
	}

	@Test
	public void requestInfo() throws Exception {
		// request has not sent a GET yet, so the cookie can still be set here; text then sends the
		// request and reads the reply.
		HttpURLConnection con = request("/WebLaan?OnlyRequestInfo=true", null);
		con.setRequestProperty("Cookie", "smag=kanel");
		String info = WebAppServer.text(con);
		assertTrue(info, info.contains("OnlyRequestInfo=true"));
		// The cookie's value is echoed in the request info.
		assertTrue(info, info.contains(" : kanel"));
	}
}
