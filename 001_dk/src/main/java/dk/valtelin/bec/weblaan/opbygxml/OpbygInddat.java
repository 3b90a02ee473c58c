/*
 * Concrete builder for the input page that adds nothing of its own: its constructor and defineXml
 * pass every argument unchanged to OpbygInddatBase, so all behaviour comes from that superclass
 * and the message manager given at construction.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

public class OpbygInddat extends OpbygInddatBase {


	public OpbygInddat(XmlMsgMan xmlMsgMan) {
		super(xmlMsgMan);
	}

	public int defineXml(InputBase inputBase,
	                     AdminConfig adminConfig,
	                     int brugerType,
	                     boolean  kortVisning,
	                     boolean  buildInput,
	                     boolean fromLaanValg
	                    ) {
		return super.defineXml(inputBase,
		                       adminConfig,
		                       brugerType,
		                       kortVisning,
		                       buildInput,
		                       fromLaanValg);
	}

}
