/*
 * Resolves a tag path from a context element. Each segment taken with DivUtilFun.before selects
 * the first child with that tag, and DivUtilFun.after moves the path on, until an empty segment
 * ends the walk. The element reached last is returned.
 */
package dk.valtelin.xml;

import dk.valtelin.util.DivUtilFun;


public class WriteXMLDivFun {

  public static WriteXMLDataChildrenIntf getFirstChildByTagPath(WriteXMLDataChildrenIntf contextElement,
                                                                String tagPath, String sepStr){
     boolean error = false;
     WriteXMLDataChildrenIntf result = null;
     String aTagPath = tagPath;
     String aTagName = "";
     WriteXMLDataChildrenIntf contextIntf = contextElement;
     WriteXMLDataChildrenIntf dataIntf = null;
     boolean stop = false;


     do{

       aTagName = DivUtilFun.before(aTagPath, sepStr);

       if (aTagName != ""){

         dataIntf = contextIntf.getFirstChildByTagName( aTagName );

         // A segment with no matching child makes the whole lookup return null, even if earlier
         // segments matched.
         if (dataIntf == null){
           stop = true; error = true;
           break;
         }

         aTagPath = DivUtilFun.after(aTagPath, sepStr);
         contextIntf = dataIntf;
         result = dataIntf;
       }
       else{
         stop = true;
       }
     }
     while (!stop );

     if (error)
       result = null;

     return result;
  }




}
