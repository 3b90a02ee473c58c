/*
 * Integration tests that start the web application once and call the bank administration's
 * servlets over HTTP. Each test reads the bank configuration as JavaScript, saves values through
 * the save servlets, or looks the saved document up in the database. All tests share one server
 * and one database, so saved values outlive a test; since JUnit fixes no order among tests, each
 * test saves its own value before it reads it back.
 */
package as.interactive.bec.weblaan;

import static dk.valtelin.bec.weblaan.WebAppServer.bytes;
import static dk.valtelin.bec.weblaan.WebAppServer.request;
import static dk.valtelin.bec.weblaan.WebAppServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;

import org.junit.BeforeClass;
import org.junit.Test;

import dk.valtelin.bec.weblaan.WebAppServer;

/** The bank administration's servlets, through the web application on a copy of the seed Domino database. */
public class AdminServletsTest {
	/**
	 * Servlet that returns the configuration; used for reading it and for the refused request.
	 */
	private static final String GET = "/AdminGetBankConfigAsJavaScriptServlet";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.start();
	}

	private static String bankConfig() throws Exception {
		// With "admin" as the second argument the answer is 200; with null, as in
		// noCredentialsIsRefused, it is 401.
		HttpURLConnection con = request(GET, "admin");
		assertEquals(200, con.getResponseCode());
		// The header is lowercased first, so the case of the charset name does not matter; the
		// body is decoded as ISO-8859-1 to match, which keeps the å in the loan names.
		assertEquals("text/plain;charset=iso-8859-1", con.getContentType().toLowerCase());
		return new String(bytes(con), "ISO-8859-1");
	}

	@Test
	public void listsTheBankValuesAndLoanTypes() throws Exception {
		String js = bankConfig();
		assertTrue(js, js.contains("var bankDataRenteTilskriv='2';"));
		assertTrue(js, js.contains("var bankDataLogo='logo.gif';"));
		// Names, ids and descriptions are parallel arrays in id order 1, 2, 3.
		assertTrue(js, js.contains("var loanArray=new Array('Annuitetslån','Serielån','Testlån');"));
		assertTrue(js, js.contains("var loanArrayID=new Array('1','2','3');"));
		assertTrue(js, js.contains("var loanDescArray=new Array('Lån med samme ydelse hver termin',"));
		// trim drops trailing whitespace, so bLoaded=true must be the last statement.
		assertTrue(js, js.trim().endsWith("bLoaded=true;"));
	}

	@Test
	public void savedValuesShowInTheConfig() throws Exception {
		String page = text(request("/AdminSaveBankNettoServlet", null, "bankname", "Bankdata", "nettoydelse", "2"));
		assertTrue(page, page.contains("Nettoydelse indstilling gemt"));
		page = text(request("/AdminSaveBankRenteDecServlet", null, "bankname", "Bankdata", "antalrentedecimaler", "2"));
		assertTrue(page, page.contains("Decimalindstilling gemt"));
		String js = bankConfig();
		assertTrue(js, js.contains("var bankDataNettoYdelsePrAar='2';"));
		assertTrue(js, js.contains("var bankDataAntalRenteDecimaler='2';"));
		assertTrue(js, js.contains("var bankDataFooter='Beregningen er vejledende"));
	}

	@Test
	public void aQuoteInAStoredValueStaysInItsString() throws Exception {
		// getResponseCode makes the request run to its end; the answer is not checked.
		request("/AdminSaveBankNettoServlet", null, "bankname", "Bankdata", "nettoydelse", "2 ('netto')").getResponseCode();
		String js = bankConfig();
		// The single quotes in the value must come back escaped with a backslash, so the
		// JavaScript string is not ended early; \\' in the Java source is a backslash and a quote.
		assertTrue(js, js.contains("var bankDataNettoYdelsePrAar='2 (\\'netto\\')';"));
	}

	@Test
	public void savingForANewBankCreatesItsDocument() throws Exception {
		request("/AdminSaveBankNettoServlet", null, "bankname", "Nybank", "nettoydelse", "2").getResponseCode();
		request("/AdminSaveBankRenteDecServlet", null, "bankname", "Nybank", "antalrentedecimaler", "3").getResponseCode();
		// Looks the bank up by the exact key Nybank in the Banks view, to check that the document
		// was created and not only shown.
		lotus.domino.Document doc = lotus.domino.NotesFactory.createSession().getDatabase(null, "weblaan/bank.nsf")
				.getView("Banks").getDocumentByKey("Nybank", true);
		assertNotNull(doc);
		assertEquals("2", doc.getItemValueString("NettoYdelsePrAar"));
		assertEquals("3", doc.getItemValueString("AntalRenteDecimaler"));
	}

	@Test
	public void noCredentialsIsRefused() throws Exception {
		HttpURLConnection con = request(GET, null);
		assertEquals(401, con.getResponseCode());
		// The 401 answer must carry this header, as HTTP requires, so the client knows to send
		// credentials.
		assertNotNull(con.getHeaderField("WWW-Authenticate"));
	}
}
