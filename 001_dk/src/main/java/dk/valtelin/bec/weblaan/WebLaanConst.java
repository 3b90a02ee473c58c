/*
 * Shared constants for roles, the submit button and print options, compared against request
 * parameter values or stored in SessionMan's state fields.
 */
package dk.valtelin.bec.weblaan;

public class WebLaanConst {
  /**
   * Numeric roles. UserRoleChecker uses its own codes, which SessionMan maps to these.
   */
  public final static int ROLLE_NONE = 0;
  public final static int ROLLE_INTERN = 1;
  public final static int ROLLE_EXTERN = 2;
  public final static int ROLLE_ADMINISTRATOR = 3;
  public final static String ROLLE_ADMINISTRATOR_STR = "admin";
  public final static String ROLLE_INTERN_STR = "intern";
  public final static String ROLLE_EXTERN_STR = "extern";
  /**
   * HVAD is the parameter name of the submit button. Its value is compared case-insensitively with
   * Beregn or Print.
   */
  public final static String HTML_TAG_SUBMIT = "HVAD";
  public final static String HTML_TAG_SUBMIT_BEREGN = "Beregn";
  public final static String HTML_TAG_SUBMIT_PRINT = "Print";
  public final static String HTML_NOLAANVALG = "#none#";
  public final static int SUBMIT_KNAP_NONE = 0;
  public final static int SUBMIT_KNAP_BEREGN = 1;
  public final static int SUBMIT_KNAP_PRINT = 2;
  public final static String HTML_PRINT_GRPPDFHTML = "GRPDFHTML";
  public final static String HTML_PRINT_PDF = "PDF";
  public final static String HTML_PRINT_HTML = "HTML";
  public final static String HTML_PRINT_GRPBETAL = "GRPBETAL";
  public final static String HTML_PRINT_UDEN = "UDEN";
  public final static String HTML_PRINT_KOMPLET = "KOMPLET";
  public final static String HTML_PRINT_AARLIG = "AARLIG";
  /**
   * Media and payment-plan codes share values (1 is both HTML and UDEN) but are stored in separate
   * fields, printMedia and printType, so they never collide.
   */
  public final static int HTML_PRINT_VALG_PDF = 2;
  public final static int HTML_PRINT_VALG_HTML = 1;
  public final static int HTML_PRINT_VALG_UDEN = 1;
  public final static int HTML_PRINT_VALG_KOMPLET = 2;
  public final static int HTML_PRINT_VALG_AARLIG = 3;
  public final static int SITUATION_TEST = 0;
  public final static int SITUATION_LIVE = 1;
  public final static int SITUATION = SITUATION_LIVE;
  public final static boolean SIMUL_ROLLE = false;
}
