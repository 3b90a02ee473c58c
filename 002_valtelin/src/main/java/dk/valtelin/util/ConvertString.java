/*
 * Parses strings into Double, Integer and Boolean, turning null or unreadable input into a plain
 * Exception with a Danish message. Doubles are read with the Danish number format from
 * DanishStuff, integers with the default locale's format.
 */
package dk.valtelin.util;

import java.text.NumberFormat;
import java.text.ParseException;

public class ConvertString {
	//--------------------------------------------------------------------------
	
	private final static String ERROR_INIT_STRING = "Streng-objektet er ikke initialiseret";
	private final static String ERROR_NOT_A_DOUBLE = "Streng-objektet indeholder ikke en lovlig Double-værdi";
	private final static String ERROR_NOT_A_INTEGER = "Streng-objektet indeholder ikke en lovlig Integer-værdi";
	private final static String ERROR_NOT_A_BOOLEAN = "Streng-objektet indeholder ikke en lovlig Boolean-værdi";
	
	//--------------------------------------------------------------------------
	
	public static Double StringToDouble(String inputStr) throws Exception{
		Number num = null;
		NumberFormat df = DanishStuff.getDanishNumberFormat();
		
		if (inputStr == null)
			throw new Exception(ERROR_INIT_STRING);
		
		try{
			// NumberFormat.parse reads from the start and stops at the first character it cannot
			// use, so trailing text is ignored and only input without a leading number fails; the
			// Danish comma is the decimal separator, so "1,5" gives 1.5.
			num = df.parse(inputStr);
		}catch(ParseException e){
			throw new Exception(ERROR_NOT_A_DOUBLE);
		}
		
		return new Double(num.doubleValue());
	}
	
	//--------------------------------------------------------------------------
	
	public static Integer StringToInteger(String inputStr) throws Exception{
		Number num = null;
		NumberFormat nf = NumberFormat.getInstance();
		
		if (inputStr == null)
			throw new Exception(ERROR_INIT_STRING);
		
		try{
			// Parsing stops at the locale's decimal separator, so the fraction is dropped rather
			// than rounded: in an English locale "12.7" gives 12.
			nf.setParseIntegerOnly(true);
			num = nf.parse(inputStr);
		}catch(ParseException e){
			throw new Exception(ERROR_NOT_A_INTEGER);
		}
		
		return new Integer(num.intValue());
	}
	
	//--------------------------------------------------------------------------
	
	public static Boolean StringToBoolean(String inputStr) throws Exception {
		if (inputStr == null)
			throw new Exception(ERROR_INIT_STRING);
			
		// Only "true" or "false" are accepted, in any letter case and with surrounding whitespace
		// trimmed; Boolean.valueOf then ignores case too.
		if (!inputStr.trim().equalsIgnoreCase("false") && !inputStr.trim().equalsIgnoreCase("true"))
			throw new Exception(ERROR_NOT_A_BOOLEAN);
		
		return Boolean.valueOf(inputStr.trim());
	}
	
	//--------------------------------------------------------------------------
}
