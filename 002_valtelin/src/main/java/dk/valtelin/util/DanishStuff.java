/*
 * Builds locale-specific formatters: Danish and US NumberFormat instances, plain or with digit
 * limits and grouping applied, and day.month.year date formats. Each formatter getter returns a
 * new instance, so a caller can change its settings without affecting other callers. The
 * configured overloads start from the plain getters and then apply the given limits.
 */
package dk.valtelin.util;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DanishStuff {
	//-------------------------------------------------------------------------------------
	
	public DanishStuff(){
		super();
		initialize();
	}
	
	//-------------------------------------------------------------------------------------
	public void initialize() {
	  
	}
	
	//-------------------------------------------------------------------------------------
	public static Locale getDanishLocale(){
		// Danish language with no country; ConvertString.StringToDouble parses with the number
		// format built on it.
		return(new Locale("da",""));
	}
	
	//--------------------------------------------------------------------------------
	
	public static NumberFormat getDanishNumberFormat(){
		// Danish formatting uses a comma for decimals and a period for grouping, so 1234.5 formats
		// as "1.234,5".
		return(NumberFormat.getNumberInstance(getDanishLocale()));
	}
	
	//--------------------------------------------------------------------------------
	
	public static NumberFormat getDanishNumberFormat(int minimumIntegerDigits,
	                                                 int maximumIntegerDigits,
	                                                 int minimumFractionDigits,
	                                                 int maximumFractionDigits,
	                                                 boolean groupingOn){
		NumberFormat nf = getDanishNumberFormat();
		// NumberFormat keeps each minimum no larger than its maximum by adjusting the other value,
		// so the later call wins: minimum fraction 3 followed by maximum fraction 2 leaves both at
		// 2.
		nf.setMinimumIntegerDigits(minimumIntegerDigits);
		nf.setMaximumIntegerDigits(maximumIntegerDigits);
		nf.setMinimumFractionDigits(minimumFractionDigits);
		nf.setMaximumFractionDigits(maximumFractionDigits);
		nf.setGroupingUsed(groupingOn);
		nf.setParseIntegerOnly(false);
		
	  	return nf;
	}
	
	//--------------------------------------------------------------------------------
	
	public static NumberFormat getDanishIntegerFormat(int minimumIntegerDigits,
	                                                  int maximumIntegerDigits,
	                                                  boolean groupingOn){
		// Fraction digits keep the locale default; setParseIntegerOnly affects only parsing, so
		// formatting 1.5 still shows "1,5".
		NumberFormat nf = getDanishNumberFormat();
		nf.setMinimumIntegerDigits(minimumIntegerDigits);
		nf.setMaximumIntegerDigits(maximumIntegerDigits);
		nf.setGroupingUsed(groupingOn);
		nf.setParseIntegerOnly(true);
		
		return nf;
	}
	
	//--------------------------------------------------------------------------------
	
	public static SimpleDateFormat getDanishSimpleDateFormat(boolean fullYear){
		// SimpleDateFormat parses two-digit yy years within 80 years before and 20 years after the
		// moment the format is created.
		if (fullYear) 
			return (new SimpleDateFormat("dd.MM.yyyy"));
		else 
			return (new SimpleDateFormat("dd.MM.yy"));
	}
	
	//--------------------------------------------------------------------------------
	
	public static Locale getUSLocale(){
		return(Locale.US);
	}
	
	//--------------------------------------------------------------------------------
	
	public static NumberFormat getUSNumberFormat(){
		// The US format uses a period for decimals and a comma for grouping, so 1234.5 formats as
		// "1,234.5".
		return(NumberFormat.getNumberInstance(getUSLocale()));
	}
	
	//--------------------------------------------------------------------------------
	
	public static NumberFormat getUSNumberFormat(int minimumIntegerDigits,
	                                             int maximumIntegerDigits,
	                                             int minimumFractionDigits,
	                                             int maximumFractionDigits,
	                                             boolean groupingOn){
		// Same steps as the Danish overload; only the locale differs.
		NumberFormat nf = getUSNumberFormat();
		nf.setMinimumIntegerDigits(minimumIntegerDigits);
		nf.setMaximumIntegerDigits(maximumIntegerDigits);
		nf.setMinimumFractionDigits(minimumFractionDigits);
		nf.setMaximumFractionDigits(maximumFractionDigits);
		nf.setGroupingUsed(groupingOn);
		nf.setParseIntegerOnly(false);
		
	  	return nf;
	}
	
	//--------------------------------------------------------------------------------
}
