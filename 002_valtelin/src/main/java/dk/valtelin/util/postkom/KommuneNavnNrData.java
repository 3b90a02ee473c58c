/*
 * Holds one municipality's number, name, year fields and a list of KommunePctData rows, and acts
 * as a sortable element whose equality and ordering follow the compareCode given at construction.
 * With KOMMUNENR_CODE it compares by number, and with KOMMUNENAVN_CODE it compares lowercased
 * names through a Danish collator. Every constructor funnels into the seven-argument one, which
 * trims the name and gives the object its own empty rate list.
 */
package dk.valtelin.util.postkom;

import dk.valtelin.sort.MISortableObject;
import dk.valtelin.sort.MISortedVector;

import java.text.Collator;
import java.util.Locale;

/**
 *
 * This class contains the "kommune" data.<BR>
 */
public class KommuneNavnNrData implements MISortableObject {
  private int kommuneNr;
  private String kommuneNavn;
  private int foersteAar;
  private int sidsteAar;
  private int nytKommuneNr;
  private int startAar;
  /**
   * Selects the key used by equals and less; only this object's code is read, so the argument's
   * own code is ignored.
   */
  private int compareCode;
  private MISortedVector kommunePctList;
  /**
   * Each instance holds its own collator for the Danish locale, so names sort by Danish collation
   * rules.
   */
  private Collator collator = Collator.getInstance( new Locale("da", "") );

  public KommuneNavnNrData() {
    this(0, "", 0, 0, 0, 0, PostByKomUtil.KOMMUNENR_CODE);
  }

  public KommuneNavnNrData(int kommuneNr, String kommuneNavn) {
    // The name is trimmed here and again in the main constructor; a null name throws
    // NullPointerException.
    this(kommuneNr, kommuneNavn.trim(), 0, 0, 0, 0, PostByKomUtil.KOMMUNENR_CODE);
  }

  public KommuneNavnNrData(int kommuneNr, String kommuneNavn, int compareCode) {
    this(kommuneNr, kommuneNavn.trim(), 0, 0, 0, 0, compareCode);
  }

  public KommuneNavnNrData(int kommuneNr, String kommuneNavn, int foersteAar, int sidsteAar, int nytKommuneNr, int startAar, int compareCode) {
    this.kommuneNr = kommuneNr;
    this.kommuneNavn = kommuneNavn.trim();
    this.foersteAar = foersteAar;
    this.sidsteAar = sidsteAar;
    this.nytKommuneNr = nytKommuneNr;
    this.startAar = startAar;
    this.compareCode = compareCode;
    kommunePctList = new MISortedVector(0);
  }

  public int getKommuneNr() {
    return kommuneNr;
  }

  public void setKommuneNr(int kommuneNr) {
    this.kommuneNr = kommuneNr;
  }

  public String getKommuneNavn() {
    return kommuneNavn;
  }

  public void setKommuneNavn(String kommuneNavn) {
    this.kommuneNavn = kommuneNavn.trim();
  }

  public int getFoersteAar() {
    return foersteAar;
  }

  public void setFoersteAar(int foersteAar) {
    this.foersteAar = foersteAar;
  }

  public int getSidsteAar() {
    return sidsteAar;
  }

  public void setSidsteAar(int sidsteAar) {
    this.sidsteAar = sidsteAar;
  }

  public int getNytKommuneNr() {
    return nytKommuneNr;
  }

  public void setNytKommuneNr(int nytKommuneNr) {
    this.nytKommuneNr = nytKommuneNr;
  }

  public int getStartAar() {
    return startAar;
  }

  public void setStartAar(int startAar) {
    this.startAar = startAar;
  }

  public int getKomPctListSize() {
    return kommunePctList.size();
  }

  public KommunePctData getKomPctListItem(int idx) {
    // The cast holds because addKomPctListItem is the only way into the list and only accepts
    // KommunePctData.
    return (KommunePctData)kommunePctList.elementAt(idx);
  }

  public void addKomPctListItem(KommunePctData komPctData) {
    kommunePctList.addSortableElement(komPctData);
  }

  public void clearList() {
    kommunePctList.removeAllElements();
  }

  /**
   * The argument must be a KommuneNavnNrData; any other type throws ClassCastException and null
   * throws NullPointerException.
   */
  public boolean equals(Object obj) {
    boolean res = true;

    switch( compareCode ) {
    case PostByKomUtil.KOMMUNENR_CODE:
      res = kommuneNr == ((KommuneNavnNrData)obj).kommuneNr;
      break;

    case PostByKomUtil.KOMMUNENAVN_CODE:
      // Both names are lowercased before the collator sees them, so for example "Aabenraa" and
      // "aabenraa" are equal.
      res = collator.equals( kommuneNavn.toLowerCase(), ((KommuneNavnNrData)obj).kommuneNavn.toLowerCase() );
      break;
    }

    return res;
  }

  public boolean less(MISortableObject obj) {
    boolean res = true;

    switch( compareCode ) {
    case PostByKomUtil.KOMMUNENR_CODE:
      res = kommuneNr < ((KommuneNavnNrData)obj).kommuneNr;
      break;

    case PostByKomUtil.KOMMUNENAVN_CODE:
      res = collator.compare( kommuneNavn.toLowerCase(), ((KommuneNavnNrData)obj).kommuneNavn.toLowerCase() ) < 0;
      break;
    }

    return res;
  }
}
