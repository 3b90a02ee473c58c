/*
 * Interest convention that counts days with FinansDag's 360-day numbering and divides by a fixed
 * 360-day year. Day differences, month lengths and month-end tests all come from the FinansDag 360
 * helpers.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.util.finans.FinansDag;

public class Rente360 extends Renteprincip {

    public Rente360(LaaneProfil laaneProfil){
        theLaaneProfil =laaneProfil;
     }
    
    
    /**
     * The basis is 360 whatever the dates are.
     */
    public double AntDageInPrincip(FinansDag startDag, FinansDag slutDag){	
				
		return 360.0;	
		
	}
    
    
    public int AntDageBetween(FinansDag startDag, FinansDag slutDag){	
				
		return slutDag.getDagNr360() - startDag.getDagNr360();		
		
	}
    
    
    public int getDagnr(FinansDag dato){
        return dato.getDagNr360();
    }
    
    
    
    public int getNumberOfDays(int loebetid, FinansDag dato){
	   return dato.getNumberOfDays360(loebetid); 
	}

    
   	
	public boolean isLastDayInMonth(FinansDag dato){
	   return dato.isLastDayInMonth360(); 	
	}
     
	
	
	
	public int daysInMonth(int maaned, int aar){
	   return FinansDag.daysInMonth360(maaned, aar); 	
	}

	
	
	public int daysInNextMonth(int maaned, int aar){
	   return FinansDag.daysInNextMonth360(maaned, aar); 	
	}

	
    
  
	
	/**
	 * Builds the date from the day number and also records that number on the returned date.
	 */
	public FinansDag dagnrToDato(int dagNr){
		FinansDag tempFinansDag = new FinansDag();
		tempFinansDag.beregnDato360(dagNr);
		tempFinansDag.setDagnr360(dagNr);
		return tempFinansDag;
	}
	
	
		
}
