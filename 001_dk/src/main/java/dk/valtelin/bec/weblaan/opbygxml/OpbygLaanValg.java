/*
 * Builds the loan-choice page. For every loan type in the site's admin configuration, it loads
 * that type's own configuration through the session's LayerImpl. If the current role may see the
 * type, it adds a choice entry and a description memo to generateXml. The result is always
 * DEFINE_XML_OK.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.bec.weblaan.SessionMan;
import dk.valtelin.bec.weblaan.WebLaanConst;
import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.AdminConsts;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.xml.XmlFeltVector;
import dk.valtelin.bec.weblaan.xml.XmlInddataFelt;
import dk.valtelin.bec.weblaan.xml.XmlMemoFelt;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

public class OpbygLaanValg extends OpbygBase{

	String valgtLaanTypeNavn = null;
	SessionMan sessionMan = null;
	int rolle = 2;
	/**
	 * Holds the configuration of the loan type being checked; each loop pass overwrites it.
	 */
	protected AdminConfig tmpAdminConfig = null;

	public OpbygLaanValg(XmlMsgMan xmlMsgMan, String valgtLaanTypeNavn, SessionMan sessionMan, int rolle) {
		super(xmlMsgMan);
		this.valgtLaanTypeNavn = valgtLaanTypeNavn;
		this.sessionMan = sessionMan;
		this.rolle = rolle;
	}

	public int defineXml(InputBase inputBase,
	                     AdminConfig adminConfig,
	                     int brugerType,
	                     boolean  kortVisning,
	                     boolean  buildInput,
	                     boolean fromLaanValg
	                    ) {
		int result = OpbygBase.DEFINE_XML_OK;
		XmlInddataFelt indFelt = null;
		XmlFeltVector feltVector = null;
		XmlMemoFelt memoFelt = null;

		feltVector = generateXml.getLaanBeskrivelser();

		indFelt = generateXml.getLaanTypeNavn();
		indFelt.setValues(adminConfig.laanTypeBeskriv, this.valgtLaanTypeNavn, true, false, 2);
		String laanTypeId = null;

		// The loop runs over the size of laanTypeNavnVec but indexes the id, name and description
		// vectors at the same position, so all of them must line up.
		for ( int i = 0 ; i < adminConfig.laanTypeNavnVec.size() ; i++) {
			laanTypeId = (String)adminConfig.laanTypeIdVec.elementAt(i);
			tmpAdminConfig = this.sessionMan.getLayerImpl().getAdminConfig(laanTypeId);

			// list the loan type depending on the role, release state and user type
			if ( rolle == WebLaanConst.ROLLE_ADMINISTRATOR
			     ||
			     ( rolle == WebLaanConst.ROLLE_INTERN && tmpAdminConfig.getLaanElement(0).grunddata.frigivet )
			     ||
			     ( rolle == WebLaanConst.ROLLE_EXTERN
			       && tmpAdminConfig.getLaanElement(0).grunddata.frigivet
			       && tmpAdminConfig.getLaanElement(0).grunddata.brugerType == AdminConsts.EKSTERN_BRUGER
			     )
			   ){
				// Label and value come from the per-type configuration's vectors at index i, while
				// the memo text below comes from adminConfig's vectors at the same index.
				indFelt.addValg((String)tmpAdminConfig.laanTypeNavnVec.elementAt(i), (String)tmpAdminConfig.laanTypeIdVec.elementAt(i));

				memoFelt = new XmlMemoFelt("LaanBeskrivelse");
				memoFelt.setMemoText((String)adminConfig.laanTypeBeskrivelseVec.elementAt(i));

				memoFelt.setNavn((String)adminConfig.laanTypeIdVec.elementAt(i));
				feltVector.addFelt(memoFelt);
			}

		}

		return result;
	}

}
