/*
 * Indexed and by-tag access to an element's children, plus its element view for writing.
 */
package dk.valtelin.xml;


public interface WriteXMLDataChildrenIntf {
  public int getChildrenCount();

  public WriteXMLDataChildrenIntf getChild(int index);

  public WriteXMLDataChildrenIntf getFirstChildByTagName(String tagName);

  public WriteXMLDataElementIntf getElementIntf();

}
