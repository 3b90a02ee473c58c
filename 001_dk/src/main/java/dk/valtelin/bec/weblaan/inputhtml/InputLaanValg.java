package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

import java.util.Hashtable;

public class InputLaanValg extends InputBase
{
  public InputLaanValg( XmlMsgMan xmlMsgMan, Hashtable paramList, InputValider inputValider,
                        AdminConfig adminConfig, int brugerType )
   {
    super( xmlMsgMan, paramList, inputValider, adminConfig, brugerType );
   }


 /**
  * Main validation function.
  * Ensures that a loan type has been chosen.
  *
 ************************************************************************/
  public void valider()
  {
    // Hvis #none# er valgt, saa er der valideringsfejl:
    String loanName = (String) paramList.get( "ValgtLaanTypeNavn" );

    // A missing ValgtLaanTypeNavn passes. Only the placeholder #none#, in any letter case, counts
    // as no loan type chosen and adds the message.
    if ( ((loanName != null) && (loanName.equalsIgnoreCase("#none#"))) )
    {
      getXmlMsgMan().addXmlMsg( "Du skal vaelge hvilken type laan du oansker at beregne.", 2 );
    }

  } // !valider
} // !InputLaanValg
