/*
 * Regular extra payment: a fixed amount booked on each posting date of the attached frequency.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

import java.util.Vector;

public class YdelsesReg extends YdelsesType  {
    double ydelseBeloeb;
    public YdelsesReg(LaaneProfil laaneProfil, int aPosteringsantal, double aBeloeb, Frekvens frekvens){
        theLaaneProfil = laaneProfil;
        posteringsAntal=aPosteringsantal;
        ydelseBeloeb=aBeloeb;
        tilknytFrekvens(frekvens);
    }

    /**
     * The dates come from the frequency, using the profile's payment series and interest
     * convention; an extra payment of ydelseBeloeb is created for every date returned.
     */
    public void opretPostering(){
        Vector v = theFrekvens.getPosteringsDage(posteringsAntal,theLaaneProfil.theBetalingsRaekke,theLaaneProfil.theRenteprincip);
        for (int i=0;i<v.size();i++) {
            theLaaneProfil.theBetalingsRaekke.opretEkstraOrdinaerYdelse((BRDag)v.elementAt(i), ydelseBeloeb);
        }  
    }
    
}
