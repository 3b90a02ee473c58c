/*
 * Debit for prepaid provision; booking moves the accrued provision onto the saldo in the same way
 * as BagudProvisionsTilsk.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class ForudProvisionsTilsk extends ProvisionTilsk {
	
	public ForudProvisionsTilsk(BRDag brD) {
		super(brD);
	}

	public void effectOnKontoregnskab(KontoRegnskab kR) {
		kR.moveProvisionToSaldo();
	}
}
