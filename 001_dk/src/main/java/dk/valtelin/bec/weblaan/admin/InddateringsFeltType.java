/*
 * Base of the input-field types: a display name and five flags. Its clone is the root of the clone
 * chain that the subclasses cast.
 */
package dk.valtelin.bec.weblaan.admin;

public class InddateringsFeltType implements Cloneable {
     public String navn = new String("");  //Navnet på feltet som vises i browseren
     public boolean sIntern = false;
     public boolean sEkstern = false;
     public boolean anGives = false;
     public boolean iIntern = false;
     public boolean iEkstern = false;

    public Object clone(){
        try {
            return ((InddateringsFeltType)super.clone());
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

}
