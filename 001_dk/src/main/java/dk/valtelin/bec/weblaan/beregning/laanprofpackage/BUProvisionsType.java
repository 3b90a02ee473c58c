/*
 * Writes an opretBUProvision posting on each day generated from getRenteTilskrivningsFrekvens and
 * the inherited posting count.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

import java.util.Vector;

public class BUProvisionsType extends Provisionstype {

    /**
     * Sets neither theLaaneProfil nor theFrekvens, both of which opretPostering needs.
     */
    public BUProvisionsType(){}

    public BUProvisionsType(LaaneProfil laaneProfil) {
        theLaaneProfil = laaneProfil;
        posteringsAntal = getPosteringsAntal();
        tilknytFrekvens(getRenteTilskrivningsFrekvensFromInput());
    }

    public String toString(){
        return "BUProvisionsType";
    }


    private Frekvens getRenteTilskrivningsFrekvensFromInput() {
        return theLaaneProfil.theLaaneberegning.getRenteTilskrivningsFrekvens();
    }


    public void opretPostering() {
        // Unlike the interest types, the days are recomputed on every call. They are not cached,
        // and no indfrielse day is merged in.
        Vector v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke, theLaaneProfil.theRenteprincip);
        for (int i = 0; i < v.size(); i++) {
            theLaaneProfil.theBetalingsRaekke.opretBUProvision((BRDag) v.elementAt(i));
        }
    }
}
