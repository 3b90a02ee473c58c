/*
 * A node of an in-memory XML tree: a tag name, text content, an ordered attribute list of XMLParam
 * pairs and an ordered list of child elements, each linked back to its parent. The class
 * implements the writer's element, attribute and children interfaces itself. writeXML therefore
 * hands the same object to a WriteXMLManIntf in all three roles, and the manager recurses into the
 * children. The setters keep the empty flag in step with the data: marking an element empty drops
 * its content and children, and adding content or a child clears the flag.
 */
package dk.valtelin.xml;

import java.util.Vector;


public class XMLDataElement implements WriteXMLDataElementIntf,
                                    WriteXMLDataParamIntf,
                                    WriteXMLDataChildrenIntf{
  /**
   * Drives self-closing output in the writer; defaults to false.
   */
  private boolean isTheElementEmpty = false;
  private String tagName = "TAG";
  private String content = "";
  private Vector params = new Vector();
  private Vector children = new Vector();
  /**
   * Set by appendChild and cleared by deleteChild; makeDataCopy leaves the target's own parent
   * unchanged.
   */
  private XMLDataElement parent = null;
  private boolean ignoreElement = false;

  public XMLDataElement() {
  }

  public XMLDataElement(XMLDataElement parent) {
    this();
    this.parent = parent;
  }

  public XMLDataElement(XMLDataElement parent, String tagName){
    this(parent);
    this.tagName = tagName;
  }

  public XMLDataElement(String tagName){
    this();
    this.tagName = tagName;
  }


  public WriteXMLDataElementIntf getElementIntf(){
    return this;
  }

  public void setParent(XMLDataElement parent){
    this.parent = parent;
  }

  public XMLDataElement getParent(){
    return parent;
  }

  public String getTagName(){
    return tagName;
  }

  public boolean isElementEmpty(){
    return isTheElementEmpty;
  }

  /**
   * Setting false only lowers the flag; content and children removed by an earlier true are not
   * restored.
   */
  public void setElementEmpty(boolean value){
    isTheElementEmpty = value;

    if (this.isTheElementEmpty){
      if (this.content != "")
        this.content = "";

      if (this.getChildrenCount() > 0)
        this.children.removeAllElements();
    }
  }

  public String getContent(){
    return content;
  }

  public boolean getIgnoreElement(){
    return ignoreElement;
  }

  public void setIgnoreElement(boolean value){
    ignoreElement = value;
  }


  public int getParamCount(){
    return params.size();
  }

  /**
   * Appends to the given buffers rather than replacing their text, so callers clear them first, as
   * WriteXMLMan does. An index at or past the end returns false, while a negative index makes
   * elementAt throw.
   */
  public boolean getParamInfo(int paramNr, StringBuffer paramName,
                              StringBuffer paramValue){
     if (paramNr < params.size()){
       XMLParam xmlParam = (XMLParam) params.elementAt(paramNr);
       paramName.append(xmlParam.paramName);
       paramValue.append(xmlParam.paramValue);
       return true;
     }
     else
       return false;
   }

  public void writeXML(WriteXMLManIntf writeXMLMan){
    writeXMLMan.writeXML(this, this, this);
  }


  public void setContent(String value){
    this.content = value;
    if (!"".equals(this.content) && isTheElementEmpty)
      isTheElementEmpty = false;
  }

  public void setTagName(String value){
    this.tagName = value;
  }

  /**
   * Keeps names unique: an existing name gets the new value in its original position, otherwise
   * the pair is appended, so attributes stay in order of first insertion.
   */
  public void putParam(String paramName, String paramValue){
    XMLParam xmlParam;
    int foundParam = -1;

    for (int i = 0; i < params.size(); i++){
      xmlParam = (XMLParam) params.elementAt(i);

      if (xmlParam.paramName.equals(paramName)){
        foundParam = i;
        xmlParam.paramValue = paramValue;
        break;
      }
    }

    if (foundParam == -1){
      xmlParam = new XMLParam(paramName, paramValue);
      params.addElement(xmlParam);
    }
  }

  /**
   * Returns "" for an unknown name, which callers cannot tell apart from an attribute whose value
   * is empty.
   */
  public String getParamValue(String paramName){
    XMLParam xmlParam;
    String s = "";

    for (int i = 0; i < params.size(); i++){
      xmlParam = (XMLParam) params.elementAt(i);

      if (xmlParam.paramName.equals(paramName)){
        s = xmlParam.paramValue;
        break;
      }
    }

    return s;
  }

  /**
   * Because putParam keeps names unique, at most one attribute is removed; returns whether one
   * was.
   */
  public boolean deleteParam(String paramName){
    XMLParam xmlParam;
    boolean sletOk = false;
    int foundParam = -1;

    for (int i = 0; i < params.size(); i++){
      xmlParam = (XMLParam) params.elementAt(i);

      if (xmlParam.paramName.equals(paramName)){
        foundParam = i;
        break;
      }
    }

    if (foundParam > -1){
      params.removeElementAt(foundParam);
      sletOk = true;
    }

    return sletOk;
  }

  public void clearParams(){
    this.params = new Vector();
  }

  public void clearChildren(){
    this.children = new Vector();
  }


  /**
   * Throws for an index outside the list; the cast holds because appendChild only accepts
   * XMLDataElement.
   */
  public XMLDataElement getChildElement(int index){
    return (XMLDataElement) children.elementAt(index);
  }

  public Vector getChildrenByTagName(String tagName){
    Vector vec = new Vector();
    XMLDataElement dataElement;

    for (int i = 0; i < children.size(); i++){
      dataElement = (XMLDataElement) children.elementAt(i);

      if (dataElement.tagName.equals(tagName))
        vec.addElement(dataElement);

    }
    return vec;
  }

  public XMLDataElement getFirstChildElementByTagName(String tagName){
    XMLDataElement dataElement = null;
    XMLDataElement foundElement = null;

    for (int i = 0; i < children.size(); i++){
      dataElement = (XMLDataElement) children.elementAt(i);
      if (dataElement.tagName.equals(tagName)){
        foundElement = dataElement;
        break;
      }
    }

    return foundElement;
  }

  public WriteXMLDataChildrenIntf getFirstChildByTagName(String tagName){
    return getFirstChildElementByTagName(tagName);
  }

  /**
   * Returns the new child count, e.g. 3 after appending to an element that had two children.
   */
  public int appendChild(XMLDataElement child){
    this.children.addElement(child);
    child.setParent(this);
    if (this.isTheElementEmpty) this.isTheElementEmpty = false;
    return this.children.size();
  }

  /**
   * Removes only the first child with the given tag and clears that child's parent link.
   */
  public boolean deleteChild(String tagName){
    XMLDataElement dataElement;
    boolean sletOk = false;

    for (int i = 0; i < children.size(); i++){
      dataElement = (XMLDataElement) children.elementAt(i);

      if (dataElement.tagName.equals(tagName)){
        dataElement.setParent(null);
        children.removeElementAt(i);
        sletOk = true;
        break;
      }
    }

    return sletOk;
  }

  public int getChildrenCount(){
    return children.size();
  }

  public WriteXMLDataChildrenIntf getChild(int index){
    return getChildElement(index);
  }


  /**
   * Deep copy into target: its attributes and children are discarded first, then each child is
   * copied recursively into a fresh element, so source and target share no nodes.
   */
  public void makeDataCopy(XMLDataElement target){
    XMLDataElement element = null;
    XMLDataElement child = null;
    StringBuffer paramName = new StringBuffer();
    StringBuffer paramValue = new StringBuffer();

    target.clearParams();
    target.clearChildren();
    target.setIgnoreElement(ignoreElement);
    target.setElementEmpty(isTheElementEmpty);
    // Tag and content are assigned directly rather than through setContent, so the content does
    // not change the empty flag just copied.
    target.tagName = tagName;
    target.content = content;

    for (int i = 0; i < children.size(); i++){
      element = new XMLDataElement();
      child = (XMLDataElement) children.elementAt(i);
      child.makeDataCopy(element);
      target.appendChild(element);
    }

    for (int i = 0; i < params.size(); i++){
      paramName.setLength(0);
      paramValue.setLength(0);
      this.getParamInfo(i, paramName, paramValue);
      target.putParam(paramName.toString(), paramValue.toString());
    }

  }

}
