/*
 * Writes an element tree as indented XML lines, either to standard output or, between
 * beginWriteXML2Vector and endWriteXML2Vector, into a Vector the caller supplies. writeXML emits a
 * start tag with attributes, then the content and each child, and each child calls back into this
 * same manager through its own writeXML. indentLevel is the shared state: it is raised around
 * nested output and restored afterwards, and each line is prefixed with indentLevel times indent
 * spaces.
 */
package dk.valtelin.xml;

import java.util.Vector;


public class WriteXMLMan implements WriteXMLManIntf{
  private Object stateObj = null;
  private Vector printList = null;
  private int indent = 2;
  private String indentStr = "  ";
  private int indentLevel = 0;

  /**
   * When an element has more than one attribute, puts each attribute after the first on its own
   * line, lined up under the first one.
   */
  public boolean splitParamList = false;
  /**
   * Defaults to true, which writes a childless element as start tag, indented content and end tag
   * on separate lines; false puts it on one line, e.g. <name>text</name>.
   */
  public boolean splitLeafElements = true;
  boolean write2Vector = false;

  private String spc(int antal){
    String s = "";
    for (int i = 1; i <= antal; i++){
      s = s + " ";
    }
    return s;
  }

  public int getIndent(){
    return indent;
  }

  public void setIndent(int value){
    indent = value;
    indentStr = spc(value);
  }

  public int getIndentLevel(){
    return indentLevel;
  }

  public void setIndentLevel(int value){
    indentLevel = value;
  }

  public void writeXML(WriteXMLDataElementIntf dataElement){
    writeXML(dataElement, null, null);
  }


  public void writeXML(WriteXMLDataElementIntf dataElement,
                          WriteXMLDataParamIntf dataParam){
    writeXML(dataElement, dataParam, null);
  }


 public void writeXML(WriteXMLDataElementIntf dataElement,
                      WriteXMLDataParamIntf dataParam,
                      WriteXMLDataChildrenIntf dataChildren){

   if (!dataElement.getIgnoreElement()){

     boolean canHaveParam = (dataParam != null);
     // An empty element never writes children, even when a children source is passed.
     boolean canHaveChildren = (dataChildren != null) && !dataElement.isElementEmpty();
     boolean doSplitLeafElement = true;
     boolean isLeaf = true;
     int n = 0;
     StringBuffer paramName  = new StringBuffer();
     StringBuffer paramValue = new StringBuffer();
     String s = "<" + dataElement.getTagName();

     if (canHaveParam){

       if (this.splitParamList && dataParam.getParamCount() > 1){
         // Example: for "<item" n is 5, so two attributes come out as <item a="1" and then five
         // spaces plus b="2", which lines b up under a.
         n = s.length();

         for (int i = 0; i < dataParam.getParamCount(); i++){
           if (i > 0){
             writeLnIndent(s);
             s = spc(n);
           }

           paramName.setLength(0);
           paramValue.setLength(0);
           if ( dataParam.getParamInfo(i, paramName, paramValue)){
             s += " " + paramName.toString() + "=\"" + paramValue.toString() + "\"";
           }
         }
       }
       else{
         for (int i = 0; i < dataParam.getParamCount(); i++){
           paramName.setLength(0);
           paramValue.setLength(0);
           if (dataParam.getParamInfo(i, paramName, paramValue)){
             s += " " + paramName.toString() + "=\"" + paramValue.toString() + "\"";
           }
         }
       }
     }

     // Empty elements get no ">" here, so the "/>" added below forms a tag such as <br a="1"/>.
     if (!dataElement.isElementEmpty())
       s += ">";

     if (canHaveChildren){
       if (dataChildren.getChildrenCount() > 0)
         isLeaf = false;
     }

     if ((isLeaf && !this.splitLeafElements) || dataElement.isElementEmpty()){
       if (dataElement.isElementEmpty())
         s += "/>";
       else
         s += dataElement.getContent() + "</" + dataElement.getTagName() + ">";

       writeLnIndent(s);
     }
     else{
       writeLnIndent(s);

       if (dataElement.getContent() != ""){
         indentLevel ++;
         writeLnIndent(dataElement.getContent());
         indentLevel--;
       }

       if (canHaveChildren){
         indentLevel++;

         for (int i = 0; i < dataChildren.getChildrenCount(); i++){
           // The cast requires each child object to implement WriteXMLDataElementIntf as well, or
           // a ClassCastException is thrown; XMLDataElement does.
           WriteXMLDataElementIntf child
               = (WriteXMLDataElementIntf) dataChildren.getChild(i);
           child.writeXML(this);
         }
         indentLevel--;
       }

       writeLnIndent("</" + dataElement.getTagName() + ">");
     }
   }
 }

 private void writeLn(String s){
   if (this.write2Vector)
     printList.addElement(s);
   else
     System.out.println(s);
 }

 private void writeLnIndent(String s){
   writeLn(spc(indentLevel * indent) + s);
 }

 public String getXMLHeader(){
   return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
 }

 /**
  * Returns false and changes nothing when already writing to a vector; otherwise startIndentLevel
  * replaces the current indentLevel.
  */
 public boolean beginWriteXML2Vector(Vector aVector, boolean addXMLHeader, int startIndentLevel){
   boolean result = false;

   if (!write2Vector){
     write2Vector = true;
     printList = aVector;
     indentLevel = startIndentLevel;
     result = true;

     if (addXMLHeader){
       writeLn(this.getXMLHeader());
       writeLn("<!-- Comment -->");
     }
   }
   return result;
 }

 public boolean endWriteXML2Vector(){
   boolean result = false;

   if (write2Vector){
     write2Vector = false;
     result = true;
   }
   return result;
 }


 public void setStateObj(Object obj){
   stateObj = obj;
 }

 public Object getStateObj(){
   return stateObj;
 }

 public WriteXMLMan() {
 }
}
