/*
 * Writer contract: write an element with optional attribute and children sources, and hold an
 * opaque state object for callers.
 */
package dk.valtelin.xml;


public interface WriteXMLManIntf {

  public void writeXML(WriteXMLDataElementIntf dataElement);


  public void writeXML(WriteXMLDataElementIntf dataElement,
                       WriteXMLDataParamIntf dataParam);

  public void writeXML(WriteXMLDataElementIntf dataElement,
                       WriteXMLDataParamIntf dataParam,
                       WriteXMLDataChildrenIntf dataChildren);

  public void setStateObj(Object obj);

  public Object getStateObj();

}
