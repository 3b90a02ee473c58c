/*
 * Decides whether a payment day falls inside one afdragsfri period, whose settings are read from
 * the loan calculation input at a given index. The constructor loads startDato, antGange and
 * tilbagevendende once from theLaaneProfil.theLaaneberegning, and isAfdragsfriYdelse then checks a
 * day against the ydelser vector. When tilbagevendende is set, the period covers one payment in
 * each of antGange years: the first element on or after startDato's day and month in that year.
 * Otherwise it covers antGange consecutive elements, starting at the first one on or after
 * startDato.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class AfdragsFriPeriode {
    private FinansDag startDato;
    private int antGange;
    private boolean tilbagevendende;
    public LaaneProfil theLaaneProfil;

    public AfdragsFriPeriode(LaaneProfil theLaaneProfil, int index) {
        this.theLaaneProfil = theLaaneProfil;
        getAfdragsfriPeriodeFromInput(index);
    }

    /**
     * Returns false when antGange is zero or negative, or when no element of ydelser lies on or
     * after startDato. A non-recurring example: with antGange 3 and the start at element 2,
     * elements 2 to 4 count. The last index is clamped to the final element, so a period that runs
     * past the end of the series covers the rest of it.
     */
    public boolean isAfdragsfriYdelse(BRDag brDag, Vector ydelser) {
        boolean result = false;
        BRDag ydelseStartDato = getFirstBRDag(startDato, ydelser);
        if (antGange > 0) {
            if (ydelseStartDato != null) {
                if (ydelseStartDato != null) {
                    if (tilbagevendende) {//skal inkrementere årstal
                        FinansDag tmpFinansDag;
                        BRDag foersteYdelse;
                        int idx = 0;
                        // Stops at the first year whose first payment matches brDag. For example,
                        // a start of 15 March with antGange 2 checks the first payment on or after
                        // 15 March this year and in the next year. The match compares only day,
                        // month and year, not object identity.
                        while ((result == false) && (idx < antGange)) {
    //behandlede dato har samme maanedDag og maaned
                            tmpFinansDag = new FinansDag(startDato.getMaanedDag(), startDato.getMaaned(),
                                    startDato.getAar() + idx);
                            foersteYdelse = getFirstBRDag(tmpFinansDag, ydelser);
                            if (foersteYdelse != null) {
                                result = (brDag.getMaanedDag() == foersteYdelse.getMaanedDag())
                                        && (brDag.getMaaned() == foersteYdelse.getMaaned())
                                        && (brDag.getAar() == foersteYdelse.getAar());
                            }
                            idx = idx + 1;
                        } // end of while
                    } else { //ikke tilbagevendende

                        // indexOf finds the position of the element that getFirstBRDag returned.
                        // Adding antGange - 1 gives the position of the last covered payment.
                        int index = ydelser.indexOf(ydelseStartDato) + antGange - 1;
                        if (index >= ydelser.size()) {
                            index = ydelser.size() - 1;
                        }
                        BRDag sidsteAfdragsfriYdelse = (BRDag) ydelser.elementAt(index);
                        result = ((brDag.greaterOrEquals(ydelseStartDato))
                                && (brDag.lessOrEquals(sidsteAfdragsfriYdelse)));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Linear scan that returns the first element, in vector order, that is on or after finansDag.
     * It returns null for an empty vector, or when every element is earlier.
     */
    private BRDag getFirstBRDag(FinansDag finansDag, Vector ydelser) {
        BRDag result = null;
        boolean found = false;
        for (int index = 0; !found && (index < ydelser.size()); index++) {
            if (finansDag.lessOrEquals(ydelser.elementAt(index))) {
                found = true;
                result = (BRDag) ydelser.elementAt(index);
            }
        }
        return result;
    }

    private boolean isYdelse(BRDag brDag) {
        return true;
    }

    /**
     * Must run before isAfdragsfriYdelse, which reads all three fields set here.
     */
    private void getAfdragsfriPeriodeFromInput(int index) {
        startDato = theLaaneProfil.theLaaneberegning.getAfdragFriStartDato(index);
        antGange = theLaaneProfil.theLaaneberegning.getAfdragFriAntGangeFromInput(index);
        tilbagevendende = theLaaneProfil.theLaaneberegning.getAfdragFriTilbagevendFromInput(index);
    }
}
