/*
 * Debit for interest paid in arrears: it books the accrued interest onto the saldo and marks its
 * day as not prepaid.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class BagudRenteTilsk extends RenteTilsk {
	
	public BagudRenteTilsk(BRDag brD) {
		super(brD);
	}
	
	public void effectOnKontoregnskab(KontoRegnskab kR) {
		kR.moveRenteToSaldo();
		theBRDag.renteBetalesForud = false;
	}
}
