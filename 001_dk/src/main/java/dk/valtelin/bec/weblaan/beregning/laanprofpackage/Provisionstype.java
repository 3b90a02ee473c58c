/*
 * Commission cost type whose posting count comes from the loan calculation, using the commission
 * frequency read from that same calculation.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

public abstract class Provisionstype extends OmkostType {

    private Frekvens getProvisionsFrekvensFromInput(){
        return theLaaneProfil.theLaaneberegning.getProvisionsFrekvens();
    }
    
    
    protected int getPosteringsAntal(){
        return theLaaneProfil.theLaaneberegning.getPosteringsAntal(getProvisionsFrekvensFromInput(), true);
    }
 
    

}
