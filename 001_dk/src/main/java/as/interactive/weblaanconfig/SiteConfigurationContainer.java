package as.interactive.weblaanconfig;

import as.interactive.bec.weblaan.PropertyReader;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.LaanType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Et sites konfiguration, læst fra sitets mappe WEB-INF/sites/&lt;serverName&gt;/ i web applikationen:
 * laantyper.xml (bankens indstillinger og lånetyperne), validering.xml (valideringsreglerne for inddateringen)
 * og et stylesheet pr. skærmbillede.
 *
 */
public class SiteConfigurationContainer {
	private static final String LAANTYPER_FILE = "laantyper.xml";
	private static final String VALIDERING_FILE = "validering.xml";
	// stylesheet pr. nøgle: 1 lånvalg, 2 inddatering og resultat, 3 udskrift som PDF (XSL-FO), 4 udskrift som HTML
	private static final String[] XSL_FILES = { null, "laanvalg.xsl", "inddat.xsl", "printfo.xsl", "print.xsl" };

	private File siteDir;
	// AdminConfig pr. lånetype id
	private Hashtable adminConfigTable = new Hashtable();

	public SiteConfigurationContainer(String realServletPath, String serverName) {
		siteDir = PropertyReader.getSiteDir(realServletPath, serverName);
	}

	/**
	 * Bankens indstillinger og listerne over sitets lånetyper, med lånetypen laanTypeId som element 0
	 * (intet element for et id uden lånetype, f.eks. ""). Læses én gang pr. id.
	 */
	public AdminConfig getAdminConfigCache(String serverName, String domain, String realServletPath, String laanTypeId) {
		// The cache lives as long as this container and is never emptied. Edits to laantyper.xml
		// show only in a new container.
		AdminConfig adminConfig = (AdminConfig) adminConfigTable.get(laanTypeId);
		if (adminConfig == null) {
			adminConfig = readAdminConfig(laanTypeId);
			// A failed read throws before this put, so nothing is cached and the next call reads
			// the file again.
			adminConfigTable.put(laanTypeId, adminConfig);
		}
		return adminConfig;
	}

	/**
	 * Stylesheetet til nøglen xslKey, læst fra filen hver gang.
	 */
	public String getXSL(int xslKey, String serverName, String domain, boolean reload) {
		try {
			// Keys 1 to 4 are the ones with a file.
			return new String(Files.readAllBytes(new File(siteDir, XSL_FILES[xslKey]).toPath()), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public InputSource getValidationXML(String serverName, String domain) {
		// Only the file's URI is handed over, so the parser opens validering.xml itself and
		// resolves relative references against the site directory.
		return new InputSource(new File(siteDir, VALIDERING_FILE).toURI().toString());
	}

	private AdminConfig readAdminConfig(String laanTypeId) {
		AdminConfig adminConfig = new AdminConfig();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(siteDir, LAANTYPER_FILE)).getDocumentElement();
			// Only the first Bank element is read.
			readFields(adminConfig, (Element) root.getElementsByTagName("Bank").item(0));
			NodeList laanList = root.getElementsByTagName("Laan");
			// Every Laan is parsed in full and in document order, so the id, name and description
			// lists cover all loan types, e.g. [1, 2, 3].
			for (int i = 0; i < laanList.getLength(); i++) {
				Element laan = (Element) laanList.item(i);
				LaanType laanType = new LaanType();
				readFields(laanType, laan);
				adminConfig.laanTypeIdVec.addElement(laan.getAttribute("id"));
				adminConfig.laanTypeNavnVec.addElement(laanType.grunddata.navn);
				adminConfig.laanTypeBeskrivelseVec.addElement(laanType.laanBeskrivelse);
				// Only the loan type whose id equals laanTypeId becomes a loan element; others go
				// into the lists only.
				if (laan.getAttribute("id").equals(laanTypeId))
					adminConfig.addLaanElement(laanType);
			}
		} catch (Exception e) {
			// Parse, reflection and number errors all end here. The message names the file, so a
			// bad site configuration points at its own laantyper.xml.
			throw new RuntimeException(new File(siteDir, LAANTYPER_FILE) + ": " + e, e);
		}
		return adminConfig;
	}

	/**
	 * Sætter objektets public felter ud fra elementets underelementer: elementnavn = feltnavn, tekst for
	 * String/int/short/double/boolean felter, underelementer for objektfelter. Et elementnavn med stort
	 * begyndelsesbogstav er en række, som tilføjes med objektets metode add&lt;Navn&gt;Element.
	 */
	private static void readFields(Object obj, Element element) throws ReflectiveOperationException {
		// Text and comment nodes between child elements are skipped.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			String name = e.getTagName();
			// An upper-case tag is a row. For example, <EtableringsOmkSaet> calls
			// addEtableringsOmkSaetElement with a new instance of that method's parameter type,
			// filled from the row's children.
			if (Character.isUpperCase(name.charAt(0))) {
				Method add = null;
				for (Method m : obj.getClass().getMethods())
					if (m.getName().equals("add" + name + "Element"))
						add = m;
				// The row type needs a public no-argument constructor.
				Object row = add.getParameterTypes()[0].newInstance();
				readFields(row, e);
				add.invoke(obj, row);
			} else {
				// A lower-case tag must match a public field exactly, or NoSuchFieldException ends
				// the read.
				Field field = obj.getClass().getField(name);
				Class type = field.getType();
				// Numbers must be in plain Java syntax, e.g. 3.75 and not 3,75. A boolean is true
				// only for the text "true" in any letter case.
				String text = e.getTextContent().trim();
				// Only these five types are parsed from text. Any other field must already hold an
				// object, which is filled in place from the child elements.
				if (type == String.class)
					field.set(obj, text);
				else if (type == int.class)
					field.setInt(obj, Integer.parseInt(text));
				else if (type == short.class)
					field.setShort(obj, Short.parseShort(text));
				else if (type == double.class)
					field.setDouble(obj, Double.parseDouble(text));
				else if (type == boolean.class)
					field.setBoolean(obj, Boolean.parseBoolean(text));
				else
					readFields(field.get(obj), e);
			}
		}
	}
}
