/*
 * Numeric field with limits that can offer a choice box of preset values. The values sit in a
 * private Vector that only addVlgBoksVrdElement fills, and they are read by index from 0 to
 * getVlgBoksVrdCount() minus 1.
 */
package dk.valtelin.bec.weblaan.admin;

public class TalMedValgBoksType extends dk.valtelin.bec.weblaan.admin.TalMedMaxMinType implements Cloneable {
     public boolean valgBoks = false;
     private java.util.Vector vlgBoksVrd = new java.util.Vector();

     public void addVlgBoksVrdElement(dk.valtelin.bec.weblaan.admin.ValgBoksVaerdier o) {
        vlgBoksVrd.addElement(o);
     }
     public dk.valtelin.bec.weblaan.admin.ValgBoksVaerdier getVlgBoksVrdElement(int i) {
        return (dk.valtelin.bec.weblaan.admin.ValgBoksVaerdier) vlgBoksVrd.elementAt(i);
     }
     public int getVlgBoksVrdCount(){
        return vlgBoksVrd.size();
     }

     public Object clone(){
        java.util.Vector aVector = new java.util.Vector();
        // super.clone copies only the Vector reference, so a new Vector of cloned values replaces
        // it; otherwise adding a value to one object would show in the other.
        dk.valtelin.bec.weblaan.admin.TalMedValgBoksType aClone = (dk.valtelin.bec.weblaan.admin.TalMedValgBoksType)super.clone();
        for (int i=0; i<vlgBoksVrd.size(); ++i){
            aVector.addElement( ((ValgBoksVaerdier)vlgBoksVrd.elementAt(i)).clone());
        }
        aClone.vlgBoksVrd = aVector;
        return aClone;
      }
}
