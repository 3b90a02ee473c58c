/*
 * Writes an opretFUProvision posting on each day generated from getRenteTilskrivningsFrekvens and
 * the inherited posting count.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

import java.util.Vector;

public class FUProvisionsType extends Provisionstype {


    /**
     * Leaves theLaaneProfil, posteringsAntal and theFrekvens unset, and opretPostering needs all
     * three.
     */
    public FUProvisionsType() {}

    public FUProvisionsType(LaaneProfil laaneProfil){
    	theLaaneProfil = laaneProfil;
        posteringsAntal = getPosteringsAntal();
        tilknytFrekvens(getRenteTilskrivningsFrekvensFromInput());
    }


    private Frekvens getRenteTilskrivningsFrekvensFromInput(){
        return theLaaneProfil.theLaaneberegning.getRenteTilskrivningsFrekvens();
    }


    public void opretPostering(){

    	// Days are recomputed here and not taken from the cached interest posting days.
    	Vector v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke, theLaaneProfil.theRenteprincip);

        for(int i=0; i < v.size(); i++){

            theLaaneProfil.theBetalingsRaekke.opretFUProvision((BRDag)v.elementAt(i));

        }

    }

}
