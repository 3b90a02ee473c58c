/*
 * Actual-day convention: day counts use FinansDag's 365 numbering. The year basis in
 * AntDageInPrincip is 365 or 366 depending on leap years, and is blended when a period crosses a
 * year boundary.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.util.finans.FinansDag;

public class Rente365 extends Renteprincip {
    
    public Rente365(LaaneProfil laaneProfil){
        theLaaneProfil =laaneProfil;
    }
    
    
    /**
     * Within one year the basis is 366 in a leap year, else 365. Across a year boundary with a
     * leap year at either end, the basis is a day-weighted average split at 1 January of the end
     * year. Example: a start in a leap year 31 days before that date and an end 30 days after
     * gives (31*366 + 30*365)/61 ≈ 365.51.
     */
    public double AntDageInPrincip(FinansDag startDag, FinansDag slutDag){
        
        FinansDag skaeringsDato;
        int antDageGITidligereAar;
        int antDageGIDetteAar;
        double dage = 365.0;
        
        if (slutDag.getAar() != startDag.getAar()) {
            if (FinansDag.isLeapYear(startDag.getAar()) || FinansDag.isLeapYear(slutDag.getAar())) {
                skaeringsDato = new FinansDag(1, FinansDag.JAN, slutDag.getAar());
                antDageGITidligereAar = AntDageBetween(startDag, skaeringsDato);
                // Every day before the cut is weighted by the start year's basis, even when the
                // span covers more than one earlier year.
                antDageGIDetteAar = AntDageBetween(skaeringsDato, slutDag);
                if (FinansDag.isLeapYear(startDag.getAar())) {
                    dage = (antDageGITidligereAar * 366.0 + antDageGIDetteAar * 365.0)/(antDageGITidligereAar + antDageGIDetteAar);
                } else {
                    dage = (antDageGITidligereAar * 365.0 + antDageGIDetteAar * 366.0)/(antDageGITidligereAar + antDageGIDetteAar);
                }
            } else if (FinansDag.isLeapYear(slutDag.getAar())) {
                dage = 366.0;
            }
        } else {
            if (FinansDag.isLeapYear(startDag.getAar())) {
                dage = 366.0;
            }
        }
        return dage;
    }
    
    
    public int AntDageBetween(FinansDag startDag, FinansDag slutDag){
        return slutDag.getDagNr365() - startDag.getDagNr365();
    }
    
    
    public int getDagnr(FinansDag dato){
        return dato.getDagNr365();
    }
    
    
    public int getNumberOfDays(int loebetid, FinansDag dato){
        return dato.getNumberOfDays365(loebetid);
    }
    
    
    /**
     * Builds the date from the day number and also records that number on the returned date.
     */
    public FinansDag dagnrToDato(int dagNr){
        FinansDag tempFinansDag = new FinansDag();
        tempFinansDag.beregnDato365(dagNr);
        tempFinansDag.setDagnr365(dagNr);
        return tempFinansDag;
    }
    
    
    public boolean isLastDayInMonth(FinansDag dato){
        return dato.isLastDayInMonth365();
    }
    
    
    public int daysInMonth(int maaned, int aar){
        return FinansDag.daysInMonth365(maaned, aar);
    }
    
    
    public int daysInNextMonth(int maaned, int aar){
        return FinansDag.daysInNextMonth365(maaned, aar);
    }
    
    
    /**
     * The no-argument constructor leaves theLaaneProfil null.
     */
    public Rente365(){}
    
}
