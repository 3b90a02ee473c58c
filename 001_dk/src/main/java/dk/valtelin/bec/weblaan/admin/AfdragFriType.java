package dk.valtelin.bec.weblaan.admin;

import dk.valtelin.util.finans.FinansDag;

/**
 * Payment-free terms counted from startdato. Clone gives the copy its own start date object.
 */
public class AfdragFriType extends InddateringsFeltType implements Cloneable {
  public String beskrivStartdato =
    "Startdato for afdragsfrihed";
  
  public String beskrivAntTermin =
    "Antal afdragsfrie terminer";
  
  /**
  * TRUE hvis startdato skal regnes fra laanStart
  * FALSE hvis startdato skal regnes fra indfrielsesStart (for eftersloebende
  *   afdragsfrihed)
  */
  public boolean fraLaanStart = true;
  
  /**
  * Startdato for afdragsfrihed
  */
  public FinansDag startdato = new FinansDag();
  
  /**
   * Antal afdragsfrie terminer
   */
  public int antalGange = 0;
  
  // TRUE hvis afdragsfriheden er tilbagevendende
  public boolean tilbagevendende = false;
  
  /**
   * No try/catch is needed because InddateringsFeltType.clone declares no checked exception.
   */
  public Object clone() {
    AfdragFriType aClone = (AfdragFriType)super.clone();
    FinansDag aFinansDag = new FinansDag();
    
    // Only day of month, month and year are carried into the copy, so the two objects never share
    // one FinansDag.
    aFinansDag.setFinansDato(
      startdato.getMaanedDag(), 
      startdato.getMaaned(),
      startdato.getAar());
    
    aClone.startdato = aFinansDag;
    
    return aClone;
  }
}
