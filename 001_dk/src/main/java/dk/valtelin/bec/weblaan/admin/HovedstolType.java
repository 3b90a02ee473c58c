package dk.valtelin.bec.weblaan.admin;

/** Her defineres parametre relateret til det aktuelle lån som ønskes præsenteret,
 *  herunder om der er tale om et udbetalings- eller indfrielseslån
 */

public class HovedstolType extends TalMedMaxMinType implements Cloneable {
    public boolean udbLaan = false;      //om der er tale om et udbetalingslån eller indfrielseslån

    /**
     * Only a primitive is added here, so the inherited shallow copy is enough.
     */
    public Object clone(){
        return ((HovedstolType)super.clone());
    }
}
