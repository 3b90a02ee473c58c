package dk.valtelin.bec.weblaan.admin;

 public class LoebeTidType extends TalMedValgBoksType implements Cloneable {

     public boolean tidsDefinition = false;  //angiver om der skal benyttes tidsDefinition af type: antal år/måneder/dage (falsk) eller ydelser/termin/afdrag/termin (sand)

    /**
     * Adds only a boolean, so the inherited clone, which already copies the value list, is enough.
     */
    public Object clone(){
        return ((LoebeTidType)super.clone());
    }
}
