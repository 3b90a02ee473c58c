/*
 * Base for input handlers that hold the request parameters, a validator, the admin configuration
 * and a user type. getInddatFieldDesc turns an input field name into a display name taken from the
 * first loan type in the configuration. The part before "_" chooses the loan type attribute, and
 * for list-valued attributes findIndex reads the part after it as an index. Subclasses must
 * override valider, because the version here only throws.
 */
package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.LaanType;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;
import dk.valtelin.util.ConvertString;
import dk.valtelin.util.DivUtilFun;

import java.util.Hashtable;

public class InputBase
{
  protected int brugerType;

  // Laantype vector idx;
  private static final int LAANTYPE_VECTOR_IDX = 0;

  protected InputValider inputValider = null;
  protected Hashtable paramList = null;
  protected AdminConfig adminConfig = null;
  private XmlMsgMan xmlMsgMan = null;

  public InputBase(XmlMsgMan xmlMsgMan, Hashtable paramList, InputValider inputValider, AdminConfig adminConfig,
      int brugerType)
  {
    this.xmlMsgMan = xmlMsgMan;
    this.paramList = paramList;
    this.inputValider = inputValider;
    this.adminConfig = adminConfig;
    this.brugerType = brugerType;
  }

  public void valider()
  {
    // Always throws, so a subclass that does not override valider fails at run time as soon as it
    // is validated.
    throw new RuntimeException("SKAL implementeres!");
  }

  // indeks efter "_" i feltnavnet, -1 hvis det ikke kan laeses
  private int findIndex(String fieldName)
  {
    // Parses the text after "_" as an integer, so "LoebOmkType_3" gives 3; any exception from
    // splitting or converting gives -1, which callers treat as no index.
    int idx = -1;

    try
    {
      idx = ConvertString.StringToInteger(DivUtilFun.after(fieldName, "_"));
    } catch (Exception e)
    {
      idx = -1;
    }



    return idx;
  }

  public String getInddatFieldDesc(String fieldName)
  {
    // If no known attribute matches, the method returns this prefix rather than the full field
    // name.
    String field = DivUtilFun.before(fieldName, "_");
    LaanType laanType;
    int idx = 0;
    String result = field;

    try
    {
      // Always uses the first configured loan type; any exception in this block, such as a missing
      // element or a null attribute, sends control to the catch, which returns fieldName
      // unchanged.
      laanType = adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX);



      // The tested names all differ, so at most one branch sets result.
      if (field.equalsIgnoreCase("Hovedstol"))
        result = laanType.hovedstol.navn;
      if (field.equalsIgnoreCase("Rente"))
        result = laanType.rente.navn;
      if (field.equalsIgnoreCase("Loebetid"))
        result = laanType.loebetid.navn;
      if (field.equalsIgnoreCase("Ydelse"))
        result = laanType.ydelse.navn;
      if (field.equalsIgnoreCase("Afdrag"))
        result = laanType.afdrag.navn;
      if (field.equalsIgnoreCase("ProvisionsSats"))
        result = laanType.provisionsSats.navn;
      if (field.equalsIgnoreCase("IndfrielsesBeloeb"))
        result = laanType.indfrielsesBeloeb.navn;
      if (field.equalsIgnoreCase("OptagelsesDato"))
        result = laanType.optagelsesDato.navn;
      if (field.equalsIgnoreCase("YdelsesDato"))
        result = laanType.ydelsesDato.navn;
      if (field.equalsIgnoreCase("RenteDato"))
        result = laanType.renteDato.navn;
      if (field.equalsIgnoreCase("IndfrielsesDato"))
        result = laanType.indfrielsesDato.navn;
      if (field.equalsIgnoreCase("RenteKnaekType"))
      {
        // An unreadable index gives back the whole fieldName, so "RenteKnaekType_x" is returned as
        // it is.
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getRenteKnaekElement(idx).navn;
        else result = fieldName;
      }

      if (field.equalsIgnoreCase("SkatteProcent"))
        result = laanType.skatteProcent.navn;
      if (field.equalsIgnoreCase("EtableringsType"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getEtableringsOmkSaetElement(idx).navn;
        else result = fieldName;
      }

      if (field.equalsIgnoreCase("LoebOmkType"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getLoebOmkSaetElement(idx).navn;
        else result = fieldName;
      }


      if (field.equalsIgnoreCase("YdeSaetType"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getYdelsesSaetElement(idx).navn;
        else result = fieldName;
      }

      if (field.equalsIgnoreCase("YdeFriPeriode"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getYdeFriPeriodeElement(idx).navn;
        else result = fieldName;
      }

      if (field.equalsIgnoreCase("YdeFriTypeMnd"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getYdeFriPeriodeElement(idx).navn + " måned";
        else result = fieldName;
      }

      if (field.equalsIgnoreCase("YdeFriTypeAar"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getYdeFriPeriodeElement(idx).navn + " start år";
        else result = fieldName;
      }

      if (field.equalsIgnoreCase("YdeFriTypeAnt"))
      {
        idx = findIndex(fieldName);
        if (idx > -1)
          result = laanType.getYdeFriPeriodeElement(idx).navn + " antal gange";
        else result = fieldName;
      }
    } catch (Exception ex)
    {
      // Falls back to the raw field name, including its "_" suffix, so the caller always gets a
      // non-null text.
      result = fieldName;
    }


    return result;
  }

  public XmlMsgMan getXmlMsgMan()
  {
    return xmlMsgMan;
  }

}
