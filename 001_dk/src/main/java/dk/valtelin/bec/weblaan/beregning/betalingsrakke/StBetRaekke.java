/*
 * Defines a payment series that attaches variable payments and has no adjusted rate. Its gross
 * payment includes the accrued, not yet booked interest. getYdelseAfdrag sums the payment
 * components and credit amounts on a day. getFinalYdelse nets the instalments against the debited
 * interest. The cut point is fixed at the last BRDag.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.laanberegning.BetalingsRaekke;
import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.math.BeregnException;

public class StBetRaekke extends BetalingsRaekke {
	
	private double ydelse;
	private double afdrag;
	
	public StBetRaekke(LaaneProfil laaneProfil) {
		theLaaneProfil = laaneProfil;
	}
	
	/**
	 * Der beregnes ikke korrigeret rentefod.
	 */
	public double getKorrigeretRentePct(BRDag brD, BRDag brDD) {
		return 0.0d;
	}
	
	public void opretYdelse(BRDag brD) {
		brD = super.tilknytBRDag(brD);
		brD.tilknytVarYdelse();
	}

	/**
	 * BetalingsRaekke
	 */
	public double getBruttoYdelse(KontoRegnskab kR) {
		// Gross payment 900 with 30 accrued interest gives 930.
		return kR.getBruttoYdelse() + kR.getEjTilskRente();
	}
	
	public double getYdelse() {
		return ydelse;
	}
	
	/**
	 * Summerer ydelser og kreditbeløb på BRDag.
	 * @param brDD BRDag
	 */
	protected double getYdelseAfdrag(BRDag brDD) {
		double res = 0.0;
		for (int i = 0; i < brDD.theKredit.size(); i++) {
			if (brDD.theKredit.elementAt(i) instanceof Ydelse) {
				res += ((Ydelse)brDD.theKredit.elementAt(i)).getYdelseAfdrag();
			}
			if (brDD.theKredit.elementAt(i) instanceof KreditBelob) {
				res += ((KreditBelob)brDD.theKredit.elementAt(i)).getKreditBelob();
			}
		}
		return res;
	}

	
	public double getAfdrag() {
		return afdrag;
	}

	public void setYdelseAfdrag(double ydelseAfdrag) {
		this.afdrag = ydelseAfdrag;
		this.ydelse = 0.0;
	}
			
	/**
	 * Summerer afdrag med fradrag af debiteret rente samt ydelser på kreditbeløb på BRDag.
	 */
	public double getFinalYdelse(KontoRegnskab kR, BRDag brD) {
		double result = 0;
		for (int i = 0; i < brD.theKredit.size(); i++) {
			if (brD.theKredit.elementAt(i) instanceof VarYdelse) {
				result += ((VarYdelse)brD.theKredit.elementAt(i)).theFastafdrag.getAfdrag();
				// Subtracted for each VarYdelse found, so a day with two VarYdelse items deducts
				// renteDebDd twice.
				result -= kR.getRenteDebDd();
			}
			if (brD.theKredit.elementAt(i) instanceof KreditBelob) {
				// Credit items count through getYdelseAfdrag, which is the profile's ydelse unless
				// setYA forced a value, not through their getKreditBelob.
				result += ((KreditBelob)brD.theKredit.elementAt(i)).getYdelseAfdrag();
			}
		}
		return result;
	}

	/**
	 * Skæringspunktet er altid den sidste BRDag.
	 */
	protected int findSkaeringpunkt() throws BeregnException {
		// Index of the last entry; with no entries this returns -1.
		return theBRDag.size() - 1;
	}
}
