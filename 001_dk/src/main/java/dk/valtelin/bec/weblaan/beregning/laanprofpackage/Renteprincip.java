/*
 * Base for the day-count conventions used in interest calculation. Subclasses supply day
 * numbering, month lengths and the year basis, and this class turns them into interest amounts.
 * beregnRente picks marginal or total tiered interest from the loan profile's choice, and both
 * methods read the base rate and the threshold list theKnaekRenter from theLaaneProfil. Both flip
 * the amount's sign before comparing it with thresholds and flip the result back, so the posting
 * carries the sign of beloeb.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.BetalingsRaekke;
import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.util.finans.FinansDag;

public abstract class Renteprincip {
        
    public BetalingsRaekke theBetalingsRaekke;
    public LaaneProfil theLaaneProfil; 
    
    public Renteprincip(){};
    
    public Renteprincip(LaaneProfil laaneProfil){
        theLaaneProfil =laaneProfil;
     }
    
    //Disse metoder skal være public, da de bruges i klasserne PosteringsFrekvens, Marginal- og totalRente
    public abstract int AntDageBetween(FinansDag startDag, FinansDag slutDag);
    public abstract int getNumberOfDays(int loebetid, FinansDag dato);
    public abstract int getDagnr(FinansDag dato);
    public abstract FinansDag dagnrToDato(int dagNr);
    public abstract boolean isLastDayInMonth(FinansDag dato);
    public abstract int daysInMonth(int maaned, int aar);
    public abstract int daysInNextMonth(int maaned, int aar);
    public abstract double AntDageInPrincip(FinansDag startDag, FinansDag slutDag);

    
   
    /**
     * Simple interest: amount times rate times days over the year basis. Example: 100000 at 5%
     * over 90 days with a 360 basis gives 100000*0.05*90/360 = 1250.
     */
    private double udregnRente(FinansDag startDag, FinansDag slutDag, double pct, double beloeb){
        return beloeb*(pct/100)*AntDageBetween(startDag, slutDag)/AntDageInPrincip(startDag, slutDag);
    }
    
    /**
     * Charges each band of the debt at its own rate: the part up to the first threshold at the
     * base rate, and each part above threshold i at the base rate plus threshold i's surcharge.
     * Example: base 4%, one threshold 100000 with +1, and beloeb -150000 over a full 360-day year.
     * 100000 at 4% gives 4000 and 50000 at 5% gives 2500, returning -6500.
     */
    public double marginalRente(FinansDag startDag, FinansDag slutDag, double beloeb){
        
        //Funktionen returnerer en værdi, der skal lagres, som en postering.
        //Bemærk fortegn	
                
        double pct = 0;
        double pctStamdata = 0;
        double pctKnaek = 0;
        double aGrundlag = 0;  
        double gemRente = 0;
        double restgaeld = 0;
        
        pctStamdata = theLaaneProfil.getLaanProfRente();
        pct=pctStamdata;
        
        restgaeld = -beloeb;
        
        // Thresholds are treated as ascending band limits in list order.
        int antalKnaekRenter = theLaaneProfil.theKnaekRenter.size();
        int i=0;
        while (i<antalKnaekRenter){
            // The debt ends inside band i, so only the part above the previous threshold is
            // charged, and the loop stops.
            if (restgaeld<((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i)).getBeloebGraense()){
                if (i>0)
                    aGrundlag = restgaeld-((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i-1)).getBeloebGraense();
                else
                    aGrundlag = restgaeld;
                gemRente+=udregnRente(startDag, slutDag, pct, aGrundlag);
                break;
            }else{
                // The debt fills band i, so the full band is charged. The rate then becomes the
                // base rate plus threshold i's surcharge, which replaces earlier surcharges
                // instead of adding to them.
                if (i>0)
                    aGrundlag = ((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i)).getBeloebGraense()-
                            ((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i-1)).getBeloebGraense();
                else
                    aGrundlag = ((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i)).getBeloebGraense();
                gemRente+=udregnRente(startDag, slutDag, pct, aGrundlag);
                pctKnaek=((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i)).getRentePct();
                pct=pctStamdata+pctKnaek;
                i++;
            }
        }
        
        if (antalKnaekRenter>0)
        {
            // Whatever lies above the last threshold is charged at the last rate set in the loop.
            if (restgaeld>(((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(antalKnaekRenter-1)).getBeloebGraense()))
            {
                aGrundlag = restgaeld-((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(antalKnaekRenter-1)).getBeloebGraense();
                gemRente+=udregnRente(startDag, slutDag, pct, aGrundlag);
            }        
        }
        else
        {
            // Without thresholds, the whole debt is charged at the base rate.
            aGrundlag = restgaeld;
            gemRente=udregnRente(startDag, slutDag, pct, aGrundlag);
        }       
        
        return -gemRente;
    }
    
    /**
     * Charges the whole debt at one rate: the base rate plus the surcharge of the last threshold
     * it exceeds, scanning in order and stopping at the first threshold not exceeded. With the
     * marginalRente example, 150000 at 5% gives 7500, returned as -7500.
     */
    public double totalRente(FinansDag startDag, FinansDag slutDag, double beloeb){
        
        //Funktionen returnerer en værdi, der skal lagres, som en postering.
        //Bemærk fortegn	
        
        double pct = 0;
        double pctKnaek = 0;
        double gemRente = 0;
        double restgaeld = 0;
        
        pct = theLaaneProfil.getLaanProfRente();
        
        restgaeld = -beloeb;
        
        int antalKnaekRenter = theLaaneProfil.theKnaekRenter.size();
        
        for (int i=0; i<antalKnaekRenter; i++){
            if (restgaeld>((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i)).getBeloebGraense()){
                pctKnaek=((KnaekRenter)theLaaneProfil.theKnaekRenter.elementAt(i)).getRentePct();
            }
            else
                    break;
        }
        
        // pctKnaek stays 0 when no threshold is exceeded.
        pct+=pctKnaek;
        gemRente=udregnRente(startDag, slutDag, pct, restgaeld);
        
        return -gemRente;
    }
    
    public double beregnRente(FinansDag startDag, FinansDag slutDag, double beloeb){
        
        double gemRente;
        
        // Guards the division in udregnRente.
        if (AntDageInPrincip(startDag, slutDag)==0)
        {
            throw new RuntimeException("AntDageInPrincip er 0");
        }
            
        // Any choice other than MARGINALRENTE falls back to total interest.
        switch (theLaaneProfil.getValgKnaekRente()){
            case LaaneProfil.MARGINALRENTE : {gemRente = marginalRente(startDag, slutDag, beloeb);
                break;}
            case LaaneProfil.TOTALRENTE : {gemRente = totalRente(startDag, slutDag, beloeb);
                break;}
            default : {gemRente = totalRente(startDag, slutDag, beloeb);}
        }      
        
        return gemRente;
    }      
}
