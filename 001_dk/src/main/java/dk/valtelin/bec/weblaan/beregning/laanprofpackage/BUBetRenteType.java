/*
 * Writes opretBagudRenteTilsk postings on every interest posting day of the payment series, and
 * adds afdragsfri payments where needed. The posting days are built from
 * getRenteTilskrivningsFrekvens and cached on the LaaneProfil, and FUBetRenteType reads and fills
 * the same cache. For an isStaaendeLaan loan, the indfrielse day is merged into that cached vector
 * in date order. A posting day that the profile reports as afdragsfri, but that is not itself an
 * ordinary payment day, gets an extra afdragsfri payment.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class BUBetRenteType extends Rentetype {

    /**
     * posteringsAntal comes from the inherited getPosteringsAntal. tilknytFrekvens wraps the
     * rentetilskrivning frequency in a new PosteringsFrekvens. opretPostering needs both.
     */
    public BUBetRenteType(LaaneProfil laaneProfil) {
        theLaaneProfil = laaneProfil;
        posteringsAntal = getPosteringsAntal();
        tilknytFrekvens(getRenteTilskrivningsFrekvensFromInput());
    }

    public String hentType() {
        return "BUBetRenteType";
    }

    /**
     * Builds and caches the posting days on first use, so it sees the same vector as
     * opretPostering. Matching goes through indexOf, that is, BRDag.equals.
     */
    public boolean existPostering(BRDag dag) {
        Vector v = theLaaneProfil.getVectorOfRenteposteringer();
        if (v == null) {
            v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke, theLaaneProfil.theRenteprincip);
            theLaaneProfil.setVectorOfRenteposteringer(v);
        }
        return v.indexOf(dag) != -1; //eksisterer den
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
        Vector v = theLaaneProfil.getVectorOfRenteposteringer();
        if (v == null) {
            v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke, theLaaneProfil.theRenteprincip);
            theLaaneProfil.setVectorOfRenteposteringer(v);
        }//findes renteposteringer behøves den ikke beregnes
        // Keeps the vector in date order. The indfrielse day is skipped if an equal day exists,
        // inserted before the first later day, or appended if all days are earlier. Because this
        // is the cached vector, the inserted day stays for later readers.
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
        for (int i = 0; i < v.size(); i++) {
            BRDag brDag = (BRDag) v.elementAt(i);
            theLaaneProfil.theBetalingsRaekke.opretBagudRenteTilsk(brDag);
            // Needs the ordinary payment list stored first, which
            // OrdinaerYdelsestype.opretPostering does. While it is null, no afdragsfri payments
            // are added.
            Vector ydelser = theLaaneProfil.getVectorOfOrdinaereYdelser();
            if (ydelser != null) {
                if (theLaaneProfil.isAfdragsfriYdelse(brDag, ydelser)) {
                    boolean found = false;
                    int counter = 0;
                    // Uses equals to decide whether brDag is already an ordinary payment day, and
                    // ends at the first match.
                    while ((!found) && (counter < ydelser.size())) {
                        BRDag dag = (BRDag) ydelser.elementAt(counter);
                        if (dag.equals(brDag)) {
                            found = true;
                        } else {
                            counter++;
                        }
                    }
                    //det var ikke en afdragsfriydelse der gjorde at renten blev bagudkrævende vi tilføjer afdragsfriydelse
                    if (!found) {
                        theLaaneProfil.theBetalingsRaekke.opretAfdragsfriYdelse(brDag);
                    }
                }
            }
        }
    }

    private Frekvens getRenteTilskrivningsFrekvensFromInput() {
        return theLaaneProfil.theLaaneberegning.getRenteTilskrivningsFrekvens();
    }
}
