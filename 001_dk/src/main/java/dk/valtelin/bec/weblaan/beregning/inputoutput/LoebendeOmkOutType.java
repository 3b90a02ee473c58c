package dk.valtelin.bec.weblaan.beregning.inputoutput;

/**
 * Holds one accumulated amount that starts at zero. setAkkBeloeb replaces the amount rather than
 * adding to it.
 */
public class LoebendeOmkOutType {

	private double akkBeloeb;

	public LoebendeOmkOutType() {
		initialize();
	}

	public void initialize() {
		// Declare initial values.
		akkBeloeb = 0;
	}

	/**
	 * Retrieve the akkBeloeb, .
	 */
	public double getAkkBeloeb() {
		return akkBeloeb;
	}

	/**
	 * Set the akkBeloeb to the specified value.
	 */
	public void setAkkBeloeb(double value) {
		this.akkBeloeb = value;
	}

}
