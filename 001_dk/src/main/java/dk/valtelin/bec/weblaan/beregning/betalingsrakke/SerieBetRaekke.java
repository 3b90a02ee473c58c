/*
 * Defines the payment series for a serial loan. opretYdelse hangs a variable payment on each
 * BRDag, and setYdelseAfdrag stores the value it is given as the instalment while getYdelse always
 * returns 0. No adjusted rate is computed. getFinalYdelse totals the fixed instalments and credit
 * amounts on a day and then subtracts the debited interest.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.laanberegning.BetalingsRaekke;
import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.math.BeregnException;

public class SerieBetRaekke extends BetalingsRaekke {
	
	private double ydelse;
	private double afdrag;
	
	public SerieBetRaekke(LaaneProfil laanProfil) {
		theLaaneProfil = laanProfil;
	}
	
	/**
	 * Der beregnes ikke korrigeret rentefod.
	 */
	public double getKorrigeretRentePct(BRDag brD, BRDag brDD) {
		return 0.0d;
	}
	
	protected double getYdelseAfdrag(BRDag brD) {
		return super.getYdelseAfdrag(brD);
	}
	
	public void opretYdelse(BRDag brD) {
		brD = super.tilknytBRDag(brD);
		brD.tilknytVarYdelse();
	}

	/**
	 * BetalingsRaekke
	 */
	public double getBruttoYdelse(KontoRegnskab kR) {
		return kR.getBruttoYdelse();
	}
	
	public double getYdelse() {
		return 0.0;
	}
	
	public double getAfdrag() {
		return afdrag;
	}

	public void setYdelseAfdrag(double ydelseAfdrag) {
		this.afdrag = ydelseAfdrag;
		this.ydelse = 0.0;
	}
			
	/**
	 * Summerer afdrag og kreditbeløb på BRDag og fratrækker den debiterede rente.
	 */
	public double getFinalYdelse(KontoRegnskab kR, BRDag brD) {
		double result = 0;
		for (int i = 0; i < brD.theKredit.size(); i++) {
			if (brD.theKredit.elementAt(i) instanceof VarYdelse) {
				// The instalment is read through the VarYdelse's Fastafdrag.
				result += ((VarYdelse)brD.theKredit.elementAt(i)).theFastafdrag.getAfdrag();
			}
			if (brD.theKredit.elementAt(i) instanceof KreditBelob) {
				result += ((KreditBelob)brD.theKredit.elementAt(i)).getKreditBelob();
			}
		}
		// The interest is subtracted once per day, after the loop: instalments of 500 with
		// renteDebDd 40 give 460.
		result -= kR.getRenteDebDd();
		return result;
	}

	protected int findSkaeringpunkt() throws BeregnException {
		return super.findSkaeringpunkt();
	}
}
