package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.WebLaanConst;
import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.LaanType;
import dk.valtelin.bec.weblaan.admin.TalMedMaxMinType;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;
import dk.valtelin.util.IntObj;
import dk.valtelin.util.finans.FinansDag;
import dk.valtelin.util.finans.FinansFunc;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Validates the loan input page. Each scalar field is parsed into its public field and
 * range-checked against loan type 0 from AdminConfig. Each indexed family tag_0, tag_1, ... is
 * collected into its Vector. A field that is missing or fails keeps its default of 0.00 or a fresh
 * FinansDag, and every problem is reported through XmlMsgMan rather than thrown.
 */
public class InputInddatBase extends InputBase
{
  private   static final String  HASHTABLE_ERROR  = " findes ikke i hashtabellen";
  /**
   * An empty form value is validated as this. A blank numeric field therefore becomes 0 and is
   * still held to the field's minimum.
   */
  private   static final String  NULL_STRING      = "0";

  private   String        hashTableErrMsg  = HASHTABLE_ERROR;
  private   String        paramListStr     = "";
  /**
   * intObj and validerErrorStr are output parameters shared by every InputValider.valider call.
   * Each call overwrites them, so they must be read before the next field is validated.
   */
  private   IntObj        intObj           = new IntObj();
  private   StringBuffer  validerErrorStr  = new StringBuffer("");

  // static - semantic error messages
  private static String   semInvalidErrStr_MaxGreaterThanZero  = "V\u00e6rdien af {0} skal v\u00e6re mellem {1, number} og {2, number}";
  private static String   semInvalidErrStr_MaxEqualsZero       = "V\u00e6rdien af {0} skal v\u00e6re st\u00f8rre end {1, number}";
  /**
   * Shared by setupArgs and formatSemInvalidErrStr. Index 0 is the field name, 1 the minimum and 2
   * the maximum for the current user role. The MaxEqualsZero message uses only indexes 0 and 1.
   */
  private        Object[] args   = new Object[3];

  // - public vars
  public Double  hovedstol         = new Double(0.00);
  public Double  pantebrev         = new Double(0.00);
  public Double  rente             = new Double(0.00);
  public Double  loebetid          = new Double(0.00);
  public Double  ydelse            = new Double(0.00);
  public Double  afdrag            = new Double(0.00);
  public Double  provisionsSats    = new Double(0.00);
  public Double  indfrielsesBeloeb = new Double(0.00);
  public Double  skattePct         = new Double(0.00);
  public FinansDag  optagelsesDato    = new FinansDag();
  public FinansDag  ydelsesDato       = new FinansDag();
  public FinansDag  renteDato         = new FinansDag();
  public FinansDag  indfrielsesDato   = new FinansDag();

  // vectors
  public Vector  renteKnaek        = new Vector();

  public Vector  etableringsOmkSaet = new Vector();
  public Vector  loebOmkSaet        = new Vector();

  public Vector  ydelsesSaet        = new Vector();

  public Vector  ydeFriPerMnd      = new Vector();
  public Vector  ydeFriPerAar      = new Vector();
  public Vector  ydeFriPerAnt      = new Vector();

  public Vector  afdragFriStart    = new Vector();
  public Vector  afdragFriAntal    = new Vector();
  public Vector  afdragFriTilbage  = new Vector();



  public InputInddatBase( XmlMsgMan xmlMsgMan, Hashtable paramList, InputValider inputValider,
                          AdminConfig adminConfig, int brugerType )
   {
    super( xmlMsgMan, paramList, inputValider, adminConfig, brugerType );
   }


 /**
  * Setup args for formatting the semInvaild.. (error) messages.
  *
  * @param String navn
  * @param double min
  * @param double max
  *
 ************************************************************************/
  private void setupArgs( String navn, double minIntern, double minEkstern, double maxIntern, double maxEkstern )
  {
    // setup array
    args[0]  =  navn;
    // For a role other than intern or extern, args keep the values from the previous call.
    switch (brugerType)
    {
      case WebLaanConst.ROLLE_INTERN:
        args[1]  =  new Double(minIntern);
        args[2]  =  new Double(maxIntern);
        break;
      case WebLaanConst.ROLLE_EXTERN:
        args[1]  =  new Double(minEkstern);
        args[2]  =  new Double(maxEkstern);
        break;
    }
  } // !setupArgs



 /**
  * Format a message semInvalidErrString string.
  *
  * @param double min
  * @param double max
  *
 ************************************************************************/
  private String formatSemInvalidErrStr( double minIntern, double minEkstern, double maxIntern, double maxEkstern )
  {
    // Formats from args as left by setupArgs, so setupArgs must run first. A maximum of 0 selects
    // the message without an upper limit. For any other role the result is "".
    String res = "";
    switch (brugerType)
    {
      case WebLaanConst.ROLLE_INTERN:
        if ( FinansFunc.isBelobZero(maxIntern) )
        {
          /* -- Først tjek om denne er en felt uden øvre grænse, dvs hvor
           * max=0 sendes med. Dvs tjek om maxIntern beløb = 0:
           */
          res  =  MessageFormat.format( semInvalidErrStr_MaxEqualsZero, args );
        }
        else
        {
          res  =  MessageFormat.format( semInvalidErrStr_MaxGreaterThanZero, args );
        }
        break;
      case WebLaanConst.ROLLE_EXTERN:
        if ( FinansFunc.isBelobZero(maxEkstern) )
        {
          /* -- Først tjek om denne er en felt uden øvre grænse, dvs hvor
           * max=0 sendes med. Dvs tjek om maxEkstern beløb = 0:
           */
          res  =  MessageFormat.format( semInvalidErrStr_MaxEqualsZero, args );
        }
        else
        {
          res  =  MessageFormat.format( semInvalidErrStr_MaxGreaterThanZero, args );
        }
        break;
    }
    return res;
  } // !formatSemInvalidErrStr



 /**
  * Returns a status (true=OK / false=ERROR) for a given validation.
  *
  * @param double value
  * @param double min
  * @param double max
  *
 ************************************************************************/
  private boolean validateInterval( double value, double minIntern, double minEkstern, double maxIntern, double maxEkstern )
  {
    // Both bounds are inclusive. With min 1000 and max 0, any value from 1000 upwards passes. With
    // min 1000 and max 5000, 5000 passes and 5000.01 fails. Roles other than intern and extern
    // always pass.
    boolean res = true;
    switch (brugerType)
    {
      case WebLaanConst.ROLLE_INTERN:
        /* -- Først tjek om denne er en felt uden øvre grænse, dvs hvor
         * max=0 sendes med. Dvs tjek om maxIntern != 0:
         */
        if ( FinansFunc.isBelobZero(maxIntern) )
        {
          res  =  (minIntern <= value);
        }
        else
        {
          res  =  (minIntern <= value && value <= maxIntern);
        }
        break;
      case WebLaanConst.ROLLE_EXTERN:
        /* -- Først tjek om denne er en felt uden øvre grænse, dvs hvor
         * max=0 sendes med. Dvs tjek om maxEkstern != 0:
         */
        if ( FinansFunc.isBelobZero(maxEkstern) )
        {
          res  =  (minEkstern <= value);
        }
        else
        {
          res  =  (minEkstern <= value && value <= maxEkstern);
        }
        break;
    }
    return res;
  } // !validateInterval



 /**
  * Validates a single input field through InputValider.
  *
  * @param String tag
  * @param int inputType
  *
 ************************************************************************/
  private Object doValidate_Object( String tag, int inputType )
  {
    // Returns the converted value, or null when the tag is absent or conversion fails. In both
    // null cases a message has already been added, so callers act only on a non-null result.
    Object  result  =  null;
    paramListStr = (String) paramList.get( tag );
    if (paramListStr == null)
    {
      getXmlMsgMan().addXmlMsg( tag, tag + hashTableErrMsg, 2 );
      /* Do nothing here, when a parameter is not found, it is
       * already added to the XmlMsgMan. Just return null.
       */
    }
    else
    {
      // Only the part after the first ';' is validated, so "code;37,5" gives "37,5". Without a
      // ';', indexOf is -1 and the whole string is kept.
      if ( tag.equals("SkatteProcent") )
      {
        /* Snip off the skattecode, hence, make paramListStr = numbers in % value:
         */
        paramListStr  =  paramListStr.substring( (paramListStr.indexOf(";")+1) );
      }

      if ( paramListStr.equals("") )
        paramListStr = NULL_STRING;  // Replace empty strings with a NULL_STRING ("0" w/out leading -).

      result  =  inputValider.valider( tag, paramListStr, inputType,
                                       validerErrorStr, intObj, this );
      // validerErrorStr is meaningful only when the status is not OK. On success it may still hold
      // an earlier field's text.
      if ( intObj.getValue() != InputValider.VALID_STATUS_OK )
      {
        // something went wrong !
        getXmlMsgMan().addXmlMsg( tag, validerErrorStr.toString(), intObj.getValue() );
      }
    }
    return  result;
  } // !doValidate_Object



 /**
  * Validates the indexed input fields tag_0, tag_1, ... through InputValider
  * and adds the valid results to theVector.
  *
  * @param String tag
  * @param int inputType
  * @param Vector theVector
  *
 ************************************************************************/
  private void doValidate_Vector( String tag, int inputType, Vector theVector )
  {
    // Reading stops at the first missing index. With tag_0, tag_1 and tag_3 present, only the
    // first two are validated and tag_3 is never read. Each invalid element still gets its own
    // message.
    Object  vectorElement  =  null;
    String  extTag         =  null;
    int     counter        =  0;
    paramListStr  =  (String) paramList.get(tag +"_"+ String.valueOf(counter));
    extTag        =  tag + "_" + String.valueOf(counter);
    while (paramListStr != null)
    {
      if (paramListStr.equals(""))
        paramListStr = NULL_STRING;  // Replace empty strings with a NULL_STRING ("0" w/out leading -).

      vectorElement  =  inputValider.valider( extTag, paramListStr, inputType,
                                              validerErrorStr, intObj, this );
      // only while every element before it was valid, so that element i stays the i'th field
      if (vectorElement != null && theVector.size() == counter)
        theVector.addElement(vectorElement);

      if (intObj.getValue() != InputValider.VALID_STATUS_OK)
      {
        // something went wrong !
        getXmlMsgMan().addXmlMsg( extTag, validerErrorStr.toString(), intObj.getValue() );
      }
      counter++;
      extTag        =  tag + "_" + String.valueOf(counter);
      paramListStr  =  (String) paramList.get(extTag);
    }
  } // !doValidate_Vector



 /**
  * Validate the semantics of a field
  *
  * @param String tag
  * @param double value
  * @param TalMedMaxMinType obj
  *
 ************************************************************************/
  private void validateSemantics( String tag, double value, TalMedMaxMinType obj )
  {
    // Adds a message only when the value lies outside the role's interval. args are filled before
    // formatting because formatSemInvalidErrStr reads them.
    String  semInvalidStr  =  "";
    if (!validateInterval( value, obj.minIntern, obj.minEkstern, obj.maxIntern, obj.maxEkstern ))
    {
      setupArgs( obj.navn, obj.minIntern, obj.minEkstern, obj.maxIntern, obj.maxEkstern );
      semInvalidStr  =  formatSemInvalidErrStr( obj.minIntern, obj.minEkstern, obj.maxIntern, obj.maxEkstern );
      getXmlMsgMan().addXmlMsg( tag, semInvalidStr, 2 );
    }
  } // !validateSemantics



 /**
  * Main function in this class, validates all the input.
  *
 ************************************************************************/
  public void valider()
  {
    // All checks run against loan type 0. Validation carries on after errors, so every problem on
    // the page is reported in one pass.
    String  datoStr    =  "";
    LaanType laanType  =  adminConfig.getLaanElement(0);
    Object   resultObj =  null;


    // Validate hovedstol
    resultObj = doValidate_Object( "Hovedstol", InputValider.VALID_TYPE_DOUBLE );
    // A null result means the field was missing or unparsable. hovedstol then stays 0.00 and no
    // range check is made; the same holds for the fields below.
    if (resultObj != null)
    {
      hovedstol          = (Double) resultObj;
      validateSemantics( "Hovedstol", hovedstol.doubleValue(), laanType.hovedstol );
    }

    // Validate pantebrev
    resultObj = doValidate_Object( "Pantebrev", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      pantebrev  = (Double) resultObj;
      validateSemantics( "Pantebrev", pantebrev.doubleValue(), laanType.pantebrev );
    }

    // Validate rente
    resultObj = doValidate_Object( "Rente", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      rente  = (Double) resultObj;
      validateSemantics( "Rente", rente.doubleValue(), laanType.rente );
    }

    // Validate loebetid
    resultObj = doValidate_Object( "Loebetid", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      loebetid  =  (Double) resultObj;
      validateSemantics( "Loebetid", loebetid.doubleValue(), laanType.loebetid );
    }

    // Validate ydelse
    resultObj  =  doValidate_Object( "Ydelse", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      ydelse  =  (Double) resultObj;
      validateSemantics( "Ydelse", ydelse.doubleValue(), laanType.ydelse );
    }

    // Validate afdrag
    resultObj = doValidate_Object( "Afdrag", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      afdrag  =  (Double) resultObj;
      validateSemantics( "Afdrag", afdrag.doubleValue(), laanType.afdrag );
    }

    // Validate provisionsSats
    resultObj  =  doValidate_Object( "ProvisionsSats", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      provisionsSats  =  (Double) resultObj;
      validateSemantics( "ProvisionsSats", provisionsSats.doubleValue(), laanType.provisionsSats );
    }

    // Validate indfrielsesBeloeb
    resultObj  =  doValidate_Object( "IndfrielsesBeloeb", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      indfrielsesBeloeb  =  (Double) resultObj;
      validateSemantics( "IndfrielsesBeloeb", indfrielsesBeloeb.doubleValue(), laanType.indfrielsesBeloeb );
    }

    // Validate skatteprocent
    resultObj  =  doValidate_Object( "SkatteProcent", InputValider.VALID_TYPE_DOUBLE );
    if (resultObj != null)
    {
      skattePct  =  (Double) resultObj;
      validateSemantics( "SkatteProcent", skattePct.doubleValue(), laanType.skatteProcent );
    }

    // Validate optagelsesDato
    resultObj  =  doValidate_Object( "OptagelsesDato", InputValider.VALID_TYPE_DDMMYYYY );
    if (resultObj != null)
    {
      // The existing FinansDag is set from the converted date's string form rather than replaced
      // by the new object.
      datoStr    =  ((FinansDag)resultObj).toString();
      optagelsesDato.setFinansDato( datoStr );
    }

    // Validate ydelsesDato, hvis laanType.ydelsesDato er fast dato.
    if ( ! laanType.ydelsesDato.berFraOpt )
    {
      // When berFraOpt is set, YdelsesDato is not read and ydelsesDato keeps its default
      // FinansDag.
      resultObj  =  doValidate_Object( "YdelsesDato", InputValider.VALID_TYPE_DDMMYYYY );
      if (resultObj != null)
      {
        datoStr    =  ((FinansDag)resultObj).toString();
        ydelsesDato.setFinansDato( datoStr );
      }
    }


    // Validate renteDato, hvis laanType.renteDato er fast dato.
    if ( ! laanType.renteDato.berFraOpt )
    {
      // When berFraOpt is set, RenteDato is not read and renteDato keeps its default FinansDag.
      resultObj  =  doValidate_Object( "RenteDato", InputValider.VALID_TYPE_DDMMYYYY );
      if (resultObj != null)
      {
        datoStr    =  ((FinansDag)resultObj).toString();
        renteDato.setFinansDato( datoStr );
      }
    }

    // Validate indfrielsesDato, hvis indfrielsesDato != "".
    datoStr  =  (String) paramList.get("IndfrielsesDato");
    // A missing parameter is still passed to doValidate_Object, so its absence gets reported. Only
    // an explicitly empty value skips validation and takes the fixed default date.
    if ( datoStr == null || ! datoStr.equals("") )
    {
      resultObj  =  doValidate_Object( "IndfrielsesDato", InputValider.VALID_TYPE_DDMMYYYY );
      if (resultObj != null)
      {
        datoStr    =  ((FinansDag)resultObj).toString();
        indfrielsesDato.setFinansDato( datoStr );
      }
    }
    else
    {
      // must be set to the default date:
      indfrielsesDato.setFinansDato( "01011900" );
    }


    // Validate RenteKnaekType_x
    doValidate_Vector( "RenteKnaekType", InputValider.VALID_TYPE_DOUBLE, renteKnaek );


    // Validate etableringsOmkSaet_x
    doValidate_Vector( "EtableringsType", InputValider.VALID_TYPE_DOUBLE, etableringsOmkSaet );
    // Element idx is checked against cost set idx of the loan type. The pairing holds because
    // doValidate_Vector appends only while the indexes are contiguous and valid.
    for (int idx = 0; idx < etableringsOmkSaet.size(); idx++)
    {
      validateSemantics( "EtableringsType", ((Double)etableringsOmkSaet.elementAt(idx)).doubleValue(),
                         laanType.getEtableringsOmkSaetElement(idx) );
    }


    // Validate loebOmkSaet_x
    doValidate_Vector( "LoebOmkType", InputValider.VALID_TYPE_DOUBLE, loebOmkSaet );
    for (int idx = 0; idx < loebOmkSaet.size(); idx++)
    {
      validateSemantics( "LoebOmkType", ((Double)loebOmkSaet.elementAt(idx)).doubleValue(),
                         laanType.getLoebOmkSaetElement(idx) );
    }


    // Validate ydelsesSaet_x,
    doValidate_Vector( "YdeSaetType", InputValider.VALID_TYPE_DOUBLE, ydelsesSaet );
    for (int idx = 0; idx < ydelsesSaet.size(); idx++)
    {
      validateSemantics( "YdeSaetType", ((Double)ydelsesSaet.elementAt(idx)).doubleValue(),
                         laanType.getYdelsesSaetElement(idx) );
    }


    // Validate YdeFriTypeMnd_x
    doValidate_Vector( "YdeFriTypeMnd", InputValider.VALID_TYPE_INTEGER, ydeFriPerMnd );
    // A missing field, or an invalid one before the end, leaves the vector shorter than the
    // configured period count. This summary message is then added on top of any per-field message.
    if ( ydeFriPerMnd.size() != laanType.getYdeFriPeriodeCount() )
    {
      getXmlMsgMan().addXmlMsg( "Et eller flere YdeFriTypeMnd findes ikke i hashtabellen", 2 );
    }

    // Validate YdeFriTypeAar_x
    doValidate_Vector( "YdeFriTypeAar", InputValider.VALID_TYPE_INTEGER, ydeFriPerAar );
    if ( ydeFriPerAar.size() != laanType.getYdeFriPeriodeCount() )
    {
      getXmlMsgMan().addXmlMsg( "Et eller flere YdeFriTypeAar findes ikke i hashtabellen", 2 );
    }

    // Validate YdeFriTypeAnt_x
    doValidate_Vector( "YdeFriTypeAnt", InputValider.VALID_TYPE_INTEGER, ydeFriPerAnt );
    if ( ydeFriPerAnt.size() != laanType.getYdeFriPeriodeCount() )
    {
      getXmlMsgMan().addXmlMsg( "Et eller flere YdeFriTypeAnt findes ikke i hashtabellen", 2 );
    }


    // Validate AfdragFriStart_x
    doValidate_Vector( "AfdragFriStart", InputValider.VALID_TYPE_DDMMYYYY, afdragFriStart );
    // The same count rule applies against the afdrag-fri period count, for each of the three
    // AfdragFri families.
    if ( afdragFriStart.size() != laanType.getAfdragFriPeriodeCount() )
    {
      getXmlMsgMan().addXmlMsg( "Et eller flere AfdragFriStart findes ikke i hashtabellen", 2 );
    }


    // Validate AfdragFriAntal_x
    doValidate_Vector( "AfdragFriAntal", InputValider.VALID_TYPE_INTEGER, afdragFriAntal );
    if ( afdragFriAntal.size() != laanType.getAfdragFriPeriodeCount() )
    {
      getXmlMsgMan().addXmlMsg( "Et eller flere AfdragFriAntal findes ikke i hashtabellen", 2 );
    }


    // Validate AfdragFriTilbage_x
    doValidate_Vector( "AfdragFriTilbage", InputValider.VALID_TYPE_BOOLEAN, afdragFriTilbage );
    if ( afdragFriTilbage.size() != laanType.getAfdragFriPeriodeCount() )
    {
      getXmlMsgMan().addXmlMsg( "Et eller flere AfdragFriTilbage findes ikke i hashtabellen", 2 );
    }

  } // !valider input.
} // !InputInddatBase
