/*
 * Wraps an integer rounding code: the no-argument constructor sets code 0, toString maps codes 0
 * to 5 to Danish labels and anything else to NONE, and validate accepts codes 0 through 6.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

public class AfrundingType {

	/* Codes:
		0: hele Øre
		1: hele kroner
		2: deleligt med 10 kr
		3: deleligt med 50 kr
		4: deleligt med 100 kr
		5: deleligt med 500 kr
	*/

	private int type;

	public AfrundingType() {
		initialize();
	}

	/**
	 * Stores t with no range check; only validate reports an out-of-range code.
	 */
	public AfrundingType(int t) {
		type=t;
	}

	public void initialize() {
		type=0;
	}

	public int getType() {
		return type;
	}
	public String toString() {
		String s="";
		switch (type) {
		case 0: s="hele øre";
			break;
		case 1: s="hele kr.";
			break;
		case 2: s="Deleligt med 10 kr";
			break;
		case 3: s="Deleligt med 50 kr";
			break;
		case 4: s="Deleligt med 100 kr";
			break;
		case 5: s="Deleligt med 500 kr";
			break;
		default : s="NONE";
		}
		return s;
	}
	public void setType(int val) {
		type = val;
	}
	/**
	 * Returns true for 0 to 6 and false otherwise, e.g. 7 or -1 yield false.
	 */
	public boolean validate() {
		boolean retur = true;
		if (getType()!= 0 &&
		    getType()!= 1 &&
		    getType()!= 2 &&
		    getType()!= 3 &&
		    getType()!= 4 &&
		    getType()!= 5 &&
		    getType()!= 6) {
			retur = false;
		}
		return retur;
	}
}
