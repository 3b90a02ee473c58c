/*
 * Keeps one shared PostKomParser and the static settings used to build it; the setters must be
 * called before getParser, at least setXmlFile. The first getParser call constructs the parser,
 * and later calls push the current settings into that same instance and call initData on it.
 */
package dk.valtelin.util.postkom;

/**
 *
 * Manages the parsers.<BR>
 */
public class PostKomMan {
  private static PostKomParser parser = null;
  private static String xmlFile = null;
  private static String url = "";
  private static Integer year = null;
  private static int parseCode = PostByKomUtil.PARSE_ALL;

  private PostKomMan() {}

  public static PostKomParser getParser() {
    if( xmlFile == null )
      throw new RuntimeException("\"xmlFile\" not assigned");

    int iYear;

    // Without a prior setYear, the current calendar year is used.
    if( year == null )
      iYear = PostByKomUtil.defaultYear();
    else
      iYear = year.intValue();

    if( parser == null )
      parser = new PostKomParser(xmlFile, url, iYear, parseCode);

    else {
      parser.setXmlFile(xmlFile);
      parser.setURL(url);
      parser.setYear(iYear);
      parser.setParseCode(parseCode);
      parser.initData();
    }

    return parser;
  }

  public static void setXmlFile(String newXmlFile) {
    xmlFile = new String(newXmlFile);
  }

  public static void setUrl(String newUrl) {
    url = new String(newUrl);
  }

  public static void setYear(int newYear) {
    year = new Integer(newYear);
  }

  public static void setParseCode(int newParseCode) {
    parseCode = newParseCode;
  }

  /**
   * Lets callers check whether getParser can run without throwing.
   */
  public static boolean isAssigned() {
    return xmlFile != null;
  }
}
