/*
 * Base for provision bookings; its constructor only binds the debit to its BRDag.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public abstract class ProvisionTilsk extends Debit {
	
	public ProvisionTilsk(BRDag brD) {
		theBRDag = brD;
	}
}
