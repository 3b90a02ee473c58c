/*
 * Writes fee postings for one input fee entry, selected by index. The constructor reads the
 * amount, count, cash flag and frequency. opretPostering then posts the amount as a debit, tagged
 * with the fee index, on every generated day. When the fee is paid in cash, it also posts a
 * matching credit on the same days.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class Gebyr extends OmkostType{
    private double gebyrBeloeb;
    private boolean kontantBetaling = false;
    /**
     * Holds the input index, which is passed with each debit.
     */
    int omkostId;

    public Gebyr(LaaneProfil laaneProfil, int index) {
        theLaaneProfil = laaneProfil;
        kontantBetaling = getOmkBetalesKontant(index);
        posteringsAntal = getPosteringsAntal(index);
        gebyrBeloeb = getBelob(index);
        omkostId = index;
        tilknytFrekvens(getFrekvens(index));
    }



    private double getBelob(int index) {
        return theLaaneProfil.theLaaneberegning.getGebyrBelob(index);
    }

    private boolean getOmkBetalesKontant(int index) {
        return theLaaneProfil.theLaaneberegning.getGebyrOmkBetalesKontant(index);

    }

    private int getPosteringsAntal(int index) {
        return theLaaneProfil.theLaaneberegning.getGebyrPosteringsAntal(index);

    }

    /**
     * The fixed frequencies start from the fee's own date from getGebyrDato.
     * GEBYR_FOELGRENTETILSKRIVNING and any unrecognised value both use
     * getRenteTilskrivningsFrekvens.
     */
    private Frekvens getFrekvens(int index) {
        int tempFrekvens;
    	tempFrekvens	= theLaaneProfil.theLaaneberegning.getGebyrFrekvensFromInput(index);
    	FinansDag dato = theLaaneProfil.theLaaneberegning.getGebyrDato(index);
        // 0 og 1 giver fast frekvens fra gebyrdatoen, ellers bruges rentetilskrivningsfrekvensen
        switch (tempFrekvens) {
            case BeregningConst.GEBYR_AARLIG:
                return new Frekvens(1, dato);
            case BeregningConst.GEBYR_MAANEDLIG:
                return new Frekvens(4, dato);
            case BeregningConst.GEBYR_FOELGRENTETILSKRIVNING:
                return theLaaneProfil.theLaaneberegning.getRenteTilskrivningsFrekvens();
            default:
                return theLaaneProfil.theLaaneberegning.getRenteTilskrivningsFrekvens();
        }
    }

    private int getOmkostId() {
        return omkostId;
    }

    public void opretPostering() {
        Vector v = theFrekvens.getPosteringsDage(posteringsAntal, theLaaneProfil.theBetalingsRaekke, theLaaneProfil.theRenteprincip);
        // Cash fees get a debit and a credit of the same amount on each day, with all debits
        // posted before all credits. Other fees get debits only.
        if (kontantBetaling) {
            for (int i = 0; i < v.size(); i++) {
                theLaaneProfil.theBetalingsRaekke.opretDebitBeloeb((BRDag) v.elementAt(i), gebyrBeloeb, getOmkostId());
            }
            for (int i = 0; i < v.size(); i++) {
                theLaaneProfil.theBetalingsRaekke.opretKreditBeloeb((BRDag) v.elementAt(i), gebyrBeloeb);
            }
        } else {
            for (int i = 0; i < v.size(); i++) {
                theLaaneProfil.theBetalingsRaekke.opretDebitBeloeb((BRDag) v.elementAt(i),gebyrBeloeb, getOmkostId());
            }
        }
    }
}
