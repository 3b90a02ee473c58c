package dk.valtelin.util.postkom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 * This class contains various utility methods for handling Danish postal information.<BR>
 */
public class PostByKomUtil {
  /**
   * Values for compareCode. The first two are for PostByData and the next two for
   * KommuneNavnNrData.
   */
  public static final int POSTNR_CODE = 0;
  public static final int BYNAVN_CODE = 1;
  public static final int KOMMUNENR_CODE = 2;
  public static final int KOMMUNENAVN_CODE = 3;
  public static final int COMBOBOX_INIT_IDX = -1;
  public static final String VERSION_TAG = "Version";
  public static final String POSTNR_TAG = "Postnummer";
  public static final String BYNAVN_TAG = "ByNavn";
  public static final String KOMMUNE_TAG = "Kommune";
  public static final String KOMMUNENAVN_TAG = "KommuneNavn";
  public static final String KOMMUNENR_TAG = "KommuneNr";
  public static final String KOMPCT_TAG = "KomPct";
  public static final String VERSION_ATTRIB = "versno";
  public static final String POSTNR_ATTRIB = "postnr";
  public static final String KOMNR_ATTRIB = "komnr";
  public static final String NYTNR_ATTRIB = "nytnr";
  public static final String FOERSTEAAR_ATTRIB = "foersteAar";
  public static final String SIDSTEAAR_ATTRIB = "sidsteAar";
  public static final String STARTAAR_ATTRIB = "startAar";
  public static final String AARSTAL_ATTRIB = "aarstal";
  public static final String AMTPCT_ATTRIB = "amtPct";
  public static final String KOMPCT_ATTRIB = "kommunePct";
  public static final String KIRKEPCT_ATTRIB = "kirkePct";
  public static final String GRSKYLDPR_ATTRIB = "grundskyldPr";
  public static final String AMTGRSKYLDPR_ATTRIB = "amtGrundskyldPr";
  public static final String TEMP_XMLFILENAME = "_tmpfile.xml";
  public static final String FILESEPERATOR = System.getProperty("file.separator");
  public static final String ENCODING_TYPE = "ISO-8859-1";
  public static final int POSTNR_LEN = 4;
  public static final int PARSE_ALL = 0;
  public static final int PARSE_POST_BY = 1;
  public static final int PARSE_KOM = 2;

  /**
   * Parses the string for type <code>Integer</code>.
   *
   * @param   text  The string to be parsed.<BR>
   * @return  parsed data as <code>Number</code>.<BR>
   */
  public static Number parseNumberInt(String text) {
    // Uses the default locale's separators. Parsing starts at index 0 and stops at the first
    // character it cannot use. It returns null if nothing parses at the start, so "12abc" gives
    // 12.
    NumberFormat nf = NumberFormat.getInstance();
    nf.setParseIntegerOnly(true);
    return nf.parse(text, new ParsePosition(0));
  }

  /**
   * Parses the string for type <code>Double</code>.
   *
   * @param   text  The string to be parsed.<BR>
   * @return  parsed data as <code>Number</code>.<BR>
   */
  public static Number parseNumberDouble(String text) {
    // The decimal and grouping separators follow the default locale, so the same text can give
    // different values on machines with different locales.
    NumberFormat nf = NumberFormat.getInstance();
    return nf.parse(text, new ParsePosition(0));
  }

  /**
   * Gets the default year.
   *
   * @return The default year.<BR>
   */
  public static int defaultYear() {
    // The year is read from the system clock in the default time zone.
    Date date = new Date();
    Calendar cal = new GregorianCalendar();
    cal.setTime(date);
    return cal.get(Calendar.YEAR);
  }

  /**
   * Pads the string with zeros up to a correct length of 4 digits.<BR>
   *
   * @param text The string to be padded.<BR>
   * @return     A 4 digits length string.<BR>
   */
  public static String padZero(String text) {
    int idx;
    // Only pads, never truncates. For example "800" becomes "0800", while "12345" comes back
    // unchanged.
    if (text.length() < POSTNR_LEN) {
      int padLen = POSTNR_LEN - text.length();
      for (idx = 0; idx < padLen; idx++)
        text = "0" + text;
    }
    return text;
  }

  /**
   * Copies data from the input stream to the outputstream.<BR>
   *
   * @param inputFile  The input source.<BR>
   * @param outputFile The output source.<BR>
   * @throws     IOException, file read/write problems.<BR>
   */
  public static void fileCopy(InputStream inputFile, OutputStream outputFile) throws IOException {
    byte[] buffer;
    int bytesRead;
    // Both streams are locked, input first and then output, so other code that synchronizes on
    // them cannot interleave with the copy. Neither stream is closed here.
    synchronized (inputFile) {
      synchronized (outputFile) {
        buffer = new byte[256];
        while (true) {
          bytesRead = inputFile.read(buffer);
          if (bytesRead == -1)
            break;
          // Only bytesRead bytes are written, because a read may fill the buffer only partly.
          outputFile.write(buffer, 0, bytesRead);
        }
      }
    }
  }
}
