/*
 * Input class whose valider checks nothing and adds no messages to the XmlMsgMan; construction
 * only hands the message manager, parameters, validator, configuration and user role on to
 * InputBase.
 */
package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

import java.util.Hashtable;

public class InputNoPageId extends InputBase
{

  public InputNoPageId( XmlMsgMan xmlMsgMan, Hashtable paramList, InputValider inputValider,
                        AdminConfig adminConfig, int brugerType )
  {
    super( xmlMsgMan, paramList, inputValider, adminConfig, brugerType );
  }


 /**
  * Main validation function.
  * Nothing is validated for this page.
  *
 ************************************************************************/
  public void valider()
  {
  } // !valider
} // !InputNoPageId
