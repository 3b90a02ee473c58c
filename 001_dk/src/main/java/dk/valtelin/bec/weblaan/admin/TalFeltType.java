/*
 * Adds a numeric start value to an input field; clone needs no try because the parent's clone
 * catches the exception.
 */
package dk.valtelin.bec.weblaan.admin;

/** Inddateringsfelt med en numerisk startværdi.
 */

public class TalFeltType extends dk.valtelin.bec.weblaan.admin.InddateringsFeltType implements Cloneable {
     public double startVaerdi = 0;

    public Object clone(){
        return ((TalFeltType)super.clone());
    }
}
