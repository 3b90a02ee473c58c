/*
 * Holds a loan's main parameters as public primitive and String fields with defaults; every
 * frequency field starts at 1.
 */
package dk.valtelin.bec.weblaan.admin;

/** Grunddata med hoved-parametrene for et lån.
 */
public class GrunddataType implements Cloneable {
    public String navn = "";
    public boolean frigivet = false;
    public short brugerType   = 1;
    public short laanType     = 1;
    public String valuta      = "";
    public short antalDage    = 0;
    public short renteForBag  = 0;
    public short renteMetode  = 0;
    public short renteFrekvens     = 1;
    public short fastRenteFrekvens = 1;
    public short betalFrekvens     = 1;
    public short fastBetalTermin   = 1;
    public short antDec       = 0;
    public short antDecVis    = 0;
    public short renteKode    = 0;

    public Object clone() {
        try {
            // Object.clone copies each field, and because these are primitives or Strings, which
            // cannot change, the copy shares no state that can change.
            return ((GrunddataType)super.clone());
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
