/*
 * Mutable int holder that can be sorted: less and equals compare by value, so IntObj elements can
 * be kept in an MISortedVector, which treats equal values as duplicates. hashCode returns the
 * value, consistent with equals, and BasicObject converts IntObj to and from Integer.
 */
package dk.valtelin.util;

import dk.valtelin.sort.MISortableObject;

public class IntObj extends BasicObject implements MISortableObject {
	//--------------------------------------------------------------------------
	private int theValue = 0;
	
	//--------------------------------------------------------------------------
	
	public IntObj() {
		super();
		theValue = 0;
	}
	
	//--------------------------------------------------------------------------
	
	public IntObj(int value) {
		super();
		theValue = value;
	}
	//--------------------------------------------------------------------------

	public int getValue() {
		return theValue;
	}
	
	//--------------------------------------------------------------------------
	
	public void setValue(int value) {
		theValue = value;
	}
	
	//--------------------------------------------------------------------------

	/**
	 * Kopierer medlemmerne, men ikke alle medlemmener specificeret i de arvende klasser.
	 *
	 */
	public void deepCopy(DeepCopyIntf target) { 
		 
		((IntObj)target).theValue = this.theValue;
		 
	}
	
	//--------------------------------------------------------------------------
	public boolean less(MISortableObject obj) {
		// The argument must be an IntObj: another MISortableObject throws ClassCastException, and
		// null throws NullPointerException.
		return this.theValue < ((IntObj)obj).getValue();
	}

	//--------------------------------------------------------------------------
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false instead of throwing.
		return obj instanceof IntObj && this.theValue == ((IntObj)obj).getValue();
	}

	//--------------------------------------------------------------------------
	public int hashCode() {
		// Equal values give equal hash codes, as hash-based collections require.
		return theValue;
	}
	//--------------------------------------------------------------------------
	
	public String toString() {
		return Integer.toString(theValue);
	}

}
