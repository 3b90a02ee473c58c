package dk.valtelin.bec.weblaan.beregning.util;

import dk.valtelin.util.finans.FinansDag;

/**
 *
 * en finans dag med tilknyttet termins frekvens
 */
public class FrekvensDag extends FinansDag
{

	/**
	 * This class never assigns it, so it stays null until something sets it.
	 */
	protected Frekvens theFrekvens ;
}
