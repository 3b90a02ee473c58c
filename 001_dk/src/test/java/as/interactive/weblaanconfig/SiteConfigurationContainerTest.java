/*
 * Tests against the site files shipped for host localhost: laantyper.xml read into AdminConfig and
 * LaanType, the deep copy of a loan type, the validation rules of validering.xml, and the user
 * roles in weblaan.properties. JUnit makes a new instance per test, so each test gets a fresh
 * container with an empty cache.
 */
package as.interactive.weblaanconfig;

import static org.junit.Assert.*;

import as.interactive.bec.weblaan.UserRoleChecker;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.LaanType;

import formprocessor.ElementRuleException;
import formprocessor.Validator;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** The shipped site localhost. */
public class SiteConfigurationContainerTest {
	/**
	 * Relative to the working directory; getSiteDir takes the parent, so the site is read from
	 * src/main/webapp/WEB-INF/sites/localhost.
	 */
	private static final String PATH = new File("src/main/webapp/WebLaan").getAbsolutePath();
	private SiteConfigurationContainer site = new SiteConfigurationContainer(PATH, "localhost");

	@Test
	public void laanTypeByIdIsReadIntoTheAdminClasses() {
		AdminConfig adminConfig = site.getAdminConfigCache("localhost", "default", PATH, "2");
		// All three ids are listed whatever id is asked for; only id "2" becomes element 0.
		assertEquals("[1, 2, 3]", adminConfig.laanTypeIdVec.toString());
		assertEquals("Testlån", adminConfig.laanTypeNavnVec.elementAt(2));
		assertEquals(1, adminConfig.getLaanCount());
		LaanType laanType = adminConfig.getLaanElement(0);
		assertEquals("Serielån", laanType.grunddata.navn);
		assertEquals(2, laanType.grunddata.laanType);
		// A delta of 0 makes the double comparison exact.
		assertEquals(1000000, laanType.hovedstol.maxEkstern, 0);
		assertTrue(laanType.afdrag.iIntern && !laanType.afdrag.iEkstern);
		// The second row of the rate's choice list, filled through an add...Element method as
		// readFields found it.
		assertEquals(3.75, laanType.rente.getVlgBoksVrdElement(1).vaerdi, 0);
		assertEquals(2000, laanType.getEtableringsOmkSaetElement(0).startVaerdi, 0);
		assertTrue(laanType.outAfdrag.kortVisning);
		// "" matches no Laan id, so no loan type is added, though the id lists are still filled.
		assertEquals(0, site.getAdminConfigCache("localhost", "default", PATH, "").getLaanCount());
	}

	@Test
	public void aCloneHasRowsOfItsOwn() {
		LaanType laanType = site.getAdminConfigCache("localhost", "default", PATH, "2").getLaanElement(0);
		((LaanType) laanType.clone()).getEtableringsOmkSaetElement(0).startVaerdi = 1;
		assertEquals(2000, laanType.getEtableringsOmkSaetElement(0).startVaerdi, 0);
	}

	@Test
	public void validatorReportsTheBadValuesOnly() throws Exception {
		Hashtable params = new Hashtable();
		params.put("Hovedstol", "100.000,00");
		params.put("Rente", "5,x");
		params.put("EtableringsType_0", "1.500");
		params.put("EtableringsType_1", "mange");
		// Danish numbers with thousand dots and a decimal comma pass, while "5,x" and "mange"
		// fail; the two errors come in the order Rente, EtableringsType.
		Vector errors = new Validator(params).validateAllInput(site.getValidationXML("localhost", "default"), 10);
		assertEquals(2, errors.size());
		ElementRuleException e = (ElementRuleException) errors.elementAt(0);
		assertEquals("xRente", e.getElementName());
		assertTrue(e.getDetailedErrorDescription().startsWith("@ "));
		// The reported name has an x in front and loses the _1 suffix of EtableringsType_1.
		assertEquals("xEtableringsType", ((ElementRuleException) errors.elementAt(1)).getElementName());
	}

	@Test
	public void userRoles() {
		assertEquals(0, UserRoleChecker.getUserRole(PATH, "localhost", "admin"));
		assertEquals(1, UserRoleChecker.getUserRole(PATH, "localhost", "intern"));
		assertEquals(2, UserRoleChecker.getUserRole(PATH, "localhost", "fremmed"));
		// getSiteDir strips ":8080", so the localhost site is used, and a null user is in neither
		// list.
		assertEquals(2, UserRoleChecker.getUserRole(PATH, "localhost:8080", null));
	}
}
