package dk.valtelin.bec.weblaan.admin;

/** Som TalMedValgBoksType, men uden en liste af valgboks-værdier.
 */

public class TalMedValgBoksValgType extends TalMedMaxMinType implements Cloneable {
     /**
      * This is a separate field; the class is not a TalMedValgBoksType and has no value list.
      */
     public boolean valgBoks = false;

    public Object clone(){
        return ((TalMedValgBoksValgType)super.clone());
    }
}
