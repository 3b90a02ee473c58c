/*
 * Defines the payment series for an annuity loan. opretYdelse hangs a fixed payment on each BRDag,
 * and setYdelseAfdrag stores the value it is given as the payment; getAfdrag always reports zero
 * instalment. getFinalYdelse totals the payment components and credit amounts on a day.
 * getKorrigeretRentePct derives the adjusted rate that prepaid interest uses.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.laanberegning.BetalingsRaekke;
import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.math.BeregnException;

public class AnnBetRaekke extends BetalingsRaekke {
	
	private double ydelse;
	private double afdrag;
	
	public AnnBetRaekke() {}
	
	public AnnBetRaekke(LaaneProfil laaneProfil) {
		theLaaneProfil = laaneProfil;
	}

	public void opretYdelse(BRDag brD) {
		// The fixed payment is attached to the BRDag that tilknytBRDag returns, not to the
		// argument as passed.
		brD = super.tilknytBRDag(brD);
		brD.tilknytFastYdelse();
	}

	/**
	 * BetalingsRaekke
	 */
	public double getBruttoYdelse(KontoRegnskab kR) {
		return kR.getBruttoYdelse();
	}

	/**
	 * BetalingsRaekke
	 */
	public double getYdelse() {
		return ydelse;
	}

	/**
	 * BetalingsRaekke
	 */
	public double getAfdrag() {
		return 0d;
	}
	
	/**
	 * BetalingsRaekke
	 */
	public void setYdelseAfdrag(double ydelseAfdrag) {
		// The whole value is treated as the payment; afdrag is cleared and getAfdrag ignores it
		// anyway.
		afdrag = 0.0;
		ydelse = ydelseAfdrag;
	}
	
	/**
	 * Beregning af korrigeret rentefod, bl.a. anvendt ved forudbetalt rente.
	 */
	public double getKorrigeretRentePct(BRDag brD, BRDag brDD) {
		// Dividing by 100 turns the basis rate into a fraction, which the day ratio then scales: a
		// basis of 5 and a ratio of 0.25 gives 0.0125.
		return (getBasisRentePct() / 100.0) * (getAntalRenteDage(brD, brDD) / getAntalDageIPrincip(brD, brDD));
	}
	
	protected double getYdelseAfdrag(BRDag brD) {
		return super.getYdelseAfdrag(brD);
	}
	
	/**
	 * Summerer ydelser og kreditbeløb på BRDag.
	 */
	public double getFinalYdelse(KontoRegnskab kR, BRDag brD) {
		double result = 0;
		// A credit item matching neither type adds nothing, so an empty theKredit gives 0.
		for (int i = 0; i < brD.theKredit.size(); i++) {
			if (brD.theKredit.elementAt(i) instanceof Ydelse) {
				result += ((Ydelse) brD.theKredit.elementAt(i)).getYdelseAfdrag();
			}
			if (brD.theKredit.elementAt(i) instanceof KreditBelob) {
				result += ((KreditBelob) brD.theKredit.elementAt(i)).getKreditBelob();
			}
		}
		return result;
	}
	
	protected int findSkaeringpunkt() throws BeregnException {
		return super.findSkaeringpunkt();
	}
}
