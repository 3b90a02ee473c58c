/*
 * Holds fixed limits and codes for the loan calculation as static final fields; nothing here is
 * computed at run time, so every value is read as is by the code that uses it.
 */
package dk.valtelin.bec.weblaan.beregning.util;

/**
 *
 * Laaneberegningens uomgĂ¥elige konstanter
 *
 */
public class BeregningConst
{
  public static final double AVERAGE_DAYS_IN_YEAR = 365.25d ;

  // to sikre imod d°de evigheder h°jst 50 Ür
  public static final int MAX_YEARS_IN_LOAN = 50;
  public static final int INDFRIES_AFTER_YEARS = 30;
  /**
   * Equals 50 years of 365 days (50 × 365 = 18250), so it follows MAX_YEARS_IN_LOAN but not
   * AVERAGE_DAYS_IN_YEAR; changing one limit does not change this one.
   */
  public static final int MAX_NUMBER_OF_DAYS_IN_LOAN = 18250;

	public static final double MAX_ERROR = 0.0001d ;

	public static final double MAX_SIDSTE_YDELSE_DIFF = 0.05d ;

	public static final double MAX_RENTE_PCT = 50.0 ;
	public static final double MAX_PROVISIONS_SATS = 50.0 ;

	public static final double MIN_KNAEK_RENTE_PCT = - 10.0 ;
	public static final double MAX_KNAEK_RENTE_PCT = 10.0 ;

	// yderste grÜnse for antal
 	public static final int MAX_YDELSESFRI_ANTAL = 9999 ;
 	public static final int MAX_LOEB_OMK_ANTAL = 9999 ;

 	public static final int MAX_TERMINER_IN_LOAN = 2600;

  public static final String ERROR_OPRUND ="Der kunne ikke oprundes korrekt. " ;


  /**
   * Fee period codes 0, 1 and 2 are kept as short values, so code comparing them must use the same
   * short codes.
   */
  public static final short GEBYR_AARLIG = 0;
  public static final short GEBYR_MAANEDLIG = 1;
  public static final short GEBYR_FOELGRENTETILSKRIVNING= 2;



  /**
   * These frequency numbers are on a different scale from the type codes 1 to 6 used in Frekvens,
   * so the two must not be mixed.
   */
  public static final short UGENTLIG_FREKVENS = 53;
  public static final short TO_UGER_FREKVENS = 27;
  public static final short MAANEDLIG_FREKVENS = 12;
  public static final short KVARTALSVIS_FREKVENS = 4;
  public static final short HALVAARLIG_FREKVENS = 2;


  public static final short MAANEDER_PR_AAR = 12;
  public static final short MAANEDER_PR_HALVAAR = 6;
  public static final short MAANEDER_PR_KVARTAL = 3;
  public static final short MAANEDER_PR_MAANED = 1;

  public static final short ANTALDAGE_1UGE = 7;
  public static final short ANTALDAGE_2UGER = 14;

}
