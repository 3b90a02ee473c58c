/*
 * Describes the loan payment as an amount, a count of due dates and a Frekvens that holds both the
 * frequency type and the start date. The payment date has no field of its own: get and set go
 * through betalingsFrekvens, so replacing the Frekvens also replaces the date. The five-argument
 * setYdelsesDato derives the date the same way as for recurring costs. validate returns a Vector
 * of codes, or null when there are none.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class YdelseType {

	// Private variabler
	private double ydelseBeloeb, antalYdelseForfald;

	private Frekvens betalingsFrekvens;

	// Konstruktører
	public YdelseType() {

		initialize();
	}

	public void initialize() {

		ydelseBeloeb = 0;
		betalingsFrekvens = new Frekvens();
		antalYdelseForfald = 0;
	}

	// Get og set metoder
	public double getBeloeb() {
		return ydelseBeloeb;
	}

	public void setBeloeb(double value) {
		ydelseBeloeb = value;
	}

	public Frekvens getBetalingsFrekvens() {
		return betalingsFrekvens;
	}

	public void setBetalingsFrekvens(Frekvens value) {
		betalingsFrekvens = value;
	}
	
	/**
	 * The string is parsed into a new FinansDag, and the previous Frekvens and its start date are
	 * discarded.
	 */
	public void setBetalingsFrekvens(int value, String dato) {
		FinansDag fDato = new FinansDag();
		fDato.setFinansDato(dato);
		Frekvens fFrekvens = new Frekvens(value, fDato);
		this.betalingsFrekvens = fFrekvens;
	}
	
	public void setBetalingsFrekvens(int value, FinansDag dato) {
		Frekvens fFrekvens = new Frekvens(value, dato);
		this.betalingsFrekvens = fFrekvens;
	}

	public FinansDag getYdelsesDato() {
		// initialize always creates a Frekvens, so null here follows only from
		// setBetalingsFrekvens(null).
		if (betalingsFrekvens != null) {
			return betalingsFrekvens.getStartDag();
		} else {
			return null;
		}
	}

	public void setYdelsesDato(FinansDag value) {
		// With no Frekvens the date is dropped without notice.
		if (betalingsFrekvens != null) {
			betalingsFrekvens.setStartDag(value);
		}
	}

	/**
	 * frekvensYdelse is passed on unchanged, unlike LoebendeOmkType, which maps its codes first.
	 * On a tie the computed date is kept.
	 */
	public void setYdelsesDato(
		FinansDag optagDato,
		FinansDag grundDato,
		int frekvensYdelse,
		int minDage,
		int ydeTid) {

		// Initialisering
		FinansDag beregnetYdelsesDato = null;

		// Beregn ydelsesdato
		beregnetYdelsesDato =
			LaanInput.beregnGyldigFinansDag(
				optagDato,
				minDage,
				1,
				frekvensYdelse,
				ydeTid,
				true);

		// Den seneste af grunddatoen og den beregnede ydelsesdato benyttes
		if (FinansDag.dag1GreaterThanDag2(grundDato, beregnetYdelsesDato))
			setYdelsesDato(grundDato);
		else
			setYdelsesDato(beregnetYdelsesDato);
	}

	public double getAntalYdelseForfald() {
		return antalYdelseForfald;
	}

	public void setAntalYdelseForfald(double value) {
		antalYdelseForfald = value;
	}

	public Vector validate(FinansDag opretDato) {
		Vector error = new Vector();

		if (getBeloeb() < 0) {
			error.addElement(new Integer(1401));
		}

		// Only frequency types 1 through 4 are accepted. Anything else adds 1402.
		if (getBetalingsFrekvens().getType() != 1
			&& getBetalingsFrekvens().getType() != 2
			&& getBetalingsFrekvens().getType() != 3
			&& getBetalingsFrekvens().getType() != 4) {
			error.addElement(new Integer(1402));
		}

		if (getYdelsesDato() != null)
			if (!getYdelsesDato().validate())
				error.addElement(new Integer(1404));

		// A negative compare against opretDato adds 1405, while an equal date passes.
		if (getYdelsesDato() != null)
			if (getYdelsesDato().compare(opretDato) < 0)
				error.addElement(new Integer(1405));

		// The count is a double, so a fractional value such as 12.5 passes. The upper bound 9999
		// is fixed here and not taken from BeregningConst.
		if (getAntalYdelseForfald() < 0 || getAntalYdelseForfald() > 9999)
			error.addElement(new Integer(1403));

		if (error.size() == 0)
			return null;
		else
			return error;
	}
	
}
