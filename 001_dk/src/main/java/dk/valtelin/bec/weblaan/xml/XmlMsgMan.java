package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.XMLDataElement;

import java.util.Vector;

// meddelelserne til én forespørgsel; de kommer også med på siden fra addToErrors, når de tilføjes senere
public class XmlMsgMan {

	private Vector msgs = new Vector();
	private XmlFeltVector errors = null;

	// meddelelse uden felt:
	public void addXmlMsg(String msg, int type) {
		// A message that has no field is filed under the tag Andenfejl.
		addXmlMsg("Andenfejl", msg, type);
	}


	// meddelelse om feltet med tag-navnet tag:
	public void addXmlMsg(String tag, String msg, int type) {
		XmlMsg xmlMsg = new XmlMsg(tag, msg, type);
		msgs.addElement(xmlMsg);
		// Before addToErrors, messages are only held. After it, they also go straight into the
		// page's Errors.
		if (errors != null)
			errors.addFelt(xmlMsg);
	}


	public int getXmlMsgCount() {
		return msgs.size();
	}


	public void addToErrors(GenerateXml generateXml) {
		errors = generateXml.getErrors();
		// Held messages are added first, in the order they arrived, so the Errors order follows
		// the call order.
		for (int i=0; i<msgs.size(); i++)
			errors.addFelt((XmlMsg)msgs.elementAt(i));
	}


	// <tag Navn="tag" Type="type">msg</tag>
	private static class XmlMsg extends XmlFelt {

		private String msg;
		private int type;

		XmlMsg(String tag, String msg, int type) {
			super(tag);
			this.msg = msg;
			this.type = type;
		}

		public XMLDataElement getXMLDataElement() {
			XMLDataElement element = super.getXMLDataElement();
			element.putParam("Type", String.valueOf(type));
			element.setContent(tekst(msg));
			return element;
		}

	}

}
