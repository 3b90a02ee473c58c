package dk.valtelin.bec.weblaan.beregning.inputoutput;

public class AntalDageType {

	/* Codes:
		1: Antal dage i tæller faktisk/faktisk, 365/366 og i nævner 365/366
		2: Antal dage i tæller faktisk/360, og i nævner 360
		3: Antal dage i tæller faktisk/faktisk, 365/366 og i nævner 360
	*/

	private int type;
	
	/**
	 * Starts at code 0, which toString shows as "NONE" and validate accepts.
	 */
	public AntalDageType() {
		initialize();
	}

	public AntalDageType(int t) {
		type=t;
	}

	public void initialize() {
		type = 0;
	}

	public int getType() {
		return type;
	}
	
	public String toString() {
		String s="";
		switch (type) {
		case 1: s="365/366 FinansDage";
			break;
		case 2: s="360 FinansDage";
			break;
		case 3: s="365/366 FinansDage i tæller og 360 FinansDage i nævner";
			break;
		default : s="NONE";
		}
		return s;
	}
	
	/**
	 * Any int is stored unchecked. Only validate rejects codes.
	 */
	public void setType(int val) {
		type = val;
	}
	
	/**
	 * Only codes 0, 1 and 2 return true. Every other value returns false.
	 */
	public boolean validate() {
		boolean retur = true;
		if (getType()!= 0 &&
		    getType()!= 1 &&
		    getType()!= 2) {
			retur = false;
		}
		return retur;
	}
}
