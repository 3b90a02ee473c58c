package dk.valtelin.bec.weblaan.admin;

/** Rækkeelement for et renteknæk.
 */

public class RenteKnaekType extends TalFeltType implements Cloneable {
    public double saldoKnaek = 0;   //her defineres saldoen for en bestemt RenteKnaek

    /**
     * saldoKnaek is a primitive, so the inherited shallow copy covers it.
     */
    public Object clone(){
        return ((RenteKnaekType)super.clone());
    }
}
