/*
 * Holds one recurring cost (amount, frequency code, fee date, number of due dates and a
 * cash-payment flag) and checks it with validate. The six-argument setDato derives the fee date
 * from the take-out date through LaanInput.beregnGyldigFinansDag and keeps the later of that date
 * and the base date. validate collects integer codes in a Vector and returns null when there are
 * none, so callers must test for null rather than for an empty Vector.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class LoebendeOmkType {

	// Private variabler
	private boolean omkBetalesKontant;

	private double beloeb;

	private int loebendeOmkFrekvens, antalGange;

	private FinansDag gebyrDato;

	// Konstruktører
	public LoebendeOmkType() {
		initialize();
	}

	public void initialize() {
		omkBetalesKontant = false;
	}

	// Get og set metoder
	public double getBeloeb() {
		return beloeb;
	}

	public void setBeloeb(double value) {
		beloeb = value;
	}

	public int getFrekvens() {
		return loebendeOmkFrekvens;
	}

	public void setFrekvens(int value) {
		loebendeOmkFrekvens = value;
	}

	public void setFrekvens(int value, String dato) {
		FinansDag tempGebyrDato = new FinansDag();
		tempGebyrDato.setFinansDato(dato);
		this.gebyrDato = tempGebyrDato;
		this.loebendeOmkFrekvens = value;
	}

	public void setFrekvens(int value, FinansDag dato) {
		this.gebyrDato = dato;
		this.loebendeOmkFrekvens = value;
	}

	public FinansDag getDato() {
		return gebyrDato;
	}

	public void setDato(FinansDag value) {
		gebyrDato = value;
	}

	public void setDato(
		FinansDag optagDato,
		FinansDag grundDato,
		int frekvensOmk,
		int minDage,
		int renteTid,
		int renteFrekvens) {

		// Initialisering
		FinansDag beregnetDato = null;

		// Omkostningsfrekvens 0 og 1 har faste frekvenser, ellers bruges rentefrekvensen
		int theFrek;
		// Code 0 maps to frequency 1 and code 1 to frequency 4. Any other code uses the interest
		// frequency, so frekvensOmk 2 with renteFrekvens 12 passes 12 on.
		if (frekvensOmk == 0)
			theFrek = 1;
		else if (frekvensOmk == 1)
			theFrek = 4;
		else
			theFrek = renteFrekvens;

		// Beregn gebyrdato
		beregnetDato = LaanInput.beregnGyldigFinansDag(
			optagDato,
			minDage,
			1,
			theFrek,
			renteTid,
			true);

		// grundDato wins only when it is strictly later. On equal dates the computed date is
		// stored, which is the same day.
		if (FinansDag.dag1GreaterThanDag2(grundDato, beregnetDato))
			setDato(grundDato);
		else
			setDato(beregnetDato);
	}

	public int getAntalOmkForfald() {
		return antalGange;
	}

	/**
	 * The cast truncates toward zero, so 2.9 is stored as 2 and -0.5 as 0.
	 */
	public void setAntalOmkForfald(double value) {
		antalGange = (int) value;
	}

	public boolean getOmkBetalesKontant() {
		return omkBetalesKontant;
	}

	public void setOmkBetalesKontant(boolean value) {
		omkBetalesKontant = value;
	}

	public Vector validate(FinansDag opretDato) {
		Vector error = new Vector();

		if (getBeloeb() < 0) {
			error.addElement(new Integer(1301));
		}

		if (getFrekvens() != 0
			&& getFrekvens() != 1
			&& getFrekvens() != 2) {
			error.addElement(new Integer(1302));
		}

		// The date is checked only for frequency codes 0 and 1, so a code-2 cost or a null date
		// never adds 1304.
		if (getDato() != null)
			if ((getFrekvens() == 0 || getFrekvens() == 1)
				&& !getDato().validate())
				error.addElement(new Integer(1304));

		// The count must lie in 0..MAX_LOEB_OMK_ANTAL inclusive, checked after truncation in
		// setAntalOmkForfald.
		if (getAntalOmkForfald() < 0 || getAntalOmkForfald() > BeregningConst.MAX_LOEB_OMK_ANTAL)
			error.addElement(new Integer(1303));

		if (error.size() == 0)
			return null;
		else
			return error;
	}
}
