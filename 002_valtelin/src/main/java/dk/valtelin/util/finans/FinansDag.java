/*
 * Holds a calendar date as day of month, zero-based month and year, and keeps two day numbers in
 * step with it: a serial day count where 1 January 1900 is 1 (stored in the inherited dagNr) and a
 * 30/360 count used for interest periods. Every setter that changes the date recomputes both
 * numbers through beregnDagNr365 and beregnDagNr360. beregnDato365 and beregnDato360 go the other
 * way and rebuild the date from a number. Dates enter as ints or as DDMMYYYY strings, which
 * validate checks before parsing, and leave through toString. Static helpers give month and year
 * lengths under both day-count conventions.
 */
package dk.valtelin.util.finans;

import dk.valtelin.util.Dag;

import java.util.Date;
import java.util.GregorianCalendar;

public class FinansDag extends Dag {

    /**
     * Day of month, 1-based as parsed from DDMMYYYY; setMaanedDag and the int constructor store it
     * without a range check.
     */
    private int maanedDag = 0;
    /**
     * Month is 0-based (JAN = 0 to DEC = 11), matching GregorianCalendar.MONTH; toString adds 1
     * when printing.
     */
    private int maaned = 0;
    private int aar = 0;
    /**
     * 30/360 day number, kept in step with the date by the setters; setDagnr360 overwrites it
     * alone.
     */
    private int dagNr360 = 0;

    public static long OFFSET_DAG = 31121899L;
    /**
     * Year that day numbers count from: year 1900 is tmpAar 0 in the calculations, and
     * setFinansDato and setAar reject earlier years.
     */
    public static int OFFSET_AAR = 1900;

    // Constants
    public static final int JAN = 0;
    public static final int FEB = 1;
    public static final int MAR = 2;
    public static final int APR = 3;
    public static final int MAJ = 4;
    public static final int JUN = 5;
    public static final int JUL = 6;
    public static final int AUG = 7;
    public static final int SEP = 8;
    public static final int OKT = 9;
    public static final int NOV = 10;
    public static final int DEC = 11;

    public static final String ERROR_MAANED = "Måned skal være mellem 0 og 11. Måned er 0 baseret.";
    public static final String ERROR_AAR = "År må ikke være mindre end 1900.";


    public FinansDag() {
    }

    /**
     * Stores the date without the month and year checks that setFinansDato makes, then derives
     * both day numbers.
     */
    public FinansDag(int maanedDag, int maaned, int aar) {
        this.maanedDag = maanedDag;
        this.maaned = maaned;
        this.aar = aar;
        dagNr360 = beregnDagNr360(this.maanedDag, this.maaned, this.aar);
        dagNr = beregnDagNr365(this.maanedDag, this.maaned, this.aar);
    }

    private void validateMaaned(int maaned) {
        if(maaned < JAN || maaned > DEC) {
            throw new RuntimeException(ERROR_MAANED + " Måned er angivet som " + maaned);
        }
    }

    private void validateAar(int aar) {
        if(aar < OFFSET_AAR) {
            throw new RuntimeException(ERROR_AAR + " År er angivet med " + aar);
        }
    }

    /**
     * Validates before assigning, so a rejected month or year leaves the object unchanged; the day
     * is not range-checked here.
     */
    public void setFinansDato(int maanedDag, int maaned, int aar) {
        validateMaaned(maaned);
        validateAar(aar);
        this.maanedDag = maanedDag;
        this.maaned = maaned;
        this.aar = aar;
        dagNr360 = beregnDagNr360(this.maanedDag, this.maaned, this.aar);
        dagNr = beregnDagNr365(this.maanedDag, this.maaned, this.aar);
    }

    private static boolean validDateStringLength(String value) {
        return value.length() == 8;
    }

    /**
     * Reads exactly the first 8 characters, so it must only run after validDateStringLength has
     * passed; it stops at the first non-digit.
     */
    private static boolean elementsInDateStringIsDigit(String value) {
        boolean ok = false;
        for(int i = 0; i < 8; i++) {
            ok = Character.isDigit(value.charAt(i));
            if(!ok) {
                break;
            }
        }
        return ok;
    }

    /**
     * Checks only the upper limit of the day for the month, with February 29 allowed in leap
     * years; a month outside 0..11 matches no case and yields false. validate(String) adds the dag
     * > 0 test.
     */
    private static boolean dagMaanedAarIsValid(int dag, int maaned, int aar) {
        boolean ok = false;
        switch(maaned) {
            case FEB:
                if(isLeapYear(aar)) {
                   //leap year
                    ok = (dag < 30);
                } else {
                   // not leap year
                    ok = (dag < 29);
                }
            break;
            case JAN:
            case MAR:
            case MAJ:
            case JUL:
            case AUG:
            case OKT:
            case DEC:
                ok = (dag < 32);
            break;
            case APR:
            case JUN:
            case SEP:
            case NOV:
                ok = (dag < 31);
            break;
        }
        return ok;
    }

    /**
     * Example: "29022024" parses to day 29, month 1 (FEB, after subtracting 1) and year 2024.
     * validate does not bound the year, so "01011899" passes it and setFinansDato(int, int, int)
     * then throws from validateAar.
     */
    public void setFinansDato(String value) {
        // Format DDMMYYYY
        boolean ok = validate(value);
        if(ok) {
            int dag = Integer.parseInt(value.substring(0,2));
            int maaned = Integer.parseInt(value.substring(2,4)) - 1;
            int aar = Integer.parseInt(value.substring(4,8));
            setFinansDato(dag,maaned, aar);
        }
        if(!ok) {
            throw new RuntimeException("Illegal datoformat, format skal være ddmmyyyy" );
        }
    }

    public int getMaanedDag() {
        return maanedDag;
    }

    /**
     * No range check on the day; a value such as 31 in a 30-day month is kept and fed to both
     * day-number calculations.
     */
    public void setMaanedDag(int value) {
        this.maanedDag = value;
        dagNr360 = beregnDagNr360(this.maanedDag, this.maaned, this.aar);
        dagNr = beregnDagNr365(this.maanedDag, this.maaned, this.aar);
    }

    public int getMaaned() {
        return this.maaned;
    }

    public void setMaaned(int value) {
        validateMaaned(value);
        this.maaned = value;
        dagNr360 = beregnDagNr360(this.maanedDag, this.maaned, this.aar);
        dagNr = beregnDagNr365(this.maanedDag, this.maaned, this.aar);
    }

    public int getAar() {
        return aar;
    }

    public void setAar(int value) {
        validateAar(value);
        this.aar = value;
        dagNr360 = beregnDagNr360(this.maanedDag, this.maaned, this.aar);
        dagNr = beregnDagNr365(this.maanedDag, this.maaned, this.aar);
    }

    public int getDagNr360() {
        return dagNr360;
    }

    /**
     * Overwrites only the 30/360 number; the date fields and the 365 number are not updated.
     */
    public void setDagnr360(int dagNr) {
        this.dagNr360 = dagNr;
    }

    /**
     * Sets only the inherited dagNr, leaving the date fields and dagNr360 as they were.
     */
    public void setDagnr365(int dagNr) {
        this.dagNr = dagNr;
    }
    

    /**
     * Counts actual days in loebetid months starting at the stored month, wrapping DEC to JAN of
     * the next year. When the stored date is the last day of its month, every step adds the length
     * of the following month instead, because isLastDayInMonth365 tests the stored date and not
     * the loop month. Example: 31 Jan 2024 with loebetid 1 adds February 2024 = 29, while 15 Jan
     * 2024 adds January = 31.
     */
    public int getNumberOfDays365(int loebetid) {
        int month = getMaaned();
        int year = getAar();
        int noOfDays = 0;
        for(int i = 0; i < loebetid; i++) {
            if(isLastDayInMonth365()) {
                noOfDays += daysInNextMonth365(month, year);
            } else {
                noOfDays += daysInMonth365(month, year);
            }
            if(month == DEC) {
                month = JAN;
                year++;
            } else {
                month++;    
            }            
        }
        return noOfDays;
    }

    /**
     * Each month counts as 30 days under the 360 convention, so 6 months give 180.
     */
    public int getNumberOfDays360(int loebetid) {
        // 360 dages rentemetoden
        return 30 * loebetid;
    }

    public boolean isLastDayInMonth365() {
        boolean ok = true;
        if(maanedDag == getLastDayInMonth365(maaned, aar)) {
            return ok;
        } else {
            return !ok;
        }
    }

    /**
     * Treats the 30th and 31st of a 31-day month, and the 28th of February even in leap years, as
     * month end, matching how beregnDagNr360 raises those days to 30.
     */
    public boolean isLastDayInMonth360() {
        boolean res = false;
        switch(maaned) {
            case FEB:
                if(isLeapYear(aar)) {
                   //leap year
                    if(maanedDag == 28 || maanedDag == 29) {
                        res = true;
                    }
                } else if(maanedDag == 28) {
                   // not leap year
                    res = true;
                }
            break;
            case JAN:
            case MAR:
            case MAJ:
            case JUL:
            case AUG:
            case OKT:
            case DEC:
                if(maanedDag == 30 || maanedDag == 31) {
                    res = true;
                }
            break;
            case APR:
            case JUN:
            case SEP:
            case NOV:
                if(maanedDag == 30) {
                    res = true;
                }
            break;
            default:
                res = false;
            break;
        }
        return res;
    }
    

    public int getDagNr365() {
        return getDagNr();
    }

// Statics

    public static final boolean isLeapYear(int year) {
        // Gregorian rule plus an extra exclusion for multiples of 4000: 2000 and 2024 are leap
        // years, while 1900, 2100 and 4000 are not.
        return (year % 4 == 0 && year % 4000 != 0 && (year % 100 != 0 || year % 400 == 0));
    }

    public static int getLastDayInMonth365(int month, int year) {
        // returns number of days in month
        return daysInMonth365(month, year);
    }

    public static int getLastDayInMonth360(int month, int year) {
        // not very impressive
        // returns number of days in month
        return daysInMonth360(month, year);
    }

    public static int daysInMonth360(int month, int year) {
        // not very impressive
        // 360 dages rentemeode
        return 30;
    }

    public static int daysInYear365(int year) {
        if(FinansDag.isLeapYear(year))
            return 366;
        else
            return 365;
    }

    public static int daysInYear360(int year) {
        // not very impressive
        // 360 dages rentemetoden
        return 360;
    }

    /**
     * Returns 0 for a month outside 0..11, since no case matches.
     */
    public static int daysInMonth365(int month, int year) {
        int days = 0;
        switch(month) {
            case FEB:
                if(isLeapYear(year)) {
                    days = 29;
                } else {
                    days = 28;
                }
            break;
            case JAN:
            case MAR:
            case MAJ:
            case JUL:
            case AUG:
            case OKT:
            case DEC: days = 31;
            break;
            case APR:
            case JUN:
            case SEP:
            case NOV: days = 30;
            break;
        }
        return days;
    }

    public static int nextMonth(int month) {
        // Wraps DEC (11) to JAN (0) without touching the year, so daysInNextMonth365 measures
        // January in the same year, which has 31 days either way.
        return (month + 1) % 12;
    }
    

    public static int daysInNextMonth365(int month, int year) {
        return daysInMonth365(nextMonth(month), year);
    }

    public static int daysInNextMonth360(int month, int year) {
        return daysInMonth360(nextMonth(month), year);
    }


// B E R E G N I N G E R   A F   D A T O
// 365'er periode
    public void beregnDato365(int dagnr) {
        // Estimates the year with dagnr / 365.25, takes off 365 per whole year and one more for
        // each leap year from 1900 onward, then walks cumulative month ends to find the month and
        // subtracts the days before it. Example: dagnr 1521 gives tmpAar 4 (1904) and nr 61;
        // January ends at 31, 1904 is leap so February ends at 60, March at 91, so the date is 1
        // March 1904. dagNr is set directly and dagNr360 recomputed.
        int nr = 0;
        int dageOptael = 0;
        int tmpMaaned = 0;
        int tmpAar = (int)(dagnr/365.25);
        nr = tmpAar * 365;
        nr = dagnr - nr;
        if(tmpAar > 0) {
            for(int j = 0; j < tmpAar; j++) {
                if(isLeapYear(OFFSET_AAR + j)) nr--;
            }
        }
        dageOptael += 31;
        if(nr <= dageOptael) {
            tmpMaaned = JAN;
            nr -= (dageOptael - 31);
        } else {
            // February gets one extra day only when the target year itself is a leap year.
            if(isLeapYear(OFFSET_AAR + tmpAar)) dageOptael++;
            dageOptael += 28;
            if(nr <= dageOptael) {
                tmpMaaned = FEB;
                // Only January's 31 days precede February, so the day in February is nr - 31.
                nr -= 31;
            } else {
                dageOptael += 31;
                if(nr <= dageOptael) {
                    nr -= (dageOptael - 31);
                    tmpMaaned = MAR;
                } else {
                    dageOptael += 30;
                    if(nr <= dageOptael) {
                        nr -= (dageOptael-30);
                        tmpMaaned = APR;
                    } else {
                        dageOptael += 31;
                        if(nr <= dageOptael) {
                            nr -= (dageOptael - 31);
                            tmpMaaned = MAJ;
                        } else {
                            dageOptael += 30;
                            if(nr <= dageOptael) {
                                nr -= (dageOptael - 30);
                                tmpMaaned = JUN;
                            } else {
                                dageOptael += 31;
                                if(nr <= dageOptael) {
                                    nr -= (dageOptael - 31);
                                    tmpMaaned = JUL;
                                } else {
                                    dageOptael += 31;
                                    if(nr <= dageOptael) {
                                        nr -= (dageOptael - 31);
                                        tmpMaaned = AUG;
                                    } else {
                                        dageOptael += 30;
                                        if(nr <= dageOptael) {
                                            nr -= (dageOptael - 30);
                                            tmpMaaned = SEP;
                                        } else {
                                            dageOptael += 31;
                                            if(nr <= dageOptael) {
                                                nr -= (dageOptael - 31);
                                                tmpMaaned = OKT;
                                            } else {
                                                dageOptael += 30;
                                                if(nr <= dageOptael) {
                                                    nr -= (dageOptael - 30);
                                                    tmpMaaned = NOV;
                                                } else {
                                                    dageOptael += 31;
                                                    if(nr <= dageOptael) {
                                                        nr -= (dageOptael - 31);
                                                        tmpMaaned = DEC;
                                                    } 
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        maanedDag = nr;
        maaned = tmpMaaned;
        aar = OFFSET_AAR + tmpAar;
        dagNr = dagnr;
        dagNr360 = beregnDagNr360(maanedDag, maaned, aar);
    }

// B E R E G N I N G E R   A F   D A T O
// 360'er periode
    public static final int beregnDagNr360(int maanedDag, int maaned, int aar) {
        // Counts every year as 360 days and every month as 30, with 1 January 1900 = 1. February
        // days from 28 and any day above 30 become 30, so the last day of each month maps to 30.
        // Example: 28 Feb 1901 gives 1*360 + 1*30 + 30 = 420, and 31 Jan 1900 gives 30.
        int nr = 0;
        int tmpAar = aar - OFFSET_AAR;
        if(maaned == FEB && maanedDag > 27) {
           maanedDag = 30;
        }
        if(maanedDag > 30) {
            maanedDag = 30;
        }

        nr = (tmpAar*360) + (maaned * 30) + maanedDag;

        return nr;
    }

    public void beregnDato360(int dagNr) {
        int nr = 0;
        int tmpAar = 0;
        int tmpMaaned = 0;
        int tmpDag = 0;

        // Subtracting 1 first keeps the last day of a year or month in that year or month: dagNr
        // 360 gives tmpAar 0 and nr 360, hence month 11 and tmpDag 30 rather than the next year.
        tmpAar = (dagNr - 1) / 360;
        nr = dagNr - (tmpAar * 360);
        tmpMaaned = (nr - 1) / 30;
        tmpDag = nr - (tmpMaaned * 30);

        aar = tmpAar + OFFSET_AAR;
        maaned = tmpMaaned;

        // Turns the 30-day slot back into a real day: day 30 of a 31-day month becomes the 31st,
        // and days 28 to 30 of February become the 28th or, in a leap year, the 29th. Example:
        // dagNr 420 gives 1901, FEB, tmpDag 30, hence 28 February 1901.
        switch(maaned) {
            case DEC:
            case AUG:
            case JUL:
            case MAJ:
            case MAR:
            case JAN:
            case OKT:
                if(tmpDag > 29) {
                    maanedDag = 31;
                } else {
                    maanedDag = tmpDag;
                }
            break;
            case FEB:
                if(tmpDag > 27)
                    if(isLeapYear(aar)) {
                        maanedDag = 29;
                    } else {
                        maanedDag = 28;
                    }
                else
                    maanedDag = tmpDag;
            break;
            case NOV:
            case SEP:
            case JUN:
            case APR:
             if(tmpDag > 29) {
                maanedDag = 30;
             } else {
                maanedDag = tmpDag;
             }
            break;
        }
        // dagNr360 keeps the number as given, while the 365 number is recomputed from the rebuilt
        // date.
        dagNr360 = dagNr;
        this.dagNr = beregnDagNr365(this.maanedDag, this.maaned, this.aar);

    }

// B E R E G N I N G E R   A F   D A T O
    public static final int beregnDagNr365(int maanedDag, int maaned, int aar) {
        // Adds 365 per year since 1900 plus one per leap year passed, then the days before the
        // month from a fixed table, plus one if this year is leap and the month is after February,
        // then the day. Example: 1 March 1904 gives 4*365 + 0 (1900 is not leap) + 59 + 1 + 1 =
        // 1521.
        int nr = 0;
        int tmpAar = aar - OFFSET_AAR;
        nr = tmpAar * 365;
        if(tmpAar > 0) {
            for(int j = 0; j < tmpAar; j++) {
                if(isLeapYear(OFFSET_AAR + j)) nr += 1;
            } //for
        } //if
        switch(maaned) {
            case FEB: nr += 31; break;
            case MAR: nr += 59; break;
            case APR: nr += 90; break;
            case MAJ: nr += 120; break;
            case JUN: nr += 151; break;
            case JUL: nr += 181; break;
            case AUG: nr += 212; break;
            case SEP: nr += 243; break;
            case OKT: nr += 273; break;
            case NOV: nr += 304; break;
            case DEC: nr += 334; break;
        }
        if(isLeapYear(OFFSET_AAR + tmpAar) && maaned > FEB) nr += 1;
        nr += maanedDag;
        return nr;
    }

    /**
     * Accepts only 8 digits in DDMMYYYY with a day from 1 to the month's length; the year is not
     * bounded here.
     */
    public static boolean validate(String value) {
        // Format DDMMYYYY
        boolean ok = validDateStringLength(value);
        // Test if all elements of string is digit..
        if(ok) {
            ok = elementsInDateStringIsDigit(value);
        }
        if(ok) {
            int dag = Integer.parseInt(value.substring(0,2));
            int maaned = Integer.parseInt(value.substring(2,4)) - 1;
            int aar = Integer.parseInt(value.substring(4,8));
            ok = dag > 0 && dagMaanedAarIsValid(dag, maaned, aar);
        }
        return ok;
    }

    /**
     * Applies the month range and upper day limit of dagMaanedAarIsValid to the stored fields.
     */
    public boolean validate() {
        return dagMaanedAarIsValid(this.maanedDag, this.maaned, this.aar);
    }

    
    public int compare(FinansDag dag) {
        return 0;
    }

    /**
     * Builds DDMMYYYY with day and 1-based month padded to two digits; the year is printed as is,
     * so 5 March 2024 gives "05032024".
     */
    public String toString() {
        String res = "";
        String day = "";
        String month = "";
        day = String.valueOf(this.maanedDag);
        month = String.valueOf(this.maaned + 1);
        if(maanedDag < 10) {
            day = "0" + day;
        }
        if(this.maaned + 1 < 10) {
            month = "0" + month;
        }
        res = day + month + String.valueOf(this.aar);
        return res;
    }
    
    /**
     * Inserts the separator only when toString produced exactly 8 characters, e.g. "05-03-2024"
     * for '-'; otherwise the plain string is returned.
     */
    public String toString(char sepChar) {
        String result = toString();
        if(result.length() == 8) {
            result = result.substring(0,2) + String.valueOf(sepChar) +
                     result.substring(2,4) + String.valueOf(sepChar) + 
                     result.substring(4,8);
        }
        return result;
    }

    /**
     * Copies the system date through GregorianCalendar, whose MONTH is also 0-based. The year is
     * set first and each setter recomputes both day numbers, so only the last call leaves them
     * matching the full date.
     */
    public static FinansDag toDay() {
        Date date = new Date();
        FinansDag result = new FinansDag();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        result.setAar(cal.get(GregorianCalendar.YEAR));
        result.setMaaned(cal.get(GregorianCalendar.MONTH));
        result.setMaanedDag(cal.get(GregorianCalendar.DAY_OF_MONTH));
        return result;
    }
}
