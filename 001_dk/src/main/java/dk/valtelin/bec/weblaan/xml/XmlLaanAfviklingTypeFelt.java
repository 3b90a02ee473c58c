/*
 * One row of the payment series: after the inherited Beskrivelse and Vaerdi it writes the date and
 * five amounts as child elements. The amounts are formatted only when the element is built, by one
 * of two FinansFunc formatters chosen by helTal, so setHelTal may be called before or after
 * setValues.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.util.finans.FinansDag;
import dk.valtelin.util.finans.FinansFunc;
import dk.valtelin.xml.XMLDataElement;

// en linje i betalingsrækken; beløb i hele kroner, når helTal
public class XmlLaanAfviklingTypeFelt extends XmlOutputFelt {

	private boolean helTal = false;
	/**
	 * A row written without setValues still has a date and zero amounts.
	 */
	private FinansDag dato = new FinansDag();
	private double bruttoYdelse = 0;
	private double nettoYdelse = 0;
	private double afdrag = 0;
	private double rente = 0;
	private double restgaeld = 0;

	public XmlLaanAfviklingTypeFelt(String tagName) {
		super(tagName);
	}


	public void setHelTal(boolean helTal) {
		this.helTal = helTal;
	}


	public void setValues(String beskrivelse, String vaerdi, FinansDag dato, double bruttoYdelse,
	                      double nettoYdelse, double afdrag, double rente, double restgaeld) {
		setValues(beskrivelse, vaerdi);
		// The FinansDag is kept by reference, so the caller's later changes to it show in the
		// output.
		this.dato = dato;
		this.bruttoYdelse = bruttoYdelse;
		this.nettoYdelse = nettoYdelse;
		this.afdrag = afdrag;
		this.rente = rente;
		this.restgaeld = restgaeld;
	}


	private String belob(double value) {
		return helTal ? FinansFunc.heleBelobStr(value) : FinansFunc.belobStr(value);
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		// The child order is fixed: Dato, BruttoYdelse, NettoYdelse, Afdrag, Rente, Restgaeld; the
		// date is written with '.' as separator.
		addTekst(element, "Dato", dato.toString('.'));
		addTekst(element, "BruttoYdelse", belob(bruttoYdelse));
		addTekst(element, "NettoYdelse", belob(nettoYdelse));
		addTekst(element, "Afdrag", belob(afdrag));
		addTekst(element, "Rente", belob(rente));
		addTekst(element, "Restgaeld", belob(restgaeld));
		return element;
	}

}
