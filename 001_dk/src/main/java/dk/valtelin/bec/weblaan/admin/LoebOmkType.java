/*
 * Describes a cost row: a numeric field with limits, plus its kind, a base date and several
 * numeric settings. clone copies through the parent chain, then gives the copy a new FinansDag
 * carrying the same day, month and year.
 */
package dk.valtelin.bec.weblaan.admin;

public class LoebOmkType extends TalMedMaxMinType implements Cloneable {
     public int indType = 1;  //typen af omkostning
     public dk.valtelin.util.finans.FinansDag
                grundDato = new dk.valtelin.util.finans.FinansDag();
     public int frekvensOmk = 0;
     public int minDage = 0;
     public double antalGange = 0,
                   beregnMax = 0,
                   beregnMin = 0;
     public boolean medFinans = false;

     public Object clone(){
      // Only day, month and year from grundDato are set on this object.
      dk.valtelin.util.finans.FinansDag aFinansDag = new dk.valtelin.util.finans.FinansDag();
      LoebOmkType aClone = (LoebOmkType)super.clone();
      // grunddatoen kopieres, så klonen ikke deler FinansDag-objekt med originalen
      aFinansDag.setFinansDato(grundDato.getMaanedDag(),
                          grundDato.getMaaned(),
                          grundDato.getAar());
      aClone.grundDato = aFinansDag;
      return aClone;
     }
}
