/*
 * Holds the shared numeric codes for the loan settings (user kinds, loan types, day-count rules,
 * interest and payment frequencies, rounding, month numbers) plus the validation error codes, and
 * turns codes into Danish user messages. getValidateStr maps an error code to its text through one
 * switch and falls back to a generic text for unknown codes. maaned_Int2Str and maaned_Str2Int
 * convert between month numbers 1 to 12 and Danish month names using the same constant pairs, and
 * throw a checked Exception on anything else. Every member is static and the class keeps no state,
 * so calls need no order.
 */
package dk.valtelin.bec.weblaan.admin;

/**
 * Callers reach every constant and method through the class name; the implicit public constructor
 * creates an instance with nothing in it.
 */
public class AdminConsts {

  // Datoseparator
  public static final char DATO_SEPERATOR = '.';
  
  // Typer af brugere
  public static final short INTERN_BRUGER = 1;
  /**
   * User kinds start at 1, so an int or short field left at its default of 0 matches neither kind.
   */
  public static final short EKSTERN_BRUGER = 2;
  
  // Typer af laan  
  public static final short ANNUITETS_LAAN = 1;
  /**
   * These three values are exactly the loan types named in the INVALID_LAANTYPE message below.
   */
  public static final short SERIE_LAAN = 2;
  public static final short STAENDE_LAAN = 3;
  
  // Rentedage
  public static final short DAGE_360_360 = 0;
  /**
   * Day-count codes start at 0, unlike loan types, so a field left at 0 means 360/360; the
   * INVALID_ANTALDAGE text lists the same three choices.
   */
  public static final short DAGE_365_365 = 1;
  public static final short DAGE_365_360 = 2;
  
  // Rentetilskrivning
  public static final short FORUD_TILSKR = 0;
  /**
   * A zero default here means forud; the INVALID_UBEKENDTHOVEDSTOL_FORUD rule below forbids an
   * unknown principal in that case.
   */
  public static final short BAGUD_TILSKR = 1;
  
  // Knaekrentetyper
  public static final short NORMAL_METODE = 0;
  /**
   * This group and FOERSTE_YDELSE/RESTGAELD further down share the heading Knaekrentetyper and
   * overlapping values 0 and 1, so a bare number does not tell which group it belongs to; the
   * field holding it must decide.
   */
  public static final short KNAEK_INTERVAL_METODE = 1;
  public static final short KNAEK_SALDO_METODE = 2;
  
  // Rentefrekvens
  public static final short RENTEFREKVENS_AARLIGT = 1;
  /**
   * Values 1 to 4 line up with BETALINGSFREKVENS_* 1 to 4 and with AARLIGT..MAANEDLIGT, so an
   * interest and a payment frequency with the same meaning compare equal as plain numbers, e.g.
   * RENTEFREKVENS_KVARTALSVIS == BETALINGSFREKVENS_KVARTALSVIS == 3.
   */
  public static final short RENTEFREKVENS_HALVAARLIGT = 2;
  public static final short RENTEFREKVENS_KVARTALSVIS = 3;
  public static final short RENTEFREKVENS_MAANEDLIGT = 4;
  
  // Betalingsfrekvens
  public static final short BETALINGSFREKVENS_AARLIGT = 1;
  public static final short BETALINGSFREKVENS_HALVAARLIGT = 2;
  public static final short BETALINGSFREKVENS_KVARTALSVIS = 3;
  public static final short BETALINGSFREKVENS_MAANEDLIGT = 4;
  /**
   * Codes 5 and 6 have no interest-frequency counterpart, which matches INVALID_BETALFREKVENS
   * listing six choices while INVALID_RENTEFREKVENS lists only four.
   */
  public static final short BETALINGSFREKVENS_14_DAGE = 5;
  public static final short BETALINGSFREKVENS_UGENTLIGT = 6;  
  
  // Ydelsesjustering
  public static final short FOELGE_TERMINER = 1;
  /**
   * Payment adjustment codes start at 1, so 0 is not a valid adjustment kind.
   */
  public static final short HVER_MAANED = 2;
  
  // Ydelse ved forudbetaling
  public static final short PRIMO = 1;
  /**
   * PRIMO and ULTIMO are 1 and 2; a field left at 0 holds neither.
   */
  public static final short ULTIMO = 2;
    
  // Oprundingstyper
  public static final short OPRUND_2DEC = 0;
  /**
   * Rounding codes run from 0 to 7 with INGEN_OPRUNDING last, so a zero default means rounding to
   * two decimals rather than no rounding; EtableringsType sets INGEN_OPRUNDING explicitly for that
   * reason. The INVALID_AFRUNDING text names the seven rounding targets but not the no-rounding
   * choice.
   */
  public static final short OPRUND_KR = 1;
  public static final short OPRUND_10KR = 2;
  public static final short OPRUND_50KR = 3;
  public static final short OPRUND_100KR = 4;
  public static final short OPRUND_500KR = 5;
  public static final short OPRUND_1000KR = 6;
  public static final short INGEN_OPRUNDING = 7;
 
  // Decimaler
  public static final int DEC0 = 0;
  public static final int DEC2 = 2;
  
  // % decimaler
  public static final short PCT_DEC1 = 1;
  public static final short PCT_DEC2 = 2;
  public static final short PCT_DEC3 = 3;
  public static final short PCT_DEC4 = 4;
  
  // Method for nettoyd. om året
  public static final short NET_YDL_METH_Actual               = 1;
  public static final short NET_YDL_METH_WholeTermsOnly       = 2;

  // Knaekrentetyper
  public static final short FOERSTE_YDELSE = 0;
  public static final short RESTGAELD = 1;
  
  // Typer af terminsystemer
  public static final int AARLIGT = 1;
  public static final int HALVAARLIGT = 2;
  public static final int KVARTALSVIS = 3;
  public static final int MAANEDLIGT = 4;
  
  // Frekvens type for løbende omkostning
  public static final int FREKOMK_AARLIGT = 0;
  public static final int FREKOMK_MAANEDLIGT = 1;
  public static final int FREKOMK_YDELSE = 2;
  
  // Angivelse i procent eller kroner
  public final static int ANGIVET_I_PCT = 1;
  public final static int ANGIVET_I_KR = 2;
  
  // Maaneder (int)
  public static final int JANUAR = 1;
  public static final int FEBRUAR = 2;
  public static final int MARTS = 3;
  public static final int APRIL = 4;
  public static final int MAJ = 5;
  public static final int JUNI = 6;
  public static final int JULI = 7;
  public static final int AUGUST = 8;
  public static final int SEPTEMBER = 9;
  public static final int OKTOBER = 10;
  public static final int NOVEMBER = 11;
  public static final int DECEMBER = 12;
  
  // Maaneder (String)
  public static final String JANUAR_STR = "Januar";
  public static final String FEBRUAR_STR = "Februar";
  public static final String MARTS_STR = "Marts";
  public static final String APRIL_STR = "April";
  public static final String MAJ_STR = "Maj";
  public static final String JUNI_STR = "Juni";
  public static final String JULI_STR = "Juli";
  public static final String AUGUST_STR = "August";
  public static final String SEPTEMBER_STR = "September";
  public static final String OKTOBER_STR = "Oktober";
  public static final String NOVEMBER_STR = "November";
  public static final String DECEMBER_STR = "December";

  
  /**
   * Error codes are grouped by range: 10xx single input fields, 1023 to 1027 list headers, 11xx
   * rate breaks, 12xx establishment costs, 13xx running costs, 14xx extra payments, 15xx
   * payment-free periods, 16xx and 17xx first-date rules, and 18xx rules on combinations of
   * inputs.
   */
  public static final int INVALID_LAANTYPE = 1001;
  public static final int INVALID_HVDSTOL = 1002;
  public static final int INVALID_RENTEPCT = 1003;
  public static final int INVALID_LOEBETID = 1004;
  public static final int INVALID_YDELSE = 1005;
  public static final int INVALID_YDELSENUL = 1006;
  public static final int INVALID_AFDRAG = 1007;
  public static final int INVALID_AFDRAGNUL = 1008;
  public static final int INVALID_INDFRIBLOEB = 1009;
  public static final int INVALID_INDFRIBLOEBNUL = 1010;
  public static final int INVALID_OPTAGDATO = 1011;
  public static final int INVALID_BETALFREKVENS = 1012;
  public static final int INVALID_YDELSESDATO = 1013;
  public static final int INVALID_YDDATOOPRDATO = 1014;
  public static final int INVALID_RENTEFREKVENS = 1015;
  public static final int INVALID_RENTEDATO = 1016;
  public static final int INVALID_RDATOOPRDATO = 1017;
  public static final int INVALID_AFRUNDING = 1018;
  public static final int INVALID_ANTALDEC = 1019;
  public static final int INVALID_ANTALDAGE = 1020;
  public static final int INVALID_SKATTEPCT = 1021;
  public static final int INVALID_PROVISIONSATS = 1022;
  
  /**
   * Header messages for these list codes end with a colon, and the per-item messages in 11xx to
   * 15xx start with "-  ", so a header followed by its item lines reads as one block.
   */
  public static final int INVALID_KNAEKRENTELIST = 1023;
  public static final int INVALID_ETABLIST = 1024;
  public static final int INVALID_LOEBENDEOMKLIST = 1025;
  public static final int INVALID_YDELSESSAETLIST = 1026;
  public static final int INVALID_YDELSEFRILIST = 1027;

  /**
   * Rate-break item errors; their texts say the from-balance must be 0 or more and the rate 10 or
   * less.
   */
  public static final int INVALID_KNAEK_FRABELOEB = 1101;
  public static final int INVALID_KNAEK_RENTEPCT = 1102;
  
  public static final int INVALID_ETAB_BELOEB = 1201;
  public static final int INVALID_ETAB_BELOEBNUL = 1202;
  public static final int INVALID_ETAB_PCTSATS = 1203;
  public static final int INVALID_ETAB_PCTSATSNUL = 1204;
  public static final int INVALID_ETAB_MINBELOB = 1205;
  public static final int INVALID_ETAB_MAXBELOB = 1206;
  public static final int INVALID_ETAB_ETABOMK = 1207;
  public static final int INVALID_ETAB_INDTYPE = 1208;
  public static final int INVALID_ETAB_PCTHSTOL = 1209;

  /**
   * Running-cost item errors; the count must lie between 0 and 9999, as for extra payments and
   * payment-free periods.
   */
  public static final int INVALID_LBOMK_BELOEB = 1301;
  public static final int INVALID_LBOMK_FREKVENS = 1302;
  public static final int INVALID_LBOMK_ANTAL = 1303;
  public static final int INVALID_LBOMK_DATO = 1304;

  public static final int INVALID_YDELSE_BELOEB = 1401;
  public static final int INVALID_YDELSE_FREKVENS = 1402;
  public static final int INVALID_YDELSE_ANTAL = 1403;
  public static final int INVALID_YDELSE_DATO = 1404;
  public static final int INVALID_YDELSE_DATOODATO = 1405;
  
  public static final int INVALID_YDELSEFRI_MD = 1501;
  public static final int INVALID_YDELSEFRI_FAAR = 1502;
  public static final int INVALID_YDELSEFRI_ANTAL = 1503;
  
  /**
   * The 16xx codes for the first payment mirror the 17xx codes for the first interest posting with
   * the same last two digits, so adding 100 maps a payment rule to its interest rule, e.g. 1604
   * (must be a Friday) becomes 1704.
   */
  public static final int INVALID_YDELSE_DATO_FOER_BEREGNET = 1601;
  public static final int INVALID_YDELSE_DEN_FOERSTE = 1602;
  public static final int INVALID_YDELSE_DEN_SIDSTE  = 1603;
  public static final int INVALID_YDELSE_FREDAG = 1604;
  public static final int INVALID_YDELSE_31_12 = 1605;
  public static final int INVALID_YDELSE_1_1 = 1606;
  public static final int INVALID_YDELSE_KVARTAL_DEN_SIDSTE = 1607;
  public static final int INVALID_YDELSE_KVARTAL_DEN_FOERSTE = 1608;
  public static final int INVALID_YDELSE_HALVAARLIGT_DEN_SIDSTE = 1609;
  public static final int INVALID_YDELSE_HALVAARLIGT_DEN_FOERSTE = 1610;

  public static final int INVALID_RENTE_DATO_FOER_BEREGNET = 1701;
  public static final int INVALID_RENTE_DEN_FOERSTE = 1702;
  public static final int INVALID_RENTE_DEN_SIDSTE  = 1703;
  public static final int INVALID_RENTE_FREDAG = 1704;
  public static final int INVALID_RENTE_31_12 = 1705;
  public static final int INVALID_RENTE_1_1 = 1706;
  public static final int INVALID_RENTE_KVARTAL_DEN_SIDSTE = 1707;
  public static final int INVALID_RENTE_KVARTAL_DEN_FOERSTE = 1708;
  public static final int INVALID_RENTE_HALVAARLIGT_DEN_SIDSTE = 1709;
  public static final int INVALID_RENTE_HALVAARLIGT_DEN_FOERSTE = 1710;
  
  /**
   * Cross-field rules: each of these codes concerns inputs that clash with the loan type or with
   * each other, not a single bad value.
   */
  public static final int INVALID_AFDRAG_ANNLAAN = 1801;
  public static final int INVALID_YDELSE_SERIELAAN = 1802;
  public static final int INVALID_INPUT_STLAAN = 1803;
  public static final int INVALID_DATO_STLAAN = 1804;
  public static final int INVALID_FREKVENS_STLAAN = 1805;
  public static final int INVALID_FLERE_UBEKENDTE = 1806;
  public static final int INVALID_INGEN_UBEKENDT = 1807;
  public static final int INVALID_INGENRENTE_SERIELAAN = 1808;
  public static final int INVALID_UBEKENDTHOVEDSTOL_FORUD = 1809;
  
  /**
   * Held as a String, so any check against it must compare with equals rather than ==.
   */
  public static final String EMPTY_INDFRIELSESDATO = "01011900";
  
  /**
   * Returns a Danish text for a validation code and never returns null. An unknown code such as
   * 9999 gives "Ugyldig fejl-kode:9999". Several codes share one text (1202, 1301 and 1401 all say
   * the amount must be above 0), so a text alone does not identify its code.
   */
  public static String getValidateStr(int invalidCode) {
    // Every case, the default included, assigns aFail, so the compiler sees it as definitely
    // assigned at the return.
    String  aFail;
  
    // Switching on int works because each case label is a static final int compile-time constant.
    switch(invalidCode) {
      case INVALID_LAANTYPE:  
        aFail = "Forkert l\u00e5ntype. L\u00e5ntypen skal v\u00e6re annuitet, serie eller st\u00e5ende l\u00e5n";
        break;
      case INVALID_HVDSTOL:
        aFail = "Hovedstol skal v\u00e6re et positivt tal";
        break;
      case INVALID_RENTEPCT:
        aFail = "Renten skal v\u00e6re mellem 0 og 50%";
        break;        
      case INVALID_LOEBETID:
        aFail = "L\u00f8betiden skal v\u00e6re mellem 0 og 50 \u00e5r";
        break;        
      case INVALID_YDELSE:
        aFail = "Ydelsen skal v\u00e6re et postivt tal";
        break;        
      case INVALID_YDELSENUL:
        aFail = "Ydelse m\u00e5 ikke angives ved seriel\u00e5n eller st\u00e5ende l\u00e5n";
        break;        
      case INVALID_AFDRAG:
        aFail = "Afdrag skal v\u00e6re et positivt tal";
        break;        
      case INVALID_AFDRAGNUL:
        aFail = "Afdrag m\u00e5 ikke angives ved annuitetsl\u00e5n";
        break;        
      case INVALID_INDFRIBLOEB:
        aFail = "Indfrielsesbel\u00f8b skal v\u00e6re et postivt tal";
        break;        
      case INVALID_INDFRIBLOEBNUL:
        aFail = "Indfrielsesbel\u00f8b kan ikke angives ved st\u00e5ende l\u00e5n";
        break;        
      case INVALID_OPTAGDATO:
        aFail = "Optagelsesdatoen er ugyldig";
        break;        
      case INVALID_BETALFREKVENS:
        aFail = "Betalingsfrekvensen skal v\u00e6re \u00e5rlig, kvartalsvis, halv\u00e5rlig, m\u00e5nedlig, hver 14. dag eller ugentlig";
        break;        
      case INVALID_YDELSESDATO:
        aFail = "F\u00f8rste ydelsesdato er ugyldig";
        break;        
      case INVALID_YDDATOOPRDATO:
        aFail = "F\u00f8rste ydelsesdato m\u00e5 ikke ligge f\u00f8r optagelsesdato";
        break;        
      case INVALID_RENTEFREKVENS:
        aFail = "Rentetilskrivningsfrekvensen skal v\u00e6re \u00e5rlig, kvartalsvis, halv\u00e5rlig eller m\u00e5nedlig";
        break;        
      case INVALID_RENTEDATO:
        aFail = "F\u00f8rste rentedato er ugyldig";
        break;        
      case INVALID_RDATOOPRDATO:
        aFail = "F\u00f8rste rentedato m\u00e5 ikke ligge f\u00f8r optagelsesdato";
        break;        
      case INVALID_AFRUNDING:
        aFail = "Oprunding p\u00e5 ydelser skal v\u00e6re n\u00e6rmeste hele \u00f8re, hele kroner, n\u00e6rmeste 10, 50, 100, 500 eller 1000 kr";
        break;
      case INVALID_ANTALDEC:
        aFail = "Antal decimaler vist skal v\u00e6re 0 eller 2";
        break;        
      case INVALID_ANTALDAGE:
        aFail = "Rentedage skal v\u00e6re 360/360, 360/365(66) eller 365(66)/360";
        break;        
      case INVALID_SKATTEPCT:
        aFail = "Skatteprocent skal v\u00e6re mellem 0 og 100";
        break;        
      case INVALID_PROVISIONSATS:
        aFail = "Provisionssats skal v\u00e6re mellem 0 og 100";
        break;        
      case INVALID_KNAEKRENTELIST:
        aFail = "Der er fejl i rentekn\u00e6kkene:";
        break;        
      case INVALID_ETABLIST:
        aFail = "Der er fejl i etableringsomkostningss\u00e6ttene:";
        break;        
      case INVALID_LOEBENDEOMKLIST:
        aFail = "Der er fejl i de l\u00f8bende omkostningss\u00e6t:";
        break;        
      case INVALID_YDELSESSAETLIST:
        aFail = "Der er fejl i ydelsess\u00e6ttene:";
        break;        
      case INVALID_YDELSEFRILIST:
        aFail = "Der er fejl i de ydelsesfri perioder:";
        break;        
      case INVALID_KNAEK_FRABELOEB:
        // Item messages begin with "-  " to sit under the list header from 1023 to 1027.
        aFail = "-  Fra saldo bel\u00f8bet skal v\u00e6re 0 eller derover";
        break;
      case INVALID_KNAEK_RENTEPCT:
        aFail = "-  Renteprocenten skal v\u00e6re 10 eller derunder";
        break;
        
      case INVALID_ETAB_BELOEB:
        aFail = "-  Bel\u00f8bet m\u00e5 ikke v\u00e6re under 0";
        break;
      case INVALID_ETAB_BELOEBNUL:
        aFail = "-  Bel\u00f8bet skal v\u00e6re st\u00f8rre end 0";
        break;
      case INVALID_ETAB_PCTSATS:
        // One code covers three conditions: a negative percent, a percent above 50, or an amount
        // above 50% of the principal.
        aFail = "-  En omkostning er enten angivet med negativ procent, procent over 50 eller et bel\u00f8b der udg\u00f8r mere end 50% af hovedstolen.";
        break;
      case INVALID_ETAB_PCTSATSNUL:
        aFail = "-  Procentsatsen skal v\u00e6re st\u00f8rre end 0";
        break;
      case INVALID_ETAB_MINBELOB:
        aFail = "-  Minimumsbel\u00f8bet m\u00e5 ikke v\u00e6re under 0";
        break;
      case INVALID_ETAB_MAXBELOB:
        aFail = "-  Maksimumbel\u00f8bet m\u00e5 ikke v\u00e6re under 0";
        break;
      case INVALID_ETAB_PCTHSTOL:
        // Unlike its 12xx siblings, this text has no "-  " prefix and reads as a standalone
        // message.
        aFail = "Etableringsomkostninger m\u00e5 ikke angives i procent ved ukendt hovedstol";
        break;
        
      case INVALID_LBOMK_BELOEB:
        aFail = "-  Bel\u00f8bet skal v\u00e6re st\u00f8rre end 0";
        break;
      case INVALID_LBOMK_FREKVENS:
        aFail = "-  Frekvensen for omkostningen er ugyldig, den skal v\u00e6re 31/12, m\u00e5nedligt eller f\u00f8lge ydelsen";
        break;
      case INVALID_LBOMK_ANTAL:
        aFail = "-  Antal gange omkostningen forfalder skal v\u00e6re mellem 0 og 9999";
        break;
      case INVALID_LBOMK_DATO:
        aFail = "-  Grunddatoen for l\u00f8bende omkostninger er ugyldig";
        break;
      
      case INVALID_YDELSE_BELOEB:
        aFail = "-  Bel\u00f8bet skal v\u00e6re st\u00f8rre end 0";
        break;
      case INVALID_YDELSE_FREKVENS:
        aFail = "-  Frekvensen for ekstraordin\u00e6re ydelser skal v\u00e6re m\u00e5nedligt, kvartalsvis, halv\u00e5rligt eller \u00e5rligt";
        break;
      case INVALID_YDELSE_ANTAL:
        aFail = "-  Antal ekstraordin\u00e6re ydelser skal ligge mellem 0 og 9999";
        break;
      case INVALID_YDELSE_DATO:
        aFail = "-  Grunddatoen for Ekstraordin\u00e6re ydelser er ugyldig";
        break;
      case INVALID_YDELSE_DATOODATO:
        aFail = "-  Grunddatoen for Ekstraordin\u00e6re ydelser skal ligge efter optagelsesdato";
        break;
      
      case INVALID_YDELSEFRI_MD:
        aFail = "-  M\u00e5ned for ydelsesfri periode skal ligge mellem januar og december";
        break;
      case INVALID_YDELSEFRI_FAAR:
        aFail = "-  \u00c5ret for ydelsesfri periode skal ligge I eller senere end det \u00e5r hvor l\u00e5net optages";
        break;
      case INVALID_YDELSEFRI_ANTAL:
        aFail = "-  Antal ydelsesfri perioder skal ligge mellem 0 og 9999";
        break;
        
      case INVALID_YDELSE_DATO_FOER_BEREGNET:
        aFail = "Den angivne ydelsesdato ligger for tidligt i forhold til optagelsesdatoen";
        break;
      case INVALID_YDELSE_DEN_FOERSTE:
        aFail = "F\u00f8rste ydelse skal ligge den f\u00f8rste i en m\u00e5ned";
        break;
      case INVALID_YDELSE_DEN_SIDSTE:
        aFail = "F\u00f8rste ydelse skal ligge den sidste i en m\u00e5ned";
        break;
      case INVALID_YDELSE_FREDAG:
        aFail = "F\u00f8rste ydelse skal ligge p\u00e5 en Fredag";
        break;
      case INVALID_YDELSE_31_12:
        aFail = "F\u00f8rste ydelse skal ligge d. 31/12";
        break;
      case INVALID_YDELSE_1_1:
        aFail = "F\u00f8rste ydelse skal ligge d. 1/1";
        break;
      case INVALID_YDELSE_KVARTAL_DEN_SIDSTE:
        aFail = "F\u00f8rste ydelse skal ligge d. 31/3, 30/6, 30/9 eller 31/12";
        break;
      case INVALID_YDELSE_KVARTAL_DEN_FOERSTE:
        aFail = "F\u00f8rste ydelse skal ligge d. 1/1, 1/4, 1/7 eller 1/10";
        break;
      case INVALID_YDELSE_HALVAARLIGT_DEN_SIDSTE:
        aFail = "F\u00f8rste ydelse skal ligge d. 30/6 eller 31/12";
        break;
      case INVALID_YDELSE_HALVAARLIGT_DEN_FOERSTE:
        aFail = "F\u00f8rste ydelse skal ligge d. 1/1 eller 1/7";
        break;
        
      case INVALID_RENTE_DATO_FOER_BEREGNET:
        aFail = "Den angivne rentedato ligger for tidligt i forhold til optagelsesdatoen";
        break;
      case INVALID_RENTE_DEN_FOERSTE:
        aFail = "F\u00f8rste rentetilskrivning skal ligge den f\u00f8rste i en m\u00e5ned";
        break;
      case INVALID_RENTE_DEN_SIDSTE:
        aFail = "F\u00f8rste rentetilskrivning skal ligge den sidste i en m\u00e5ned";
        break;
      case INVALID_RENTE_FREDAG:
        aFail = "F\u00f8rste rentetilskrivning skal ligge p\u00e5 en Fredag";
        break;
      case INVALID_RENTE_31_12:
        aFail = "F\u00f8rste rentetilskrivning skal ligge d. 31/12";
        break;
      case INVALID_RENTE_1_1:
        aFail = "F\u00f8rste rentetilskrivning skal ligge d. 1/1";
        break;
      case INVALID_RENTE_KVARTAL_DEN_SIDSTE:
        aFail = "F\u00f8rste rentetilskrivning skal ligge d. 31/3, 30/6, 30/9 eller 31/12";
        break;
      case INVALID_RENTE_KVARTAL_DEN_FOERSTE:
        aFail = "F\u00f8rste rentetilskrivning skal ligge d. 1/1, 1/4, 1/7 eller 1/10";
        break;
      case INVALID_RENTE_HALVAARLIGT_DEN_SIDSTE:
        aFail = "F\u00f8rste rentetilskrivning skal ligge d. 30/6 eller 31/12";
        break;
      case INVALID_RENTE_HALVAARLIGT_DEN_FOERSTE:
        aFail = "F\u00f8rste rentetilskrivning skal ligge d. 1/1 eller 1/7";
        break;
      
      case INVALID_AFDRAG_ANNLAAN:
        aFail = "Der m\u00e5 ikke angives et afdrag p\u00e5 et annuitetsl\u00e5n";
        break;
      case INVALID_YDELSE_SERIELAAN:
        aFail = "Der m\u00e5 ikke angives en ydelse p\u00e5 et seriel\u00e5n";
        break;
      case INVALID_INPUT_STLAAN:
        aFail = "Ved st\u00e5ende l\u00e5n skal Hovedstol, rente og l\u00f8betid/indfrielsesdato angives, ydelse, afdrag og indfrielsesbel\u00f8b m\u00e5 ikke angives";
        break;
      case INVALID_DATO_STLAAN:
        aFail = "Dato for 1. ydelse og 1. rentetilskrivning skal v\u00e6re ens";
        break;
      case INVALID_FREKVENS_STLAAN:
        aFail = "Frekvenstyperne for rentetilskrivning og ydelser skal v\u00e6re ens";
        break;
      case INVALID_FLERE_UBEKENDTE:
        aFail = "Der m\u00e5 ikke angives mere end \u00e9n ubekendt";
        break;
      case INVALID_INGEN_UBEKENDT:
        aFail = "Der skal angives en ubekendt";
        break;
      case INVALID_INGENRENTE_SERIELAAN:
        aFail = "Ved seriel\u00e5n skal renten angives";
        break;
      case INVALID_UBEKENDTHOVEDSTOL_FORUD:
        aFail = "Der m\u00e5 ikke angives ubekendt hovedstol ved forudbetalt rente";
        break;
        
      // Codes without a case fall here and keep the number in the text, so callers still get a
      // message instead of an exception.
      default:
        aFail = "Ugyldig fejl-kode:" + String.valueOf(invalidCode);
    }

    return aFail;
  }
  
  /**
   * Convert maaned integer til streng. 
   * @param maaned int Vaerdien skal ligge mellem 1 og 12
   * @exception Exception Kastes hvis maanedsnummeret er ugyldigt
   * @return String
   */
  public static final String maaned_Int2Str(int maaned) throws Exception {
    // Matches the int month constants 1 to 12; any other value, such as 0 or 13, drops out of the
    // switch to the throw below. The Exception is checked, so every caller must catch or declare
    // it.
    switch(maaned) {
      case AdminConsts.JANUAR:
        return AdminConsts.JANUAR_STR;
      case AdminConsts.FEBRUAR:
        return AdminConsts.FEBRUAR_STR;
      case AdminConsts.MARTS:
        return AdminConsts.MARTS_STR;
      case AdminConsts.APRIL:
        return AdminConsts.APRIL_STR;
      case AdminConsts.MAJ:
        return AdminConsts.MAJ_STR;
      case AdminConsts.JUNI:
        return AdminConsts.JUNI_STR;
      case AdminConsts.JULI:
        return AdminConsts.JULI_STR;
      case AdminConsts.AUGUST:
        return AdminConsts.AUGUST_STR;
      case AdminConsts.SEPTEMBER:
        return AdminConsts.SEPTEMBER_STR;
      case AdminConsts.OKTOBER:
        return AdminConsts.OKTOBER_STR;
      case AdminConsts.NOVEMBER:
        return AdminConsts.NOVEMBER_STR;
      case AdminConsts.DECEMBER:
        return AdminConsts.DECEMBER_STR;
    }
    
    // Reached only when no case returned; the bad number is included in the message.
    throw new Exception("Ugyldig m\u00e5ned-kode:" + String.valueOf(maaned));
  }
  
  /**
   * Convert maaned streng til int. 
   * @param maanedStr String
   * @exception Exception Kastes hvis maanedsstrengen er ugyldig
   * @return int
   */
  public static final int maaned_Str2Int(String maanedStr) 
      throws Exception {
    // Tests the twelve names in calendar order and returns at the first case-insensitive match, so
    // at most twelve comparisons run. A null argument throws NullPointerException at this first
    // call, and surrounding spaces are not trimmed, so " Maj" is rejected. Round trip:
    // maaned_Str2Int(maaned_Int2Str(5)) gives 5.
    if (maanedStr.equalsIgnoreCase(AdminConsts.JANUAR_STR))
      return AdminConsts.JANUAR;
      
    if (maanedStr.equalsIgnoreCase(AdminConsts.FEBRUAR_STR))
      return AdminConsts.FEBRUAR;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.MARTS_STR))
      return AdminConsts.MARTS;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.APRIL_STR))
      return AdminConsts.APRIL;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.MAJ_STR))
      return AdminConsts.MAJ;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.JUNI_STR))
      return AdminConsts.JUNI;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.JULI_STR))
      return AdminConsts.JULI;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.AUGUST_STR))
      return AdminConsts.AUGUST;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.SEPTEMBER_STR))
      return AdminConsts.SEPTEMBER;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.OKTOBER_STR))
      return AdminConsts.OKTOBER;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.NOVEMBER_STR))
      return AdminConsts.NOVEMBER;
          
    if (maanedStr.equalsIgnoreCase(AdminConsts.DECEMBER_STR))
      return AdminConsts.DECEMBER;
    
    // Reached only when no name matched; the rejected text is appended to the message as given.
    throw new Exception("Ugyldig m\u00e5ned-streng:" + maanedStr);          
  }
}
