package dk.valtelin.bec.weblaan.admin;

/** Definerer en ydelsesfri periode ud fra grundmåned, grundår og antal gange.
 */
public class YdeFriType extends InddateringsFeltType implements Cloneable {
    public int grundMaaned = 1;
    public int grundAar    = 0;
    public int antalGange  = 0;

    /**
     * All three fields are primitives, so the inherited shallow copy is complete.
     */
    public Object clone(){
        return ((YdeFriType)super.clone());
    }
}
