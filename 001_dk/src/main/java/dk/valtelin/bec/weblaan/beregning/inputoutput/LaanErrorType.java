package dk.valtelin.bec.weblaan.beregning.inputoutput;

public class LaanErrorType {

	private int valCode;
	private int valListIdx;
	private java.util.Vector valListCode = new java.util.Vector();

	/**
	 * This form leaves valListIdx at -1 and the code list empty.
	 */
	public LaanErrorType(int valCode) {
		this.valCode=valCode;
		this.valListIdx=-1;
	}
	
	/**
	 * Keeps the caller's Vector itself, so later changes on either side are shared. A null Vector
	 * makes the list methods throw NullPointerException.
	 */
	public LaanErrorType(int valCode, int valListIdx, java.util.Vector valListCode) {
		this.valCode=valCode;
		this.valListIdx=valListIdx;
		this.valListCode=valListCode;
	}

	/**
	 * Retrieve the valCode, .
	 */
	public int getValCode() {
		return valCode;
	}

	/**
	 * Set the valCode to the specified value.
	 */
	public void setValCode(int value) {
		this.valCode = value;
	}

	/**
	 * Retrieve the valListIdx, .
	 */
	public int getValListIdx() {
		return valListIdx;
	}

	/**
	 * Set the valListIdx to the specified value.
	 */
	public void setValListIdx(int value) {
		this.valListIdx = value;
	}

	/**
	 * Retrieve the valListCode, .
	 */
	public int getValListCode(int valListIdx) {
		// The index must lie between 0 and getValListCodeCount() - 1. Otherwise elementAt throws
		// ArrayIndexOutOfBoundsException.
		return ((Integer)valListCode.elementAt(valListIdx)).intValue();
	}

	/**
	 * Add a valListCode to the vector.
	 */
	public int addValListCode(int value) {
		valListCode.addElement(new Integer(value));
		return valListCode.size();
	}

	/**
	 * Returns the number of valListCode.
	 */
	public int getValListCodeCount() {
		return valListCode.size();
	}
}
