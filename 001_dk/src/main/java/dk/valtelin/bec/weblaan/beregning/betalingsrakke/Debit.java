package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

/**
 * Base for balance-changing entries. effectOfForudRente does nothing unless a subclass such as
 * ForudRenteTilsk overrides it.
 */
public abstract class Debit {
	public BRDag theBRDag;
	
	public abstract void effectOnKontoregnskab(KontoRegnskab kR);
	/**
	 * For bagudbetalt rente samt diverse typer debiteringer med undtagelse af
	 * forudbetalt rente er der ikke denne debiteringskomponent.
	 */
	public void effectOfForudRente(KontoRegnskab kR) {
	}
}
