package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.util.finans.FinansDag;

/**
 * One row of a schedule. LaanOutput keeps these rows both per term and per calendar year.
 */
public class AmortisationType {

	private int terminsNr;
	private double bruttoYdelse;
	private double nettoYdelse;
	private double afdrag;
	private double rente;
	private double provision;
	private double omk;
	private double restgaeld;
	private FinansDag dato;


	public AmortisationType() {
		initialize();
	}

	/**
	 * Sets every amount to zero. dato gets a fresh FinansDag, so getDato returns null only if
	 * setDato was given null.
	 */
	public void initialize() {
		// Declare initial values.
		terminsNr = 0;
		dato= new FinansDag();
		bruttoYdelse = 0;
		nettoYdelse = 0;
		afdrag = 0;
		rente = 0;
		provision = 0;
		omk = 0;
		restgaeld = 0;
	}

	/**
	 * Retrieve the terminsNr, .
	 */
	public int getTerminsNr() {
		return terminsNr;
	}

	/**
	 * Set the terminsNr to the specified value.
	 */
	public void setTerminsNr(int value) {
		this.terminsNr = value;
	}

	/**
	 * Retrieve the dato, .
	 */
	public FinansDag getDato() {
		return dato;
	}

	/**
	 * Set the dato to the specified value.
	 */
	public void setDato(FinansDag value) {
		// Keeps the caller's FinansDag reference itself. Changing that object later also changes
		// this row's date.
		this.dato = value;
	}

	/**
	 * Retrieve the bruttoYdelse, .
	 */
	public double getBruttoYdelse() {
		return bruttoYdelse;
	}

	/**
	 * Set the bruttoYdelse to the specified value.
	 */
	public void setBruttoYdelse(double value) {
		this.bruttoYdelse = value;
	}

	/**
	 * Retrieve the nettoYdelse, .
	 */
	public double getNettoYdelse() {
		return nettoYdelse;
	}

	/**
	 * Set the nettoYdelse to the specified value.
	 */
	public void setNettoYdelse(double value) {
		this.nettoYdelse = value;
	}

	/**
	 * Retrieve the afdrag, .
	 */
	public double getAfdrag() {
		return afdrag;
	}

	/**
	 * Set the afdrag to the specified value.
	 */
	public void setAfdrag(double value) {
		this.afdrag = value;
	}

	/**
	 * Retrieve the rente, .
	 */
	public double getRente() {
		return rente;
	}

	/**
	 * Set the rente to the specified value.
	 */
	public void setRente(double value) {
		this.rente = value;
	}

	/**
	 * Retrieve the provision, .
	 */
	public double getProvision() {
		return provision;
	}

	/**
	 * Set the provision to the specified value.
	 */
	public void setProvision(double value) {
		this.provision = value;
	}

	/**
	 * Retrieve the omk, .
	 */
	public double getOmk() {
		return omk;
	}

	/**
	 * Set the omk to the specified value.
	 */
	public void setOmk(double value) {
		this.omk = value;
	}

	/**
	 * Retrieve the restgaeld, .
	 */
	public double getRestgaeld() {
		return restgaeld;
	}

	/**
	 * Set the restgaeld to the specified value.
	 */
	public void setRestgaeld(double value) {
		this.restgaeld = value;
	}
}
