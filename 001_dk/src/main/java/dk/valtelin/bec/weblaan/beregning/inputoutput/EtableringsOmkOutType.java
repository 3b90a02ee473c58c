package dk.valtelin.bec.weblaan.beregning.inputoutput;

/**
 * Holds an amount and the etableringsOmkMedfinansieres flag. They start at zero and false and are
 * never checked here.
 */
public class EtableringsOmkOutType {

	private double beloeb;
	private boolean etableringsOmkMedfinansieres;


	public EtableringsOmkOutType() {
		initialize();
	}

	public void initialize() {
		// Declare initial values.
		beloeb = 0;
		etableringsOmkMedfinansieres = false;
	}

	/**
	 * Retrieve the beloeb, .
	 */
	public double getBeloeb() {
		return beloeb;
	}

	/**
	 * Set the beloeb to the specified value.
	 */
	public void setBeloeb(double value) {
		this.beloeb = value;
	}

	/**
	 * Retrieve the etableringsOmkMedfinansieres, .
	 */
	public boolean getEtableringsOmkMedfinansieres() {
		return etableringsOmkMedfinansieres;
	}

	/**
	 * Set the etableringsOmkMedfinansieres to the specified value.
	 */
	public void setEtableringsOmkMedfinansieres(boolean value) {
		this.etableringsOmkMedfinansieres = value;
	}
}
