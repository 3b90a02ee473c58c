/*
 * One choice-box entry, a text and its numeric value; clone copies both, and the String can be
 * shared since it cannot change.
 */
package dk.valtelin.bec.weblaan.admin;

public class ValgBoksVaerdier implements Cloneable {
     public String  beskrivelse = new String("");
     public double vaerdi = 0;

    public Object clone(){
        try {
            return ((ValgBoksVaerdier)super.clone());
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
