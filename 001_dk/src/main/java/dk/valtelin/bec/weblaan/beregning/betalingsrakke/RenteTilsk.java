/*
 * Base for interest bookings; its constructor only binds the debit to its BRDag.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public abstract class RenteTilsk extends Debit {
	
	public RenteTilsk(BRDag brD) {
		theBRDag = brD;
	}
}
