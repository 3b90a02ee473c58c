/*
 * Tests the HTML pages end to end, as a browser would use them. Each test fetches a page through
 * side and uses form to collect that page's fields, the way a browser would post them. It then
 * posts them back with a few fields changed, so each step's page feeds the next. inddat and
 * resultat chain three requests: the choice page, the input page for loan type 1, and the
 * calculated result. The print tests repost the result page's own form with print choices, and
 * read the PDF variant as text with PDFBox. One embedded server is shared by all tests, so they
 * run against the same state.
 */
package dk.valtelin.bec.weblaan;

import static dk.valtelin.bec.weblaan.WebAppServer.bytes;
import static dk.valtelin.bec.weblaan.WebAppServer.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The calculator's pages in HTML (and the print as PDF), through the web application and the site's stylesheets,
 * each page posted as a browser posts its form.
 */
public class PagesTest {

	@BeforeClass
	public static void start() throws Exception {
		// WebAppServer.start returns at once when a server is already running, so this class and
		// the other page tests share one server and one copy of its data.
		WebAppServer.start();
	}

	/** The page that the form posted as user (null for none) answers. */
	private static String side(String user, List<String> form) throws Exception {
		// A user means the "?login" path with Basic credentials. With no user, the plain path is
		// used. An empty form sends a GET, because request writes a body only when pairs are
		// given.
		HttpURLConnection con = request(user == null ? "/WebLaan" : "/WebLaan?login", user, form.toArray(new String[0]));
		assertEquals(200, con.getResponseCode());
		// The type is lower-cased and stripped of spaces before comparing, so "text/html;
		// charset=ISO-8859-1" also passes.
		assertEquals("text/html;charset=iso-8859-1", con.getContentType().toLowerCase().replace(" ", ""));
		// The body is decoded with the same Latin-1 charset the header declares, so the characters
		// the page writes come out unchanged.
		return new String(bytes(con), "ISO-8859-1");
	}

	/**
	 * The fields of the page's form as name/value pairs, as a browser posts them: text and hidden fields, each
	 * choice list's selected option (else its first), the checked radio buttons; then the given fields set.
	 */
	private static List<String> form(String html, String... felter) {
		// The result is a flat list alternating name and value, so a name sits at an even index
		// and its value right after it; vaerdi and the override loop below rely on that.
		List<String> result = new ArrayList<String>();
		// The pattern needs exactly this attribute order (type, name, optional id, value, optional
		// checked). Inputs of any other type, submit buttons included, are never collected, so a
		// pressed button such as HVAD must be passed in felter.
		Matcher m = Pattern.compile("<input type=\"(text|hidden|radio)\" name=\"([^\"]*)\"(?: id=\"[^\"]*\")? value=\"([^\"]*)\"( checked)?>").matcher(html);
		while (m.find())
			if (!m.group(1).equals("radio") || m.group(4) != null)
				result.addAll(Arrays.asList(m.group(2), tekst(m.group(3))));
		// DOTALL lets the option list span lines, and the lazy match stops at the first closing
		// select tag, so each list is taken on its own.
		m = Pattern.compile("<select name=\"([^\"]*)\"[^>]*>(.*?)</select>", Pattern.DOTALL).matcher(html);
		while (m.find()) {
			Matcher valgt = Pattern.compile("<option value=\"([^\"]*)\" selected>").matcher(m.group(2));
			Matcher foerste = Pattern.compile("<option value=\"([^\"]*)\"").matcher(m.group(2));
			// The value is the selected option if there is one, else the first option, else "". On
			// the choice page that first option gives ValgtLaanTypeNavn "#none#".
			result.addAll(Arrays.asList(m.group(1), tekst(valgt.find() ? valgt.group(1) : foerste.find() ? foerste.group(1) : "")));
		}
		// felter must hold name/value pairs of even length. A name found at an even index has its
		// value replaced; otherwise the pair is appended.
		for (int i = 0; i < felter.length; i += 2) {
			int idx = result.indexOf(felter[i]);
			if (idx >= 0 && idx % 2 == 0)
				result.set(idx + 1, felter[i + 1]);
			else
				result.addAll(Arrays.asList(felter[i], felter[i + 1]));
		}
		return result;
	}

	private static String tekst(String html) {
		// "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
		return html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	private static String vaerdi(List<String> form, String navn) {
		int idx = form.indexOf(navn);
		// Returns null when the name is absent, or when it occurs first only as a value at an odd
		// index.
		return idx >= 0 && idx % 2 == 0 ? form.get(idx + 1) : null;
	}

	/** The input page of the annuity loan, as the intern user (who may set its rate). */
	private static String inddat() throws Exception {
		// The first request posts nothing, so it is the loan choice page as seen by the intern
		// user.
		String laanvalg = side("intern", new ArrayList<String>());
		return side("intern", form(laanvalg, "ValgtLaanTypeNavn", "1"));
	}

	/** The result page for 100.000 kr., 5 %, 120 monthly terms, no fee. */
	private static String resultat() throws Exception {
		// Only these fields change; every other field keeps the input page's value. HVAD=Beregn
		// stands for the submit button that form never collects.
		return side("intern", form(inddat(), "Rente", "5,0000", "OptagelsesDato", "01.01.2027", "EtableringsType_0", "0",
				"HVAD", "Beregn"));
	}

	/** The payment on the result page, e.g. 1.060,56. */
	private static String ydelse(String html) {
		// The amount must have Danish grouping and exactly two decimals after the comma, e.g.
		// "1.060,66"; the label is matched in its entity-encoded form.
		Matcher m = Pattern.compile("<td>Ydelse pr\\. m&aring;ned</td><td align=\"right\">([0-9.]+,[0-9]{2})</td>").matcher(html);
		assertTrue(html, m.find());
		return m.group(1);
	}

	@Test
	public void laanvalgTilbyderLaanetyperneMedBeskrivelse() throws Exception {
		String html = side(null, new ArrayList<String>());
		assertTrue(html, html.contains("<form action=\"WebLaan\" method=\"post\""));
		// An exact list: for the anonymous user the choice page carries only PageId and the loan
		// type list, with "#none#" as its first option.
		assertEquals("[PageId, Laanvalg, ValgtLaanTypeNavn, #none#]", form(html).toString());
		assertTrue(html, html.contains("<option value=\"1\">Annuitetsl&aring;n</option>"));
		assertTrue(html, html.contains("<dd>L&aring;n med samme ydelse hver m&aring;ned i hele l&oslash;betiden.</dd>"));
		assertFalse(html, html.contains("Seriel&aring;n"));
		assertFalse(html, html.contains("BrugerType"));
	}

	@Test
	public void administratorVaelgerBrugertype() throws Exception {
		String html = side("admin", new ArrayList<String>());
		assertTrue(html, html.contains("<option value=\"3\">Testl&aring;n</option>"));
		// The admin's page offers BrugerType, which comes out as "extern" through form's
		// selected-or-first rule.
		assertEquals("extern", vaerdi(form(html), "BrugerType"));
		assertTrue(html, html.contains("<option value=\"intern\">"));
		// as intern, the rate of the annuity loan can be set
		html = side("admin", form(html, "ValgtLaanTypeNavn", "1", "BrugerType", "intern"));
		assertTrue(html, html.contains("<input type=\"text\" name=\"Rente\""));
		assertEquals("intern", vaerdi(form(html), "BrugerType"));
	}

	@Test
	public void ingenLaanetypeGiverMeddelelsen() throws Exception {
		// The choice page is posted back unchanged, so ValgtLaanTypeNavn is "#none#". The answer
		// is the message on the same page.
		String html = side(null, form(side(null, new ArrayList<String>())));
		assertTrue(html, html.contains("<strong>Du skal v"));
		assertEquals("Laanvalg", vaerdi(form(html), "PageId"));
	}

	@Test
	public void inddatSidensFormHarFelterne() throws Exception {
		String html = side(null, form(side(null, new ArrayList<String>()), "ValgtLaanTypeNavn", "1"));
		List<String> form = form(html);
		assertEquals("Inddat", vaerdi(form, "PageId"));
		assertEquals("1", vaerdi(form, "ValgtLaanTypeNavn"));
		assertTrue(html, html.contains("<input type=\"text\" name=\"Hovedstol\" id=\"Hovedstol\" value=\"100.000,00\">"));
		// not editable for the extern user: shown, and posted back hidden
		assertTrue(html, html.contains("<td>Rente (% p.a.)</td><td>6,5000<input type=\"hidden\" name=\"Rente\" value=\"6,5000\"></td>"));
		// The check is only that each field is present; a blank value "" is not null and passes.
		for (String felt : new String[] { "BrugerType", "Pantebrev", "Loebetid", "Ydelse", "Afdrag", "ProvisionsSats",
				"IndfrielsesBeloeb", "OptagelsesDato", "RenteDato", "YdelsesDato", "IndfrielsesDato", "SkatteProcent", "EtableringsType_0" })
			assertTrue(felt, vaerdi(form, felt) != null);
		assertEquals("HTML", vaerdi(form, "GRPDFHTML"));
		assertEquals("UDEN", vaerdi(form, "GRPBETAL"));
		for (String knap : new String[] { "<input type=\"submit\" name=\"HVAD\" value=\"Beregn\">",
				"<input type=\"submit\" name=\"HVAD\" value=\"Print\">", "name=\"GRPDFHTML\" value=\"PDF\"",
				"name=\"GRPBETAL\" value=\"KOMPLET\"", "name=\"GRPBETAL\" value=\"AARLIG\"" })
			assertTrue(knap, html.contains(knap));
	}

	@Test
	public void beregnViserYdelsen() throws Exception {
		String html = resultat();
		assertEquals("InddatRes", vaerdi(form(html), "PageId"));
		// ydelse's "1.060,66" loses its dots to give "1060,66", then the comma becomes a point:
		// 1060.66, within 0.5 of 1060.7.
		assertEquals(1060.7, Double.parseDouble(ydelse(html).replace(".", "").replace(',', '.')), 0.5);
	}

	@Test
	public void fejlIEtFeltVisesVedFeltet() throws Exception {
		String html = side("intern", form(inddat(), "Hovedstol", "abc", "HVAD", "Beregn"));
		// The bad value is echoed in its field, and the message sits in the very next table cell.
		assertTrue(html, html.contains("value=\"abc\"></td><td><strong>Hovedstol skal v&aelig;re et bel&oslash;b"));
	}

	@Test
	public void printSomHtmlMedKompletBetalingsraekke() throws Exception {
		String resultat = resultat();
		// The result page's own form, including its PageId, is reposted with the print button and
		// the HTML and complete-schedule choices.
		String html = side("intern", form(resultat, "HVAD", "Print", "GRPDFHTML", "HTML", "GRPBETAL", "KOMPLET"));
		assertTrue(html, html.contains(">" + ydelse(resultat) + "</td>"));
		// one numbered line per payment term, after the loan's start
		Matcher m = Pattern.compile("<tr>\\s*<td align=\"right\">([0-9]+)</td><td>[0-9.]{10}</td>").matcher(html);
		// Each matched row's number must be exactly one more than the one before, starting at 1,
		// so a gap or a reordering fails. The 120 rows match the loan's 120 terms.
		int terminer = 0;
		while (m.find())
			assertEquals(++terminer, Integer.parseInt(m.group(1)));
		assertEquals(120, terminer);
		assertTrue(html, html.contains("<P>Beregningen er vejledende"));
		assertTrue(html, html.contains("<img src=\"logo.gif\""));
	}

	@Test
	public void printSomPdf() throws Exception {
		String resultat = resultat();
		// request is called directly because side would insist on an HTML content type.
		HttpURLConnection con = request("/WebLaan?login", "intern",
				form(resultat, "HVAD", "Print", "GRPDFHTML", "PDF", "GRPBETAL", "AARLIG").toArray(new String[0]));
		assertEquals(200, con.getResponseCode());
		assertEquals("application/pdf", con.getContentType().trim());
		try (PDDocument pdf = Loader.loadPDF(bytes(con))) {
			String tekst = new PDFTextStripper().getText(pdf);
			assertTrue(tekst, tekst.contains(ydelse(resultat)));
			assertTrue(tekst, tekst.contains("Beregningen er vejledende og udgør ikke et lånetilbud."));
			// Checks that the PDF text holds no "fo:block" markup left as literal text.
			assertFalse(tekst, tekst.contains("fo:block"));
		}
	}
}
