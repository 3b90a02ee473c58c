/*
 * Mutable boolean holder that starts as false; MISortedVector uses it as an out-parameter, and
 * BasicObject converts it to and from Boolean.
 */
package dk.valtelin.util;

public class BoolObj extends BasicObject {
	//--------------------------------------------------------------------------
	private boolean theValue = false;
	
	//--------------------------------------------------------------------------
	
	public BoolObj() {
		super();
		theValue = false;
	}
	
	//--------------------------------------------------------------------------
	
	public BoolObj(boolean value) {
		super();
		theValue = value;
	}
	
	//--------------------------------------------------------------------------
	
	public boolean getValue() {
		return theValue;
	}
	
	//--------------------------------------------------------------------------
	
	public void setValue(boolean value) {
		theValue = value;
	}
	
	//--------------------------------------------------------------------------
	
	public void deepCopy(DeepCopyIntf target) {
		((BoolObj)target).theValue = this.theValue;
	}
	
	//--------------------------------------------------------------------------
	
	public String toString() {
		String res;
		
		// Same text as Boolean.toString gives, "true" or "false".
		if (theValue == false)
			res = "false";
		else
			res = "true";
		return res;
	}
	//--------------------------------------------------------------------------
}
