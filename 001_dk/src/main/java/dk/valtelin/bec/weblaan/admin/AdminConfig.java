package dk.valtelin.bec.weblaan.admin;

import java.util.Vector;

/**
 * Shared admin settings. A clone gets its own copies of the loan types; all other fields,
 * including the three public vectors, stay shared with the original.
 */
public class AdminConfig implements Cloneable {
  
  public String footer = new String("");
  
  public String logoUrl = new String("");
  
  public String logoUrlPdf = new String("");

  /**
  * Antal decimaler der vises for rente
  */
  public short antalRenteDecimaler = 4;
  
  /**
  * Antal decimaler der vises for provision
  */
  public short antalProvisionDecimaler = 3;
  
  
  public short nettoYdelsePrAarMetode = AdminConsts.NET_YDL_METH_Actual;

  
  // Samlet beskrivelse af laantyperne
  public String laanTypeBeskriv =
    new String("");
  
  // Intervaltype
  public int renteTilskrTid = 0;

  // Intervaltype
  public int ydeTid = 0;
  
  // Vektor med laantype id'er
  public Vector laanTypeIdVec = new Vector();
  
  // Vektor med laantype navne
  public Vector laanTypeNavnVec = new Vector();
  
  // Vektor med laantype beskrivelser
  public Vector laanTypeBeskrivelseVec = new Vector();
  
  // Vektor med laantyper
  private Vector laan = new Vector();
  
  /**
  * Constructor
  */
  public AdminConfig() {
  }
  
  public void addLaanElement(LaanType elem) {
    laan.addElement(elem);
  }
  
  public LaanType getLaanElement(int idx) {
    // Valid indexes are 0 to getLaanCount()-1; anything outside throws
    // ArrayIndexOutOfBoundsException. The cast holds because addLaanElement is the only way
    // elements enter the list.
    return (LaanType)laan.elementAt(idx);
  }
  
  public int getLaanCount() {
    return laan.size();
  }
  
 
  /**
   * Clone the AdminConfig
   *
   * @return Object
   */
  public Object clone() {
    // The clone gets a new list, so adding or removing loan types on one copy leaves the other's
    // list unchanged.
    Vector aVector = new Vector();
    try {
      AdminConfig aClone = (AdminConfig)super.clone();
      
      // Kun laantyperne klones enkeltvis; de oevrige felter deles med
      // originalen (shallow clone)
      for (int idx = 0; idx < laan.size(); idx++)
        aVector.addElement(((LaanType)laan.elementAt(idx)).clone());

      aClone.laan = aVector;
      return aClone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(); // Bør aldrig ske siden vi implementerer Cloneable
    }
  }  
}
