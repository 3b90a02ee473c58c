package dk.valtelin.bec.weblaan.admin;

/** Et ydelsessæt med grunddato, ydelsesfrekvens og antal gange.
 */

public class YdeSaetType extends TalMedMaxMinType implements Cloneable {
     /**
      * The only mutable member. clone must replace it, or original and clone would change the same
      * date.
      */
     public dk.valtelin.util.finans.FinansDag
                grundDato = new dk.valtelin.util.finans.FinansDag();
     public int frekvensYdelse = 1;
     public int minDage = 0;
     public int antalGange = 0;
     public Object clone(){
      // Filled in below from day, month and year, so the copy holds no reference to the original
      // date.
      dk.valtelin.util.finans.FinansDag aFinansDag = new dk.valtelin.util.finans.FinansDag();
      YdeSaetType aClone = (YdeSaetType)super.clone();
      // grunddatoen kopieres, så klonen ikke deler FinansDag-objekt med originalen
      aFinansDag.setFinansDato(grundDato.getMaanedDag(),
                          grundDato.getMaaned(),
                          grundDato.getAar());
      aClone.grundDato = aFinansDag;
      return aClone;
     }
}
