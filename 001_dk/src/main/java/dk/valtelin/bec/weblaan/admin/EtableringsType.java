package dk.valtelin.bec.weblaan.admin;

/**
 * Establishment cost. indType defaults to 1 (ANGIVET_I_PCT), and oprunding defaults to no
 * rounding.
 */
public class EtableringsType extends TalMedMaxMinType implements Cloneable {
  /**
  * Angivelsestype for omkostningen
  */
  public int indType = 1;
  
  
  /**
   * Beregnet maksimum
   */
  public double beregnMax = 0;
 
 
  /**
   * Beregnet minimum
   */
  public double beregnMin = 0;
 
  /**
   * HVIS TRUE finansieres omkostningen i hovedstolen
   */
  public boolean medFinans = false;
    
  // Oprundingstyper (beregninger)
  public short oprunding = AdminConsts.INGEN_OPRUNDING;
  /**
  *   HVIS TRUE regnes omkostningen som et pantebrevsgebyr
  *   HVIS FALSE regnes omkostningen ikke som et pantebrevsgebyr
  */
  public boolean afPantebrev = false;


  /**
  * Constructor
  */
  public EtableringsType() {
  }
  
  public Object clone() {
    // The inherited copy is enough for the fields declared here, because all of them are
    // primitives.
    return (EtableringsType)super.clone();
  }
  
}
