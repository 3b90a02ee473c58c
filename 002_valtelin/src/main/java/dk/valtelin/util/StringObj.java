package dk.valtelin.util;

public class StringObj extends BasicObject {
	//--------------------------------------------------------------------------
	// Klassen indfører et medlem til streng-objektet. Klassen er en
	// Java objekt wrapper for Java's mindre objektvenlige String
	private String theValue = "";
	
	//--------------------------------------------------------------------------
	
	public StringObj() {
		super();
		theValue = "";
	}
	
	//--------------------------------------------------------------------------
	
	public StringObj(String value) {
		super();
		// A null value is stored as is. deepCopy and convertDeepCopyToObject then throw
		// NullPointerException on it.
		theValue = value;
	}
	//--------------------------------------------------------------------------

	public String getValue() {
		return theValue;
	}
	
	//--------------------------------------------------------------------------
	
	public void setValue(String value) {
		theValue = value;
	}
	
	//--------------------------------------------------------------------------

	/**
	 * Kopierer medlemmerne, men ikke alle medlemmener specificeret i de arvende klasser.
	 * Skal implementeres i de enkelte klasser
	 *
	 */
	public void deepCopy(DeepCopyIntf target) { 
		 
		// Copies into a new String object so the copy does not share the instance.
		String str= new String(this.theValue);
		((StringObj)target).theValue = str;
		 
	}
	
	//--------------------------------------------------------------------------
	
	public String toString() {
		// Returns the raw value, which is null if null was set.
		return theValue;
	}

}
