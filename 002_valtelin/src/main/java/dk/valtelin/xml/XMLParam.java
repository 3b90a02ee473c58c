/*
 * A name-value attribute pair held in an XMLDataElement's ordered parameter list.
 */
package dk.valtelin.xml;


class XMLParam{
  String paramName = "";
  String paramValue = "";

  XMLParam(String paramName, String paramValue){
    this.paramName = paramName;
    this.paramValue = paramValue;
  }
}
