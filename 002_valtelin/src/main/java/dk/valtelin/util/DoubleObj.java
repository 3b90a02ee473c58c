package dk.valtelin.util;

/**
 * Mutable double holder that starts at 0; BasicObject converts it to and from Double, and copies
 * go through createDeepCopy, with deepCopy setting the value.
 */
public class DoubleObj extends BasicObject {
	//--------------------------------------------------------------------------
	private double theValue = 0;
	
	//--------------------------------------------------------------------------
	
	public DoubleObj() {
		super();
		theValue = 0;
	}
	
	//--------------------------------------------------------------------------
	
	public DoubleObj(double value) {
		super();
		theValue = value;
	}

	public DoubleObj(Double value) {
		super();
		// A null Double throws NullPointerException here.
		theValue = value.doubleValue();
	}
	//--------------------------------------------------------------------------

	public double getValue() {
		return theValue;
	}
	
	//--------------------------------------------------------------------------
	
	public void setValue(double value) {
		theValue = value;
	}
	
	//--------------------------------------------------------------------------

	/**
	 * Kopierer medlemmerne, men ikke alle medlemmener specificeret i de arvende klasser.
	 *
	 */
	public void deepCopy(DeepCopyIntf target) { 
		 
		((DoubleObj)target).theValue = this.theValue;
		 
	}
	
	//--------------------------------------------------------------------------
	
	public String toString() {
		// Uses Double.toString, so ten million prints as "1.0E7" and a half as "0.5".
		return Double.toString(theValue);
	}

}
