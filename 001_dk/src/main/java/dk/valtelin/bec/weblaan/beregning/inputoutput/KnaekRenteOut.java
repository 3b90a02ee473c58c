package dk.valtelin.bec.weblaan.beregning.inputoutput;

/**
 * Holds fraBeloeb and renteProcent like KnaekRenteType, plus nominelRente. All three start at zero
 * and are never validated here.
 */
public class KnaekRenteOut {

	private double fraBeloeb;
	private double renteProcent;
	private double nominelRente;

	public KnaekRenteOut() {
		initialize();
	}

	public void initialize() {
		// Declare initial values.
		fraBeloeb = 0;
		renteProcent = 0;
		nominelRente = 0;
	}

	/**
	 * Retrieve the fraBeloeb, .
	 */
	public double getFraBeloeb() {
		return fraBeloeb;
	}

	/**
	 * Set the fraBeloeb to the specified value.
	 */
	public void setFraBeloeb(double value) {
		this.fraBeloeb = value;
	}

	/**
	 * Retrieve the renteProcent, .
	 */
	public double getRenteProcent() {
		return renteProcent;
	}

	/**
	 * Set the renteProcent to the specified value.
	 */
	public void setRenteProcent(double value) {
		this.renteProcent = value;
	}

	/**
	 * Set the nominelRente to the specified value.
	 */
	public void setNominelRente(double value) {
		this.nominelRente = value;
	}

	/**
	 * Retrieve the nominelRente, .
	 */
	public double getNominelRente() {
		return nominelRente;
	}
}
