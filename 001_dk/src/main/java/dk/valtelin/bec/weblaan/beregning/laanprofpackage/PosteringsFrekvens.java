/*
 * Produces the list of posting dates for a loan payment series, one BRDag per posting, spaced by
 * the frequency type inherited from Frekvens. getPosteringsDage stores the series and the
 * day-count convention in fields, then dispatches on the type to a month-step or a day-step
 * generator. Both generators work in the convention's day numbers: they start from the inherited
 * startDag, add a step per posting and convert each day number back to a date. Every returned date
 * is linked to the same series through setBRDag.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.BetalingsRaekke;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

// tilknyttede klasser: BetalingsRaekke, BRDag
public class PosteringsFrekvens extends Frekvens{
        
    /**
     * Set on each getPosteringsDage call and read by setBRDag; the private generators rely on it
     * being set before they run.
     */
    private BetalingsRaekke betalingsRaekke;
    /**
     * Day-count convention that turns dates into day numbers and back; all date arithmetic in this
     * class goes through it.
     */
    private Renteprincip renteprincip;
    
    /**
     * Every month has at least 28 days, so start days up to this value can step by plain month
     * lengths, while higher days need clamping.
     */
    private final static short MINDST_ANTAL_DAGE_PR_MAANED = 28;
            
    /**
     * Wraps a date as a BRDag tied to the current series.
     */
    private BRDag setBRDag(FinansDag finDag){
        BRDag dag =new BRDag();
        dag.setBRDagFromFinansDag(finDag);
        dag.theBetalingsRaekke = betalingsRaekke;
        return dag;
    }
    

    
    /**
     * Counts days from the given day in one month to the same day in the next month, clamping each
     * end to its month's length. Example: day 30 in a 31-day month followed by a 28-day month runs
     * from day 30 to day 28, which is 29 days under actual counting. The next step then runs from
     * the clamped day 28 to day 30, so the original day returns after a short month.
     */
    private int DayFromMonthToNextMonth(int oprindeligDag, int maaned, int aar){
 	FinansDag tempDato1;
 	FinansDag tempDato2;
 		
 	if (oprindeligDag > renteprincip.daysInMonth(maaned,aar))
            tempDato1 = new FinansDag(renteprincip.daysInMonth(maaned,aar),maaned,aar);
        else
            tempDato1 = new FinansDag(oprindeligDag,maaned,aar);
				
	// Moving past December puts the second date in the following year.
	if (maaned == FinansDag.DEC)
            aar = aar + 1;
					
	if (oprindeligDag > renteprincip.daysInNextMonth(maaned,aar))
            tempDato2 = new FinansDag(renteprincip.daysInNextMonth(maaned,aar),
        FinansDag.nextMonth(maaned),aar);
	else
            tempDato2 = new FinansDag(oprindeligDag,
        FinansDag.nextMonth(maaned),aar);
					
		return renteprincip.AntDageBetween(tempDato1, tempDato2);
	}

    
     
    private int getLoebetid(){
        return betalingsRaekke.theLaaneProfil.theLaaneberegning.getLoebetid();
    }  
    
    private BRDag getIndfrielsesDag(){
    BRDag indFrielsesDag =
        betalingsRaekke.theLaaneProfil.theLaaneberegning.getIndfrielsesDag(getLoebetid());
    if (indFrielsesDag == null || "01011900".equals(indFrielsesDag.toString()))
    return null;
    else
        return indFrielsesDag;
    }  
    
    
    
    
    
    /**
     * Returns n month-stepped dates, capped at 600, starting with startDag; each further date lies
     * stepMaaned months after the previous one. Example: quarterly from the 15th adds three month
     * lengths per date.
     */
    private Vector getPosteringsDageHeleMaaneder(int n, int stepMaaned){
        int numberOfLoops;
        if (n < 600)
            numberOfLoops=n;
        else
            numberOfLoops=600;
        Vector v = new Vector(numberOfLoops,100);
	v.addElement(setBRDag(startDag));
	int dagNr = renteprincip.getDagnr(startDag);
        int startMonth = startDag.getMaaned();
        int year = startDag.getAar();
        int days;
        int tempMaaned;
        boolean erDetStartDag=true;
	// The first date is already added, so only numberOfLoops - 1 more are generated.
	for (int i = 0; i < numberOfLoops - 1; i++){
            for (int j = 0; j < stepMaaned; j++){
                // Month index of the j-th month inside the i-th step, counted from the start month
                // and wrapped to 0..11.
                tempMaaned = (startMonth + i * stepMaaned + j) % 12;
                // Wrapping to month 0 starts a new year, except at the very first month, which
                // belongs to the start year.
                if ((tempMaaned == 0) && !erDetStartDag)
                    year++;
 		// A start on the last day of a month uses the next month's length, so each date stays at
 		// month end.
 		if (renteprincip.isLastDayInMonth(startDag))
                    days = renteprincip.daysInNextMonth(tempMaaned,year);
                else{
                    days = renteprincip.daysInMonth(tempMaaned,year);
                    // Days 29 to 31 do not exist in every month, so the step is measured with
                    // clamping instead of a plain month length.
                    if (startDag.getMaanedDag()>MINDST_ANTAL_DAGE_PR_MAANED)
                        days = DayFromMonthToNextMonth(startDag.getMaanedDag(),
 				                    tempMaaned, year);
                }
                dagNr += days;
                erDetStartDag=false;
            }
			// One date per outer step, added after all stepMaaned months are summed.
			v.addElement(setBRDag(renteprincip.dagnrToDato(dagNr)));
        }			
        return v;
    }
    
    
    /**
     * Returns n dates, capped at 2650, starting with startDag and spaced a fixed antalDage apart;
     * no calendar clamping is needed.
     */
    private Vector getPosteringsDageHeleUger(int n, int antalDage){
        int numberOfLoops;
        if (n < 2650)
            numberOfLoops=n;
        else
            numberOfLoops=2650;
        Vector v = new Vector(numberOfLoops,100);
        v.addElement(setBRDag(startDag));
        int dagNr = renteprincip.getDagnr(startDag);
        for (int i = 0; i < numberOfLoops - 1; i++){
            dagNr += antalDage;
            v.addElement(setBRDag(renteprincip.dagnrToDato(dagNr)));
        }
        return v;
    }
    
    
    
    private Vector getPosteringsDageAarlig(int n){
        return getPosteringsDageHeleMaaneder(n, BeregningConst.MAANEDER_PR_AAR);
    }
    
    private Vector getPosteringsDageHalvAarlig(int n){
        return getPosteringsDageHeleMaaneder(n, BeregningConst.MAANEDER_PR_HALVAAR);
    }
    
    private Vector getPosteringsDageKvartalsvis(int n){
        return getPosteringsDageHeleMaaneder(n, BeregningConst.MAANEDER_PR_KVARTAL);
    }
    
    private Vector getPosteringsDageMaanedlig(int n){
        return getPosteringsDageHeleMaaneder(n, BeregningConst.MAANEDER_PR_MAANED);
    }
    
    
    private Vector getPosteringsDageToUger(int n){
        return getPosteringsDageHeleUger(n, BeregningConst.ANTALDAGE_2UGER);
    }
    
    private Vector getPosteringsDageUgentlig(int n){
        return getPosteringsDageHeleUger(n, BeregningConst.ANTALDAGE_1UGE);
    }
    
    
    
    /**
     * Stores the series and the convention first, because the generators and setBRDag read them.
     * Types 1 to 6 select yearly down to weekly; any other type returns null, so callers must
     * check for it.
     */
    public Vector getPosteringsDage(int n, BetalingsRaekke betalingsRaekke, Renteprincip renteprincip){
        this.betalingsRaekke=betalingsRaekke;
        this.renteprincip=renteprincip;
        switch (super.getType()){
            case 1 : {				// årlig
                return getPosteringsDageAarlig(n);
            }
            case 2 : {			// halvårlig 
                return getPosteringsDageHalvAarlig(n);
            }
            case 3 : {			// kvartalsvis 
                return getPosteringsDageKvartalsvis(n);
            }
            case 4 : {				// månedlig 
                return getPosteringsDageMaanedlig(n);
            }
            case 5 : {				// tougentlig
                return getPosteringsDageToUger(n);
            }
            case 6 : {				// ugentlig
                return getPosteringsDageUgentlig(n);
            }
        }
        return null;
    }

    
}
