/*
 * The element view the writer reads: tag, content, empty and skip flags, and self-writing.
 */
package dk.valtelin.xml;


public interface WriteXMLDataElementIntf {
  public String getTagName();

  public boolean isElementEmpty();

  public String getContent();


   public boolean getIgnoreElement();

  public void writeXML(WriteXMLManIntf write);



}
