/*
 * Actual/360 convention: days between dates use FinansDag's 365 (actual) numbering, but the basis
 * is always 360. A full actual year of 365 days therefore yields 365/360 ≈ 1.014 times the annual
 * rate.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.util.finans.FinansDag;

public class Rente365_360 extends Renteprincip{
    
    public Rente365_360(LaaneProfil laaneProfil){
        theLaaneProfil =laaneProfil;
     }
    
    
    /**
     * Fixed basis regardless of the dates; AntDageBetween supplies actual day counts against it.
     */
    public double AntDageInPrincip(FinansDag startDag, FinansDag slutDag){	
        return 360.0;	
    }
    
    
    public int AntDageBetween(FinansDag startDag, FinansDag slutDag){	
       return slutDag.getDagNr365() - startDag.getDagNr365();		
    }
    
    
    public int getNumberOfDays(int loebetid, FinansDag dato){
	   return dato.getNumberOfDays365(loebetid); 
	}
    
    
    public int getDagnr(FinansDag dato){
        return dato.getDagNr365();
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
      
      
    public FinansDag dagnrToDato(int dagNr){
		FinansDag tempFinansDag = new FinansDag();
		tempFinansDag.beregnDato365(dagNr);
		tempFinansDag.setDagnr365(dagNr);
		return tempFinansDag;
	}
	
   
    
}
