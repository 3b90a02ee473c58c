/*
 * Builds the postings that make up a loan's payment schedule from the settings held by a
 * Laaneberegning, then has each posting create its entries. The constructor stores the
 * Laaneberegning and asks it, passing this profile, for the payment series and the interest
 * principle. init must then be called to create the KnaekRenter, the ydelsesfri and afdragsfri
 * periods, and the postings in a fixed order, ending with opretBetalingsRaekke. Most getters read
 * live values from the Laaneberegning, and the postings can query the period lists through
 * isYdelsesfriMaaned and isAfdragsfriYdelse. The Renteprincip computes interest and converts
 * between dates and day numbers for the first-term regulation.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

import dk.valtelin.bec.weblaan.beregning.inputoutput.AfrundingType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.AfdragsFriPeriode;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.BUBetRenteType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.BUProvisionsType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.EkstraOrdYdelsestype;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.FUBetRenteType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.FUProvisionsType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Gebyr;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.HovedstolType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.KnaekRenter;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.OrdinaerYdelsestype;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Postering;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Renteprincip;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.YdelsesFriPeriode;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.YdelsesReg;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class LaaneProfil {
    /**
     * Both start as null and are only read and written through the accessors below; nothing in
     * this class fills them.
     */
    private Vector vectorOfOrdinaereYdelser = null;
    private Vector vectorOfRenteposteringer = null;

    public BetalingsRaekke theBetalingsRaekke;
    public Laaneberegning theLaaneberegning;
    public Vector theKnaekRenter;
    /**
     * Every posting that init creates, in creation order. opretBetalingsRaekke processes them in
     * this order, and getYdelsesFrekvens takes the first OrdinaerYdelsestype found, so the order
     * of adding matters.
     */
    public Vector thePostering = new Vector(10,10);
    public Renteprincip theRenteprincip;
    public Vector theYdelsesFriPeriode;
    public Vector theAfdragsFriPeriode;

    /**
     * Values stored in valgKnaekRente by opretKnaekRenter: TOTALRENTE for a staaende loan,
     * otherwise MARGINALRENTE.
     */
    public final static int MARGINALRENTE = 1;
    public final static int TOTALRENTE = 2;

    /**
     * Stays 0, neither constant, until opretKnaekRenter runs during init.
     */
    private int valgKnaekRente;

    /**
     * theLaaneberegning must be assigned first because getLaanType and getRenteprincip call
     * through it, passing this not yet initialised profile. The period and KnaekRenter vectors
     * stay null until init runs.
     */
    public LaaneProfil(Laaneberegning laanBeregning) {
        theLaaneberegning = laanBeregning;
        theBetalingsRaekke = getLaanType();
        theRenteprincip = getRenteprincip();
    }

    /**
     * The ordinary payment posting must be added before opretYdelseFoersteTermin, which looks it
     * up to get the frequency; without it no first-term regulation is added. opretBetalingsRaekke
     * runs last so every posting exists before any creates entries. A second call to init appends
     * a second set of postings to thePostering, while the other vectors are replaced.
     */
    public void init() {
        opretKnaekRenter();
        opretYdelsesFriPerioder();
        opretAfdragsfriPerioder();
        opretGebyrer();
        opretOrdinaerYdelsesPostering();
        opretHovedStolType();
        opretEkstraOrdinaerYdelsesPostering();
        opretBUProvision();
        // Exactly one interest posting is added: the FU type when interest is added in advance,
        // otherwise the BU type.
        if (getForudTilskRenter())
            opretFUBetRenteType();
        else
            opretBUBetRenteType();
        if (getRegulerFoersteYdelse())
            opretYdelseFoersteTermin();
        if (isStaaendeLaan())
            opretYdelsesRegForStLaan();
        opretBetalingsRaekke();
    }

    public Vector getVectorOfOrdinaereYdelser() {
        return vectorOfOrdinaereYdelser;
    }

    public void setVectorOfOrdinaereYdelser(Vector vectorOfOrdinaereYdelser) {
        this.vectorOfOrdinaereYdelser = vectorOfOrdinaereYdelser;
    }

    public Vector getVectorOfRenteposteringer() {
        return vectorOfRenteposteringer;
    }

    public void setVectorOfRenteposteringer(Vector v) {
        this.vectorOfRenteposteringer = v;
    }


    /**
     * These accessors read from theLaaneberegning on every call, so values changed later on it are
     * returned here without rebuilding the profile.
     */
    public double getLaanProfHovedstol() {
        return theLaaneberegning.getHovedstol();
    }

    public int getLaanProfLoebetid() {
       return theLaaneberegning.getLoebetid();
    }

    public boolean getRegulerFoersteYdelse() {
        return theLaaneberegning.getRegulerFoersteYdelse();
    }

    public double getLaanProfYdelse() {
        return theLaaneberegning.getYdelseAfdrag();
    }

    public double getLaanProfScrap() {
        return theLaaneberegning.getScrap();
    }

    /**
     * Maps the rounding code to the step that amounts are rounded up to. For example, code 3 gives
     * 50.00. Any code outside 0 to 6 falls back to 1.00.
     */
    public double getOprundetBeloeb() {
        AfrundingType oprundKode = theLaaneberegning.getAfrunding();
        switch (oprundKode.getType()) {
          case 0: return 0.01;
          case 1: return 1.00;
          case 2: return 10.00;
          case 3: return 50.00;
          case 4: return 100.00;
          case 5: return 500.00;
          case 6: return 1000.00;
          default: return 1.00;
        }
    }

    public double getLaanProfRente() {
        return theLaaneberegning.getRente();
    }

    /**
     * Runs only after init has added every posting. Each posting creates its own entries in list
     * order, so fees are handled before the ordinary payment.
     */
    public void opretBetalingsRaekke() {
        for (int i = 0;i < thePostering.size() ; i++) {
            ((Postering)thePostering.elementAt(i)).opretPostering();
        }
    }

    private double getHovedstol() {
       return theLaaneberegning.getHovedstol();
    }

    public  BRDag getOptagelsesDag(){
       return theLaaneberegning.getOptagelsesDag();
    }

    protected void opretOrdinaerYdelsesPostering() {
        OrdinaerYdelsestype ordYdelse = new OrdinaerYdelsestype(this);
        thePostering.addElement(ordYdelse);
    }

    protected void opretBUBetRenteType() {
        BUBetRenteType bUBetRente = new BUBetRenteType(this);
        thePostering.addElement(bUBetRente);
    }

    protected void opretFUBetRenteType() {
        FUBetRenteType fUBetRente = new FUBetRenteType(this);
        thePostering.addElement(fUBetRente);
    }

    protected void opretHovedStolType() {
        HovedstolType hovedstol = new HovedstolType(this);
        thePostering.addElement(hovedstol);
    }

    public double beregnRente(BRDag d1, BRDag d2,double value) {
        return theRenteprincip.beregnRente(d1,d2,value);
    }

    private int getEkstraOrdYdelsesCount(){
        return theLaaneberegning.getEkstraOrdYdelsesCount();
    }

    private int getKnaekRenteCount(){
        return theLaaneberegning.getKnaekRenteCount();
    }

    private int getYdelsesFriPeriodeCount(){
       return theLaaneberegning.getYdelsesFriPeriodeCount();
    }

    private int getAfdragsFriPeriodeCount(){
       return theLaaneberegning.getAfdragsFriPeriodeCount();
    }

    private boolean getForudTilskRenter() {
        return theLaaneberegning.getForudTilskRenter();
    }

    private Renteprincip getRenteprincip(){
        return theLaaneberegning.getRenteprincip(this);
    }

    private BetalingsRaekke getLaanType(){
        return theLaaneberegning.getLaanType(this);
    }

    private boolean isStaaendeLaan(){
        return theLaaneberegning.isStaaendeLaan();
    }

    private Frekvens getEkstraOrdYdelsesElementAtFrekvens(int index){
            return theLaaneberegning.getEkstraOrdYdelsesElementAtFrekvens(index);
        }

    /**
     * Adds one posting per extra ordinary payment, with indexes 0 to count-1. A count of 0 adds
     * none.
     */
    protected void opretEkstraOrdinaerYdelsesPostering() {
        int ekstraOrdYdelserCount = getEkstraOrdYdelsesCount();
        for (int i = 0; i<ekstraOrdYdelserCount;i++){
                EkstraOrdYdelsestype ekstraOrdYdelse = new EkstraOrdYdelsestype(this,i);
                thePostering.addElement(ekstraOrdYdelse);
        }
   }

    private int getLoebetid() {
        return theLaaneberegning.getLoebetid();
    }

    private BRDag getIndfrielsesDag(int loebetid) {
        return theLaaneberegning.getIndfrielsesDag(loebetid);
    }

    private BRDag getIndfrielsesDagForStLaan(int loebetid) {
         return theLaaneberegning.getIndfrielsesDagForStLaan(loebetid);
    }

    /**
     * For a staaende loan, adds a single regulation of the full principal at the redemption date
     * computed for the full term.
     */
    protected void opretYdelsesRegForStLaan() {
        BRDag tmpBRDag = getIndfrielsesDagForStLaan(getLoebetid());
        // Links the date to this profile's payment series before it is used as the start of the
        // Frekvens.
        tmpBRDag.theBetalingsRaekke = theBetalingsRaekke;
        Frekvens f = new Frekvens(1, tmpBRDag);
        YdelsesReg ydelsesReg = new YdelsesReg(this, 1, getHovedstol(), f);
        thePostering.addElement(ydelsesReg);
    }


    // Frequency types 5 and 6 use a fixed number of days (14 and 7); the others are derived from months.
    private int getAntalDagePrTermin(Frekvens frekvens, FinansDag optagelsesDato) {
        int maaneder=0, noOfDays = 0;
        if ( ( frekvens.getType() ) == 5 ) {
            noOfDays = BeregningConst.ANTALDAGE_2UGER;
        } else  if ( ( frekvens.getType() ) == 6 ) {
           noOfDays = BeregningConst.ANTALDAGE_1UGE;
        } else {
            switch (frekvens.getType()) {
                // Types 1 to 4 give months per year, half year, quarter and month. Any other type
                // gives 0 months, which is still passed to getNumberOfDays.
                case 1: maaneder = BeregningConst.MAANEDER_PR_AAR;
                        break;
                case 2: maaneder = BeregningConst.MAANEDER_PR_HALVAAR;
                        break;
                case 3: maaneder = BeregningConst.MAANEDER_PR_KVARTAL;
                        break;
                case 4: maaneder = BeregningConst.MAANEDER_PR_MAANED;
                        break;
                default: maaneder = 0;
                        break;
            }
            // The Renteprincip also receives the loan date, so the day count for a given number of
            // months can differ between start dates.
            noOfDays = theRenteprincip.getNumberOfDays(maaneder, optagelsesDato);
        }
        return noOfDays;
    }


    /**
     * Adds one term's days to the day number of the loan date, converts the result back to a date,
     * and forces its day of month to match the first payment date. For example, day number 1000
     * plus a 90-day term gives 1090, which is then moved to the first payment's day of month.
     */
    private FinansDag foersteNormaleTermin(Frekvens frekvens, FinansDag optagelsesDato, FinansDag firstYdelsesDato) {
        int antal = getAntalDagePrTermin(frekvens, optagelsesDato);
        int terminsDagnr = theRenteprincip.getDagnr(optagelsesDato)+antal;
        FinansDag terminFinansDag = theRenteprincip.dagnrToDato(terminsDagnr);
        terminFinansDag.setMaanedDag(firstYdelsesDato.getMaanedDag());
        return terminFinansDag;
    }


    /**
     * Returns the frequency of the first OrdinaerYdelsestype in thePostering, or null if none has
     * been added yet.
     */
    protected Frekvens getYdelsesFrekvens(){
        Frekvens f = null;
           for (int i=0;i<thePostering.size();i++){
            if (thePostering.elementAt(i) instanceof OrdinaerYdelsestype){
               f = ((Postering)thePostering.elementAt(i)).theFrekvens;
               break;
           }
        }
        return f;
    }

    /**
     * Adds a regulation only when the first payment comes more than one normal term after the loan
     * date. The amount is the interest on the principal for the extra days, and it is posted at
     * the first payment date with the ordinary frequency type.
     */
    protected void opretYdelseFoersteTermin() {
        FinansDag optagelsesDato = theLaaneberegning.getOptagelsesDato();
        FinansDag firstYdelsesDato = theLaaneberegning.getFirstYdelsesDato();
        double rente;
        Frekvens frekvens = getYdelsesFrekvens();
        if (frekvens != null) {
            foersteNormaleTermin(frekvens,optagelsesDato, firstYdelsesDato);
            // A gap exactly equal to one term is not regulated. Only a strictly longer gap is.
            if ((theRenteprincip.getDagnr(firstYdelsesDato) - theRenteprincip.getDagnr(optagelsesDato)) > (getAntalDagePrTermin(frekvens, optagelsesDato))) {
                FinansDag ydelsesDato = firstYdelsesDato;
                // The extra days are the gap minus the day count of the first payment's month. For
                // example, a 75-day gap with the first payment in a 31-day month gives 44 days.
                // Interest then runs from the loan date to 44 days after it.
                int antalExtraDageMedRente =  theRenteprincip.getDagnr(firstYdelsesDato) - theRenteprincip.getDagnr(optagelsesDato) - theRenteprincip.daysInMonth(firstYdelsesDato.getMaaned(),firstYdelsesDato.getAar());
                FinansDag tempBeregningDag = theRenteprincip.dagnrToDato(theRenteprincip.getDagnr(optagelsesDato) + antalExtraDageMedRente);
                rente = theRenteprincip.beregnRente(optagelsesDato,tempBeregningDag,getHovedstol());
                YdelsesReg ydelsesRegulering = new YdelsesReg(this,1,rente,new Frekvens(frekvens.getType(),ydelsesDato));
                thePostering.addElement(ydelsesRegulering);
            }
        }
    }


    public int getValgKnaekRente() {
      return valgKnaekRente;
    }

    public void setValgKnaekRente(int value) {
      valgKnaekRente = value;
    }

    /**
     * Creates one KnaekRenter per index from the Laaneberegning's count, then selects TOTALRENTE
     * for a staaende loan and MARGINALRENTE otherwise.
     */
    protected void opretKnaekRenter() {
        int knaekRenteCount = getKnaekRenteCount();
        theKnaekRenter = new Vector(knaekRenteCount,5);
        for (int i = 0;i<knaekRenteCount;i++) {
            KnaekRenter enKnaekRente = new KnaekRenter(this,i);
            theKnaekRenter.addElement(enKnaekRente);
        }
        if (isStaaendeLaan())
            setValgKnaekRente(LaaneProfil.TOTALRENTE);
        else
            setValgKnaekRente(LaaneProfil.MARGINALRENTE);
    }

    /**
     * Returns true as soon as any ydelsesfri period contains the month, and false for an empty
     * list. It needs init to have created theYdelsesFriPeriode first.
     */
    public boolean isYdelsesfriMaaned(int maaned, int aar) {
        boolean fundetYdelsesFriMaaned = false;
        for (int i = 0; i < theYdelsesFriPeriode.size(); i++) {
            fundetYdelsesFriMaaned = ((YdelsesFriPeriode)theYdelsesFriPeriode.elementAt(i)).isYdelsesfriMonth(maaned,aar);
            if (fundetYdelsesFriMaaned)
                break;
        }
        return fundetYdelsesFriMaaned;
    }

    /**
     * Always returns false for a staaende loan, whatever periods exist. Otherwise it returns true
     * if any afdragsfri period matches the date against the given payments.
     */
    public boolean isAfdragsfriYdelse(BRDag brDag, Vector ydelser) {
        boolean result=false;
        if (!isStaaendeLaan()) {
            for (int i = 0; i < theAfdragsFriPeriode.size(); i++) {
                if (((AfdragsFriPeriode)theAfdragsFriPeriode.elementAt(i)).isAfdragsfriYdelse(brDag, ydelser)) {
                    result = true;
                    break;
                    }
                }
            }
        return result;
    }


    /**
     * Creates one YdelsesFriPeriode per index. A count of 0 leaves an empty vector, so
     * isYdelsesfriMaaned returns false.
     */
    protected void opretYdelsesFriPerioder() {
        getOptagelsesDag();
        int ydelsesFriPeriodeCount = getYdelsesFriPeriodeCount();
        theYdelsesFriPeriode = new Vector(ydelsesFriPeriodeCount,5);
        for (int i = 0;i<ydelsesFriPeriodeCount;i++) {
            YdelsesFriPeriode enYdelsesFriPeriode = new YdelsesFriPeriode(this,i);
            theYdelsesFriPeriode.addElement(enYdelsesFriPeriode);
        }
    }

    /**
     * Creates one AfdragsFriPeriode per index. The vector is also created when the count is 0, so
     * isAfdragsfriYdelse can iterate it safely after init.
     */
    protected void opretAfdragsfriPerioder() {
        int afdragsfriPeriodeCount = getAfdragsFriPeriodeCount();
           theAfdragsFriPeriode = new Vector(afdragsfriPeriodeCount,5);
           for (int i = 0;i<afdragsfriPeriodeCount;i++) {
               AfdragsFriPeriode enAfdragsFriPeriode = new AfdragsFriPeriode(this,i);
               theAfdragsFriPeriode.addElement(enAfdragsFriPeriode);
           }
    }

    private int getGebyrCount(){
        return theLaaneberegning.getGebyrCount();
    }

    /**
     * Fees are appended before the ordinary payment posting, so opretBetalingsRaekke processes
     * them first.
     */
    protected void opretGebyrer() {
           int gebyrCount = getGebyrCount();
           for (int i = 0;i<gebyrCount;i++) {
               Gebyr etGebyr = new Gebyr(this,i);
               thePostering.addElement(etGebyr);
           }
      }

    /**
     * Always appended by init, after the extra ordinary payments and before the interest posting.
     */
    protected void opretBUProvision() {
        BUProvisionsType bUProvision = new BUProvisionsType(this);
        thePostering.addElement(bUProvision);
    }

    /**
     * Counterpart of opretBUProvision that appends an FUProvisionsType. Like the other opret
     * methods it only appends, so the posting creates entries only if this runs before
     * opretBetalingsRaekke.
     */
    protected void opretFUProvision() {
        FUProvisionsType fUProvision = new FUProvisionsType(this);
        thePostering.addElement(fUProvision);
    }
}
