/*
 * Plain holder of a FinansDag start date, a count and a recurring flag, with getters and setters
 * and no validation.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.util.finans.FinansDag;

public class AfdragsFritagelseType {

	private FinansDag startDato;
	private int antGange;
	private boolean tilbagevendende;

	/**
	 * Resets to null, 0 and false, the same values the fields already hold by Java defaults on
	 * construction.
	 */
	private void initialize() {
		startDato = null;
		antGange = 0;
		tilbagevendende = false;
	}
	public FinansDag getStartDato() {
		return startDato;
	}
	public void setStartDato(FinansDag val) {
		startDato = val;
	}
	public int getAntGange() {
		return antGange;
	}
	public void setAntGange(int val) {
		antGange = val;
	}
	public boolean isTilbagevendende() {
		return tilbagevendende;
	}
	public void setTilbagevendende(boolean val) {
		tilbagevendende = val;
	}

}
