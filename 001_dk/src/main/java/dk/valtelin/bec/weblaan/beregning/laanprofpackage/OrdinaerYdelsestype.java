/*
 * Writes the ordinary payments of the loan. Days come from getYdelsesFrekvens, and for an
 * isStaaendeLaan loan the indfrielse day is merged in date order. The resulting vector is stored
 * on the LaaneProfil, where the interest types read it, so this posting should run before them.
 * Each day outside a month for which isYdelsesfriMaaned is true becomes either an afdragsfri
 * payment or a normal payment.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class OrdinaerYdelsestype extends YdelsesType {


    public OrdinaerYdelsestype(LaaneProfil laaneProfil) {
        theLaaneProfil = laaneProfil;
        posteringsAntal = getPosteringsAntal();
        tilknytFrekvens(getYdelsesFrekvensFromInput());
    }

    /**
     * Derives the count from the payment frequency, not from the rentetilskrivning frequency.
     */
    private int getPosteringsAntal() {
        return theLaaneProfil.theLaaneberegning.getPosteringsAntal(getYdelsesFrekvensFromInput(), false);
    }

    private int getLoebetid() {
        return theLaaneProfil.theLaaneberegning.getLoebetid();
    }

    private boolean isStaaendeLaan() {
        return theLaaneProfil.theLaaneberegning.isStaaendeLaan();
    }

    private BRDag getIndfrielsesDagForStLaan(int loebetid) {
        return theLaaneProfil.theLaaneberegning.getIndfrielsesDagForStLaan(loebetid);
    }

    public void opretPostering() {
        Vector v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke,
                theLaaneProfil.theRenteprincip);
        if (isStaaendeLaan()) {
            BRDag tmpBRDag = getIndfrielsesDagForStLaan(getLoebetid());
            tmpBRDag.theBetalingsRaekke = theLaaneProfil.theBetalingsRaekke; //alle poster i ens betalingsraekke skal have DEN betalingsraekke
            boolean indfrielsesDagHandled = false;
            for (int i = 0; i < v.size(); i++) {
                if (FinansDag.dag1EqualDag2((BRDag) v.elementAt(i), tmpBRDag)) {
                    indfrielsesDagHandled = true;
                    break;
                }
                if (FinansDag.dag1GreaterThanDag2((BRDag) v.elementAt(i), tmpBRDag)) {
                    v.insertElementAt(tmpBRDag, i);
                    indfrielsesDagHandled = true;
                    break;
                }
            }
            if (!indfrielsesDagHandled) {
                v.addElement(tmpBRDag); //tilføj indfrielsesdag
            }
        }

        // Stored before the loop, so the schedule that includes any indfrielse day is what the
        // interest types later read.
        theLaaneProfil.setVectorOfOrdinaereYdelser(v);
        for (int i = 0; i < v.size(); i++) {
            // Days in a month for which isYdelsesfriMaaned is true get no posting, not even an
            // afdragsfri one.
            if (!theLaaneProfil.isYdelsesfriMaaned(((BRDag) v.elementAt(i)).getMaaned(), ((BRDag) v.elementAt(i))
                    .getAar())) {
                // Passes this same schedule as the ydelser list, so an afdragsfri period is
                // counted in positions of this vector.
                if (theLaaneProfil.isAfdragsfriYdelse((BRDag) v.elementAt(i), v)) {
                    theLaaneProfil.theBetalingsRaekke.opretAfdragsfriYdelse((BRDag) v.elementAt(i));
                } else {
                    theLaaneProfil.theBetalingsRaekke.opretYdelse((BRDag) v.elementAt(i));

                }
            }
        }
    }

    private Frekvens getYdelsesFrekvensFromInput() {
        return theLaaneProfil.theLaaneberegning.getYdelsesFrekvens();
    }
}
