/*
 * Debit for the principal: booking subtracts the laaneprofil's hovedstol, so a principal of 1000
 * lowers the saldo by 1000.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class Hovedstol extends Debit {
	
	public Hovedstol(BRDag brD) {
		theBRDag = brD;
	}

	public void effectOnKontoregnskab(KontoRegnskab kR) {
		kR.addToSaldo(-getHovedstolFromLaanberegning());
	}
	/**
	 * Den initielle kapital (hovedstol) bestemmes ud fra laaneprofilen.
	 */
	private double getHovedstolFromLaanberegning() {
		return theBRDag.theBetalingsRaekke.theLaaneProfil.getLaanProfHovedstol();
	}

	public double getHovedstol() { 
		return getHovedstolFromLaanberegning(); 
	}
}
