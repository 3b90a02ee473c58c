/*
 * Converts single form-field strings into typed values and reports, through objects the caller
 * supplies, whether each conversion worked. The constructor runs the formprocessor Validator once
 * over the whole parameter table against the site's validation XML and keeps the resulting
 * ElementRuleExceptions. valider later converts one value by type code and writes VALID_STATUS_OK
 * or VALID_STATUS_ERROR into the IntObj. On failure it fills the StringBuffer with the matching
 * formprocessor message, with the field description put in, or else with the conversion
 * exception's text. Construction must come before valider, and a failed or skipped formprocessor
 * run leaves only the exception texts.
 */
package dk.valtelin.bec.weblaan.inputhtml;

import as.interactive.weblaanconfig.SiteConfigurationContainer;

import dk.valtelin.util.ConvertString;
import dk.valtelin.util.DivUtilFun;
import dk.valtelin.util.IntObj;
import dk.valtelin.util.finans.FinansDag;
import dk.valtelin.util.finans.FinansFunc;

import formprocessor.ElementRuleException;
import formprocessor.Validator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;

public class InputValider
{
  /**
   * Type codes that callers pass to valider; each one selects a single conversion branch, and any
   * other code reaches the default branch and throws.
   */
  public static final int  VALID_TYPE_INTEGER       =  1;
  public static final int  VALID_TYPE_DOUBLE        =  2;
  public static final int  VALID_TYPE_BOOLEAN       =  3;
  public static final int  VALID_TYPE_STRING        =  4; // validerer alle strenge ok
  public static final int  VALID_TYPE_DDMMYYYY      =  5;

  /**
   * Written into the caller's IntObj by valider; InputInddatBase treats anything other than
   * VALID_STATUS_OK as a failure and only then reads the message buffer.
   */
  public static final int  VALID_STATUS_OK          =  0;
  public static final int  VALID_STATUS_ERROR       =  1;


  // variable members
  private Vector    errVec        =  null;
  private Hashtable  paramsTable;
  private String     serverName;
  private boolean    noValidator;

  private SiteConfigurationContainer siteConfig;

 /**
  * Constructor.
  *
 ************************************************************************/
  public InputValider( Hashtable paramsTable, String serverName, boolean noValidator, SiteConfigurationContainer siteConfig )
  {
    this.paramsTable   =  paramsTable;
    this.serverName    =  serverName;
    this.noValidator   =  noValidator;
    this.siteConfig    =  siteConfig;
    try
    {
      // The validation XML is fetched before the noValidator check, so a failing lookup is caught
      // by the outer handler even when no validation will run.
      InputSource inputSource  =  siteConfig.getValidationXML( this.serverName, "default" );

      // With noValidator set, errVec stays null and valider falls back to exception messages for
      // every failed conversion.
      if ( noValidator == false )
      {
        Validator validator  =  new Validator( paramsTable );
        try
        {
          // Any exception here is only printed; errVec then stays null and the object can still be
          // used.
          errVec  =  validator.validateAllInput( inputSource, Integer.MAX_VALUE );
        }
        catch (Exception e)
        {
          System.err.println( "Error: InputValider: validator.validateAllInput : " +e.getMessage() );
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      // Exceptions are printed to standard error rather than rethrown, so construction completes
      // even when the formprocessor setup fails.
      System.err.println( "Error: InputValider: formprocessor : " +e.getMessage() );
      e.printStackTrace();
    }
  } // !constructor


 /**
  * Find et evt. element i error-vectoren ud fra elementNavn.
  *
  * @param String fieldName
  *
 ************************************************************************/
  private ElementRuleException getFieldErrException( String fieldName )
  {
    ElementRuleException  result     =  null;
    ElementRuleException  e          =  null;
    // Returns the first exception whose element name equals fieldName, or null when errVec is null
    // or nothing matches; fieldName is the x-prefixed base name built in valider.
    if (errVec != null)
    {
      Enumeration  error_enum   =  errVec.elements();
      while ( error_enum.hasMoreElements() )
      {
        e  =  (ElementRuleException)error_enum.nextElement();
        if ( fieldName.equals( e.getElementName() ) )
        {
          result  =  e;
          break;
        }
      }
    }
    return result;
  } // !getFieldError


 /**
  * Insert the description of the field (taken from the input object)
  * into the error-message from the formprocessor handed to this function in
  * the errStr param, in place of the '@'-marked part of errStr.
  *
  * @param String fieldName
  * @param String errStr
  * @param InputBase inputHtml
  *
 ************************************************************************/
  private String getFieldErrDesc( String fieldName, String errStr, InputBase inputHtml )
  {
    String pattern  =  "@";
    String result   =  errStr;
    // Without an '@' the formprocessor message is returned unchanged.
    int     i =  errStr.indexOf( pattern );
    if (i>-1)
    {
      // Insert description string from the input object
      String s = inputHtml.getInddatFieldDesc( fieldName );
      result = DivUtilFun.before( errStr, pattern ) + s + DivUtilFun.after( errStr, pattern );
    }
    return result;
  } // !getFieldErrDesc



 /**
  * Validates the given input field given the type.
  * NOTE: For boolean types see the class dk.valtelin.util.ConvertString
  *
  * @param String fieldName
  * @param String fieldValue  (with Danish default/informal format)
  * @param int validerType
  * @param StringBuffer validerMessage
  * @param IntObj validerStatus
  * @param InputBase inputHtml
  *
 ************************************************************************/
  public Object valider( String fieldName, String fieldValue, int validerType,
                         StringBuffer validerMessage, IntObj validerStatus,
                         InputBase inputHtml )
  {
    // Example: field YdeFriTypeMnd_2 becomes xYdeFriTypeMnd_2 and then xYdeFriTypeMnd, so all
    // indexed fields of one group share a single formprocessor rule.
    String               name  =  "x"+fieldName;
    // Snip-off first part of name, since formprocesor uses the part before '_' on the form x<field>_<idx>:
    name  =  DivUtilFun.before( name, "_" );

    // The lookup runs for every type, but its result is used only when conversion throws; a value
    // that converts still gets VALID_STATUS_OK even if the formprocessor flagged it.
    ElementRuleException e     =  getFieldErrException( name );
    // result stays null on any failure, and InputInddatBase uses that null to skip storing and
    // range-checking the value.
    Object               result =  null;
    String  s  =  "";

    switch (validerType)
    {
      case VALID_TYPE_INTEGER:

        try
        {
          result  =  ConvertString.StringToInteger( fieldValue );
          validerStatus.setValue( VALID_STATUS_OK );
        }
        catch (Exception ex)
        {
          validerStatus.setValue( VALID_STATUS_ERROR );
          // The caller reuses one buffer across fields, so it is cleared before the new message is
          // appended; on success it is left as is and holds no meaningful text.
          validerMessage.setLength(0);
          if ( e!=null )
          {
            s  =  getFieldErrDesc( fieldName, e.getDetailedErrorDescription(), inputHtml );
          }
          else
          {
            s  =  ex.getMessage();
          }
          validerMessage.append( s );
        }
        break;
      case VALID_TYPE_DDMMYYYY:
        try
        {
          // The date string is normalised to DDMMYYYY before FinansDag reads it, and a throw from
          // either step marks the field as invalid.
          s  =  FinansFunc.convertDatoStr2DDMMYYYY( fieldValue );
          FinansDag dag = new FinansDag();
          dag.setFinansDato( s );
          result  =  dag;
          validerStatus.setValue( VALID_STATUS_OK );
        }
        catch (Exception ex)
        {
          validerStatus.setValue( VALID_STATUS_ERROR );
          validerMessage.setLength(0);
          if ( e!=null )
          {
            s  =  getFieldErrDesc( fieldName, e.getDetailedErrorDescription(), inputHtml );
          }
          else
          {
            s  =  ex.getMessage();
          }
          validerMessage.append( s );
        }
        break;
      case VALID_TYPE_DOUBLE:
        try
        {
          // Amounts are parsed in the Danish format that FinansFunc handles, and the value is
          // boxed so it can be returned as Object.
          result  =  new Double( FinansFunc.convertDKBelobStr2Double( fieldValue ) );
          validerStatus.setValue( VALID_STATUS_OK );
        }
        catch (Exception ex)
        {
          validerStatus.setValue( VALID_STATUS_ERROR );
          validerMessage.setLength(0);
          if ( e!=null )
          {
            s  =  getFieldErrDesc( fieldName, e.getDetailedErrorDescription(), inputHtml );
          }
          else
          {
            s  =  ex.getMessage();
          }
          validerMessage.append( s );
        }
        break;
      case VALID_TYPE_BOOLEAN:
        try
        {
          // The boolean spellings accepted are those of ConvertString.StringToBoolean.
          result  =  ConvertString.StringToBoolean( fieldValue );
          validerStatus.setValue( VALID_STATUS_OK );
        }
        catch (Exception ex)
        {
          validerStatus.setValue( VALID_STATUS_ERROR );
          validerMessage.setLength(0);
          if ( e!=null )
          {
            s  =  getFieldErrDesc( fieldName, e.getDetailedErrorDescription(), inputHtml );
          }
          else
          {
            s  =  ex.getMessage();
          }
          validerMessage.append( s );
        }
        break;
      // Strings are accepted as given; this branch never sets an error.
      case VALID_TYPE_STRING:
          result  =  fieldValue;
          validerStatus.setValue( VALID_STATUS_OK );
        break;
      default:
        // Reached only for a type code outside the five constants, for example 6; the exception is
        // not caught here, so it propagates to the caller.
        throw new RuntimeException("InputValider: Forkert validerType: "+ String.valueOf(validerType) );
    } // !switch(validerType)
    return result;
  } // !valider

} // !InputValider
