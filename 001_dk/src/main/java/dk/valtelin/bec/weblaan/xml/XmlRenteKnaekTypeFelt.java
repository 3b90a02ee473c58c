/*
 * A row of interest breaks for the printout: the setters take doubles and turn them into text at
 * once, rates with four decimals through belobStr(value, false, 4) and amounts through the plain
 * belobStr. The element then writes SidsteElement and the four texts, in a fixed order.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.util.finans.FinansFunc;
import dk.valtelin.xml.XMLDataElement;

// et renteknæk i udskriften: satserne for restgæld fra FraBeloeb til TilBeloeb
public class XmlRenteKnaekTypeFelt extends XmlFelt {

	/**
	 * A value never set stays an empty string and is written as an empty element.
	 */
	private String renteSats = "";
	private String nomRenteSats = "";
	private String fraBeloeb = "";
	private String tilBeloeb = "";
	private boolean sidsteElement = false;

	public XmlRenteKnaekTypeFelt(String tagName) {
		super(tagName);
	}


	public void setRenteSats(double renteSats) {
		// Formatted when set, unlike the payment rows, which format when they are written.
		this.renteSats = FinansFunc.belobStr(renteSats, false, 4);
	}


	public void setNomRenteSats(double nomRenteSats) {
		this.nomRenteSats = FinansFunc.belobStr(nomRenteSats, false, 4);
	}


	public void setFraBeloeb(double fraBeloeb) {
		this.fraBeloeb = FinansFunc.belobStr(fraBeloeb);
	}


	public void setTilBeloeb(double tilBeloeb) {
		this.tilBeloeb = FinansFunc.belobStr(tilBeloeb);
	}


	public void setSidsteElement(boolean sidsteElement) {
		this.sidsteElement = sidsteElement;
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		// SidsteElement is written as true or false; only the caller filling the vector marks the
		// last row.
		element.putParam("SidsteElement", String.valueOf(sidsteElement));
		addTekst(element, "RenteSats", renteSats);
		addTekst(element, "NomRenteSats", nomRenteSats);
		addTekst(element, "FraBeloeb", fraBeloeb);
		addTekst(element, "TilBeloeb", tilBeloeb);
		return element;
	}

}
