/*
 * Writes extra ordinary payments for one input entry, chosen by index. The days come from that
 * entry's own frequency and posting count, and each payment carries the entry's amount.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

import java.util.Vector;

public class EkstraOrdYdelsestype extends YdelsesType {
    private int index;

    public EkstraOrdYdelsestype(LaaneProfil laaneProfil, int index) {
        this.index = index;
        theLaaneProfil = laaneProfil;
        // The input count is a double, and the cast truncates it toward zero, so 12.9 becomes 12.
        posteringsAntal = (int)getPosteringsAntal(index);
        tilknytFrekvens(getEkstraOrdinaerYdelsesFrekvensFromInput(index));
    }

    public String toString(){
        return "EkstraOrdYdelsestype";
    }

    public void opretPostering() {
        Vector v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke, theLaaneProfil.theRenteprincip);
        for (int i = 0; i < v.size(); i++) {
            // The amount is read from the input again for every posting day rather than stored, so
            // index must stay valid for the life of the object.
            theLaaneProfil.theBetalingsRaekke.opretEkstraOrdinaerYdelse((BRDag) v.elementAt(i), getEkstraOrdinaerYdelsesBelob());
        }
    }

    private double getEkstraOrdinaerYdelsesBelob() {
        return theLaaneProfil.theLaaneberegning.getEkstraOrdYdelsesElementAtBelob(index);
    }

    private double getPosteringsAntal(int index) {
        return theLaaneProfil.theLaaneberegning.getEkstraOrdYdelsePosteringsAntal(index);
    }

    private Frekvens getEkstraOrdinaerYdelsesFrekvensFromInput(int index) {
        return theLaaneProfil.theLaaneberegning.getEkstraOrdYdelsesElementAtFrekvens(index);
    }

}
