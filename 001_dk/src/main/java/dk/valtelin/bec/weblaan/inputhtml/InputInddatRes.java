/*
 * Input class for the result page: valider just calls InputInddatBase.valider, so it reads and
 * range-checks the same loan fields as its parent.
 */
package dk.valtelin.bec.weblaan.inputhtml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

import java.util.Hashtable;

public class InputInddatRes extends InputInddatBase
{

  public InputInddatRes( XmlMsgMan xmlMsgMan, Hashtable paramList, InputValider inputValider,
                         AdminConfig adminConfig, int brugerType )
  {
    super( xmlMsgMan, paramList, inputValider, adminConfig, brugerType );
  }


  @Override
  public void valider()
  {
    super.valider();
  }
}
