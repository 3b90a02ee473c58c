/*
 * A Ydelse whose ledger effect is its Fastafdrag part followed by its Rente part, both built in
 * the constructor around this object and its BRDag.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.laanprofpackage.BUBetRenteType;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class VarYdelse extends Ydelse {
    public Fastafdrag theFastafdrag;
    public Rente theRente;

    /**
     * Applies the Fastafdrag effect first, then the Rente effect; the Rente step is skipped when
     * theRente is null.
     */
    public void effectOnKontoregnskab(KontoRegnskab k) {
        theFastafdrag.effectOnKontoregnskab(k);
        if (theRente != null)
            theRente.effectOnKontoregnskab(k);
    }

    /**
     * Lowers the saldo by the account's own forud debit interest, read from the same
     * KontoRegnskab.
     */
    public void effectOfForudRente(KontoRegnskab k) {
        k.subFromSaldo(k.getForudDebRente());
    }

    public VarYdelse(BRDag brD) {
        // Must be set before the lines below, which read theBRDag.theBetalingsRaekke; a null brD
        // throws NullPointerException there.
        theBRDag = brD;
        theFastafdrag = new Fastafdrag(this);
        new BUBetRenteType(theBRDag.theBetalingsRaekke.theLaaneProfil);
        theRente = new Rente(this);
    }
}
