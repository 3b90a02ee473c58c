/*
 * An input field on the form: to the inherited Beskrivelse and Vaerdi it adds the attributes
 * Synlig, Inddat and Type and, for a choice list, one Valg child per addValg call. A new field is
 * visible, open for input and of type 1.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.XMLDataElement;

import java.util.Vector;

// et inddatafelt i formen; navnet er formfeltets navn. type 1 = tekstfelt, 2 = valgliste (<Valg>)
public class XmlInddataFelt extends XmlOutputFelt {

	private boolean synlig = true;
	private boolean inddat = true;
	private int type = 1;
	/**
	 * Each Valg element is built once in addValg, and the same elements are appended on every call
	 * of getXMLDataElement.
	 */
	private Vector valg = new Vector();

	public XmlInddataFelt(String tagName) {
		super(tagName);
	}


	// navn er feltets beskrivelse, name dets navn i formen
	public XmlInddataFelt(String tagName, String navn, String vaerdi, boolean synlig, boolean inddat, int type, String name) {
		super(tagName);
		setValues(navn, vaerdi, synlig, inddat, type);
		// Called after setValues, so the form name replaces the default Navn, the tag, while the
		// navn argument ends up in Beskrivelse.
		setNavn(name);
	}


	public void setValues(String beskrivelse, String vaerdi, boolean synlig, boolean inddat, int type) {
		setValues(beskrivelse, vaerdi);
		this.synlig = synlig;
		this.inddat = inddat;
		this.type = type;
	}


	public void setSynlig(boolean synlig) {
		this.synlig = synlig;
	}


	public void setInddat(boolean inddat) {
		this.inddat = inddat;
	}


	public void addValg(String tekst, String vaerdi) {
		XMLDataElement element = new XMLDataElement("Valg");
		addTekst(element, "Tekst", tekst);
		addTekst(element, "Vaerdi", vaerdi);
		valg.addElement(element);
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		// These attributes are always written, whatever the Navn and Index settings are.
		element.putParam("Synlig", String.valueOf(synlig));
		element.putParam("Inddat", String.valueOf(inddat));
		element.putParam("Type", String.valueOf(type));
		// Valg children come after Beskrivelse and Vaerdi; they are written whenever added,
		// whatever the Type.
		for (int i=0; i<valg.size(); i++)
			element.appendChild((XMLDataElement)valg.elementAt(i));
		return element;
	}

}
