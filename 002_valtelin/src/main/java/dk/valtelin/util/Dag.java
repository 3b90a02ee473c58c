/*
 * Abstract value that holds a day number, dagNr, and compares instances by that number alone. The
 * instance comparisons return false for a null or non-Dag argument, and the static dag1…Dag2
 * versions return false when either side is null. Subclasses read and set the number through the
 * protected accessors.
 */
package dk.valtelin.util;

public abstract class Dag {
	//----------------------------------------------------------------------------------
	
	protected int dagNr = 0; 

  //----------------------------------------------------------------------------------
  
	public Dag() {
	}
 
	//----------------------------------------------------------------------------------

	public Dag(int dagNr) {
		
		this.dagNr = dagNr;
	}
 
	//----------------------------------------------------------------------------------

	protected int getDagNr() {
		return dagNr;
	}
  
	//----------------------------------------------------------------------------------
	
	protected void setDagNr(int dagNr) {
		this.dagNr = dagNr;
	}
	
	//----------------------------------------------------------------------------------

 	public boolean equals(Object obj) {
		boolean result = false;
		// Two Dag objects of different subclasses are equal when their numbers match, because the
		// test is instanceof Dag and not the exact class.
		if (obj != null && obj instanceof Dag)
			result = (((Dag)obj).dagNr == this.dagNr);
			
		return result;
	}
	
	//----------------------------------------------------------------------------------
  
  	public boolean less(Object obj) {
  		boolean result = false;
  		// Since a null or non-Dag argument gives false, less and greaterOrEquals are not
  		// complements: with null, both return false.
  		if (obj != null && obj instanceof Dag)
			result = (this.dagNr < ((Dag)obj).dagNr);
			
		return result;
  	}
  	
  	//----------------------------------------------------------------------------------
  	
    public boolean lessOrEquals(Object obj) {
  		boolean result = false;
  		if (obj != null && obj instanceof Dag)
			result = (this.dagNr <= ((Dag)obj).dagNr);
			
		return result;
  	}
  	
  	//----------------------------------------------------------------------------------
  	
  	public boolean greater(Object obj) {
  		boolean result = false;
  		if (obj != null && obj instanceof Dag)
			result = (this.dagNr > ((Dag)obj).dagNr);
			
		return result;
  	}
  	
  	//----------------------------------------------------------------------------------
  	
    public boolean greaterOrEquals(Object obj) {
  		boolean result = false;
  		if (obj != null && obj instanceof Dag)
			result = (this.dagNr >= ((Dag)obj).dagNr);
			
		return result;
  	}
  	
  	//----------------------------------------------------------------------------------
  	
  	public static boolean dag1LessThanDag2(Dag dag1, Dag dag2) {
  		// Both sides are checked, so a null on either side gives false, whereas calling an
  		// instance method on a null Dag throws NullPointerException.
  		if (dag1 != null && dag2 != null)
  			return (dag1.dagNr < dag2.dagNr);
  		else 
  			return false;
  	}
  	  	
  	//----------------------------------------------------------------------------------
  	
  	public static boolean dag1GreaterThanDag2(Dag dag1, Dag dag2) {
  		if (dag1 != null && dag2 != null)
  			return (dag1.dagNr > dag2.dagNr);
  		else 
  			return false;
  	}
  		
	//----------------------------------------------------------------------------------
  	
  	public static boolean dag1EqualDag2(Dag dag1, Dag dag2) {
  		if (dag1 != null && dag2 != null)
  			return (dag1.dagNr == dag2.dagNr);
  		else 
  			return false;
  	}
  	
  	//----------------------------------------------------------------------------------
  	
  	public static boolean dag1LessThanOrEqualDag2(Dag dag1, Dag dag2) {
  		if (dag1 != null && dag2 != null)
  			return (dag1.dagNr <= dag2.dagNr);
  		else 
  			return false;
  	}
  	  	
  	//----------------------------------------------------------------------------------
  	
  	public static boolean dag1GreaterThanOrEqualDag2(Dag dag1, Dag dag2) {
  		if (dag1 != null && dag2 != null)
  			return (dag1.dagNr >= dag2.dagNr);
  		else 
  			return false;
  	}
 
  	//----------------------------------------------------------------------------------
  	
  	public String toString() {
  		// Only the number is shown: 42 gives "42".
  		return String.valueOf(dagNr);
  	}
  	
  	//----------------------------------------------------------------------------------
}
