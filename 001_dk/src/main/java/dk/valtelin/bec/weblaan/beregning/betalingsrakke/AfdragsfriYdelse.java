package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class AfdragsfriYdelse extends Ydelse {
	
	public AfdragsfriYdelse(BRDag brD) {
		theBRDag = brD;
	}
	
	/**
	 * Ydelsen tilskrives kontoens saldo.
	 */
	public void effectOnKontoregnskab(KontoRegnskab kR) { 
		kR.addToSaldo(getYdelse(kR)); 
	}
	
	/**
	 * Ydelsen svarer til seneste rente- og provisionstilskrivning med modsat fortegn.
	 */
	protected double getYdelse(KontoRegnskab kR) {
		// Example: interest 120.50 and commission 4.00 give a payment of -124.50, which is stored
		// through setYA.
		double ydelse = (kR.getSenesteRenteTilskrivning() + kR.getSenesteProvisionTilskrivning()) * -1.0;
		setYA(ydelse);
		return ydelse;
	}
}
