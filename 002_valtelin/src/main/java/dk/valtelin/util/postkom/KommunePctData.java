/*
 * Holds the tax percentages and land tax rates of one municipality for one year, keyed by
 * municipality number and year. equals matches on that pair only and ignores the rates, and less
 * orders by number first and then by year.
 */
package dk.valtelin.util.postkom;

import dk.valtelin.sort.MISortableObject;

public class KommunePctData implements MISortableObject {
  private int kommuneNr;
  private int aarstal;
  private double amtPct;
  private double kommunePct;
  private double kirkePct;
  private double grundskyldPr;
  private double amtGrundskyldPr;

  public KommunePctData() {
    this(0, 0, 0, 0, 0, 0, 0);
  }

  public KommunePctData(int kommuneNr, int aarstal) {
    this(kommuneNr, aarstal, 0, 0, 0, 0, 0);
  }

  public KommunePctData(int kommuneNr, int aarstal, double amtPct, double kommunePct, double kirkePct, double grundskyldPr, double amtGrundskyldPr) {
    this.kommuneNr = kommuneNr;
    this.aarstal = aarstal;
    this.amtPct = amtPct;
    this.kommunePct = kommunePct;
    this.kirkePct = kirkePct;
    this.grundskyldPr = grundskyldPr;
    this.amtGrundskyldPr = amtGrundskyldPr;
  }

  public int getKommuneNr() {
    return kommuneNr;
  }

  public int getAarstal() {
    return aarstal;
  }

  public double getAmtPct() {
    return amtPct;
  }

  public double getKommunePct() {
    return kommunePct;
  }

  public double getKirkePct() {
    return kirkePct;
  }

  public double getGrundskyldPr() {
    return grundskyldPr;
  }

  public double getAmtGrundskyldPr() {
    return amtGrundskyldPr;
  }

  public boolean equals(Object obj) {
    return kommuneNr == ((KommunePctData)obj).kommuneNr && aarstal == ((KommunePctData)obj).aarstal;
  }

  public boolean less(MISortableObject obj) {
    // Example: (101, 2005) is less than (101, 2006) and also less than (102, 2000), while (102,
    // 2000) is not less than (101, 2010) because the larger number reaches the else branch and
    // yields false before the year is looked at.
    boolean res = kommuneNr < ( (KommunePctData)obj).kommuneNr;
    if ( res )
      return res;
    if (kommuneNr == ( (KommunePctData)obj).kommuneNr)
      res = aarstal < ( (KommunePctData)obj).aarstal;
    else
      res = false;
    return res;
  }
}
