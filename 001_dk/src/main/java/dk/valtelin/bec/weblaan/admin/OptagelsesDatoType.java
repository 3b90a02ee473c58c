/*
 * Input field for the loan's start date with an extra dagsDato flag; clone inherits the field
 * copy.
 */
package dk.valtelin.bec.weblaan.admin;

/** Inddateringsfelt for lånets optagelsesdato.
 */
public class OptagelsesDatoType extends InddateringsFeltType implements Cloneable {
    public boolean dagsDato = false;
    public Object clone(){
        return ((OptagelsesDatoType)super.clone());

    }
}
