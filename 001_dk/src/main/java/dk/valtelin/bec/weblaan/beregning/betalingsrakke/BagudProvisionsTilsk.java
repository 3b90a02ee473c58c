/*
 * Debit that, when booked, moves the accrued provision onto the saldo, rounded to two decimals.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class BagudProvisionsTilsk extends ProvisionTilsk {
	
	public BagudProvisionsTilsk(BRDag brD) {
		super(brD);
	}

	public void effectOnKontoregnskab(KontoRegnskab kR) {
		kR.moveProvisionToSaldo();
	}
}
