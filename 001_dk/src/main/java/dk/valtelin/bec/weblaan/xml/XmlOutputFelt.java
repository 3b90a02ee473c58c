/*
 * A result field, the base for input and row fields: after the base element's attributes it adds
 * Beskrivelse and Vaerdi children. Both start empty, so an unset field is written with empty
 * elements.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.XMLDataElement;

// et resultatfelt: <Beskrivelse> og <Vaerdi>
public class XmlOutputFelt extends XmlFelt {

	private String beskrivelse = "";
	private String vaerdi = "";

	public XmlOutputFelt(String tagName) {
		super(tagName);
	}


	public XmlOutputFelt(String tagName, String beskrivelse, String vaerdi) {
		super(tagName);
		setValues(beskrivelse, vaerdi);
	}


	public void setValues(String beskrivelse, String vaerdi) {
		this.beskrivelse = beskrivelse;
		this.vaerdi = vaerdi;
	}


	public String getVaerdi() {
		return vaerdi;
	}


	public void setVaerdi(String vaerdi) {
		this.vaerdi = vaerdi;
	}


	public void setBeskrivelse(String beskrivelse) {
		this.beskrivelse = beskrivelse;
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		// Both texts are escaped through tekst; a null beskrivelse or vaerdi fails there with
		// NullPointerException.
		addTekst(element, "Beskrivelse", beskrivelse);
		addTekst(element, "Vaerdi", vaerdi);
		return element;
	}

}
