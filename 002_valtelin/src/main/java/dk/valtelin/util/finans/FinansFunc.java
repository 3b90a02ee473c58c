/*
 * Static helpers for money amounts and date strings: a tolerance test for zero amounts, formatting
 * of amounts in Danish number format through DanishStuff, and parsing of Danish-formatted amount
 * and date text. Parsing works character by character, keeping digits, dropping separators and
 * throwing when a character or the digit count does not fit.
 */
package dk.valtelin.util.finans;

import dk.valtelin.util.ConvertString;
import dk.valtelin.util.DanishStuff;

import java.text.NumberFormat;

public class FinansFunc {

    public static final double ZERO_BELOB_PRECISION = 0.0001;

    public static final boolean isBelobZero(double belob) {
        return isBelobZero(belob,ZERO_BELOB_PRECISION);
    }

    /**
     * Strict comparison: with the default precision 0.0001, 0.00005 counts as zero but 0.0001 does
     * not.
     */
    public static final boolean isBelobZero(double belob, double precision) {
        return(Math.abs(belob) < precision);
    }


    /**
     * antalDecimaler is passed to DanishStuff's formatter twice and tusindAdskillelse is passed on
     * as the grouping flag; the shorter overloads use grouping with 2 decimals, or 0 decimals for
     * heleBelobStr.
     */
    public static String belobStr(double value, boolean tusindAdskillelse, int antalDecimaler) {
        NumberFormat nf = DanishStuff.getDanishNumberFormat(1,9,antalDecimaler,
                                                            antalDecimaler,
                                                            tusindAdskillelse);
        return nf.format(value);
    }

    public static String belobStr(double value) {
        return belobStr(value, true, 2);
    }

    public static String heleBelobStr(double value, boolean tusindAdskillelse) {
        return belobStr(value, tusindAdskillelse,0);
    }

    public static String heleBelobStr(double value) {
        return heleBelobStr(value, true);
    }

    /**
     * Keeps digits, drops '.', ' ' and '+', turns the first ',' into '.' and ignores later commas;
     * a '-' anywhere makes the result negative, and any other character throws. Example:
     * "-1.234,50" becomes "-1234.50".
     */
    public static String convertDKBelobStr2DoubleStr(String belobStr)
                            throws NumberFormatException{
        boolean errOn = false;
        boolean kommaFound = false;
        char ch = ' ';
        boolean negativ = false;
        StringBuffer sb = new StringBuffer();
        // Execute
        for(int i = 0; i < belobStr.length(); i++) {
           ch = belobStr.charAt(i);
           switch(ch) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    sb.append(ch);
                break;
                case '.':
                case ' ':
                case '+':
                // Skipped
                break;
                case '-':
                   negativ = true;
                break;
                case ',':
                   if(!kommaFound) {
                       kommaFound = true;
                       sb.append('.');
                    }
                break;
                default: errOn = true;
                break;
            }
           if(errOn) break;  // quit for loop
        } //for
        if(errOn) throw new NumberFormatException("Ugyldigt beløbs format: " + belobStr);
        if(negativ) {
            return "-" + sb.toString();
        } else {
            return sb.toString();
        }
    }

    public static double convertDKBelobStr2Double(String belobStr)
                            throws NumberFormatException{
        Double d = null;
        double result = 0;
        try {
            // Called only to throw on disallowed characters; its result is discarded and belobStr
            // as given goes to ConvertString.StringToDouble. Any exception, including the inner
            // NumberFormatException, is rethrown as NumberFormatException with the same message.
            convertDKBelobStr2DoubleStr(belobStr);
            try {
                d = ConvertString.StringToDouble(belobStr);
                result = d.doubleValue();
            } catch(Exception ex) {
                throw new NumberFormatException(ex.getMessage());
            }
        } catch(Exception ex) {
            throw new NumberFormatException(ex.getMessage());
        }
    return result;
    }

    /**
     * Keeps only the digits and requires exactly 8 of them, so "05-03-2024" gives "05032024" while
     * "5.3.2024" throws; the digits are not checked as a date.
     */
    public static String convertDatoStr2DDMMYYYY(String datoStr) throws Exception {
        boolean errOn = false;
        char ch = ' ';
        StringBuffer sb = new StringBuffer();
        // Execute
        for(int i = 0; i < datoStr.length(); i++) {
           ch = datoStr.charAt(i);
           switch(ch) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    sb.append(ch);
                break;
                default:
                break;
            }
        } //for
        if(!errOn && sb.length() != 8) errOn = true;
        // Test for feil...
        if(errOn) {
            throw new Exception("Ugyldigt dato format. Skal være ddmmyyyy :(" + datoStr + ")");
        }
        return sb.toString();
    }
}
