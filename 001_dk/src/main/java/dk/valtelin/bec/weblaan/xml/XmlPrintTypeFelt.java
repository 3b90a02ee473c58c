/*
 * Writes an element with no children, whose attributes MediaType and BetalRaekke carry the print
 * choices, next to the base Navn and Index unless these are hidden.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.XMLDataElement;

// udskriftens medie (1 = html, 2 = pdf) og betalingsrække (1 = uden, 2 = komplet, 3 = årlig)
public class XmlPrintTypeFelt extends XmlFelt {

	/**
	 * Both stay 0 until set; the values are not range-checked, so any int is written as it is.
	 */
	private int mediaType = 0;
	private int betalRaekke = 0;

	public XmlPrintTypeFelt() {
		super("PrintType");
	}


	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}


	public void setBetalRaekke(int betalRaekke) {
		this.betalRaekke = betalRaekke;
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		element.putParam("MediaType", String.valueOf(mediaType));
		element.putParam("BetalRaekke", String.valueOf(betalRaekke));
		return element;
	}

}
