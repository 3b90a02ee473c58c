/*
 * Describes one output item as text plus two flags; clone is a plain field copy, enough for a
 * String and booleans.
 */
package dk.valtelin.bec.weblaan.admin;

public class OutputType implements Cloneable {
    public String beskrivelse = new String("");
    public boolean udskrift   = false,
                   kortVisning = false;

    public Object clone(){
        try {
            return ((OutputType)super.clone());
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
