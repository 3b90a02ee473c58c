/*
 * Static numeric helpers: a bisection root search and a forward integer search over a
 * caller-supplied MIFunc, min and max, rounding a double down or up to an int, and rounding to
 * decimals or to multiples of a step. The searches throw BeregnException when they find no answer,
 * while the step-rounding methods throw a RuntimeException when the step is zero. findSmallestInt
 * turns its bounds into integers with the two int-rounding helpers, and oprund calls round to
 * strip floating-point noise before it decides whether to round up.
 */
package dk.valtelin.math;

public class MIMath {
	//-------------------------------------------------------------------------

	private final static String ERROR_FINDZERO = "Der eksisterer intet nulpunkt for denne funktion";
	/**
	 * Starting result of findSmallestInt; it is never returned, because the loop either stores a
	 * match or ends past the upper bound and throws.
	 */
	private final static double NOVALUE = -1;

	private final static String ERROR_TO_SMALL_DIFF = "Intervallet (highLimit - lowLimit) skal være større en 1";
	private final static String ERROR_NO_RESULT_FOUND = "Funktionen kan ikke returnere et resultat";
	private final static String ERROR_DIVISION_MED_0 = "Der forsøges division med 0";

  public static double antalGennemloeb = 0;
	
	//-------------------------------------------------------------------------
	
	/**
	 * Finder nulpunktet indenfor intervallet lowLimit - highLimit.
	 * En margin sættes til at finde nulpunktet indenfor
	 *
	 */
	public static double binFindZero(MIFunc obj, double margin, double lowLimit, double highLimit) throws BeregnException{
		// Bisection: f must have opposite signs at the two bounds, or BeregnException is thrown;
		// the interval is halved until its width is at most margin, and the midpoint of the last
		// interval is returned.
		double lowLimitLocal = lowLimit;
		double highLimitLocal = highLimit;
		
		// signEqual is false when either value is zero, so a root lying exactly on a bound passes
		// this check.
		if (signEqual(obj.f(lowLimitLocal), obj.f(highLimitLocal)))
			throw new BeregnException(ERROR_FINDZERO);
		
		// Computed before the loop, so an interval already within margin returns its midpoint
		// without further halving.
		double point = (highLimitLocal + lowLimitLocal) / 2;
		
		while (Math.abs(highLimitLocal - lowLimitLocal) > margin){
			// If f(point) has the sign of f(high), the sign change lies in the lower half and high
			// moves to the midpoint; otherwise, including f(point) == 0, low moves up. Example
			// f(x)=x-1 on 0..4 with margin 1: f(2)=1 matches f(4)=3 so high=2; f(1)=0 so low=1;
			// the width is now 1, and 1.5 is returned.
			if (signEqual(obj.f(point), obj.f(highLimitLocal)))
				highLimitLocal = (highLimitLocal + lowLimitLocal) / 2;
			else
				lowLimitLocal = (highLimitLocal + lowLimitLocal) / 2;
			
			point = (highLimitLocal + lowLimitLocal) / 2;
		}
		
		obj.f(lowLimitLocal);
		
		return point;
	}
	
	//-------------------------------------------------------------------------
	
	private static boolean signEqual(double x, double y){
		// True only when both values are nonzero with the same sign; a zero or NaN on either side
		// gives false.
		return (x*y > 0);
	}
	
	//-------------------------------------------------------------------------

	public static int minInt(int a, int b) {
		if (a < b)
			return a;
		else
			return b;
	}
	
	//-------------------------------------------------------------------------
	
	public static int maxInt(int a, int b) {
		if (a < b)
			return b;
		else
			return a;
	}
	
	
	//-------------------------------------------------------------------------
	
	public static double minDouble(double a, double b) {
		// When a is NaN the comparison is false, so b is returned.
		if (a < b)
			return a;
		else
			return b;
	}
	
	//-------------------------------------------------------------------------
	
	public static double maxDouble(double a, double b) {
		if (a < b)
			return b;
		else
			return a;
	}
	
	//-------------------------------------------------------------------------
	
	public static int roundDouble_DownTo_Int(double theDouble) {
		// Math.round rounds halves up, and one is subtracted when that overshoots, which gives the
		// floor: 2.5 → 3 → 2, -2.5 → -2 → -3, and 2.0 stays 2.
		int res = (int) Math.round(theDouble);
		if (theDouble < res)
			res = res - 1;
		
		return res;
	}
	
	//-------------------------------------------------------------------------
	
	public static int roundDouble_UpTo_Int(double theDouble) {
		// Adds one when Math.round landed below the input, which gives the ceiling: 2.3 → 2 → 3,
		// and -2.5 → -2 stays -2 because -2 is not below -2.5.
		int res = (int) Math.round(theDouble);
		if (res < theDouble)
			res = res + 1;
		
		return res;
	}
	
	//-------------------------------------------------------------------------
	
	/**
	 * Da der findes en formodning om at MIFunc er stigende i hele feltet lowLimit - highLimit
	 * søger den lineært fremover indtil den finder et element idx, hvor f(idx) >= 0.
	 * Intervallet (highLimit - lowLimit) skal være mindst 1.
	 *
	 */
	public static double findSmallestInt(MIFunc obj, double lowLimit, double highLimit) throws BeregnException{
		// The bounds are narrowed inward to whole numbers, so only integers inside the range are
		// tried; for example, 1.2..4.8 tries 2, 3 and 4.
		int lowLimitLocal = roundDouble_UpTo_Int(lowLimit);
		int highLimitLocal = roundDouble_DownTo_Int(highLimit);
		
		double res = NOVALUE;
		
		// The width check uses the raw bounds, not the rounded ones, so 1.5..2.5 passes with a
		// single candidate, 2.
		if ((highLimit - lowLimit) < 1)
			throw new BeregnException(ERROR_TO_SMALL_DIFF);
			
		int idx = lowLimitLocal;
		// Stops at the first integer where f is zero or positive, which is the smallest one when f
		// rises. Example f(x)=x-3 on 1..5: f(1)=-2, f(2)=-1, f(3)=0, so the result is 3.
		while (idx <= highLimitLocal){
			double funcRes = obj.f(idx);
			
			if ((0 <= funcRes)){
				res = idx;
				break;
			}
			
			idx = idx + 1;
		}
		
		// idx ends past the upper bound only when nothing matched, because a match breaks out of
		// the loop first.
		if (idx > highLimitLocal)
			throw new BeregnException(ERROR_NO_RESULT_FOUND);
			
		return res;
		
	}
	
	//-------------------------------------------------------------------------
	
	public final static double round(double value, int dec) {
	 // Rounds halves away from zero to dec decimals by scaling with 10^dec, adding or subtracting
	 // 0.5, cutting the fraction with the long cast and scaling back. Example: 1.25 with dec 1
	 // gives 12.5 → 13 → 1.3, and -1.25 gives -13 → -1.3.
	 double factor = Math.pow(10,dec);
	 double temp   = value * factor;
	 double tmpValue;
	
	  if (value >=0)
	  	tmpValue = temp + 0.5;
	  else
	  	tmpValue = temp - 0.5;
	 
	  tmpValue = (long) tmpValue;
	  temp = tmpValue / factor;
	
	  return temp;
	}
	
	//-------------------------------------------------------------------------
	
	public final static double oprund(double value, double oprundTil) {
		// Rounds away from zero to the next whole multiple of oprundTil and keeps values that
		// already lie on a multiple.
		if (oprundTil == 0)
			throw new RuntimeException(ERROR_DIVISION_MED_0);
		
	 // For example, 0.3 / 0.1 is 2.9999999999999996, which becomes 3.0 here and is therefore not
	 // bumped up to 4.
	 double enheder = round(value / oprundTil, 6);   // uden regnestøj, så et helt antal enheder forbliver helt
	 double temp1 = enheder;
	 double fraction;
	
	  // Positive counts take the floor and the rest take the ceiling, so fraction is the distance
	  // toward zero and is never negative; a count of zero gives fraction 0.
	  if(temp1>0){
	   temp1 = Math.floor(enheder);
	   fraction = enheder - temp1;
	  }
	  else {
	   temp1 = Math.ceil(enheder);
	   fraction = temp1 - enheder;
	  }
	
	  // A leftover fraction moves the count one unit away from zero. Example oprund(7, 5): 1.4 → 1
	  // with fraction 0.4 → 2 → 10; oprund(-7, 5): -1.4 → -1 → -2 → -10.
	  if (fraction>0){
	   enheder = temp1 + Math.signum(enheder);
	  }
	  
	 return enheder * oprundTil;
	}
	
	//-------------------------------------------------------------------------------
	
	/**
	 * Returns the closest add/subtracted multiple of precision of the given value.
	 *
	 */
	public final static double roundOff(double value, double precision) {
		// Math.round breaks halves upward: roundOff(7.5, 5) gives 1.5 → 2 → 10, and roundOff(-7.5,
		// 5) gives -1.5 → -1 → -5.
		if (precision == 0)
			throw new RuntimeException("MIMath.roundOff: Der forsøges division med 0");
		
		return Math.round(value /precision)*precision;
	}
	
	public final static double roundUp(double value, double precision) {
		// Rounds toward positive infinity for a positive step, so roundUp(-7, 5) is -5, while
		// oprund(-7, 5) gives -10.
		if (precision == 0)
			throw new RuntimeException("MIMath.roundUp: Der forsøges division med 0");
		
		return Math.ceil(value/precision)*precision;
	}
	
	
	/**
	 * Floor to a multiple: roundDown(-7, 5) gives -1.4 → -2 → -10.
	 */
	public final static double roundDown(double value, double precision) {
		if (precision == 0)
			throw new RuntimeException("MIMath.roundDown: Der forsøges division med 0");
		
		return Math.floor(value/ precision)*precision;
	}
	
	//-------------------------------------------------------------------------
}
