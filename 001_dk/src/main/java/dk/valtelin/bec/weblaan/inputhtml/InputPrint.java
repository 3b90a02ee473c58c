/*
 * Input class whose constructor passes the message manager, parameters, validator, configuration
 * and user role to InputBase, while valider raises a RuntimeException on every call, so callers
 * get an exception rather than validation messages.
 */
package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

import java.util.Hashtable;

public class InputPrint extends InputBase
{
  public InputPrint( XmlMsgMan xmlMsgMan, Hashtable paramList, InputValider inputValider,
                     AdminConfig adminConfig, int brugerType )
   {
    super( xmlMsgMan, paramList, inputValider, adminConfig, brugerType );
   }


 /**
  * Not implemented; always throws.
  *
 ************************************************************************/
  public void valider()
  {
    throw new RuntimeException("SKAL implementeres!");
  } // !valider

} // !InputPrint
