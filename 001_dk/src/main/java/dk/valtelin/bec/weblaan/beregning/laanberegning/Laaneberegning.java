/*
 * Abstract base for a loan calculation that copies figures from a LaanInput, builds a LaaneProfil
 * (holding the interest principle and the payment series) and writes the results into a
 * LaanOutput. Callers run init first, then opretLaaneProf, then calculate. calculate finalizes the
 * payment series, computes annual cost percentages before and after tax, and fills the output with
 * totals, per-term and per-calendar-year amortisation rows, step-rate rows and establishment-cost
 * rows. Most amounts come from the series' ledger entries (finalizeVector), whose balances and
 * charges are sign-flipped into positive output values. Calculation errors and runtime errors are
 * logged in separate message managers and then rethrown.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

import dk.valtelin.bec.weblaan.beregning.betalingsrakke.AnnBetRaekke;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.DebitBelob;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.KontoRegnskab;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.SerieBetRaekke;
import dk.valtelin.bec.weblaan.beregning.inputoutput.AfdragsFritagelseType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.AfrundingType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.AmortisationType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.AntalDageType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.EtableringsOmkOutType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.EtableringsOmkType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.KnaekRenteOut;
import dk.valtelin.bec.weblaan.beregning.inputoutput.KnaekRenteType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanOutput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LoebendeOmkOutType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.YdelseFritagelseType;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Rente360;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Rente365;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Rente365_360;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Renteprincip;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;
import dk.valtelin.math.BeregnException;
import dk.valtelin.math.MIMath;
import dk.valtelin.util.finans.FinansDag;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

//==============================================================
// Class
//==============================================================
/**
 * Containerklasse for input, beregning og output. Indeholder Laaneprofil
 */
public abstract class Laaneberegning {
  protected double hovedstol;
  /**
   * Only getters read lowLimit, highLimit and maxError in this class, and nothing here assigns
   * them, so they stay 0 unless a subclass sets them.
   */
  protected double lowLimit;
  protected double highLimit;
  protected double maxError;

  /**
   * Payment-plus-instalment figure taken from input in init; the two input amounts are stored as
   * their sum.
   */
  private double ydelseAfdrag;
  private double rente;
  private int loebetid;
  private double scrap;
  /**
   * Set by calculate from the two annual-cost calculations and read back in fillOutOutput.
   */
  private double aarligOmkIPctFoerSkat;
  private double aarligOmkIPctESkat;

  public LaanInput laanInput;
  public LaanOutput laanOutput;
  public MsgMan beregnMsgMan; // exceptions i beregningerne.
  public MsgMan runtimeMsgMan; //exceptions i programmet.

  public static final int BEREGN_EXCEPTION=0; // invalid input data e.g.
  public static final int RUNTIME_EXCEPTION=1; // programn bug - should not occur

  /**
   * Null until opretLaaneProf runs; most calculation methods dereference it without a check.
   */
  public LaaneProfil theLaaneProfil;

  /**
   * Must run before any getter that reads laanInput. It copies the scalar inputs into fields and
   * replaces both message managers with new instances.
   */
  public void init(LaanInput laanInput, LaanOutput laanOutput){
    this.laanInput=laanInput;//where we get the input form.
    this.laanOutput=laanOutput;//where we deposit the output
    setHovedstol(laanInput.getHovedstol());//hovedstolen inputted
    // The cast drops any fractional part of the input term.
    setLoebetid((int)laanInput.getLoebetid());//loebetiden inputted
    setRente(laanInput.getRenteProcent());//renten inputted
    setScrap(laanInput.getIndfrielsesBeloeb());
    setYdelseAfdrag(laanInput.getAfdrag()+laanInput.getYdelse());
    beregnMsgMan=new MsgMan();
    runtimeMsgMan=new MsgMan();
  }

  public double getYdelseAfdrag(){
    return ydelseAfdrag;
  }

  public double getRente(){
    return rente;
  }

  public double getHovedstol(){
    return hovedstol;
  }

  public int getLoebetid(){
    return loebetid;
  }

  /*
   Det reelle løbetid, som ikke skal være afhængig af regulering og forudbetaling
   */
  private int getReelLoebetid(){
    // Counts whole months from the take-up date to the date of the last ledger entry: year
    // difference times 12, plus month difference, plus one when the start day-of-month is earlier
    // than the end day. Example: 15 of a month in 2020 to the 20 of the same month in 2030 gives
    // 120 + 0 + 1 = 121; ending on the 10th instead gives 120. It needs a non-empty
    // finalizeVector, so it only works after finalizeBetRaekke.
    int startMaanedNr,slutMaanedNr;
    FinansDag startDag=getOptagelsesDato();
    FinansDag slutDag;
    Vector v=theLaaneProfil.theBetalingsRaekke.finalizeVector;
    slutDag=((KontoRegnskab)(v.elementAt(v.size()-1))).getTerminsDato();
    startMaanedNr=startDag.getAar()*12;
    slutMaanedNr=slutDag.getAar()*12;

    int korrektion;
    if ((startDag.getMaanedDag()-slutDag.getMaanedDag())<0){
      korrektion=1;
    }
    else{
      korrektion=0;
    }
    return slutMaanedNr-startMaanedNr-
        startDag.getMaaned()+slutDag.getMaaned()+korrektion;
  }

  public double getScrap(){
    return scrap;
  }

  public double getAarligOmkIPctFoerSkat(){
    return aarligOmkIPctFoerSkat;
  }

  public void setAarligOmkIPctFoerSkat(double value){
    this.aarligOmkIPctFoerSkat=value;
  }

  public double getAarligOmkIPctESkat(){
    return aarligOmkIPctESkat;
  }

  public void setAarligOmkIPctESkat(double value){
    this.aarligOmkIPctESkat=value;
  }

  public void setYdelseAfdrag(double value){
    this.ydelseAfdrag=value;
  }

  public void setRente(double value){
    this.rente=value;
  }

  public void setHovedstol(double value){
    this.hovedstol=value;
  }

  public void setLoebetid(int value){
    this.loebetid=value;
  }

  public void setScrap(double value){
    this.scrap=value;
  }

  protected void opretLaaneProf(Laaneberegning laanberegning){
		theLaaneProfil=new LaaneProfil(laanberegning);
		theLaaneProfil.init();
	}


	/**
	 * Converts the input take-up date to a BRDag and returns null when the input has no date.
	 */
	public BRDag getOptagelsesDag(){
		FinansDag fDag = getOptagelsesDato();
		BRDag brOptagelsesDag = new BRDag();
		if (fDag != null) {
			brOptagelsesDag.setBRDagFromFinansDag(fDag);
		}
		else return null;
		return brOptagelsesDag;
	}

	public FinansDag getOptagelsesDato(){
		return laanInput.getOptagelsesDato();
	}

	public Frekvens getYdelsesFrekvens(){
		return laanInput.getYdelsesFrekvens();
	}

	public Frekvens getRenteTilskrivningsFrekvens(){
		return laanInput.getRentetilskrivningsFrekvens();
	}

	/**
	 * The provision frequency is the interest-posting frequency read from input, so provision and
	 * interest share one posting rhythm.
	 */
	public Frekvens getProvisionsFrekvens(){
		return laanInput.getRentetilskrivningsFrekvens();
	}

	/**
	 * True when the input rate code is false; getRegulerYdelse returns the same value.
	 */
	public boolean getRegulerFoersteYdelse(){
		return !laanInput.getRenteKode();
	}

	public FinansDag getIndfrielsesDagFromInput(){
		return laanInput.getIndfrielsesdag();
	}

	/**
	 * Caps the term at 360 months.
	 */
	public int getRightLoebetid(){
		if (getLoebetid() < 360 ) return getLoebetid();
		else return 360;
	}

// Kun til stående lån.
	public BRDag getIndfrielsesDagForStLaan(int loebetid){
		// Used for interest-only loans. When the input redemption day is null or prints as the
		// compared string, the date is derived as loebetid months counted from the take-up date
		// under the profile's interest principle.
		int noOfDays = 0;
		int indfrielsesDagNr = 0;
		BRDag tempBRDag = null;

		FinansDag indfrielsesDag = getIndfrielsesDagFromInput();
		if (indfrielsesDag == null || indfrielsesDag.toString().equals("01011900")){
			FinansDag optagelsesDato = getOptagelsesDato();

			// Without a profile the date is not derived, so the method returns null.
			if (theLaaneProfil != null){
				noOfDays = theLaaneProfil.theRenteprincip.getNumberOfDays(loebetid, optagelsesDato);
				indfrielsesDagNr = noOfDays + theLaaneProfil.theRenteprincip.getDagnr(optagelsesDato);
				indfrielsesDag = theLaaneProfil.theRenteprincip.dagnrToDato(indfrielsesDagNr);
			}
		}
		// Only a usable date becomes a BRDag; otherwise the result stays null.
		if (indfrielsesDag != null && !indfrielsesDag.toString().equals("01011900") ){
			tempBRDag = new BRDag();
			tempBRDag.setBRDagFromFinansDag(indfrielsesDag);
		}
		return tempBRDag;
	}

	/**
	 * Same fallback as getIndfrielsesDagForStLaan, except that loans with payments count from the
	 * first payment date.
	 */
	public BRDag getIndfrielsesDag(int loebetid){
		int noOfDays = 0;
		int indfrielsesDagNr = 0;
		BRDag tempBRDag = null;

		FinansDag indfrielsesDag = getIndfrielsesDagFromInput();
		if (indfrielsesDag == null || indfrielsesDag.toString().equals("01011900")){
			FinansDag optagelsesDato = getOptagelsesDato();
			FinansDag firstYdelsesDato = getFirstYdelsesDato();

			if (theLaaneProfil != null){
				if (isStaaendeLaan()){
					noOfDays = theLaaneProfil.theRenteprincip.getNumberOfDays(loebetid, optagelsesDato);
					indfrielsesDagNr = noOfDays + theLaaneProfil.theRenteprincip.getDagnr(optagelsesDato);
				}
				else{
					// The first payment date is itself a term, so only loebetid-1 further months
					// are counted. Example: 120 monthly terms starting at the first payment date
					// end 119 months later.
					noOfDays = theLaaneProfil.theRenteprincip.getNumberOfDays(loebetid-1, firstYdelsesDato);
					indfrielsesDagNr = noOfDays + theLaaneProfil.theRenteprincip.getDagnr(firstYdelsesDato);
				}
				indfrielsesDag = theLaaneProfil.theRenteprincip.dagnrToDato(indfrielsesDagNr);
			}
		}
		if (indfrielsesDag != null && !indfrielsesDag.toString().equals("01011900") ){
			tempBRDag = new BRDag();
			tempBRDag.setBRDagFromFinansDag(indfrielsesDag);
		}
		return tempBRDag;
	}

  /**
   * For loans with payments, the derived date is passed to the payment series, which returns the
   * adjusted real redemption day.
   */
  public BRDag getReelIndfriDag(){
		if (isStaaendeLaan()){
			return getIndfrielsesDag(getLoebetid());
		}
		else{
			return theLaaneProfil.theBetalingsRaekke.getReelIndfrielsesDato(getIndfrielsesDag(getLoebetid()));
		}
	}

	public double futureValue(){
		// Future value of the series, evaluated at the real redemption day.
		return theLaaneProfil.theBetalingsRaekke.fv(getReelIndfriDag());
	}
// Bruges til at beregne debitorrenten ex skat
	public double presentValueFoerSkat(double i, Vector v){
		// Discounts the vector v at rate i back to the take-up day.
		return theLaaneProfil.theBetalingsRaekke.pvFoerSkat(i, getOptagelsesDag(),v);
	}

// Bruges til at beregne debitorrenten e skat
	public double presentValueESkat(double i, Vector v){
		return theLaaneProfil.theBetalingsRaekke.pvESkat(i,getOptagelsesDag(),v);
	}

	public double getMaxError(){
		return maxError;
	}

	public double getLowLimit(){
		return lowLimit;
	}

	public double getHighLimit(){
		return highLimit;
	}

	public FinansDag getFirstYdelsesDato(){
		return laanInput.getYdelsesDato();
	}

	public int getEkstraOrdYdelsesCount(){
		return laanInput.getYdelseCount();
	}

	public double getEtableringsOmk(){
		// Always the sum of all establishment costs; see getSumOfEtableringsOmk.
		return getSumOfEtableringsOmk();
	}

	private int getEtableringsOmkCount(){
		return laanInput.getEtableringsOmkCount();
	}

	private short getDecimaler(){
		return laanInput.getAntalDecimaler();
	}

	public Frekvens getEkstraOrdYdelsesElementAtFrekvens(int index){
		return laanInput.getYdelser(index).getBetalingsFrekvens();
	}

	public int getKnaekRenteCount(){
		return laanInput.getKnaekRenteCount();
	}

	public double getKnaekStartbeloebFromInput(int index){
		KnaekRenteType inputKnaekRente = laanInput.getKnaekRente(index);
		return inputKnaekRente.getFraBeloeb();
	}

	public double getKnaekRentepctFromInput(int index){
		KnaekRenteType inputKnaekRente = laanInput.getKnaekRente(index);
		return inputKnaekRente.getRenteProcent();
	}

	public boolean getRegulerYdelse(){
		return !laanInput.getRenteKode();
	}

	public int getYdelsesFriPeriodeCount(){
		return laanInput.getYdelseFritagelseCount();
	}

	private YdelseFritagelseType getYdelseFritagelse(int index){
		return laanInput.getYdelseFritagelse(index);
	}

	public int getYdelseFriMaanedFromInput(int index){
		return getYdelseFritagelse(index).getMaaned();
	}

	public int getYdelseFriStartAarFromInput(int index){
		return getYdelseFritagelse(index).getFoersteAar();
	}

	public int getYdelseFriAntGangeFromInput(int index){
		return getYdelseFritagelse(index).getAntalYdelsesfritagelser();
	}

	public int getAfdragsFriPeriodeCount(){
		return laanInput.getAfdragsFritagelseCount();
	}

	public  AfdragsFritagelseType getAfdragsFritagelse(int index){
		return laanInput.getAfdragsFritagelse(index);
	}

	public FinansDag getAfdragFriStartDato(int index){
		return getAfdragsFritagelse(index).getStartDato();
	}

	public int  getAfdragFriAntGangeFromInput(int index){
		return getAfdragsFritagelse(index).getAntGange();
	}

	public boolean getAfdragFriTilbagevendFromInput(int index){
		return getAfdragsFritagelse(index).isTilbagevendende();
	}

	public int getGebyrCount(){
		return laanInput.getLoebendeOmkCount();
	}

	public double getGebyrBelob(int index){
		return laanInput.getLoebendeOmk(index).getBeloeb();
	}

	public boolean getGebyrOmkBetalesKontant(int index){
		return laanInput.getLoebendeOmk(index).getOmkBetalesKontant();
	}

	public int getGebyrFrekvensFromInput(int index){
		return laanInput.getLoebendeOmk(index).getFrekvens();
	}

	public FinansDag getGebyrDato(int index){
		return laanInput.getLoebendeOmk(index).getDato();
	}

	public AfrundingType getAfrunding(){
		return laanInput.getAfrunding();
	}

	public int getGebyrPosteringsAntal(int index){
		return laanInput.getLoebendeOmk(index).getAntalOmkForfald();
	}

	public double getEkstraOrdYdelsePosteringsAntal(int index){
		return laanInput.getYdelser(index).getAntalYdelseForfald();
	}

	/**
	 * Order matters. The series is finalized first because getReelLoebetid and fillOutAmortisering
	 * read finalizeVector. The two annual-cost results are stored before fillOutOutput rounds and
	 * copies them.
	 */
	public void calculate()throws BeregnException{
		try{
			theLaaneProfil.theBetalingsRaekke.finalizeBetRaekke();
			setAarligOmkIPctFoerSkat((new AarligOmkIProcentFoerSkat(this)).aarligOmkIPct());
			setAarligOmkIPctESkat((new AarligOmkIProcentESkat(this)).aarligOmkIPct());
			fillOutOutput();
		}
		catch(BeregnException ex){
			// Each distinct message is recorded once, then the same exception is rethrown to the
			// caller.
			beregnMsgMan.addMsgIfNew(new Msg(ex.getMessage()));//add new message or use existing
//...and finally rethrow this exception
			throw ex;
		}
		catch(RuntimeException ex){
			// Runtime failures, including a NullPointerException when no profile has been created,
			// go to the separate runtime manager before being rethrown.
			runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));//add new message or use existing
//...and finally rethrow this runtime exception
			throw ex;
		}
	}

	/**
	 * Returns how many postings to size for frequency f. Types 1 to 6 step 12, 6, 3 and 1 months
	 * and then 2 weeks and 1 week, as in getForrigeTerminsdato. A zero term gets fixed counts,
	 * interest-only loans scale loebetid+1, and other loans scale loebetid. Unknown types give 0.
	 */
	public int getPosteringsAntal(Frekvens f, boolean regulerLoebetid){
		if (getLoebetid() == 0){//nulloebende
			switch(f.getType()){
				case 1: return 50;
				case 2: return 100;
				case 3: return 200;
				case 4: return 600;
				case 5: return 1350;
				case 6: return 2650;
				default: return 0;
			}
		}
		else{	//løbende lån
			if (isStaaendeLaan()){
      		switch(f.getType()){
						// Example: a 120-month interest-only loan with quarterly postings gives
						// 121/3+1 = 41.
						case 1: return (getLoebetid()+1)/12+1;
						case 2: return (getLoebetid()+1)/6+1;
						case 3: return (getLoebetid()+1)/3+1;
						case 4: return getLoebetid()+1;
						case 5: return (getLoebetid()+1)*3;
						case 6: return (getLoebetid()+1)*5;
						default: return 0;
				}
      }
      else {
      	int loebetid=getLoebetid();
				if (regulerLoebetid){
					// Extends the term by the months the actual first payment lies after the
					// computed one, so postings reach the real end.
					loebetid=loebetid+getUdskudtLoebetid();//firsYdelsesDato er senere end beregnetFirsYdelsesDato,
					//otherwice loops the last element in rentetilskrivnignsvector to the end.
				}
				switch(f.getType()){
						// Example: 120 months with half-yearly postings gives 120/6+1 = 21;
						// integer division drops remainders.
						case 1: return loebetid/12+1;
						case 2: return loebetid/6+1;
						case 3: return loebetid/3+1;
						case 4: return loebetid;
						case 5: return loebetid*3;
						case 6: return loebetid*5;
						default: return 0;
				}
			}
		}
	}

	/**
	 * Months by which the input first payment date lies after the privately computed one; 0 when
	 * it is not later. A later year adds 12, then the month difference is added. Example: computed
	 * in month 11 of one year and actual in month 2 of the next gives 12 + (2 - 11) = 3.
	 */
	int getUdskudtLoebetid(){
		int result=0;
		if (laanInput.getYdelsesDato().greater(laanInput.getPrivatBeregnetYdelsesDato())){
			if (laanInput.getYdelsesDato().getAar()>laanInput.getPrivatBeregnetYdelsesDato().getAar()){
				result=12;
			}
			result+=laanInput.getYdelsesDato().getMaaned()-laanInput.getPrivatBeregnetYdelsesDato().getMaaned();
		}
		return result;
	}
// Provision
	public double getProvision(){
		return laanInput.getProvisionsSats();
	}
// Provenu
	private double getProvenu(){
		// Net proceeds are the principal minus all establishment costs.
		return getHovedstol()-getSumOfEtableringsOmk();
	}
// Forudtilskrivning
	public boolean getForudTilskRenter(){
		return laanInput.getForudbetaling();
	}

	/**
	 * Postings per year for types 1 to 4; any other type gives 0.
	 */
	private int getTilskrivningerPrAar(){
		switch(getProvisionsFrekvens().getType()){
			case 1: return 1;
			case 2: return 2;
			case 3: return 4;
			case 4: return 12;
			default: return 0;
		}
	}
// Omregner en sats ud fra antal tilskrivninger pr. år
	public double getNominelValue(double value){
		int tilskPrAar = getTilskrivningerPrAar();
		double faktor2Pow = 1+value/(tilskPrAar*100);
		return (Math.pow(faktor2Pow,(double)tilskPrAar)-1)*100;
	}

	/**
	 * Each call builds a new principle: 0 gives 360-day, 1 gives 365-day, 2 gives 365/360, and
	 * anything else falls back to 365-day.
	 */
	public Renteprincip getRenteprincip(LaaneProfil enLaaneProfil){
		AntalDageType antalDage = laanInput.getAntalDage();
		switch(antalDage.getType()){
			case 0: return new Rente360(enLaaneProfil);
			case 1: return new Rente365(enLaaneProfil);
			case 2: return new Rente365_360(enLaaneProfil);
			default: return new Rente365(enLaaneProfil);
		}
	}

	/**
	 * Type 1 and unknown types build an annuity series; types 2 and 3 both build a serial series,
	 * and type 3 is also what isStaaendeLaan checks.
	 */
	public BetalingsRaekke getLaanType(LaaneProfil enLaaneProfil){
			LaanType enLaantype = laanInput.getLaanType();
			switch(enLaantype.getType()){
			case 1: return new AnnBetRaekke(enLaaneProfil);
			case 2: return new SerieBetRaekke(enLaaneProfil);
			case 3: return new SerieBetRaekke(enLaaneProfil);
			default: return new AnnBetRaekke(enLaaneProfil);
		}
  }
	public boolean isStaaendeLaan(){
		boolean result = false;
		LaanType enLaantype = laanInput.getLaanType();
		if (enLaantype.getType() == 3){
			result = true;
		}
		return result;
	}

	public double getEkstraOrdYdelsesElementAtBelob(int index){
		return laanInput.getYdelser(index).getBeloeb();
	}

	protected double getFinalizeAfdrag(){
		return theLaaneProfil.theBetalingsRaekke.getAfdrag();
	}

	protected double getFinalizeYdelse(){
		return theLaaneProfil.theBetalingsRaekke.getYdelse();
	}

	public double getSkattePct(int aar){
		return laanInput.getSkatteProcent(aar);
	}

	/**
	 * Bruttoydelsen fratrukket skattefradrag for renter og provision.
	 **/
	private double getNettoYdelse(KontoRegnskab kR){
		// The tax deduction is the term's debited interest plus unposted provision, sign-flipped
		// and multiplied by that year's tax percent. Example: interest -1000, provision 0 and 33
		// percent give a deduction of 330, so net = gross - 330.
		double fradragsBelob=-1*(kR.getRenteDebDd()+kR.getEjTilskProvision())*getSkattePct(kR.getTerminsDato().getAar())/100;
		return getFinalizedYdelseAfdrag(kR)-fradragsBelob;
	}

	/**
	 * Som getNettoYdelse, men medtager også ikke tilskrevne renter.
	 **/
	private double getLastNettoYdelse(KontoRegnskab kR){
		// Variant for the last entry, which also counts interest not yet posted.
		double fradragsBelob=-1*(kR.getEjTilskRente()+kR.getRenteDebDd()+kR.getEjTilskProvision())*getSkattePct(kR.getTerminsDato().getAar())/100;
		return getFinalizedYdelseAfdrag(kR)-fradragsBelob;
	}

	private double getAOPEfterSkat(double aOP){
  	double fradragsBelob=-1*aOP*getSkattePct(0)/100;
  	return aOP-fradragsBelob;
	}

  /**
  *Summen af de tilskrevne omkostninger på terminen.
  **/
  private double getOmkostninger(KontoRegnskab kR){
    // Sums the cost amounts posted on this entry; a null list counts as 0.
    double result=0d;
    Vector v=kR.getTilskOmkostDd();
    if (v!=null){
      for (int i=0;i<v.size();i++){
        result=result+((DebitBelob)v.elementAt(i)).getBelob();
      }
    }
    return result;
	}

  private void addToResult(Vector vReturn,DebitBelob debitBelob){
    // The cost id is used directly as an index, so it must lie between 0 and getGebyrCount()-1.
    int omkostId=debitBelob.getOmkostId();
    double belobBeforeAdd=((LoebendeOmkOutType)vReturn.elementAt(omkostId)).getAkkBeloeb();
    ((LoebendeOmkOutType)vReturn.elementAt(omkostId)).setAkkBeloeb(belobBeforeAdd+debitBelob.getBelob());
  }

  /**
   * Builds one output record per running cost, in input order, and adds every posted cost amount
   * from every ledger entry to its record. Each entry's posted-cost list must be non-null here.
   */
  private Vector getAkkLoebendeOmkostning(Vector vOfKontoRegnskab){
    int gebyrCount=getGebyrCount();
    Vector vReturn=new Vector(gebyrCount);
    Vector omkostOnDag=new Vector(gebyrCount);
    LoebendeOmkOutType loebOmkOut;
    for (int i=0;i<gebyrCount;i++){
	    loebOmkOut=new LoebendeOmkOutType();
      vReturn.addElement(loebOmkOut);
    }

    for (int i=0;i<vOfKontoRegnskab.size();i++){
      omkostOnDag=((KontoRegnskab)vOfKontoRegnskab.elementAt(i)).getTilskOmkostDd();
      for (int j=0;j<omkostOnDag.size();j++){
        addToResult(vReturn,(DebitBelob)omkostOnDag.elementAt(j));
      }
    }
    return vReturn;
  }

	private double getFinalizedYdelseAfdrag(KontoRegnskab kR){
    return theLaaneProfil.theBetalingsRaekke.getBruttoYdelse(kR);

	}

	/**
	 * Walks finalizeVector once. It emits one amortisation row per entry, a calendar-year total
	 * row at each year change and one after the loop, then running-cost totals and overall totals.
	 * The last entry differs: for loans with payments it uses the entry total rather than the
	 * balance, and it adds unposted interest and provision.
	 */
	private void fillOutAmortisering(){
		double afdrag;
		double bruttoYdelse;
		double nettoYdelse;
		double renter;
		double omkostninger;
		double provision;
		double restgaeld=0.0d;
		double akkYdelser=0.0d;
		double akkNettoYdelser=0.0d;
		double akkOmkostninger=0.0d;
		double akkRenter=0.0d;
		double akkProvision=0.0d;
		double akkLoebendeOmk=0.0d;
		Vector akkLoebeOmkostVector=new Vector();
		double akkAarOmkostning=0.0d,akkAarRenter=0.0d,akkAarProvision=0.0d,akkAarBruttoYdelse=0.0d,akkAarNettoYdelse=0.0d,akkAarAfdrag=0.0d;
		double opsumOmkostning=0.0d,opsumRenter=0.0d,opsumProvision=0.0d,opsumBruttoYdelse=0.0d,opsumNettoYdelse=0.0d,opsumAfdrag=0.0d,opsumRestgaeld=0.0d,opsumSaldoPrevTermin=0.0d;
		double saldoPrevTermin=0.0d;
		double restgaeld3=0.0d;
		int aar=0;
		Vector v=theLaaneProfil.theBetalingsRaekke.finalizeVector;
		AmortisationType a;
		// Instalments are the drop in balance from the previous entry, starting from the
		// principal.
		saldoPrevTermin=getHovedstol();
		// Requires at least one ledger entry.
		aar=((KontoRegnskab)v.elementAt(0)).getTerminsDato().getAar();
		for (int i=0;i<v.size();i++){
			a=new AmortisationType();
			a.setDato(((KontoRegnskab)v.elementAt(i)).getTerminsDato());
			if (i<v.size()-1){
				restgaeld=MIMath.round(((KontoRegnskab)v.elementAt(i)).getSaldo()*-1d,getDecimaler());
        opsumRestgaeld=((KontoRegnskab)v.elementAt(i)).getSaldo()*-1d;
			}
      else {
if(isStaaendeLaan()){
			 	restgaeld=MIMath.round(((KontoRegnskab)v.elementAt(i)).getSaldo()*-1d,getDecimaler());
        opsumRestgaeld=((KontoRegnskab)v.elementAt(i)).getSaldo()*-1d;
}
else{
				restgaeld=MIMath.round(((KontoRegnskab)v.elementAt(i)).getTotal()*-1d,getDecimaler());
        opsumRestgaeld=((KontoRegnskab)v.elementAt(i)).getTotal()*-1d;
			}
      }
			a.setRestgaeld(restgaeld);
			if (i<v.size()-1){
				// Uses the unrounded previous balance (opsumRestgaeld, saved at 664) so rounding
				// does not drift through the instalments.
				afdrag=MIMath.round(saldoPrevTermin-((KontoRegnskab)v.elementAt(i)).getSaldo()*-1d,getDecimaler());
        opsumAfdrag=saldoPrevTermin-((KontoRegnskab)v.elementAt(i)).getSaldo()*-1d;
			}
      else {
				afdrag=MIMath.round(saldoPrevTermin-((KontoRegnskab)v.elementAt(i)).getTotal()*-1d,getDecimaler());
        opsumAfdrag=saldoPrevTermin-((KontoRegnskab)v.elementAt(i)).getTotal()*-1d;
			}
      // Instalment is shown only on entries carrying a payment that is not instalment-free.
      if (((KontoRegnskab)v.elementAt(i)).isYdelseOnThis() && !((KontoRegnskab)v.elementAt(i)).isAfdragsfriYdelseOnThis()){
			  a.setAfdrag(afdrag);
      }
			saldoPrevTermin=opsumRestgaeld;
			if (i<v.size()-1){
				renter=MIMath.round(((KontoRegnskab)v.elementAt(i)).getRenteDebDd()*-1d,getDecimaler());
        opsumRenter=((KontoRegnskab)v.elementAt(i)).getRenteDebDd()*-1d;
			}
      else {
				// Final interest adds interest not yet posted and subtracts interest debited in
				// advance.
				renter=MIMath.round((((KontoRegnskab)v.elementAt(i)).getEjTilskRente()+((KontoRegnskab)v.elementAt(i)).getRenteDebDd()-((KontoRegnskab)v.elementAt(i)).getForudDebRente())*-1d,getDecimaler());
        opsumRenter=(((KontoRegnskab)v.elementAt(i)).getEjTilskRente()+((KontoRegnskab)v.elementAt(i)).getRenteDebDd()-((KontoRegnskab)v.elementAt(i)).getForudDebRente())*-1d;
			}
			a.setRente(renter);
			if (i<v.size()-1){
				bruttoYdelse=getFinalizedYdelseAfdrag((KontoRegnskab)v.elementAt(i));
			}
      else if(!((KontoRegnskab)v.elementAt(i)).isYdelseOnThis() && isStaaendeLaan()){
				bruttoYdelse=getFinalizedYdelseAfdrag((KontoRegnskab)v.elementAt(i))+(((KontoRegnskab)v.elementAt(i)).getEjTilskRente()+((KontoRegnskab)v.elementAt(i)).getRenteDebDd()-((KontoRegnskab)v.elementAt(i)).getForudDebRente())*-1d;
// Tilrettet bruttoydelse ovenfor for stående lån.
      }
			else{
				bruttoYdelse=getFinalizedYdelseAfdrag((KontoRegnskab)v.elementAt(i));
			}
			// Non-positive gross amounts are left unset on the row.
			if (bruttoYdelse > 0){
				a.setBruttoYdelse(MIMath.round(bruttoYdelse,getDecimaler()));
        bruttoYdelse=MIMath.round(bruttoYdelse,getDecimaler());
			}
			if (i<v.size()-1){
				provision=MIMath.round(((KontoRegnskab)v.elementAt(i)).getTilskProvisionDd()*-1d,getDecimaler());
        opsumProvision=((KontoRegnskab)v.elementAt(i)).getTilskProvisionDd()*-1d;
			}
			else {
				provision=MIMath.round(((KontoRegnskab)v.elementAt(i)).getEjTilskProvision()*-1d,getDecimaler());
        opsumProvision=((KontoRegnskab)v.elementAt(i)).getEjTilskProvision()*-1d;
			}
			a.setProvision(provision);
			if (i<v.size()-1){
				nettoYdelse=MIMath.round(getNettoYdelse((KontoRegnskab)v.elementAt(i)),getDecimaler());
        opsumNettoYdelse=getNettoYdelse((KontoRegnskab)v.elementAt(i));
			}
      else {
				nettoYdelse=MIMath.round(getLastNettoYdelse((KontoRegnskab)v.elementAt(i)),getDecimaler());
        opsumNettoYdelse=getLastNettoYdelse((KontoRegnskab)v.elementAt(i));
			}
      // Net payment is shown only on entries that carry a payment.
      if (((KontoRegnskab)v.elementAt(i)).isYdelseOnThis()){
      	a.setNettoYdelse(nettoYdelse);
  	  }
			omkostninger=MIMath.round(getOmkostninger((KontoRegnskab)v.elementAt(i)),getDecimaler());
      opsumOmkostning=getOmkostninger((KontoRegnskab)v.elementAt(i));
			a.setOmk(omkostninger);
			laanOutput.addAmortisationBetTermin(a);
			// A year change closes the previous year's total before this entry is added to the
			// accumulators, so this entry counts in its own year. restgaeld3 still holds the
			// previous entry's rounded balance, which is the year-end debt.
			if (((KontoRegnskab)v.elementAt(i)).getTerminsDato().getAar()!=aar){
				a=new AmortisationType();
				a.setDato(new FinansDag(31,FinansDag.DEC,aar));
				// Instalment, gross and net totals are set only when positive; interest, costs and
				// provision are always set.
				if (akkAarAfdrag>0.0d){
					a.setAfdrag(MIMath.round(akkAarAfdrag,getDecimaler()));
				}
				if (akkAarBruttoYdelse>0.0d){
					a.setBruttoYdelse(MIMath.round(akkAarBruttoYdelse,getDecimaler()));
				}
				if (akkAarNettoYdelse>0.0d){
					a.setNettoYdelse(MIMath.round(akkAarNettoYdelse,getDecimaler()));
				}
				a.setRente(MIMath.round(akkAarRenter,getDecimaler()));
				a.setOmk(MIMath.round(akkAarOmkostning,getDecimaler()));
				a.setProvision(MIMath.round(akkAarProvision,getDecimaler()));
				a.setRestgaeld(MIMath.round(restgaeld3,getDecimaler()));
				laanOutput.addAmortisationKalenderaar(a);
				aar=((KontoRegnskab)v.elementAt(i)).getTerminsDato().getAar();//set to next year.
				akkAarNettoYdelse=0d;
				akkAarBruttoYdelse=0d;
				akkAarAfdrag=0d;
				akkAarRenter=0d;
				akkAarProvision=0d;
				akkAarOmkostning=0d;
			}
			akkAarNettoYdelse=akkAarNettoYdelse+nettoYdelse;
			akkAarBruttoYdelse=akkAarBruttoYdelse+bruttoYdelse;
			akkAarAfdrag=akkAarAfdrag+afdrag;
			akkAarRenter=akkAarRenter+renter;
			akkAarProvision=akkAarProvision+provision;
			akkAarOmkostning=akkAarOmkostning+omkostninger;
			restgaeld3=restgaeld;
			akkYdelser=akkYdelser+bruttoYdelse;
			akkNettoYdelser=akkNettoYdelser+nettoYdelse;
			akkRenter=akkRenter+renter;
			akkProvision=akkProvision+provision;
		}

		// Closes the last calendar year, using the final entry's balance.
		a=new AmortisationType();
		a.setDato(new FinansDag(31,FinansDag.DEC,aar));
		if (akkAarAfdrag>0.0d){
			a.setAfdrag(MIMath.round(akkAarAfdrag,getDecimaler()));
		}
		if (akkAarBruttoYdelse>0.0d){
			a.setBruttoYdelse(MIMath.round(akkAarBruttoYdelse,getDecimaler()));
		}
		if (akkAarNettoYdelse>0.0d){
			a.setNettoYdelse(MIMath.round(akkAarNettoYdelse,getDecimaler()));
		}
		a.setRente(MIMath.round(akkAarRenter,getDecimaler()));
		a.setOmk(MIMath.round(akkAarOmkostning,getDecimaler()));
		a.setProvision(MIMath.round(akkAarProvision,getDecimaler()));
		a.setRestgaeld(MIMath.round(restgaeld,getDecimaler()));
		laanOutput.addAmortisationKalenderaar(a);

		akkLoebeOmkostVector=getAkkLoebendeOmkostning(v);
		if (akkLoebeOmkostVector.size()>0){
    	for (int x=0;x<akkLoebeOmkostVector.size();x++){
				laanOutput.addLoebendeOmkOut((LoebendeOmkOutType)akkLoebeOmkostVector.elementAt(x));
  			akkLoebendeOmk=akkLoebendeOmk+((LoebendeOmkOutType)akkLoebeOmkostVector.elementAt(x)).getAkkBeloeb();
  		}
  	}
		// Total cost is payments minus principal plus establishment costs. Example: principal
		// 100000, payments 130000 and costs 2000 give 32000.
		akkOmkostninger=(getHovedstol()-akkYdelser)*-1d+getSumOfEtableringsOmk();

    laanOutput.setAkkProvision(MIMath.round(akkProvision,getDecimaler()));
    laanOutput.setAkkYdelser(MIMath.round(akkYdelser,getDecimaler()));
		laanOutput.setAkkNettoYdelser(MIMath.round(akkNettoYdelser,getDecimaler()));
		laanOutput.setAkkOmk(MIMath.round(akkOmkostninger,getDecimaler()));
		laanOutput.setAkkRente(MIMath.round(akkRenter,getDecimaler()));
		laanOutput.setAkkLoebendeOmk(MIMath.round(akkLoebendeOmk,getDecimaler()));
	}

	private KnaekRenteType getKnaekRente(int idx){
		return laanInput.getKnaekRente(idx);
	}
	private EtableringsOmkType getEtableringsOmk(int idx){
		return laanInput.getEtableringsOmk(idx);
	}

	public double getSumOfEtableringsOmk(){
		double result=0;
		for(int i=0;i<getEtableringsOmkCount();i++){
			result=result+getEtableringsOmk(i).getBeloeb();
		}
		return result;
	}

	/**
	 * Average net payment over the loan's first year. Method 2 starts the year at the first entry
	 * lying a full term after take-up and averages over the counted payments. Any other method
	 * starts at take-up, pro-rates the payment that straddles the year end and divides by the
	 * terms per year.
	 */
	protected double getFoersteAarsNettoYdelse(short metode){
		double result=0;
		int startelement=0;
		FinansDag startDato=new FinansDag(getOptagelsesDato().getMaanedDag(),getOptagelsesDato().getMaaned(),getOptagelsesDato().getAar());
		double samletNettoYdelseAar1=0;
		Vector v=theLaaneProfil.theBetalingsRaekke.finalizeVector;
		int antalTerminerAar1=getAntalTerminerAar1(getYdelsesFrekvens());
		if (metode==2){
			int counter=0;
			int dageitermin=0;
			FinansDag forrigeTerminsdato=new FinansDag();
			forrigeTerminsdato.setAar(getOptagelsesDato().getAar());
			forrigeTerminsdato.setMaaned(getOptagelsesDato().getMaaned());
			forrigeTerminsdato.setMaanedDag(getOptagelsesDato().getMaanedDag());
			KontoRegnskab kontoRegnskab;
			Renteprincip renteprincip=getRenteprincip(theLaaneProfil);
			// Skips a short first term. Example: with monthly payments, an entry 17 days after
			// take-up is shorter than a month and is passed over.
			for (int i=1;i<v.size();i++){
				kontoRegnskab=(KontoRegnskab)v.elementAt(i);
				dageitermin=renteprincip.AntDageBetween(forrigeTerminsdato,kontoRegnskab.getTerminsDato());
				int laengde=getTerminslaengde(kontoRegnskab.getTerminsDato(), getYdelsesFrekvens(), renteprincip);
				if (dageitermin < laengde){
					continue;
				}
				else{
					startelement=i;
					startDato.setAar(kontoRegnskab.getTerminsDato().getAar());
					startDato.setMaaned(kontoRegnskab.getTerminsDato().getMaaned());
					startDato.setMaanedDag(kontoRegnskab.getTerminsDato().getMaanedDag());
					break;
				}
			}
			// Passes FinansDag's month straight to GregorianCalendar, whose months are zero-based,
			// and reads it back the same way. The window ends one year minus one day after its
			// start.
			Calendar tmpSlutDato=new GregorianCalendar(startDato.getAar(),startDato.getMaaned(),startDato.getMaanedDag());
			tmpSlutDato.add(Calendar.YEAR,1);
			tmpSlutDato.add(Calendar.DAY_OF_MONTH,-1);
			FinansDag slutDato=new FinansDag(tmpSlutDato.get(Calendar.DAY_OF_MONTH),tmpSlutDato.get(Calendar.MONTH),tmpSlutDato.get(Calendar.YEAR));
			for (int i=startelement;i<v.size();i++){
				kontoRegnskab=(KontoRegnskab)v.elementAt(i);
				if (kontoRegnskab.isYdelseOnThis()){	// Der kan jo også nemlig være tilskrevet renter og omkostninger på
					// dette tidspunkt
					if(!kontoRegnskab.getTerminsDato().less(slutDato)){	//sluttato nået da!
						int terminsdagNr=renteprincip.getDagnr(kontoRegnskab.getTerminsDato());
						int startdatoNr=renteprincip.getDagnr(startDato);
						int antalDageIAar=renteprincip.getNumberOfDays(BeregningConst.MAANEDER_PR_AAR,getOptagelsesDato());
						int terminslaengde=getTerminslaengde(kontoRegnskab.getTerminsDato(), getYdelsesFrekvens(), renteprincip);
						if (terminsdagNr - startdatoNr -antalDageIAar - terminslaengde+1>=0){	// vi skal ikke bare kontrollere om det er sluttdag
							// men også om der kan forventes at være ydelsesdage, som ligger sluttdagen før eller senere
							samletNettoYdelseAar1=0;
						}
						break;
					}
					if (i<v.size()-1){
						samletNettoYdelseAar1=samletNettoYdelseAar1+getNettoYdelse(kontoRegnskab);
					}
					else{
						samletNettoYdelseAar1=samletNettoYdelseAar1+getLastNettoYdelse(kontoRegnskab);
					}
					counter++;
					forrigeTerminsdato.setAar(kontoRegnskab.getTerminsDato().getAar());
					forrigeTerminsdato.setMaaned(kontoRegnskab.getTerminsDato().getMaaned());
					forrigeTerminsdato.setMaanedDag(kontoRegnskab.getTerminsDato().getMaanedDag());
				}
			}
			// The check uses the frequency, but the divisor is the number of payments counted.
			if (antalTerminerAar1>0){
				result=MIMath.round(samletNettoYdelseAar1/counter,getDecimaler());
			}
			return result;
		}
		else{
			Calendar tmpSlutDato=new GregorianCalendar(getOptagelsesDato().getAar(),getOptagelsesDato().getMaaned(),getOptagelsesDato().getMaanedDag());
			tmpSlutDato.add(Calendar.YEAR,1);
			tmpSlutDato.add(Calendar.DAY_OF_MONTH,-1);
			FinansDag slutDato=new FinansDag(tmpSlutDato.get(Calendar.DAY_OF_MONTH),tmpSlutDato.get(Calendar.MONTH),tmpSlutDato.get(Calendar.YEAR));
			KontoRegnskab kontoRegnskab;
			Renteprincip renteprincip=getRenteprincip(theLaaneProfil);
			FinansDag forrigeTerminsdato=new FinansDag();
			forrigeTerminsdato.setAar(getOptagelsesDato().getAar());
			forrigeTerminsdato.setMaaned(getOptagelsesDato().getMaaned());
			forrigeTerminsdato.setMaanedDag(getOptagelsesDato().getMaanedDag());

			for (int i=1;i<v.size();i++){
				kontoRegnskab=(KontoRegnskab)v.elementAt(i);
				if (kontoRegnskab.isYdelseOnThis()){
					// The first payment past the window end either voids the sum, like method 2,
					// or adds only the part of its net payment that falls inside the year.
					if(!kontoRegnskab.getTerminsDato().less(slutDato)){	//sluttato nået da!
						int terminsdagNr=renteprincip.getDagnr(kontoRegnskab.getTerminsDato());
						int optagelsesdagNr=renteprincip.getDagnr(getOptagelsesDato());
						int antalDageIAar=renteprincip.getNumberOfDays(BeregningConst.MAANEDER_PR_AAR,getOptagelsesDato());
						int terminslaengde=getTerminslaengde(kontoRegnskab.getTerminsDato(), getYdelsesFrekvens(), renteprincip);
						if (terminsdagNr - optagelsesdagNr -antalDageIAar - terminslaengde+1>=0){
							samletNettoYdelseAar1=0;
							break;
						}
						else{
							// When no earlier payment has been passed, the term start comes from
							// the profile's ordinary payment dates or by stepping back one term.
							if (!forrigeTerminsdato.greater(getOptagelsesDato())){
								FinansDag tmp=getForrigeTerminsdato(kontoRegnskab.getTerminsDato(),theLaaneProfil.getVectorOfOrdinaereYdelser(),getYdelsesFrekvens(),renteprincip);
								if (tmp!=null){
									forrigeTerminsdato=tmp;
								}
							}
							// Den del af terminens nettoydelse, der falder inden for det første år
							int dageITermin=renteprincip.AntDageBetween(forrigeTerminsdato, kontoRegnskab.getTerminsDato());
							int restDage=renteprincip.AntDageBetween(forrigeTerminsdato,slutDato);
							// Pro-rates by days. Example: net 3000 over a 91-day term with 30 days
							// inside the year adds about 989.01.
							double skaevNettoYdelse=getNettoYdelse(kontoRegnskab)/dageITermin*restDage;
							samletNettoYdelseAar1=samletNettoYdelseAar1+skaevNettoYdelse;
							break;
						}
					}
					if (i<v.size()-1){
						samletNettoYdelseAar1=samletNettoYdelseAar1+getNettoYdelse(kontoRegnskab);
					}
					else{
						samletNettoYdelseAar1=samletNettoYdelseAar1+getLastNettoYdelse(kontoRegnskab);
					}
					forrigeTerminsdato.setAar(kontoRegnskab.getTerminsDato().getAar());
					forrigeTerminsdato.setMaaned(kontoRegnskab.getTerminsDato().getMaaned());
					forrigeTerminsdato.setMaanedDag(kontoRegnskab.getTerminsDato().getMaanedDag());
				}
			}
			if (antalTerminerAar1>0){
				// Divides by the nominal terms per year, e.g. 12 for monthly, not by the number of
				// payments found.
				result=MIMath.round(samletNettoYdelseAar1/antalTerminerAar1,getDecimaler());
			}
			return result;
		}
	}

	/**
	 * Terms per year for types 1 to 6; 0 for unknown types.
	 */
	private int getAntalTerminerAar1(Frekvens frekvens){
		int result=0;
		switch(frekvens.getType()){
			case 1:result=1;break;
			case 2:result=2;break;
			case 3:result=4;break;
			case 4:result=12;break;
			case 5:result=26;break;
			case 6:result=52;break;
			default: break;
		}
		return result;
	}

	private FinansDag getForrigeTerminsdato(FinansDag finansDag,Vector ordinaereYdelser,Frekvens ydelsesfrekvens,Renteprincip renteprincip){
		// indexOf relies on FinansDag equality; the first date (index 0) or a missing date falls
		// back to stepping back one term.
		int index=ordinaereYdelser.indexOf(finansDag);
    	if (index>0){
      		return (FinansDag)ordinaereYdelser.elementAt(index-1);
    	}
    	else {
  			return getForrigeTerminsdato(finansDag,ydelsesfrekvens,renteprincip);
    	}
	}

	/**
	 * Steps back one term: 12, 6, 3 or 1 months for types 1 to 4, and 14 or 7 days for the weekly
	 * types. A date on its month's last day lands on the last day of the earlier month, so
	 * month-end schedules stay at month-end. Unknown types return null.
	 */
	private FinansDag getForrigeTerminsdato(FinansDag finansDag,Frekvens frekvens,Renteprincip renteprincip){
		Calendar tmpDato=new GregorianCalendar(finansDag.getAar(),finansDag.getMaaned(),finansDag.getMaanedDag());
		boolean lastDayOfMonth=tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH)==tmpDato.get(Calendar.DAY_OF_MONTH);
		FinansDag startDato=null;
		switch(frekvens.getType()){
			case 1:tmpDato.add(Calendar.MONTH,-12);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				break;
			case 2:tmpDato.add(Calendar.MONTH,-6);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				break;
			case 3:tmpDato.add(Calendar.MONTH,-3);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				break;
			case 4:tmpDato.add(Calendar.MONTH,-1);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				break;
			// A Rente360 principle uses 360-day day numbers; any other principle uses 365-day
			// numbers.
			case 5:if(renteprincip instanceof Rente360){
					startDato=renteprincip.dagnrToDato(finansDag.getDagNr360()-BeregningConst.ANTALDAGE_2UGER);
				}
				else{
					startDato=renteprincip.dagnrToDato(finansDag.getDagNr365()-BeregningConst.ANTALDAGE_2UGER);
				}
				break;
			case 6:if(renteprincip instanceof Rente360){
					startDato=renteprincip.dagnrToDato(finansDag.getDagNr360()-BeregningConst.ANTALDAGE_1UGE);
				}
				else{
					startDato=renteprincip.dagnrToDato(finansDag.getDagNr365()-BeregningConst.ANTALDAGE_1UGE);
				}
				break;
			default:break;
		}
		return startDato;
	}

	/**
	 * Length in days of the term ending at the given date. For types 1 to 4 it steps back one
	 * term, as getForrigeTerminsdato does, and counts that many months under the principle. The
	 * weekly types use fixed day counts, and unknown types give 0.
	 */
	private int getTerminslaengde(FinansDag finansDag,Frekvens frekvens, Renteprincip renteprincip){
		int result=0;
		Calendar tmpDato=new GregorianCalendar(finansDag.getAar(),finansDag.getMaaned(),finansDag.getMaanedDag());
		boolean lastDayOfMonth=tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH)==tmpDato.get(Calendar.DAY_OF_MONTH);
		FinansDag startDato=null;
		switch(frekvens.getType()){
			case 1:tmpDato.add(Calendar.MONTH,-12);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				result=renteprincip.getNumberOfDays(BeregningConst.MAANEDER_PR_AAR,startDato);break;
			case 2:tmpDato.add(Calendar.MONTH,-6);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				result=renteprincip.getNumberOfDays(BeregningConst.MAANEDER_PR_HALVAAR,startDato);break;
			case 3:tmpDato.add(Calendar.MONTH,-3);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				result=renteprincip.getNumberOfDays(BeregningConst.MAANEDER_PR_KVARTAL,startDato);break;
			case 4:tmpDato.add(Calendar.MONTH,-1);
				if (lastDayOfMonth){
					tmpDato.set(Calendar.DAY_OF_MONTH,tmpDato.getActualMaximum(Calendar.DAY_OF_MONTH));
				}
				startDato=new FinansDag(tmpDato.get(Calendar.DAY_OF_MONTH),tmpDato.get(Calendar.MONTH),tmpDato.get(Calendar.YEAR));
				result=renteprincip.getNumberOfDays(BeregningConst.MAANEDER_PR_MAANED,startDato);break;
			case 5:result=BeregningConst.ANTALDAGE_2UGER;break;
			case 6:result=BeregningConst.ANTALDAGE_1UGE;break;
			default: break;
		}
		return result;
	}


	private void fillOutKnaekRenter(){
		KnaekRenteOut knaekRenteOut;
		double nominelRente;
		for (int i=0;i<getKnaekRenteCount();i++){
			knaekRenteOut=new KnaekRenteOut();
			knaekRenteOut.setFraBeloeb(getKnaekRente(i).getFraBeloeb());
			// The input step rate is stored added to the base rate, and its converted value uses
			// the same sum.
			knaekRenteOut.setRenteProcent(getKnaekRente(i).getRenteProcent()+getRente());
			nominelRente=getNominelValue(getKnaekRente(i).getRenteProcent()+getRente());
			knaekRenteOut.setNominelRente(MIMath.round(nominelRente,getDecimaler()));
			laanOutput.addKnaekRenteOut(knaekRenteOut);
		}
	}

  private void fillOutEtableringsOmk(){
    EtableringsOmkOutType etableringsOmkOut;
    for (int i=0;i<getEtableringsOmkCount();i++){
      etableringsOmkOut=new EtableringsOmkOutType();
      etableringsOmkOut.setBeloeb(getEtableringsOmk(i).getBeloeb());
			etableringsOmkOut.setEtableringsOmkMedfinansieres(getEtableringsOmk(i).getEtableringsOmkMedfinansieres());
      laanOutput.addEtableringsOmkOut(etableringsOmkOut);
    }
  }

	/**
	 * Must run after finalization and after both annual-cost fields are set. Annual cost
	 * percentages are rounded to 1 decimal and tax to 2; rates and provision use their own input
	 * decimals.
	 */
	protected void fillOutOutput(){
		laanOutput.setAfdrag(MIMath.round(getFinalizeAfdrag(),getDecimaler()));
		laanOutput.setRenteProcent(MIMath.round(getRente(),getRentePctDecimaler()));
		laanOutput.setHovedstol(MIMath.round(getHovedstol(),getDecimaler()));
		laanOutput.setLoebetid(getReelLoebetid());
		laanOutput.setIndfriBelob(MIMath.round(getScrap(),getDecimaler()));
		laanOutput.setYdelse(MIMath.round(getFinalizeYdelse(),getDecimaler()));
		laanOutput.setAarOmkProcent(MIMath.round(getAarligOmkIPctFoerSkat(),1));
		laanOutput.setAarOmkProcentESkat(MIMath.round(getAarligOmkIPctESkat(),1));
		laanOutput.setSkatteprocent(MIMath.round(getSkattePct(0),2));
		laanOutput.setProvisionssats(MIMath.round(getProvision(),getProvisionPctDecimaler()));
		laanOutput.setNomProvisionssats(MIMath.round(getNominelValue(getProvision()),getProvisionPctDecimaler()));
		laanOutput.setNomRenteProcent(MIMath.round(getNominelValue(getRente()),getRentePctDecimaler()));
		laanOutput.setProvenu(MIMath.round(getProvenu(),getDecimaler()));
		laanOutput.setEtableringsOmk(MIMath.round(getSumOfEtableringsOmk(),getDecimaler()));
		laanOutput.setAar1NettoYdelse(MIMath.round(getFoersteAarsNettoYdelse(getNettoYdelseMetode()),getDecimaler()));
		fillOutAmortisering();
		fillOutKnaekRenter();
    fillOutEtableringsOmk();
	}

	private short getRentePctDecimaler(){
		return laanInput.getAntalRentePctDecimaler();
	}

	private short getProvisionPctDecimaler(){
		return laanInput.getAntalProvisionPctDecimaler();
	}

	/**
	 * 2 selects the method that starts the first year at the first full term in
	 * getFoersteAarsNettoYdelse; other values start at take-up.
	 */
	private short getNettoYdelseMetode(){
		return laanInput.getNettoYdelseBeregningsMetode();
	}

// end class Laaneberegning
}
