/*
 * Handles interest paid in advance. effectOnKontoregnskab books the accrued interest, less any
 * earlier prepaid interest, onto the saldo and marks the day as prepaid. effectOfForudRente then
 * computes interest for the coming period, adds it to the saldo, stores it as forudDebRente and
 * recomputes renteDebDd. The period runs to the next day in the series that carries a
 * ForudRenteTilsk.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class ForudRenteTilsk extends RenteTilsk {
	
	public ForudRenteTilsk(BRDag brD) {
		super(brD);
	}
	
	/**
	 * private method som returnerer "nextBRDag"
	 * @param brDay
	 * @return Den næste BRDag som indeholder forudrente, eller null.
	 */
	private BRDag getNextRenteDag(BRDag brDay)
	{
		BRDag tmpBRDag = null;
		boolean found = false;
		
		// The search starts after brDay and follows getNextBRDag until it reaches null. If no
		// later day holds a ForudRenteTilsk, the method returns null and the prepaid interest
		// becomes 0.
		tmpBRDag = theBRDag.theBetalingsRaekke.getNextBRDag(brDay);
		while (tmpBRDag != null && !found) {
			for (int j = 0; j < tmpBRDag.theDebit.size(); j++) {
				if (tmpBRDag.theDebit.elementAt(j) instanceof ForudRenteTilsk)
				{
					found = true;
					break;
				}
			}
			if (!found) tmpBRDag = theBRDag.theBetalingsRaekke.getNextBRDag(tmpBRDag);
			else break;
		}
		if (found) {
			return tmpBRDag;
		} else {
			return null;
		}
	}

	public void effectOnKontoregnskab(KontoRegnskab kR) {
		kR.moveRenteToSaldo();
		theBRDag.renteBetalesForud = true;
	}
	
	private double getRenteInDays(BRDag dayBRDag1, BRDag dayBRDag2, double aktuelSaldo) { 
		return theBRDag.theBetalingsRaekke.rente(dayBRDag1, dayBRDag2, aktuelSaldo);
	}
	
	private double getKorrigeretRentePct(BRDag brDD, BRDag brDDD) {
		return theBRDag.theBetalingsRaekke.getKorrigeretRentePct(brDD, brDDD); 
	}
	
	private double getRente() { 
		return theBRDag.theBetalingsRaekke.theLaaneProfil.getLaanProfRente(); 
	}

	/**
	 * Bestemmer den forudbetalte rente frem til næste dag med forudrente,
	 * tilskriver den saldoen og gemmer den som forudDebRente.
	 */
	public void effectOfForudRente(KontoRegnskab kR) {
		double rente = beregnForudbetaltRente(kR);
		kR.addToSaldo(rente);
		kR.setForudDebRente(rente);
		kR.addToDebRente();
	}
	
	private double beregnForudbetaltRente(KontoRegnskab kR) {
		double rente = 0;
		double acontoRente = 0;
		double korrigeretRentePct = 0;
		BRDag valoerD1 = new BRDag();
		BRDag valoerD2 = new BRDag();
		BRDag nextRenteDag = getNextRenteDag(theBRDag);
		
		// Both ends of the period are moved one day forward, so the period runs from the day after
		// this day to the day after the next prepaid day.
		valoerD1.beregnDato365(theBRDag.getDagNr365() + 1);
		valoerD1.theBetalingsRaekke = theBRDag.theBetalingsRaekke;
		
		if (nextRenteDag != null) {
			valoerD2.beregnDato365(nextRenteDag.getDagNr365() + 1);
			valoerD2.theBetalingsRaekke = nextRenteDag.theBetalingsRaekke;
			acontoRente = getRenteInDays(valoerD1, valoerD2, kR.getSaldo());
			korrigeretRentePct = getKorrigeretRentePct(valoerD1, valoerD2);
			try {
				// The interest is grossed up by the adjusted rate: -100 with a rate of 0.02 gives
				// -100 / 0.98 ≈ -102.04. Math.min with 0 turns any positive result into 0.
				rente = Math.min(0.0, (acontoRente / (1 - korrigeretRentePct)));
			}
			catch (Exception e) {
				throw new RuntimeException("Division med 0 ved forudbetalt rente (effectOfForudRente)");
			}
		}
		return rente;
	}
}
