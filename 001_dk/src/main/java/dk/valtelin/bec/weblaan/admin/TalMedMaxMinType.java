/*
 * Adds internal and external upper and lower limits to a numeric field; the parent clone chain
 * copies these four doubles.
 */
package dk.valtelin.bec.weblaan.admin;

public class TalMedMaxMinType extends TalFeltType implements Cloneable {
     public double maxIntern = 0,
                   maxEkstern = 0,
                   minIntern = 0,
                   minEkstern = 0;

    public Object clone(){
        return ((dk.valtelin.bec.weblaan.admin.TalMedMaxMinType)super.clone());
    }
}
