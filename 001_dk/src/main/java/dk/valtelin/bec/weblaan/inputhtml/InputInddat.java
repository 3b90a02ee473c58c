/*
 * Concrete input handler that passes all its state to InputInddatBase and keeps its validation
 * unchanged.
 */
package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

import java.util.Hashtable;

/**
 *
 * Underklasse af InputInddatBase
 *
 */
public class InputInddat extends InputInddatBase
{

	public InputInddat( XmlMsgMan xmlMsgMan,Hashtable paramList, InputValider inputValider, AdminConfig adminConfig, int brugerType)
  {
		super(xmlMsgMan, paramList, inputValider, adminConfig,brugerType);
	}

	/**
	 * Only delegates, so the validation done here is exactly what InputInddatBase.valider does.
	 */
	public void valider()
	{
		super.valider() ;
	}



}
