/*
 * Indexed attribute access; getParamInfo fills name and value buffers for one index.
 */
package dk.valtelin.xml;


public interface WriteXMLDataParamIntf {
  public int getParamCount();

  public boolean getParamInfo(int paramNr, StringBuffer paramName,
                              StringBuffer paramValue);


}
