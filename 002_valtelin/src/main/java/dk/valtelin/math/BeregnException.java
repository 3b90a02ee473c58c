/*
 * Checked exception that MIMath's searches throw when there is no answer, with an optional message
 * giving the reason.
 */
package dk.valtelin.math;

public class BeregnException extends Exception {
	//---------------------------------------------------------------------------
	
	public BeregnException() {
	}
	
	//---------------------------------------------------------------------------
	
	public BeregnException(String msg) {
		super(msg);
	}
	
	//---------------------------------------------------------------------------
}
