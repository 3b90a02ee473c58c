/*
 * Interest cost type whose posting count comes from the loan calculation, using the
 * interest-crediting frequency read from that same calculation.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

public abstract class Rentetype extends OmkostType {

    private Frekvens getRenteTilskrivningsFrekvensFromInput(){
        return theLaaneProfil.theLaaneberegning.getRenteTilskrivningsFrekvens();        
    }
    
    protected int getPosteringsAntal(){
        return theLaaneProfil.theLaaneberegning.getPosteringsAntal(getRenteTilskrivningsFrekvensFromInput(), true);
    }

}
