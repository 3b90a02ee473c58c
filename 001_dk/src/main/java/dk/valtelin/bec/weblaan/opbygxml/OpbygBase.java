/*
 * Base for the page builders that fill a shared GenerateXml model and render it. A subclass's
 * defineXml fills the page-specific fields. getXml then adds the page id, the chosen loan type, a
 * role flag and the user type, and produces the XML text. The constructor registers the model with
 * the message manager. A request-parameter table and the readFromRequest flag can be set
 * beforehand for subclasses to consult.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.bec.weblaan.WebLaanConst;
import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.InddateringsFeltType;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.xml.GenerateXml;
import dk.valtelin.bec.weblaan.xml.XmlInddataFelt;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;
import dk.valtelin.util.BoolObj;

import java.util.Hashtable;

public abstract class OpbygBase {
	public static final int DEFINE_XML_OK = 0;
	public static final int DEFINE_XML_ERROR = 1;


	protected GenerateXml generateXml = new GenerateXml();
	protected XmlMsgMan xmlMsgMan = null;
	protected boolean readFromRequest = false;

	private Hashtable paramsTable = null;


	public OpbygBase(XmlMsgMan xmlMsgMan) {
		this.xmlMsgMan = xmlMsgMan;

		xmlMsgMan.addToErrors(generateXml);
	}




	/**
	 * Scans the parallel id and name vectors of adminConfig and returns the name at the matching
	 * index; if no id matches, the id itself is returned, so an unknown id yields that same id.
	 */
	private String laanIdToLaanBeskrivelse(AdminConfig adminConfig, String laanId){
		String result = laanId;
		String s = null;
		for ( int i = 0 ; i < adminConfig.laanTypeNavnVec.size() ; i++) {
			s = (String)adminConfig.laanTypeIdVec.elementAt(i);
			if (s.equals(laanId)) {
				result = (String)adminConfig.laanTypeNavnVec.elementAt(i);
				break;
			}
		}
		return result;
	}


	public String getXml(String pageId,
	                     String valgtLaanTypeId,
	                     int rolle,
	                     int brugerType,
	                     AdminConfig adminConfig
	                    ) {
		XmlInddataFelt indFelt = null;

		generateXml.setPageId(pageId);

		indFelt = generateXml.getValgtLaanTypeNavn();
		indFelt.setVaerdi(valgtLaanTypeId);
		indFelt.setBeskrivelse(laanIdToLaanBeskrivelse(adminConfig, valgtLaanTypeId));

		// Only the loan-choice page carries the role, and only as a yes/no for administrators.
		if (this instanceof OpbygLaanValg) {
			generateXml.medtagRolle(rolle == WebLaanConst.ROLLE_ADMINISTRATOR);
		}

		indFelt = generateXml.getBrugerType();
		// A user type other than the three roles leaves the field's value untouched.
		switch (brugerType) {
			case WebLaanConst.ROLLE_INTERN : indFelt.setVaerdi("intern"); break;
			case WebLaanConst.ROLLE_EXTERN : indFelt.setVaerdi("extern"); break;
			case WebLaanConst.ROLLE_ADMINISTRATOR : indFelt.setVaerdi("admin"); break;
			default: ;

		}

		return generateXml.makeXML();
	}

	public abstract int defineXml(InputBase inputBase,
	                              AdminConfig adminConfig,
	                              int brugerType,
	                              boolean kortVisning,
	                              boolean buildInput,
	                              boolean fromLaanValg);

	// brugerType 1 = intern, 2 = ekstern
	protected boolean isVisible(InddateringsFeltType inddatFelt, int brugerType){
		return
		(brugerType == WebLaanConst.ROLLE_INTERN && inddatFelt.sIntern)
		||
		(brugerType == WebLaanConst.ROLLE_EXTERN && inddatFelt.sEkstern);
	}
	/**
	 * Like isVisible, but reads the input flags; for both methods, any user type other than
	 * internal or external gives false.
	 */
	protected boolean isInddat(InddateringsFeltType inddatFelt, int brugerType){
		return
		(brugerType == WebLaanConst.ROLLE_INTERN && inddatFelt.iIntern)
		||
		(brugerType == WebLaanConst.ROLLE_EXTERN && inddatFelt.iEkstern);
	}

	public void setReadFromRequest(boolean value){
		this.readFromRequest = value;
	}

	public void setParamsTable(Hashtable paramsTable){
			this.paramsTable = paramsTable;
	}

	/**
	 * Returns an empty string and sets foundOk false when no table was set or the name is absent;
	 * foundOk is true only for a stored value.
	 */
	public String getRequestParam(String paramName, BoolObj foundOk){
		String result = "";
		foundOk.setValue(false);
		if ( paramsTable != null ){
			result = (String)paramsTable.get(paramName);
			if ( result == null ) {
				result = "";
			} else {
				foundOk.setValue(true);
			}
		}
		return result;
	}

}
