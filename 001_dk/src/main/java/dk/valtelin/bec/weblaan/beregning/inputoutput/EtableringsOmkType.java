package dk.valtelin.bec.weblaan.beregning.inputoutput;

public class EtableringsOmkType {

    private boolean pctDelAfHovedstol;
    private boolean benytPantebrev;
    private double beloeb;
    private double pctSats;
    private double minBelob;
    private double maxBelob;
    private boolean etableringsOmkMedfinansieres;
    
    private int indType;
    private short oprunding;


    public EtableringsOmkType() {
        initialize();
    }

    /**
     * Defaults: indType is 1, which validate accepts, and oprunding is 7. All amounts are zero and
     * both flags are false.
     */
    public void initialize() {
        // Declare initial values.
        pctDelAfHovedstol = false;
        benytPantebrev = false;
		beloeb = 0;
        pctSats = 0;
        minBelob = 0;
        maxBelob = 0;
        etableringsOmkMedfinansieres = false;
        indType = 1;
        oprunding = 7;
    }

    public void setIndType(int i) {
    	indType = i;
    }

    public int getIndType() {
    	return indType;
    }

    public void setOprunding(short j) {
    	oprunding = j;
    }

    public short getOprunding() {
    	return oprunding;
    }

    /**
     * Retrieve the pctDelAfHovedstol, .
     */
    public boolean getPctDelAfHovedstol() {
        return pctDelAfHovedstol;
    }

    /**
     * Set the pctDelAfHovedstol to the specified value.
     */
    public void setPctDelAfHovedstol(boolean value) {
		this.pctDelAfHovedstol = value;
    }
    
    /**
     * Retrieve the benytPantebrev.
     */
    public boolean getBenytPantebrev() {
    	return benytPantebrev;
    }
    
    /**
     * Set the pantebrev flag according to value.
     */
    public void setBenytPantebrev(boolean benytPantebrev) {
    	this.benytPantebrev = benytPantebrev;
    }    

	/**
	 * Sets the flag and exactly one value: pctSats when pctDel is true, otherwise beloeb. The
	 * other value keeps whatever it held before.
	 */
	public void setVaerdi(boolean pctDel, double vaerdi) {
		setPctDelAfHovedstol(pctDel);
		
		if (pctDel) {
			setPctSats(vaerdi);
		} else {
			setBeloeb(vaerdi);
		}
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
     * Retrieve the pctSats, .
     */
    public double getPctSats() {
        return pctSats;
    }

    /**
     * Set the pctSats to the specified value.
     */
    public void setPctSats(double value) {
		this.pctSats = value;
    }

    /**
     * Retrieve the minBelob, .
     */
    public double getMinBelob() {
        return minBelob;
    }

    /**
     * Set the minBelob to the specified value.
     */
    public void setMinBelob(double value) {
		this.minBelob = value;
    }

    /**
     * Retrieve the maxBelob, .
     */
    public double getMaxBelob() {
        return maxBelob;
    }

    /**
     * Set the maxBelob to the specified value.
     */
    public void setMaxBelob(double value) {
		this.maxBelob = value;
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
    
	/**
	 * Every check runs, so one call can return several codes. For example, negative beloeb and
	 * minBelob give 1201 and 1205. Returns null rather than an empty Vector when nothing fails, so
	 * callers must test for null.
	 */
	public java.util.Vector validate() {
		java.util.Vector error = new java.util.Vector();
	
		//Validate
		//-------------------------------------------------------------------------

		if (getBeloeb() < 0) {
			error.addElement(new Integer(1201));
		}
		
		// Both bounds are inclusive: 0 and 50 pass, while 50.5 or -0.1 add 1203.
		if (getPctSats() < 0 || getPctSats () > 50) {
			error.addElement(new Integer(1203));
		}
		
		if (getMinBelob() < 0) {
			error.addElement(new Integer(1205));
		}

		// No check compares minBelob with maxBelob here. Each is only required to be non-negative.
		if (getMaxBelob() < 0) {
			error.addElement(new Integer(1206));
		}
		
		// indType must be 1 or 2. Any other value adds 1208.
		if (getIndType() != 1 
			&& getIndType() != 2) {
				error.addElement(new Integer(1208));
		}
		
		
		if (error.size() == 0) {
			error = null;
		}
		return error;
	}
}
