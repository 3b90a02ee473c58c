/*
 * Holds one postal code with its town name and the municipality numbers that the code spans, kept
 * as IntObj wrappers in a sortable list. The compareCode fixed at construction picks the key for
 * equals and less: the postal number for POSTNR_CODE, or the lowercased town name compared by a
 * Danish collator for BYNAVN_CODE.
 */
package dk.valtelin.util.postkom;

import dk.valtelin.sort.MISortableObject;
import dk.valtelin.sort.MISortedVector;
import dk.valtelin.util.IntObj;

import java.text.Collator;
import java.util.Locale;

/**
 *
 * This class contains 1 or more "kommune" for one "postnr".<BR>
 */
public class PostByData implements MISortableObject {
  private int postNr;
  private String byNavn;
  private int compareCode;
  /**
   * addKomNrListItem wraps each int in an IntObj and getKomNrListItem unwraps it, so callers only
   * ever handle int values.
   */
  private MISortedVector kommuneNrList;
  private Collator collator = Collator.getInstance( new Locale("da", "") );

  public PostByData() {
    this(0, "", PostByKomUtil.POSTNR_CODE);
  }

  public PostByData(int postNr, String byNavn) {
    this(postNr, byNavn, PostByKomUtil.POSTNR_CODE);
  }

  public PostByData(int postNr, String byNavn, int compareCode) {
    this.postNr = postNr;
    // The town name is trimmed here and in setByNavn; a null name throws NullPointerException.
    this.byNavn = byNavn.trim();
    this.compareCode = compareCode;
    kommuneNrList = new MISortedVector(0);
  }

  public int getPostNr() {
    return postNr;
  }

  public void setPostNr(int postNr) {
    this.postNr = postNr;
  }

  public String getByNavn() {
    return byNavn;
  }

  public void setByNavn(String byNavn) {
    this.byNavn = byNavn.trim();
  }

  public int getKomNrListSize() {
    return kommuneNrList.size();
  }

  public int getKomNrListItem(int idx) {
    return ((IntObj)kommuneNrList.elementAt(idx)).getValue();
  }

  public void addKomNrListItem(int komNr) {
    kommuneNrList.addSortableElement(new IntObj(komNr));
  }

  public void clearList() {
    kommuneNrList.removeAllElements();
  }

  public boolean equals(Object obj) {
    boolean res = true;

    switch( compareCode ) {
    case PostByKomUtil.POSTNR_CODE:
      res = postNr == ((PostByData)obj).postNr;
      break;

    case PostByKomUtil.BYNAVN_CODE:
      res = collator.equals( byNavn.toLowerCase(), ((PostByData)obj).byNavn.toLowerCase() );
      break;
    }

    return res;
  }

  public boolean less(MISortableObject obj) {
    boolean res = true;

    switch( compareCode ) {
    case PostByKomUtil.POSTNR_CODE:
      res = postNr < ((PostByData)obj).postNr;
      break;

    case PostByKomUtil.BYNAVN_CODE:
      // Lowercasing first means names that differ only in case are neither less nor greater than
      // each other; "Odense" against "odense" gives false both ways.
      res = collator.compare( byNavn.toLowerCase(), ((PostByData)obj).byNavn.toLowerCase() ) < 0;
      break;
    }

    return res;
  }
}
