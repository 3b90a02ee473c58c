package dk.valtelin.util;

public class WrapperObj extends BasicObject {
	//--------------------------------------------------------------------------
	// Klassen pakker et vilkårligt objekt ind, så det kan indgå som et
	// BasicObject. Objektet selv kopieres ikke, kun referencen til det
	private Object theValue = null;
	
	//--------------------------------------------------------------------------
	
	public WrapperObj(Object value) {
		super();
		// Null is accepted.
		theValue = value;
	}
	//--------------------------------------------------------------------------

	public Object getValue() {
		return theValue;
	}
	
	//--------------------------------------------------------------------------

	public void deepCopy(DeepCopyIntf target) { 
		 
		((WrapperObj)target).theValue = this.theValue;
		 
	}
	
	//--------------------------------------------------------------------------
	
	public String toString() {
		// A null value prints as "null".
		return String.valueOf(theValue);
	}

}
