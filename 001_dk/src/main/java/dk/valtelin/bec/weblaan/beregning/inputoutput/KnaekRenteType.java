package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;

public class KnaekRenteType {

	private double fraBeloeb;
	private double renteProcent;


	public KnaekRenteType() {
		initialize();
	}

	public void initialize() {
		// Declare initial values.
		fraBeloeb = 0;
		renteProcent = 0;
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
	 * Returns a Vector of Integer codes, or null when both checks pass.
	 */
	public java.util.Vector validate() {
		java.util.Vector error = new java.util.Vector();
	
		//Validate
		//-------------------------------------------------------------------------

		if (getFraBeloeb() <= 0) {
			error.addElement(new Integer(1101));
		}
		
		// Both BeregningConst bounds are inclusive. A value equal to either bound passes.
		if (getRenteProcent() < BeregningConst.MIN_KNAEK_RENTE_PCT || getRenteProcent() > BeregningConst.MAX_KNAEK_RENTE_PCT) {
			error.addElement(new Integer(1102));
		}

		if (error.size() == 0) {
			error = null;
		}
		return error;
	}
}
