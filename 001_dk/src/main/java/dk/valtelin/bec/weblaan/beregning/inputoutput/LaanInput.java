/*
 * Holds every input value for one loan calculation, derives the values that follow from others,
 * and checks the whole set before a calculation object is chosen. Callers fill it through setters.
 * The three-argument setHovedstol turns either a principal or a payout into both, using the
 * establishment costs. The seven-argument setRenteDato and setYdelsesDato snap the interest and
 * payment dates onto valid period days, and they store the snapped dates and error codes that
 * validateLaanInput later compares against. validateLaanInput returns a Vector of LaanErrorType
 * entries that is empty when every check passes, and getCalculateObj then picks the Laaneberegning
 * subclass for the first value left at zero. For loan type 3 the payment date is copied from the
 * interest date, so the interest-date setter must run first.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.bec.weblaan.beregning.laanberegning.Laaneberegning;
import dk.valtelin.bec.weblaan.beregning.laanberegning.UkendtHovedstol;
import dk.valtelin.bec.weblaan.beregning.laanberegning.UkendtLoebetid;
import dk.valtelin.bec.weblaan.beregning.laanberegning.UkendtRente;
import dk.valtelin.bec.weblaan.beregning.laanberegning.UkendtScrap;
import dk.valtelin.bec.weblaan.beregning.laanberegning.UkendtYA;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.math.MIMath;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

/**
 * Denne klasse indeholder alle input værdier der bruges til en lånberegning.
*/
public class LaanInput {

    /**
    * Den første dag
    */
    private final static int DEN_FOERSTE = 1;


    /**
    * Antal dage i en kort måned
    */
    private final static int DAGE_KORTMAANED = 30;

    /**
    * Antal dage i en lang måned
    */
    private final static int DAGE_LANGMAANED = 31;

    /**
    * Fortæller om den ændrede dato er YdelsesDato
    */
    private final static int ID_YDELSESDATO = 0;

    /**
    * Fortæller om den ændrede dato er RenteDato
    */
    private final static int ID_RENTEDATO = 1;

    /**
     * Modulus used by naesteFredag to test whether a day number lies a whole number of weeks from
     * its reference Friday.
     */
    private final static int NUM_WEEK_DAYS = 7;

    // ********** private instansvariable **********
    /**
    * Giver den beregnede ydelsesdato, inden evt. brugerændringer kommer ind
    */
    private FinansDag beregnetYdelsesDato = null;

    /**
    * Giver den beregnede renteDato, inden evt. brugerændringer kommer ind
    */
    private FinansDag beregnetRenteDato = null;

    /**
    * Gemmer fejlkoden hvis der er ugyldig ydelsesdato
    */
    private int errorYdelsesDato;

    /**
    * Gemmer fejlkoden hvis der er ugyldig renteDato
    */
    private int errorRenteDato;

    /**
    * Den gyldige ydelsesdato beregnet ud fra den aktuelle ydelsesdato
    */
    private FinansDag ydelseTheRightDate = null;

    /**
    * Den gyldige renteDato beregnet ud fra den aktuelle renteDato
    */
    private FinansDag renteTheRightDate = null;

    /**
    * Om ydelsesdato er beregnet fra optagelsesdatoen eller indtastet af brugeren
    */
    private boolean ydelseBeregnetFraOptDato;

    /**
    * Om renteDato er beregnet fra optagelsesdatoen eller indtastet af brugeren
    */
    private boolean renteBeregnetFraOptDato;

    // ********** private instansvariable til beregning **********
    private double hovedstol;                   // v0
    /**
     * Alternative base for establishment costs: getEtabOmkGrundlag returns it instead of hovedstol
     * for each cost whose benytPantebrev flag is set.
     */
    private double pantebrev;                   // HS
    /**
     * Payout after establishment costs; only the three-argument setHovedstol derives it, and the
     * plain setters leave hovedstol and provenu independent of each other.
     */
    private double provenu;                     // v01
    private double renteProcent;                // rn
    /**
     * validateLaanInput accepts 0 to 600 inclusive; 0 marks it as the unknown unless
     * indfrielsesdag says otherwise.
     */
    private double loebetid;                    // n
    /**
     * Not set by initialize, so it stays null until a setter runs; validateLaanInput reads it
     * whenever loebetid is 0.
     */
    private FinansDag indfrielsesdag;
    /**
     * Zero here together with a zero afdrag makes the payment the unknown that getCalculateObj
     * solves for.
     */
    private double ydelse;                      // YA
    private double afdrag;                      // A
    /**
     * Zero means unknown: getCalculateObj falls through to UkendtScrap when every other value is
     * given.
     */
    private double indfrielsesBeloeb;           // indfr
    private boolean forudbetaling;
    /**
     * validateLaanInput accepts only 0 or 2.
     */
    private short antalDecimaler;               // antal beregnings decimaler
    private short antalProvisionPctDecimaler, antalRentePctDecimaler;
    private double skatteProcent;
    private boolean skaevRenteRegulRestgaeld;
    private double provisionsSats;
    private LaanType laanType;
    private FinansDag optagelsesDato;
    /**
     * Left null by initialize; until a setRentetilskrivningsFrekvens overload runs, getRenteDato
     * returns null, the FinansDag and String setRenteDato overloads do nothing, and
     * validateLaanInput cannot read its type.
     */
    private Frekvens rentetilskrivningsFrekvens;
    private AfrundingType afrunding;
    private AntalDageType antalDage;
    /**
     * Each list starts with capacity 5 and grows by 5; elements are cast back to their type when
     * read.
     */
    private Vector knaekRenter;
    private Vector etableringsOmk;
    private Vector loebendeOmk;
    private Vector ydelser;
    private Vector ydelseFritagelser;
    private Vector afdragsFritagelser;
    private Frekvens ydelsesFrekvens;
    private short nettoYdelseBeregningsMetode;
    // ********** constructors til beregning ********************


    /**
    * Constructor
    */
    public LaanInput () {
        // All fields that have defaults get them through initialize, which callers may also invoke
        // later to reset the object.
        super();
        initialize();
    }

    /**
    * Denne metode initialiserer attributterne.
    */
    public void initialize() {
        // Creates fresh empty lists and new type, date and frequency objects. It leaves untouched
        // indfrielsesdag, rentetilskrivningsFrekvens and the derived dates, flags and error codes,
        // so on a reused object those keep whatever they held.
        laanType = new LaanType();
        hovedstol = 0.0;
        pantebrev = 0.0;
        provenu = 0.0;
        renteProcent = 0.0;
        loebetid = 0.0;
        ydelse = 0.0;
        afdrag = 0.0;
        indfrielsesBeloeb = 0.0;
        optagelsesDato = new FinansDag();
        ydelsesFrekvens = new Frekvens();
        forudbetaling = false;
        afrunding = new AfrundingType();
        antalDecimaler = 0;
        antalDage = new AntalDageType();
        skatteProcent = 0.0;
        skaevRenteRegulRestgaeld = false;
        provisionsSats = 0.0;
        knaekRenter = new Vector(5,5);
        etableringsOmk = new Vector(5,5);
        loebendeOmk = new Vector(5,5);
        ydelser = new Vector(5,5);
        ydelseFritagelser = new Vector(5,5);
        afdragsFritagelser = new Vector(5,5);
        // Default decimal counts for provision and interest percentages; the setters at the end of
        // the class override them.
        antalProvisionPctDecimaler = 3;
        antalRentePctDecimaler = 4;
        nettoYdelseBeregningsMetode = 1;
    }

  // ************* getter metoder til beregning ****************

  public LaanType getLaanType() {
    return laanType;
  }

  public FinansDag getIndfrielsesdag() {
      return indfrielsesdag;
  }

  // ************* setter metoder til beregning ****************

  public void setIndfrielsesdag(FinansDag value) {
      this.indfrielsesdag = value;
  }

  /**
   * Parses the string into a new FinansDag through setFinansDato instead of changing any FinansDag
   * held before.
   */
  public void setIndfrielsesdag(String value) {
    FinansDag fDag = new FinansDag();
    fDag.setFinansDato(value);
    this.indfrielsesdag = fDag;
  }


  public void setLaanType(LaanType value) {
    laanType = value;
  }


  public void setLaanType(int value) {
    LaanType type = new LaanType(value);
    laanType = type;
  }


  public double getHovedstol() {
    return hovedstol;
  }


  /**
   * Stores the principal only; provenu is not recomputed, unlike in the three-argument overload.
   */
  public void setHovedstol(double value) {
    hovedstol = value;
  }


  public double getPantebrev() {
    return pantebrev;
  }


  public void setPantebrev(double pantebrev) {
    this.pantebrev = pantebrev;
  }


  public double getProvenu() {
    return provenu;
  }


  public void setProvenu(double value) {
    provenu = value;
  }


  /**
   * Derives hovedstol and provenu from one amount. With udblaan false the amount is the principal,
   * and provenu is that principal minus all establishment costs. With udblaan true the amount is
   * the payout, and the principal is found by iteration. Costs are priced through beregnEtabOmk,
   * which reads the field hovedstol, so that field is set before each pricing pass. A zero amount
   * sets both results to 0.0.
   */
  public void setHovedstol (double theHovedstol, boolean udblaan, Vector theEtableringsOmk) {
    double res = 0.0, samFinansOmk = 0.0, tempProvenu = 0.0, tempHovedstol = 0.0;


    if (theHovedstol != 0.0 ) {
        if (!udblaan) {
            res = theHovedstol;                                                         // beløbet er hovedstolen
            hovedstol = theHovedstol;                                                   // grundlaget for omkostninger i procent
            // Sums every cost on the principal just stored; a type 1 cost of 1 with oprunding 7,
            // min 0 and max 0 on a principal of 200000 adds 2000, leaving a provenu of 198000.
            for (int idx = 0; idx < theEtableringsOmk.size() ; idx++) {
                samFinansOmk += beregnEtabOmk(
                    ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getIndType(),
                    ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getBeloeb(),
                    getEtabOmkGrundlag(((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getBenytPantebrev()),
                    ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getBenytPantebrev(),
                    ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getMinBelob(),
                    ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getMaxBelob(),
                    ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getOprunding()
                );
            }
            tempProvenu = theHovedstol - samFinansOmk;
        } else {                                                                        // beløbet er provenu; hovedstolen findes iterativt
            tempProvenu = theHovedstol;
            tempHovedstol = tempProvenu;
            hovedstol = 0.0;                                                            // ikke en tidligere hovedstol: løkken skal gennemløbes
            // Fixed-point loop: each pass prices the costs on the previous principal guess and
            // adds them to the payout, and it stops only when two successive guesses are exactly
            // equal. On the first pass hovedstol is 0.0, so beregnEtabOmk returns every cost's raw
            // value as a fixed amount. With no costs the first pass already ends with equal
            // guesses. Example with a payout of 100000 and one unrounded type 1 cost of 1: the
            // guesses run 100001, 101000, 101000.01, 101010 and approach 101010.10.
            while (hovedstol != tempHovedstol) {
                for (int idx = 0; idx < theEtableringsOmk.size() ; idx++) {
                    samFinansOmk += beregnEtabOmk(
                        ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getIndType(),
                        ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getBeloeb(),
                        getEtabOmkGrundlag(((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getBenytPantebrev()),
                        ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getBenytPantebrev(),
                        ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getMinBelob(),
                        ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getMaxBelob(),
                        ((EtableringsOmkType)theEtableringsOmk.elementAt(idx)).getOprunding()
                     );
                }
                // hovedstol takes the guess just priced, the new guess is the payout plus those
                // costs, and the sum is cleared for the next pass; the loop test compares these
                // two guesses.
                hovedstol = tempHovedstol;
                tempHovedstol = tempProvenu + samFinansOmk;
                samFinansOmk = 0.0;
            }
            res = tempHovedstol;
        }
    } else {                                                                            // hvis lånebeløbet = 0
        res = 0.0;
        tempProvenu = 0.0;
    }
    // Both branches end here; for udblaan the last guess becomes the principal and the given
    // amount stays the provenu.
    hovedstol = res;
    provenu = tempProvenu;
  }


  public double getRenteProcent() {
    return renteProcent;
  }


  public void setRenteProcent(double value) {
    renteProcent = value;
  }


  public double getLoebetid() {
    return loebetid;
  }


  public void setLoebetid(double value) {
    loebetid = value;
  }


  public double getYdelse() {
    return ydelse;
  }


  public void setYdelse(double value) {
    ydelse = value;
  }


  public double getAfdrag() {
    return afdrag;
  }


  public void setAfdrag(double value) {
    afdrag = value;
  }


  public double getIndfrielsesBeloeb() {
    return indfrielsesBeloeb;
  }


  public void setIndfrielsesBeloeb(double value) {
    indfrielsesBeloeb = value;
  }


  public FinansDag getOptagelsesDato() {
    return optagelsesDato;
  }

 /**
  *  Sætter optagelsesdato
  */
  public void setOptagelsesDato(FinansDag value) {
    optagelsesDato = value;
  }


  public void setOptagelsesDato(FinansDag optagDato, boolean dagsDato) {
    optagelsesDato = optagDato;
  }


  public void setOptagelsesDato(String value) {
    FinansDag fDag = new FinansDag();
    fDag.setFinansDato(value);
    optagelsesDato = fDag;
  } // setOptagelsesDato


  public Frekvens getYdelsesFrekvens() {
    return ydelsesFrekvens;
  }

  public void setYdelsesFrekvens(Frekvens value) {
    ydelsesFrekvens = value;
  }


  /**
   * Builds a new Frekvens whose start day is parsed from the string, replacing the old frequency
   * together with the start day that getYdelsesDato returns.
   */
  public void setYdelsesFrekvens(int value, String dato) {
    FinansDag fDato = new FinansDag();
    fDato.setFinansDato(dato);
    Frekvens fFrekvens = new Frekvens(value, fDato);
    ydelsesFrekvens = fFrekvens;
  }


  public void setYdelsesFrekvens(int value, FinansDag dato) {
    Frekvens fFrekvens = new Frekvens(value, dato);
    ydelsesFrekvens = fFrekvens;
  }

  /**
   * Bestemmer frekvensen ud fra lånetypen. ydelse/afdrag og rentetilskrivningsfrekvensen
   * @param value er ydelse/afdrags frekvensen
   * @param renteValue er rentetilskrivnings frekvensen
   */
  public void setFrekvens(int value, int renteValue, int laanType){
    // Changes only the type of the existing ydelsesFrekvens and keeps its start day, so
    // ydelsesFrekvens must not be null. The laanType parameter, not the stored loan type, decides
    // the branch. For 3 the interest frequency value is used, so the payment frequency can match
    // the interest frequency, which validateLaanInput checks for type 3 (1805).
    if (laanType != 3) {
        ydelsesFrekvens.setType(value);
    } else {
        ydelsesFrekvens.setType(renteValue);
    }
  }


  /**
   * The payment date is kept only as the start day of ydelsesFrekvens; the result is null while
   * that frequency is null.
   */
  public FinansDag getYdelsesDato() {
      if (ydelsesFrekvens != null) {
        return ydelsesFrekvens.getStartDag();
      } else {
        return null;
      }
  } // getYdelsesDato


  /**
   * Ignored while ydelsesFrekvens is null.
   */
  public void setYdelsesDato(FinansDag value) {
      if (ydelsesFrekvens != null) {
        ydelsesFrekvens.setStartDag(value);
      }
  } // setYdelsesDato


  /**
   * For loan types other than 3 the method does four things. It computes the date that follows
   * from the loan start date plus minDage and keeps it in beregnetYdelsesDato. It writes either
   * the user's date or that computed date into the frequency's start day. It picks the matching
   * error code. Finally it snaps the resulting start day to get ydelseTheRightDate. The frequency
   * must already hold a non-null start day.
   */
  public void setYdelsesDato(FinansDag htmlYdelsesDato, FinansDag htmlOptagDato, boolean berFraOptDato,
                             int minDage, int fastBetalTermin, int betalFrekvens, int ydelsesTid   ) {
      if (laanType.getType() != 3) {
        // calcDate is true here, so minDage is added in the 360-day calendar before snapping; the
        // result is null for termin, tid or frequency values beregnGyldigFinansDag does not
        // handle, and the else branch below then keeps the old start day.
        beregnetYdelsesDato = beregnGyldigFinansDag( htmlOptagDato, minDage, fastBetalTermin, betalFrekvens, ydelsesTid, true);
        ydelseBeregnetFraOptDato = berFraOptDato;
        if (!berFraOptDato) {
            // Brugeren har selv ændret værdierne og skal sættes som ydelsesdato
            getYdelsesDato().setFinansDato(htmlYdelsesDato.getMaanedDag(), htmlYdelsesDato.getMaaned(), htmlYdelsesDato.getAar());
        } else {
            if (beregnetYdelsesDato != null) {
                // Copies day, month and year into the existing start day instead of replacing it,
                // so the start day and beregnetYdelsesDato remain separate objects that
                // validateLaanInput compares with equals.
                getYdelsesDato().setFinansDato(beregnetYdelsesDato.getMaanedDag(), beregnetYdelsesDato.getMaaned(), beregnetYdelsesDato.getAar());
            }
        }
        // The code depends only on termin, frequency and tid, so it names the rule the date has to
        // follow; it is 0 for combinations getErrorCode does not cover.
        errorYdelsesDato = getErrorCode(ID_YDELSESDATO, fastBetalTermin, betalFrekvens, ydelsesTid);
        // calcDate is false: the stored date is snapped as it is, so ydelseTheRightDate equals it
        // exactly when it already lies on a valid day; with monthly frequency, termin 1 and tid 1,
        // a stored 15th gives the 1st of the next month and validation reports errorYdelsesDato.
        ydelseTheRightDate = beregnGyldigFinansDag( ydelsesFrekvens.getStartDag(), minDage, fastBetalTermin, betalFrekvens, ydelsesTid, false);
     } else {
       // Hvis det er et fleksibelt lån skal ydelsesdato = renteDato
       getYdelsesDato().setFinansDato(getRenteDato().getMaanedDag(), getRenteDato().getMaaned(), getRenteDato().getAar());
       // For type 3 the interest date must already be set, since it is read here; the snapped and
       // computed payment dates become separate copies of it instead of being derived from minDage
       // and the terms.
       ydelseTheRightDate = new FinansDag(getRenteDato().getMaanedDag(), getRenteDato().getMaaned(), getRenteDato().getAar());
       beregnetYdelsesDato = new FinansDag(getRenteDato().getMaanedDag(), getRenteDato().getMaaned(), getRenteDato().getAar());
     }
  }


  /**
   * Parses into the existing start day when there is one, otherwise creates one; with no
   * ydelsesFrekvens the value is dropped.
   */
  public void setYdelsesDato(String value) {
    if (ydelsesFrekvens != null) {
      if (ydelsesFrekvens.getStartDag() != null) {
        ydelsesFrekvens.getStartDag().setFinansDato(value);
      } else {
        FinansDag fDag = new FinansDag();
        fDag.setFinansDato(value);
        ydelsesFrekvens.setStartDag(fDag);
      }
    }
  } // setYdelsesDato


  public Frekvens getRentetilskrivningsFrekvens() {
    return rentetilskrivningsFrekvens;
  }


  public void setRentetilskrivningsFrekvens(Frekvens value) {
    rentetilskrivningsFrekvens = value;
  }

  public short getNettoYdelseBeregningsMetode() {
    return nettoYdelseBeregningsMetode;
  }

  public void setNettoYdelseBeregningsMetode(short nettoYdelseBeregningsMetode) {
    this.nettoYdelseBeregningsMetode = nettoYdelseBeregningsMetode;
  }

  public short getAntalProvisionPctDecimaler() {
      return antalProvisionPctDecimaler;
  }

  public short getAntalRentePctDecimaler() {
      return antalRentePctDecimaler;
  }


  /**
   * Replaces the whole interest frequency, including the start day that getRenteDato returns.
   */
  public void setRentetilskrivningsFrekvens(int value, String dato) {
    FinansDag fDato = new FinansDag();
    fDato.setFinansDato(dato);
    Frekvens fFrekvens = new Frekvens(value, fDato);
    rentetilskrivningsFrekvens = fFrekvens;
  }


  public void setRentetilskrivningsFrekvens(int value, FinansDag dato) {
    Frekvens fFrekvens = new Frekvens(value, dato);
    rentetilskrivningsFrekvens = fFrekvens;
  }


  /**
   * Null until a setRentetilskrivningsFrekvens overload has run, since initialize leaves the
   * frequency null.
   */
  public FinansDag getRenteDato() {
      if (rentetilskrivningsFrekvens != null) {
        return rentetilskrivningsFrekvens.getStartDag();
      } else {
        return null;
      }
  }


  /**
   * Ignored while rentetilskrivningsFrekvens is null.
   */
  public void setRenteDato(FinansDag value) {
      if (rentetilskrivningsFrekvens != null) {
        rentetilskrivningsFrekvens.setStartDag(value);
      }
  }


  /**
   * Interest-date counterpart of the seven-argument setYdelsesDato, with no special case for any
   * loan type. It fills beregnetRenteDato, renteBeregnetFraOptDato, the start day of
   * rentetilskrivningsFrekvens, errorRenteDato and renteTheRightDate. The frequency and its start
   * day must exist. For type 3 loans it has to run before setYdelsesDato, which copies its result.
   */
  public void setRenteDato(FinansDag htmlRenteDato, FinansDag htmlOptagDato, boolean berFraOptDato,
                             int minDage, int fastRenteTermin, int renteFrekvens, int renteTilskrTid   ) {
        // Null when termin, frequency or tid lies outside what beregnGyldigFinansDag handles; the
        // else branch below then leaves the start day as it was.
        beregnetRenteDato = beregnGyldigFinansDag( htmlOptagDato, minDage, fastRenteTermin, renteFrekvens, renteTilskrTid, true);
        renteBeregnetFraOptDato = berFraOptDato;
        if (!berFraOptDato) {
            // Brugeren har selv ændret værdierne og skal sættes som renteDato
            getRenteDato().setFinansDato(htmlRenteDato.getMaanedDag(), htmlRenteDato.getMaaned(), htmlRenteDato.getAar());
        } else {
            if (beregnetRenteDato != null) {
                getRenteDato().setFinansDato(beregnetRenteDato.getMaanedDag(), beregnetRenteDato.getMaaned(), beregnetRenteDato.getAar());
            }
        }
        // ID_RENTEDATO puts the code in the 1700 range, each code being its payment-date
        // counterpart plus 100.
        errorRenteDato = getErrorCode(ID_RENTEDATO, fastRenteTermin, renteFrekvens, renteTilskrTid);
        // Snaps the stored interest date without adding minDage; validateLaanInput reports
        // errorRenteDato when the two differ.
        renteTheRightDate = beregnGyldigFinansDag( rentetilskrivningsFrekvens.getStartDag(), minDage, fastRenteTermin, renteFrekvens, renteTilskrTid, false);
  } // setRenteDato


  /**
   * Same rules as the String overload of setYdelsesDato, applied to the interest frequency.
   */
  public void setRenteDato(String value) {
    if (rentetilskrivningsFrekvens != null) {
      if (rentetilskrivningsFrekvens.getStartDag() != null) {
        rentetilskrivningsFrekvens.getStartDag().setFinansDato(value);
      } else {
        FinansDag fDag = new FinansDag();
        fDag.setFinansDato(value);
        rentetilskrivningsFrekvens.setStartDag(fDag);
      }
    }
  } // setRenteDato


  public boolean getForudbetaling() {
    return forudbetaling;
  }


  public void setForudbetaling(boolean value) {
    forudbetaling = value;
  }


  public AfrundingType getAfrunding() {
    return afrunding;
  }


  public void setAfrunding(AfrundingType value) {
    afrunding = value;
  }


  public void setAfrunding(int value) {
      AfrundingType afrundingType = new AfrundingType(value);
      afrunding = afrundingType;
  }


  public short getAntalDecimaler() {
    return antalDecimaler;
  }


  public void setAntalDecimaler(short value) {
    antalDecimaler = value;
  }


  public AntalDageType getAntalDage() {
    return antalDage;
  }


  public void setAntalDage(AntalDageType value) {
    antalDage = value;
  }


  public void setAntalDage(int value) {
    AntalDageType antalDageType = new AntalDageType(value);
    antalDage = antalDageType;
  }


  /**
   * Returns the stored tax rate lowered by one percentage point for each year from a start year up
   * to aar. No year past the fixed end year in the loop is counted, and the result never drops
   * below zero. The start year is the hard-coded one, or the year after the loan start date when
   * the loan starts in or after it.
   */
  public double getSkatteProcent(int aar) {
    double res = skatteProcent;
    int sundhedsbidragNedgangStartAar = 2012;

    int optagelsesAar = optagelsesDato.getAar();
    // Example: a loan starting three years after the hard-coded year moves the start to four years
    // after it; for an aar one year later still, the loop subtracts 1 twice, provided neither year
    // is past the end year.
    if( optagelsesAar >= sundhedsbidragNedgangStartAar ) {
        sundhedsbidragNedgangStartAar = optagelsesAar + 1;
    }
    // Skatteprocenten nedsættes med 1 for hvert år fra startåret til og med 2019
    if( aar >= sundhedsbidragNedgangStartAar ) {
        for( int i = sundhedsbidragNedgangStartAar; i <= 2019; i++  ) {
            if( aar >= i ) {
                res -= 1;
            }
        }
    }
    // A rate smaller than the number of reduced years would go negative and is floored here; a
    // rate of 2.0 with three reduced years gives 0.0.
    if( res < 0.0 ) {
        res = 0.0;
    }
    return res;
  }


  public void setSkatteProcent(double value) {
    skatteProcent = value;
  }


  /**
   * Getter and setter under a different name for skaevRenteRegulRestgaeld.
   */
  public boolean getRenteKode() {
    return skaevRenteRegulRestgaeld;
  }


  public void setRenteKode(boolean value) {
    skaevRenteRegulRestgaeld = value;
  }


  public double getProvisionsSats() {
    return provisionsSats;
  }


  public void setProvisionsSats(double value) {
    provisionsSats = value;
  }


  /**
   * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
   * getKnaekRenteCount() - 1; the same holds for the other indexed getters below.
   */
  public KnaekRenteType getKnaekRente(int index) {
      return (KnaekRenteType) knaekRenter.elementAt(index);
  }


  /**
   * Returns the new count, which is the added element's index plus one; the other add methods
   * below follow the same rule.
   */
  public int addKnaekRente(KnaekRenteType dataElement) {
          knaekRenter.addElement(dataElement);
          return knaekRenter.size();
  }


  public int getKnaekRenteCount() {
          return knaekRenter.size();
  }


  public EtableringsOmkType getEtableringsOmk(int index) {
      return (EtableringsOmkType) etableringsOmk.elementAt(index);
  }


  public int addEtableringsOmk(EtableringsOmkType dataElement) {
          etableringsOmk.addElement(dataElement);
          return etableringsOmk.size();
  }


  public int getEtableringsOmkCount() {
          return etableringsOmk.size();
  }

  public LoebendeOmkType getLoebendeOmk(int index) {
      return (LoebendeOmkType) loebendeOmk.elementAt(index);

  }


  public int addLoebendeOmk(LoebendeOmkType dataElement) {
          loebendeOmk.addElement(dataElement);
          return loebendeOmk.size();
  }


  public int getLoebendeOmkCount () {
          return loebendeOmk.size();
  }


  public YdelseType getYdelser(int index) {
      return (YdelseType)ydelser.elementAt(index);
  }


  public int addYdelse(YdelseType dataElement) {
          ydelser.addElement(dataElement);
          return ydelser.size();
  }


  public int getYdelseCount() {
          return ydelser.size();
  }


  public YdelseFritagelseType getYdelseFritagelse(int index) {
      return (YdelseFritagelseType)ydelseFritagelser.elementAt(index);
  }


  public int addYdelseFritagelse(YdelseFritagelseType dataElement) {
      ydelseFritagelser.addElement(dataElement);
      return ydelseFritagelser.size();
  }


  public int getYdelseFritagelseCount() {
      return ydelseFritagelser.size();
  }


  public AfdragsFritagelseType getAfdragsFritagelse(int index) {
      return (AfdragsFritagelseType)afdragsFritagelser.elementAt(index);
  }


  public int addAfdragsFritagelse(AfdragsFritagelseType dataElement) {
      afdragsFritagelser.addElement(dataElement);
      return afdragsFritagelser.size();
  }


  public int getAfdragsFritagelseCount() {
      return afdragsFritagelser.size();
  }


  /**
   * Returns the internal Vector itself, so elements a caller adds or changes become part of this
   * input.
   */
  public Vector getEtableringsOmkVector () {
      return etableringsOmk;
  }


/**
* Beregner værdierne i etableringsomkostningerne ud fra de indsatte værdier
* @param   valVector    Et vector indeholdende den ændrede værdi for etabOmk(ene),
*                        som brugeren har ændret på
*/
  public void calcValue (Vector valVector) {
    // valVector must hold a Double for each establishment cost, in the same order. Each entry is
    // priced, stored as that cost's beloeb, and its percentage rate is refreshed. Rates are left
    // alone while hovedstol is 0, which also avoids dividing by zero.
    int idx;
    double vaerdi = 0.0;

    for (idx=0; idx<etableringsOmk.size(); idx++) {
        vaerdi = beregnEtabOmk(
            ((EtableringsOmkType)etableringsOmk.elementAt(idx)).getIndType(),
            ((Double) valVector.elementAt(idx)).doubleValue(),
            getEtabOmkGrundlag(((EtableringsOmkType)etableringsOmk.elementAt(idx)).getBenytPantebrev()),
            ((EtableringsOmkType)etableringsOmk.elementAt(idx)).getBenytPantebrev(),
            ((EtableringsOmkType)etableringsOmk.elementAt(idx)).getMinBelob(),
            ((EtableringsOmkType)etableringsOmk.elementAt(idx)).getMaxBelob(),
            ((EtableringsOmkType)etableringsOmk.elementAt(idx)).getOprunding()
        );
        ((EtableringsOmkType)etableringsOmk.elementAt(idx)).setBeloeb(vaerdi);
        if (getHovedstol() != 0.0) {
            // Type 2 entries are amounts, so their rate is back-computed: 2000 on a hovedstol of
            // 200000 gives 1.0; every other type keeps the entered value as its rate.
            if (((EtableringsOmkType)etableringsOmk.elementAt(idx)).getIndType() == 2) {
                ((EtableringsOmkType)etableringsOmk.elementAt(idx)).setPctSats(vaerdi/getHovedstol()*100);  // omregnes til  %
            } else {
                ((EtableringsOmkType)etableringsOmk.elementAt(idx)).setPctSats((Double) valVector.elementAt(idx));
            }
        }
    }

  }


  /**
   * Picks the base for percentage costs: pantebrev when the cost's benytPantebrev flag is set,
   * otherwise the current field hovedstol, which setHovedstol changes during its iteration.
   */
  private double getEtabOmkGrundlag(boolean benytPantebrev) {
      if (benytPantebrev) {
          return pantebrev;
      } else {
          return hovedstol;
      }
  }


  private double beregnEtabOmk(int indType, double value, double beregningsgrundlag,
  boolean benytPantebrev, double min, double max, short oprunding) {

      // Turns one establishment cost into an amount. indType 2 is a fixed amount returned
      // unchanged, and so is any cost while the field hovedstol is 0, even when the base is
      // pantebrev. Otherwise value is a percentage of beregningsgrundlag that is rounded up only
      // for indType 1 and then held between min and max.
      double res = 0.0, tempEtabOmk = 0.0, precision = 0.0;

    if (indType != 2 && hovedstol != 0.0) {
        tempEtabOmk = beregningsgrundlag * value/100;
        // oprunding 7 means no rounding. Values 0 to 6 pick precisions from 0.01 to 1000.0, and
        // any other value falls back to 0.01. For example, oprunding 3 passes 50.0 as the
        // precision to MIMath.roundUp.
        if (oprunding != 7 && indType == 1) {
            switch (oprunding) {
                case 0:
                    precision = 0.01;
                    break;
                case 1:
                    precision = 1.0;
                    break;
                case 2:
                    precision = 10.0;
                    break;
                case 3:
                    precision = 50.0;
                    break;
                case 4:
                    precision = 100.0;
                    break;
                case 5:
                    precision = 500.0;
                    break;
                case 6:
                    precision = 1000.0;
                    break;
                default:
                    precision = 0.01;
                    break;
            }
            tempEtabOmk = MIMath.roundUp(tempEtabOmk, precision);
        }
        // min is tested first: with min 1000 and max 5000, an amount of 800 gives 1000 and 6000
        // gives 5000; with max 0.0 there is no upper limit, so 6000 stays 6000.
        if (tempEtabOmk < min) {
            // laveste beløb skal anvendes
            res = min;
        } else if (max < tempEtabOmk && max != 0.0) {
            // tempEtabOmk er højere end højeste beløb => brug max
            res = max;
        } else {
            // tempEtabOmk er mellem min og max beløb => Brug dette
            res = tempEtabOmk;
        }
    } else {
        // det er et fast gebyr hvis der ikke findes nogen hovedstol eller hvis typen er Anm. gebyr
        res = value;
    }

    return res;

  }


/**
* Udfører al form for generel validering af input. Hvis der opstår fejl pga. inputs,
* returneres en Vector med fejlinformation til brugerfladen.
*/
  public Vector validateLaanInput() {
    // Checks single fields first, then each list element, then the cross rules between loan type
    // and which values are given. Every failure adds one LaanErrorType, so the result may hold
    // several codes. ydelsesFrekvens, rentetilskrivningsFrekvens, both start days, afrunding,
    // antalDage and optagelsesDato must be non-null, since later steps read them without a null
    // check.
    Vector errorVector;

    // Tjek for tomt (0) beregningsgrundlag, ellers (1)
      int varHovedstol = getHovedstol()==0.0               	? 0 : 1;
      // loebetid counts as unknown only when it is 0 and the text form of indfrielsesdag equals
      // the literal here; indfrielsesdag is then required, since it is read only when loebetid is
      // 0.
      int varLoebetid = (getLoebetid()==0.0
          &&(getIndfrielsesdag().toString().equals("01011900")))    ? 0 : 1;
      int varYdelse  = getYdelse()==0.0                    ? 0 : 1;
      int varAfdrag  = getAfdrag()==0.0                    ? 0 : 1;
      int varRenteProcent = getRenteProcent()==0.0         ? 0 : 1;
      int varIndfrielsesBeloeb = getIndfrielsesBeloeb()==0.0 ? 0 : 1;

      errorVector = new Vector();

      // Only loan types 1, 2 and 3 are accepted; the cross rules further down handle just these
      // three.
      if (!(getLaanType().getType() == 1
          || getLaanType().getType() == 2
          || getLaanType().getType() == 3)) {
          errorVector.addElement(new LaanErrorType(1001));
      }

      if (getHovedstol() < 0.0) {
          errorVector.addElement(new LaanErrorType(1002));
      }

      // Renten skal være mellem 0 og 49,999 %
      if (getRenteProcent() < 0.0   ||   getRenteProcent() >= BeregningConst.MAX_RENTE_PCT) {
          errorVector.addElement(new LaanErrorType(1003));
      }

     // Løbetiden for lånet skal være mellem 0 og 600 måneder
      if (getLoebetid() < 0.0 || getLoebetid() > 600.0) {
          errorVector.addElement(new LaanErrorType(1004));
      }

      if (getYdelse() < 0.0) {
          errorVector.addElement(new LaanErrorType(1005));
      }

      // Types 2 and 3 may not carry a ydelse, types 1 and 3 may not carry an afdrag, and type 3
      // may not carry an indfrielsesBeloeb; the cross rules further down test the same pairs again
      // under their own codes.
      if (getYdelse() != 0 && (getLaanType().getType() == 2
          || getLaanType().getType() == 3)) {
          errorVector.addElement(new LaanErrorType(1006));
      }

      if (getAfdrag() < 0.0) {
          errorVector.addElement(new LaanErrorType(1007));
      }

      if (getAfdrag() != 0 && (getLaanType().getType() == 1
          || getLaanType().getType() == 3)) {
          errorVector.addElement(new LaanErrorType(1008));
      }

      if (getIndfrielsesBeloeb() < 0.0) {
          errorVector.addElement(new LaanErrorType(1009));
      }

      if (getIndfrielsesBeloeb() != 0 && getLaanType().getType() == 3) {
          errorVector.addElement(new LaanErrorType(1010));
      }

      // A null optagelsesDato passes this check, but the ydelseFritagelser loop below reads its
      // year.
      if (getOptagelsesDato() != null && !getOptagelsesDato().validate()) {
          errorVector.addElement(new LaanErrorType(1011));
      }

      // Payment frequency must be one of 1 to 6, the values beregnGyldigFinansDag and getErrorCode
      // handle.
      if (!(   getYdelsesFrekvens().getType() == 1
            || getYdelsesFrekvens().getType() == 2
            || getYdelsesFrekvens().getType() == 3
            || getYdelsesFrekvens().getType() == 4
            || getYdelsesFrekvens().getType() == 5
            || getYdelsesFrekvens().getType() == 6 )) {
          errorVector.addElement(new LaanErrorType(1012));
      }

      if (getYdelsesDato() != null && !getYdelsesDato().validate()) {
          errorVector.addElement(new LaanErrorType(1013));
      }

      if (getYdelsesDato() != null && getYdelsesDato().compare(getOptagelsesDato()) == -1) {
          errorVector.addElement(new LaanErrorType(1014));
      }

      // 1601: the date should have come from the loan start date but differs from
      // beregnetYdelsesDato, for example after a later setYdelsesDato(String) call changed the
      // start day.
      if (ydelseBeregnetFraOptDato && !getYdelsesDato().equals(beregnetYdelsesDato)) {
          errorVector.addElement(new LaanErrorType(1601));
      }

      // errorYdelsesDato names the frequency rule the date breaks; since ydelseTheRightDate is the
      // stored date snapped forward, this fires when the date does not lie on a valid payment day,
      // provided neither has changed since setYdelsesDato.
      if (!getYdelsesDato().equals(ydelseTheRightDate)) {
          errorVector.addElement(new LaanErrorType(errorYdelsesDato));
      }

        // Interest frequency allows only 1 to 4; the weekly and Friday values 5 and 6 pass only
        // for payments.
        if (!(    getRentetilskrivningsFrekvens().getType() == 1
            ||  getRentetilskrivningsFrekvens().getType() == 2
            ||  getRentetilskrivningsFrekvens().getType() == 3
            ||  getRentetilskrivningsFrekvens().getType() == 4   )) {
          errorVector.addElement(new LaanErrorType(1015));
      }

      if (getRenteDato() != null && !getRenteDato().validate()) {
          errorVector.addElement(new LaanErrorType(1016));
      }

      if (getRenteDato() != null && getRenteDato().compare(getOptagelsesDato()) == -1) {
          errorVector.addElement(new LaanErrorType(1017));
      }

      if (renteBeregnetFraOptDato && !getRenteDato().equals(beregnetRenteDato)) {
          errorVector.addElement(new LaanErrorType(1701));
      }

      if (!getRenteDato().equals(renteTheRightDate)) {
          errorVector.addElement(new LaanErrorType(errorRenteDato));
      }

      if (!getAfrunding().validate()) {
          errorVector.addElement(new LaanErrorType(1018));
      }

      if (  !( getAntalDecimaler() == 0 || getAntalDecimaler() == 2 ) ) {
          errorVector.addElement(new LaanErrorType(1019));
      }

      if (!getAntalDage().validate()) {
          errorVector.addElement(new LaanErrorType(1020));
      }

      // SkatteProcent skal være mellem 0% og 99,99%
      if (getSkatteProcent(0)< 0.0 || getSkatteProcent(0)>= 100.0) {
          // getSkatteProcent(0) is the stored rate with no yearly reduction, floored at 0.0.
          errorVector.addElement(new LaanErrorType(1021));
      }

      if (getProvisionsSats() < 0.0 || getProvisionsSats() >= 100.0) {
          errorVector.addElement(new LaanErrorType(1022));
      }

      Vector errorVector2;

      // Each element validates itself and returns null when valid; a non-null Vector is wrapped
      // with a code for its list and the element's position, so a second faulty knaekRente gives
      // LaanErrorType(1023, 1, ...).
      for (int i = 0; i < getKnaekRenteCount(); i++) {
          errorVector2 = getKnaekRente(i).validate();
          if (errorVector2 != null) {
            errorVector.addElement (new LaanErrorType(1023, i, errorVector2));
          }
      }

      for (int i = 0; i < getEtableringsOmkCount();   i++) {
          errorVector2 = getEtableringsOmk(i).validate();
          if (errorVector2 != null) {
              errorVector.addElement (new LaanErrorType(1024, i, errorVector2));
          }
      }
      for (int i = 0; i < getLoebendeOmkCount();      i++) {
          // Running costs and extra payments are checked against the loan start date, payment
          // exemptions only against its year.
          errorVector2 = getLoebendeOmk(i).validate(getOptagelsesDato());
          if (errorVector2 != null) {
              errorVector.addElement (new LaanErrorType(1025, i, errorVector2));
          }
      }

      for (int i = 0; i < getYdelseCount()   ;        i++) {
          errorVector2 = getYdelser(i).validate(getOptagelsesDato());
          if (errorVector2 != null) {
              errorVector.addElement (new LaanErrorType(1026, i, errorVector2));
          }
      }

      for (int i = 0; i < getYdelseFritagelseCount(); i++) {
          errorVector2 = getYdelseFritagelse(i).validate(getOptagelsesDato().getAar());
          if (errorVector2 != null) {
              errorVector.addElement (new LaanErrorType(1027, i, errorVector2));
          }
      }
      /*******************************************************
              * Krydskontrol og specielle tjek
              *******************************************************/

      if (getHovedstol() == 0) {
        // With a zero hovedstol, each indType 1 cost adds its own 1209, since beregnEtabOmk would
        // then take its percentage as a fixed amount.
        for (int i = 0; i < getEtableringsOmkCount();   i++) {
              if (getEtableringsOmk(i).getIndType() == 1) {
                  errorVector.addElement (new LaanErrorType(1209));
              }
          }

      }

      // Types 1 and 2 solve for one unknown. Of hovedstol, loebetid, rente and the type's own
      // ydelse or afdrag, at least three must be given (1806). When all four are given,
      // indfrielsesBeloeb must be left at 0 (1807). Example: hovedstol, loebetid and ydelse given
      // with rente 0 sum to 3, so the rate is the unknown.
      if (getLaanType().getType() == 1) {
          if (varAfdrag != 0) {
              errorVector.addElement(new LaanErrorType(1801));
          }
          if (varHovedstol + varLoebetid + varRenteProcent + varYdelse < 3) {
              errorVector.addElement(new LaanErrorType(1806));
          }
          if (varHovedstol + varLoebetid + varRenteProcent + varYdelse == 4 &&
              varIndfrielsesBeloeb == 1) {
              errorVector.addElement(new LaanErrorType(1807));
          }
      }
      if (getLaanType().getType() == 2) {
          if (varYdelse != 0) {
              errorVector.addElement(new LaanErrorType(1802));
          }
          if (varHovedstol + varLoebetid + varRenteProcent + varAfdrag < 3) {
              errorVector.addElement(new LaanErrorType(1806));
          }
          if (varHovedstol + varLoebetid + varRenteProcent + varAfdrag == 4 &&
              varIndfrielsesBeloeb == 1) {
              errorVector.addElement(new LaanErrorType(1807));
          }
          // Type 2 also rejects a missing rate (1808), so for it the unknown must be one of the
          // other values.
          if (varRenteProcent == 0) {
              errorVector.addElement(new LaanErrorType(1808));
          }
      }
      // Type 3 needs hovedstol, rente and loebetid, and no ydelse, afdrag or indfrielsesBeloeb;
      // the value left unknown is the one getCalculateObj hands to UkendtScrap.
      if (getLaanType().getType() == 3) {
          if (varHovedstol + varRenteProcent + varLoebetid < 3
              || varYdelse + varAfdrag + varIndfrielsesBeloeb != 0) {
              errorVector.addElement(new LaanErrorType(1803));
          }
          // For type 3 setYdelsesDato copies the interest date, so this passes as long as neither
          // date was changed afterwards; 1805 then demands the same frequency type for both.
          if (!FinansDag.dag1EqualDag2(getYdelsesDato(), getRenteDato())) {
              errorVector.addElement(new LaanErrorType(1804));
          }
          if (ydelsesFrekvens.getType() != rentetilskrivningsFrekvens.getType()) {
              errorVector.addElement(new LaanErrorType(1805));
          }
     }

     // forudbetaling is rejected (1809) while hovedstol is unknown.
     if (varHovedstol == 0 && getForudbetaling()) {
        errorVector.addElement(new LaanErrorType(1809));
     }

      return errorVector;
  }


  /**
   * Finder næste fredag i forhold til en inputdato.
   * Samme dato hvis pågældende dato er en fredag.
   *
   * @param   dag  dato der starter søgningen på næste fredag
   * @return FinansDag med fredagsdatoen
   */
  private static FinansDag naesteFredag( FinansDag dag )
  {
    FinansDag res;
    FinansDag startDate    = new FinansDag(13, FinansDag.JUL, 2001);       // en kendt fredag
    int modRes;
    int dayCount, dayCountRes;

    // Works on a copy built from dag's fields, so the argument is not changed.
    res = new FinansDag(dag.getMaanedDag(), dag.getMaaned(), dag.getAar());
    dayCount = startDate.getDagNr365();
    dayCountRes = res.getDagNr365();
    // Java's % keeps the sign of the difference, but every multiple of 7, positive or negative,
    // gives 0, so dates before the reference Friday also stop on a Friday. Example: a difference
    // of 10 gives 3, and four one-day steps reach 14.
    modRes = (dayCountRes - dayCount) % NUM_WEEK_DAYS;

    while ( modRes   != 0 )
    {
      res.setDagnr365(res.getDagNr365() + 1);
      dayCountRes = res.getDagNr365();
      modRes = (dayCountRes - dayCount) % NUM_WEEK_DAYS;
    }
    // Recomputes the date fields from the final day number before returning.
    res.beregnDato365( res.getDagNr365()) ;
    return res;
  }  // naesteFredag


  /**
  * Returnerer den sidste dag i den måned der fremgår af inputdatoen dag
  * Bruges i beregnGyldigFinansDag
  *
  * @param   dag  dato
  * @return FinansDag med den sidste dato i pågældende måned
  */
  private static FinansDag denSidste( FinansDag dag )
  {
    // Each branch brackets dag strictly between the last day of the previous month and the last
    // day of its own month, and returns that month end. Example: 15 APR gives 30 APR. February
    // ends on day 29 in leap years and on day 28 otherwise.
    FinansDag res    = new FinansDag();
    int dageFeb;

    if (FinansDag.isLeapYear(dag.getAar())) {
        dageFeb = 29;
    } else {
        dageFeb = 28;
    }

    if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.JAN, dag.getAar())))
    && (FinansDag.dag1LessThanDag2(dag, new FinansDag(dageFeb, FinansDag.FEB, dag.getAar())))) {
        res.setFinansDato(dageFeb, FinansDag.FEB, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(dageFeb, FinansDag.FEB, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.MAR, dag.getAar())))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.MAR, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.MAR, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.APR, dag.getAar())))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.APR, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.APR, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.MAJ, dag.getAar())))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.MAJ, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.MAJ, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar())))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.JUL, dag.getAar())))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.JUL, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.JUL, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.AUG, dag.getAar())))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.AUG, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.AUG, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.SEP, dag.getAar())))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.SEP, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.SEP, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.OKT, dag.getAar())))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.OKT, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.OKT, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.NOV, dag.getAar())))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.NOV, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.NOV, dag.getAar()))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar())))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar());
    } else if ((    FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar() - 1))
                &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.JAN, dag.getAar())))) {
        // January is tested last, bounded below by 31 DEC of the previous year.
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.JAN, dag.getAar());
    } else {
        // Reached for any date that already is a month end, including 31 JAN and the February end;
        // res is then dag itself, not a copy.
        res = dag;
    }

    return res;
  }  // denSidste


  /**
  * Returnerer den første dag i måneden efter inputdatoen dag,
  * eller inputdatoen selv hvis den er den 1. i måneden.
  * Bruges i beregnGyldigFinansDag
  *
  * @param   dag  dato
  * @return FinansDag med den første dato i den følgende måned
  */
  private static FinansDag denFoerste( FinansDag dag )
  {
    // Brackets dag strictly between the 1st of its month and the 1st of the next, so 15 MAR gives
    // 1 APR, and the December branch rolls into January of the next year.
    FinansDag res = new FinansDag();

    if (FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar()))
    &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.FEB, dag.getAar()))) {
        res.setFinansDato(DEN_FOERSTE, FinansDag.FEB, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.FEB, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.MAR, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.MAR, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.MAR, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.APR, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.APR, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.APR, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.MAJ, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.MAJ, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.MAJ, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUN, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.JUN, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUN, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUL, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.JUL, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUL, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.AUG, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.AUG, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.AUG, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.SEP, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.SEP, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.SEP, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.OKT, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.OKT, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.OKT, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.NOV, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.NOV, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.NOV, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.DEC, dag.getAar())))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.DEC, dag.getAar());
    } else if ((FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.DEC, dag.getAar()))
                && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1)))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1);
    } else {
        // A date on the 1st matches no branch, so the caller's own object comes back.
        res = dag;                      // dato er den 1. i måneden
    }

    return res;
  }  // denFoerste


  /**
  * Returnerer den sidste dag i det kvartal der fremgår af inputdatoen dag
  *
  * @param   dag  dato
  * @return FinansDag med den sidste dato i pågældende kvartal
  */
  private static FinansDag denSidste_Kvartal( FinansDag dag )
  {
    // Quarter ends are 31 MAR, 30 JUN, 30 SEP and 31 DEC, each bracketed strictly by the previous
    // end, so 5 AUG gives 30 SEP and a date already on a quarter end is returned unchanged.
    FinansDag res    = new FinansDag();

    if (FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar() - 1))
    &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.MAR, dag.getAar()))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.MAR, dag.getAar());
    } else if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar()))
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.MAR, dag.getAar()))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar() );
    } else if(FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.SEP, dag.getAar()))
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar()))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.SEP, dag.getAar() );
    } else if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar()))
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.SEP, dag.getAar()))) {
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar() );
    } else {
        res = dag;
    }
    return res;
  }  // denSidste_Kvartal


  /**
  * Returnerer den første dag i kvartalet efter inputdatoen dag,
  * eller inputdatoen selv hvis den er den første dag i et kvartal
  *
  * @param   dag  dato
  * @return FinansDag med den første dato i det følgende kvartal
  */
  private static FinansDag denFoerste_Kvartal( FinansDag dag )
  {
    // 2 FEB gives 1 APR, and any date after 1 OCT gives 1 JAN of the next year; 1 JAN, 1 APR, 1
    // JUL and 1 OCT reach the else branch and are returned as they are.
    FinansDag res = new FinansDag();

    if (FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar()))
    && FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.APR, dag.getAar()))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.APR, dag.getAar());
    } else if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUL, dag.getAar()))
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.APR, dag.getAar()))) {
        res.setFinansDato(DEN_FOERSTE, FinansDag.JUL, dag.getAar() );
    } else if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.OKT, dag.getAar()))
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUL, dag.getAar()))) {
        res.setFinansDato(DEN_FOERSTE, FinansDag.OKT, dag.getAar() );
    } else if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1))
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.OKT, dag.getAar()))) {
        res.setFinansDato(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1);
    } else {
        res = dag;
    }
    return res;
  }  // denFoerste_Kvartal


  /**
  * Returnerer den sidste dag i det halvår der fremgår af inputdatoen dag
  *
  * @param   dag  dato
  * @return FinansDag med den sidste dato i pågældende halvår
  */
  private static FinansDag denSidste_HalvAarligt( FinansDag dag )
  {
    // Half-years end on 30 JUN and 31 DEC. A date strictly between 31 DEC of the previous year and
    // 30 JUN gives 30 JUN, and one strictly between 30 JUN and 31 DEC gives 31 DEC. The two end
    // dates themselves are returned unchanged.
    FinansDag res    = new FinansDag();

    if (FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar() - 1))
    &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar()))) {
        res.setFinansDato(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar()); // Sidste dato i halvåret
    } else if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar()))        // Halvåret slutter
               && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DAGE_KORTMAANED, FinansDag.JUN, dag.getAar()))) {// 30/6 og 31/12
        res.setFinansDato(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar() );
    } else {
        res = dag;
    }

    return res;
  }  // denSidste_HalvAarligt


  /**
  * Returnerer den første dag i halvåret efter inputdatoen dag,
  * eller inputdatoen selv hvis den er den første dag i et halvår
  *
  * @param   dag  dato
  * @return FinansDag med den første dato i det følgende halvår
  */
  private static FinansDag denFoerste_HalvAarligt( FinansDag dag )
  {
    // 1 JAN and 1 JUL are the half-year starts; 3 MAR gives 1 JUL, 3 SEP gives 1 JAN of the next
    // year, and both start dates come back unchanged.
    FinansDag res = new FinansDag();

    if (FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar()))
    &&  FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUL, dag.getAar()))){
        res.setFinansDato(DEN_FOERSTE, FinansDag.JUL, dag.getAar());
    } else {
        if (FinansDag.dag1LessThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1))
            && FinansDag.dag1GreaterThanDag2(dag, new FinansDag(DEN_FOERSTE, FinansDag.JUL, dag.getAar()))) {
                res.setFinansDato(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1);
        } else {
            res = dag;
        }
    }

    return res;
  }  // denFoerste_HalvAarligt


  /**
  * Beregner den gyldige betalingsdato ud fra en dato, betalingstermin,
  * frekvens og betalingstidspunkt.
  *
  * @param   dato        Udgangsdatoen
  * @param   minDage     Antal dage der lægges til dato når calcDate er true
  * @param   termin      Betalingsterminen: højre (1) eller venstre (2)
  * @param   frekvens    Betalingshyppigheden: aarlig (1), halvaarlig (2),
  *                      kvartal (3), md (4), uge (5), fredag(6)
  * @param   tid         Betalingstidspunktet: tidligst (1), sildigst (2)
  * @param   calcDate    hvis true lægges minDage til dato (360-dages kalender),
  *                      ellers bruges dato direkte
  * @return Den gyldige dato, eller null hvis kombinationen af parametre ikke kendes
  */
  public static FinansDag beregnGyldigFinansDag(FinansDag dato, int minDage, int termin, int frekvens, int tid, boolean calcDate)
  {
    // Picks a helper by termin, then tid, then frequency. With termin 1 the date moves to the
    // start (tid 1) or end (tid 2) of its year, half-year, quarter or month, according to the
    // frequency. With termin 2 every frequency from 1 to 4 uses the month helpers. Frequencies 5
    // and 6 always go to naesteFredag, whatever termin and tid are. Any other value at any level
    // leaves res null.
    int i;
    FinansDag dag = new FinansDag();
    FinansDag res = null;

    // With calcDate the shift works on day numbers of the 360-day calendar and dato itself is left
    // unchanged; without it dag is dato, so helpers that return their input hand back the caller's
    // object.
    if (calcDate) {
        i = FinansDag.beregnDagNr360(dato.getMaanedDag(), dato.getMaaned(), dato.getAar());
        i += minDage;
        dag.beregnDato360(i);
    } else {
        dag = dato;
    }
    switch (termin) {
        case 1:
            switch (tid) {
                case 1:
                    switch (frekvens) {
                        case 1:
                            // Yearly start: 1 JAN of dag's year when dag is that day, otherwise 1
                            // JAN of the next year, since any later date in the year is greater; 5
                            // MAR therefore gives the following 1 JAN.
                            res = new FinansDag(DEN_FOERSTE, FinansDag.JAN, dag.getAar());
                            if (FinansDag.dag1GreaterThanDag2( dag, res)){
                                res.setFinansDato(DEN_FOERSTE, FinansDag.JAN, dag.getAar() + 1);
                            }
                            break;
                        case 3:
                            res = denFoerste_Kvartal(dag);
                            break;
                        case 2:
                            res = denFoerste_HalvAarligt(dag);
                            break;
                        case 4:
                            res = denFoerste(dag);
                            break;
                        case 5:
                        case 6:
                            res = naesteFredag(dag);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    switch (frekvens) {
                        case 1:
                            // Yearly end is always 31 DEC of dag's year, since no date of that
                            // year lies after it.
                            res = new FinansDag(DAGE_LANGMAANED, FinansDag.DEC, dag.getAar());
                            break;
                        case 3:
                            res = denSidste_Kvartal(dag);
                            break;
                        case 2:
                            res = denSidste_HalvAarligt(dag);
                            break;
                        case 4:
                            res = denSidste(dag);
                            break;
                        case 5:
                        case 6:
                            res = naesteFredag(dag);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            break;
        case 2:
            switch (tid) {
                case 1:
                    switch (frekvens) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // termin 2 uses month boundaries for yearly, half-yearly and quarterly
                            // frequencies too, so quarterly tid 1 on 15 MAY gives 1 JUN, not 1
                            // JUL.
                            res = denFoerste(dag);
                            break;
                        case 5:
                        case 6:
                            res = naesteFredag(dag);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    switch (frekvens) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            res = denSidste(dag);
                            break;
                        case 5:
                        case 6:
                            res = naesteFredag(dag);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            break;
        default:
            break;
    }
    return res;
  }   // beregnGyldigFinansDag


  /**
  * Udregner den korrekte fejlkode der skal returneres hvis ydelsesdato/renteDato ikke er valid.
  * @param   ID            Om fejlkoden skal beregnes til ydelsesdato (0) eller renteDato (1)
  * @param   termin        'Højre' (1) eller 'Venstre' (2) betaling
  * @param   frekvens      Ydelses/rente-frekvensen, dvs. årlig, halvårlig, kvartal, månedlig eller ugentlig
  * @param   tid           Hvilket tidspunkt der skal bruges, dvs. sidste (2) eller tidligste (1)
  * @return  Fejlkoden der svarer til opkaldsparametrene
  */
  private static int getErrorCode(int ID, int termin, int frekvens, int tid) {
    // Payment-date codes are in the 1600 range, and interest-date codes are the same number plus
    // 100, so 1608 and 1708 both stand for quarterly, termin 1, tid 1. Frequencies 5 and 6 share
    // 1604 and 1704 for every termin and tid. Any termin, tid, frequency or ID not listed leaves
    // 0.
    int res = 0;
    switch (termin) {
        case 1:
            switch (tid) {
                case 1:
                    if (frekvens == 1) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1606;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1706;
                        }
                    } else if (frekvens == 3) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1608;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1708;
                        }
                    } else if (frekvens == 2) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1610;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1710;
                        }
                    } else if (frekvens == 4) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1602;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1702;
                        }
                    } else if (frekvens == 5 || frekvens == 6) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1604;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1704;
                        }
                    }
                    break;
                case 2:
                    if (frekvens == 1) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1605;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1705;
                        }
                    } else if (frekvens == 3) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1607;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1707;
                        }
                    } else if (frekvens == 2) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1609;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1709;
                        }
                    } else if (frekvens == 4) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1603;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1703;
                        }
                    } else if (frekvens == 5 || frekvens == 6) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1604;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1704;
                        }
                    }
                    break;
            }
            break;
        case 2:
            switch (tid) {
                case 1:
                    // Ved venstre termin bruges månedsfejlkoderne for årlig til månedlig frekvens
                    if (frekvens == 1 || frekvens == 2 || frekvens == 3 || frekvens == 4) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1602;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1702;
                        }
                    } else if (frekvens == 5 || frekvens == 6) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1604;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1704;
                        }
                    }
                    break;
                case 2:
                    // termin 2 with tid 2 shares the codes of the monthly termin 1, tid 2 case,
                    // matching the month-end dates beregnGyldigFinansDag gives for both.
                    if (frekvens == 1 || frekvens == 2 || frekvens == 3 || frekvens == 4) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1603;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1703;
                        }
                    } else if (frekvens == 5 || frekvens == 6) {
                        if (ID == ID_YDELSESDATO) {
                            res = 1604;
                        } else if (ID == ID_RENTEDATO) {
                            res = 1704;
                        }
                    }
                    break;
            }
            break;
    }
    return res;
  }

  /**
  * Sætter den private variabel beregnetYdelsesDato
  * @param   value   Den beregnede ydelsesdato
  */
  public void setPrivatBeregnetYdelsesDato(String value) {
    // The four setPrivat methods replace a derived date with a new FinansDag parsed from a string,
    // without recomputing it or its error code, so validateLaanInput compares against exactly what
    // was set.
    FinansDag fDag = new FinansDag();
    fDag.setFinansDato(value);
    beregnetYdelsesDato = fDag;
  }

  /**
  * Sætter den private variabel beregnetRenteDato
  * @param   value   Den beregnede renteDato
  */
  public void setPrivatBeregnetRenteDato(String value) {
    FinansDag fDag = new FinansDag();
    fDag.setFinansDato(value);
    beregnetRenteDato = fDag;
  }

  /**
  * Sætter den private variabel ydelseTheRightDate
  * @param   value   Den beregnede ydelsesdato
  */
  public void setPrivatYdelseTheRightDate(String value) {
    FinansDag fDag = new FinansDag();
    fDag.setFinansDato(value);
    ydelseTheRightDate = fDag;
  }

  /**
  * Sætter den private variabel renteTheRightDate
  * @param   value   Den beregnede renteDato
  */
  public void setPrivatRenteTheRightDate(String value) {
    FinansDag fDag = new FinansDag();
    fDag.setFinansDato(value);
    renteTheRightDate = fDag;
  }

  /**
  * Returnerer den private variabel beregnetYdelsesDato
  * @return   Den beregnede ydelsesdato
  */
  public FinansDag getPrivatBeregnetYdelsesDato() {
    // Null until setYdelsesDato or setPrivatBeregnetYdelsesDato has run, and null after
    // setYdelsesDato when the terms lie outside what beregnGyldigFinansDag handles.
    return beregnetYdelsesDato;
  }

  /**
  * Returnerer den private variabel beregnetRenteDato
  * @return   Den beregnede renteDato
  */
  public FinansDag getPrivatBeregnetRenteDato() {
    return beregnetRenteDato;
  }

  /**
  * Returnerer den private variabel ydelseTheRightDate
  * @return   Den beregnede ydelsesdato
  */
  public FinansDag getPrivatYdelseTheRightDate() {
    return ydelseTheRightDate;
  }

  /**
  * Returnerer den private variabel renteTheRightDate
  * @return   Den beregnede renteDato
  */
  public FinansDag getPrivatRenteTheRightDate() {
    return renteTheRightDate;
  }

  /**
   * Returnerer den Laaneberegning implementation der udregner den ukendte parameter.
   * @param   laanOutput  Objektet resultatet skrives til
   * @param   errorStr    Udfyldes med den tekst der beskriver hvad der ikke kan beregnes
   * @return  Beregningsobjektet
   * @throws  RuntimeException hvis intet beregningsobjekt er blevet oprettet
   */
  public Laaneberegning getCalculateObj(LaanOutput laanOutput, StringBuffer errorStr) {
    // Chooses the calculator for the first unknown value in a fixed order: ydelse and afdrag
    // together, then hovedstol, loebetid, rente and indfrielsesBeloeb. validateLaanInput allows at
    // most one of the first four to be 0 for types 1 and 2. Example: hovedstol 200000, loebetid
    // 360, a ydelse given and rente 0 select UkendtRente.
    Laaneberegning result = null;

    if(getLaanType().getType() != 3) {
        errorStr.setLength(0);
        // The two are summed because each type takes only one of them, the other staying 0 under
        // validateLaanInput's rules.
        if (getAfdrag() + getYdelse() == 0.0) {
            result = new UkendtYA(this, laanOutput);
            errorStr.append("Ydelse/afdrag kan ikke beregnes");
        } else if (getHovedstol() == 0.0) {
            result = new UkendtHovedstol(this, laanOutput);
            errorStr.append("Hovedstol kan ikke beregnes");
        } else if (getLoebetid() == 0.0) {
            result = new UkendtLoebetid(this, laanOutput);
            errorStr.append("L\u00f8betid kan ikke beregnes");
        } else if (getRenteProcent() == 0.0) {
            result = new UkendtRente(this, laanOutput);
            errorStr.append("Rente kan ikke beregnes");
        } else if (getIndfrielsesBeloeb() == 0) {
            result = new UkendtScrap(this, laanOutput);
            errorStr.append("Scrap-v\u00e6rdi kan ikke beregnes");
        }
    } else {
        // Fleksibelt lån: scrap-værdien beregnes
        result = new UkendtScrap(this, laanOutput);
        errorStr.append("Scrap-v\u00e6rdi kan ikke beregnes");
    }

    if (result != null) {
        return result;
    } else {
        // Reached only for types 1 and 2 when none of the five values is zero; type 3 always gets
        // a result.
        throw new RuntimeException("getCalculateObj.result == null");
    }
  }

    public void setAntalProvisionPctDecimaler(short value) {
        this.antalProvisionPctDecimaler = value;
    }

    public void setAntalRentePctDecimaler(short value) {
        this.antalRentePctDecimaler = value;
    }

}
