package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.XMLDataElement;

// en tekst som elementets indhold (en lånetypes beskrivelse på lånevalgssiden)
public class XmlMemoFelt extends XmlFelt {

	private String memoText = "";

	public XmlMemoFelt(String tagName) {
		super(tagName);
	}


	public void setMemoText(String memoText) {
		this.memoText = memoText;
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		// The escaped text becomes the element's content; the memo text must not be null.
		element.setContent(tekst(memoText));
		return element;
	}

}
