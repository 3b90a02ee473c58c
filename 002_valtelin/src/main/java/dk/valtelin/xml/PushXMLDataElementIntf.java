/*
 * Supplies an XMLDataElement from whatever object implements this.
 */
package dk.valtelin.xml;


public interface PushXMLDataElementIntf {
  public XMLDataElement getXMLDataElement();
}
