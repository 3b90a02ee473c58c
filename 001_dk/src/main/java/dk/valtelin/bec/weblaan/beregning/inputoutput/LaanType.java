/*
 * Integer loan-kind code: the no-argument constructor sets 0, and toString names codes 1 to 3 and
 * shows NONE for any other value.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

public class LaanType {

	/* Codes:
		Annuitetslån 1
		Serielån 2
		Stående lån 3
	*/
	private int type;
	
	public LaanType() {
		initialize();
	}

	/**
	 * Stores t unchecked; with no validate in this class, e.g. 4 or 0 simply prints NONE.
	 */
	public LaanType(int t) {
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
		case 1: s="Annuitetslån";
			break;
		case 2: s="Serielån";
			break;
		case 3: s="Stående lån";
			break;
		default : s="NONE";
		}
		return s;
	}
	public void setType(int val) {
		type = val;
	}
}
