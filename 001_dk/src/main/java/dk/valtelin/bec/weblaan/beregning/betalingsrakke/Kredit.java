package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

/**
 * Base for entries that add to the balance. By default they are not affected by prepaid interest.
 */
public abstract class Kredit {
	
	public BRDag theBRDag;
	
	public abstract void effectOnKontoregnskab(KontoRegnskab kR);
	/**
	 * Har som standard ingen effekt af forudbetalt rente.
	 */
	public void effectOfForudRente(KontoRegnskab kR) {
	}
}
