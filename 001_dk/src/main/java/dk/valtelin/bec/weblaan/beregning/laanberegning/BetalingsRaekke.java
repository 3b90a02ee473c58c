/*
 * Models a loan's payment series as a date-sorted list of payment days (BRDag), each holding debit
 * and credit entries, and turns it into account snapshots. The opret methods attach an entry to
 * the stored day for a date, and add the day when no equal one exists. fv() walks the days in
 * order, applies each day's entries to a running KontoRegnskab and accrues interest and commission
 * up to the next day; fv(BRDag) does the same up to one date and returns the total.
 * finalizeBetRaekke rounds the payment, pushes it to every day, then searches the snapshots
 * through f to set and trim the last payment. pvFoerSkat and pvESkat discount the snapshot
 * payments before and after tax deduction.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

import dk.valtelin.bec.weblaan.beregning.betalingsrakke.AfdragsfriYdelse;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.DebitBelob;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.KontoRegnskab;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.KreditBelob;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.Ydelse;
import dk.valtelin.bec.weblaan.beregning.laanprofpackage.Renteprincip;
import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.math.BeregnException;
import dk.valtelin.math.MIFunc;
import dk.valtelin.math.MIMath;
import dk.valtelin.sort.MISortedVector;
import dk.valtelin.util.finans.FinansDag;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Abstract base class for the different types of Betalingsraekker.
 */
public abstract class BetalingsRaekke implements MIFunc
{
  public Renteprincip theRenteprincip;
  public Vector theKnaekRenter;
  /**
   * Payment days kept sorted by date; tilknytBRDag keeps one stored instance per distinct day, so
   * entries for the same date pile up on that instance.
   */
  public MISortedVector theBRDag;
  public LaaneProfil theLaaneProfil;
  /**
   * Per-day snapshots from fv(); f reads them by index, so they must be refreshed before each
   * search.
   */
  public Vector finalizeVector;

  /**
   * Integer search bounds for findSkaeringpunkt; they stay 0 until setLimit is called.
   */
  private int minLimit;
  private int maxLimit;

  /**
   * Cursor cache for getNextBRDag: the index and element it last returned, so a forward walk that
   * passes back the previous result skips the lookup.
   */
  private int indexOfCurrBRDag = -1;
  private BRDag currBRDag;

  public BetalingsRaekke(LaaneProfil laaneProfil)
  {
    theLaaneProfil = laaneProfil;
    theBRDag = new MISortedVector(50,25);
  }

  public abstract void opretYdelse(BRDag d);

  public void opretAfdragsfriYdelse(BRDag d)
  {
    // Uses the returned instance, because an equal day already in the series gets the new entry
    // instead of the argument.
    d = tilknytBRDag(d);
    d.tilknytAfdragsfriYdelse();
  }

  public abstract double getBruttoYdelse(KontoRegnskab kR);
  public abstract double getYdelse();
  public abstract double getAfdrag();
  public abstract void setYdelseAfdrag(double ydelseAfdrag);
  public void filloutYdelsesValue(double value) {}

  /**
   * Writes the payment amount into each Ydelse that is not an AfdragsfriYdelse, and into each
   * KreditBelob, on one day; other credit entries are left alone.
   */
  private void setYdelseAfdrag(BRDag dag, double ydelseAfdrag)
  {
    for(int i = 0;i < dag.theKredit.size(); i++)
    {
      if(dag.theKredit.elementAt(i) instanceof Ydelse &&
        !(dag.theKredit.elementAt(i) instanceof AfdragsfriYdelse))
      {
        ((Ydelse)dag.theKredit.elementAt(i)).setYA(ydelseAfdrag);
      }
      if(dag.theKredit.elementAt(i) instanceof KreditBelob)
      {
        ((KreditBelob)dag.theKredit.elementAt(i)).setYA(ydelseAfdrag);
      }
    }
  }

  /**
   * Returns the value of the last Ydelse in the day's credit list, or 0.0 when the day has none.
   */
  protected double getYdelseAfdrag(BRDag dag)
  {
    double res = 0.0;

    for(int i = 0;i < dag.theKredit.size(); i++)
    {
      if(dag.theKredit.elementAt(i) instanceof Ydelse)
      {
        res = ((Ydelse)dag.theKredit.elementAt(i)).getYdelseAfdrag();
      }
    }
    return res;
  }

  /**
   * Applies one payment amount to every day in the series; it must run before fv() so the
   * snapshots reflect the new amount.
   */
  private void ajourfoerYdelse(double ydelseAfdrag)
  {
    for (int i = 0; i < theBRDag.size(); i++)
    {
      setYdelseAfdrag((BRDag)theBRDag.elementAt(i), ydelseAfdrag);
    }
  }


  /**
   * Search range for f: indexes 0 through 2600 into finalizeVector.
   */
  public void setLimit()
  {
    minLimit = 0;
    maxLimit = 2600;
  }


  /*
  * Total of the x'th entry in finalizeVector plus scrap; 0.0 beyond the end
  */
  public double f(double x)
  {
    if (x < finalizeVector.size())
    {
      double result = ((KontoRegnskab) finalizeVector.elementAt((int)x)).getTotal();
      result += getScrap();
      return result;
    }
    return  0.0;
  }

  private FinansDag getFirstYdelsesDato()
  {
    return theLaaneProfil.theLaaneberegning.getFirstYdelsesDato();
  }


  /**
   * Finds the first day whose day number under the Renteprincip is strictly later than the given
   * day, then walks back for the latest earlier day with a non-zero Ydelse. Example with day
   * numbers 10, 20, 30 and input 25: j becomes 2, then index 1 (20) is checked first. If no day is
   * later, or no earlier day has a non-zero Ydelse, the input day is returned unchanged.
   */
  public BRDag getReelIndfrielsesDato(BRDag beregnetSenesteIndfriDato)
  {
    //Beregner reel indfrielsesdag
    BRDag reelIndfriDag = beregnetSenesteIndfriDato;

    // Søg hen til svarende dag i aktuel betalingsrække
    int j = -1;
    for (int i = 0; i < theBRDag.size(); i++)
    {
      if (theLaaneProfil.theRenteprincip.getDagnr(
          (BRDag)theBRDag.elementAt(i)) >
          theLaaneProfil.theRenteprincip.getDagnr(beregnetSenesteIndfriDato))
      {
        j = i;
        break;
      }
    }
    boolean reelIndfriDagFound = false;
    if (j != -1)
    {
      // Søg tilbage indtil der findes den seneste ydelse, der er mere end '0'
      // og returner reelIndfriDato

      // Søger i de BRDage der er tilknyttet den seneste aktuelle Betalingsrække
      for (int aBRDagIdx = j-1; aBRDagIdx >= 0  && !reelIndfriDagFound; aBRDagIdx--)
      {
        // Søger i de betalingsrækker der er tilknyttet aktuelle BRDag

        for (int aKreditIdx = 0; aKreditIdx < ((BRDag)theBRDag.elementAt(aBRDagIdx)).theKredit.size(); aKreditIdx++)
        {
          if (((BRDag)theBRDag.elementAt(aBRDagIdx)).theKredit.elementAt(aKreditIdx) instanceof Ydelse )
          {
            Ydelse tmpYdelse = (Ydelse) ((BRDag)theBRDag.elementAt(aBRDagIdx)).theKredit.elementAt(aKreditIdx);

            // Days whose payment was zeroed, such as those after the last payment, are skipped so
            // the result is the last day that actually pays.
            if (tmpYdelse.getYdelseAfdrag() != 0.0)
            {
              reelIndfriDag = (BRDag)theBRDag.elementAt(aBRDagIdx);
              reelIndfriDagFound = true;
              break;
            }
          }
        }
      }
    }
    return reelIndfriDag;
  }

  private int getRightLoebetid()
  {
    return theLaaneProfil.theLaaneberegning.getRightLoebetid();
  }

  /**
   * Moves the computed end index back when the real redemption day for the correct term falls
   * before the computed end day. Example with day numbers 10, 20, 30 and real end 25: day 30 is
   * the first later one, so index 1 is returned; an exact match at 20 would also return 1.
   */
  private int maxLoebetid(FinansDag udregnetSlutdag, int udregnetslutIndex)
  {
    int res = udregnetslutIndex;
    FinansDag slutDag = getReelIndfrielsesDato(getIndfrielsesDag(getRightLoebetid()));
    if(theLaaneProfil.theRenteprincip.getDagnr(slutDag) < theLaaneProfil.theRenteprincip.getDagnr(udregnetSlutdag))
    {
      for(int i = 0;i < theBRDag.size();i++)
      {
        if(theLaaneProfil.theRenteprincip.getDagnr(slutDag) < theLaaneProfil.theRenteprincip.getDagnr((BRDag)theBRDag.elementAt(i)))
        {
          res = i-1;
          return res;
        }
        else if(theLaaneProfil.theRenteprincip.getDagnr(slutDag) == theLaaneProfil.theRenteprincip.getDagnr((BRDag)theBRDag.elementAt(i)))
        {
          res = i;
          return res;
        }
      }
    }
    return res;
  }

  /*
  * Findes et heltal Y således at f(trunc(Y)) >= 0 og f(trunc(Y)+1) < 0
  */
  protected int findSkaeringpunkt() throws BeregnException
  {
    try
    {
      // Finds the integer crossing point of f between minLimit and maxLimit; any error is recorded
      // once in the matching message manager and then rethrown.
      return (int)MIMath.findSmallestInt(this, minLimit, maxLimit);
    } catch(BeregnException ex) {
      theLaaneProfil.theLaaneberegning.beregnMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
      throw ex;
    } catch(RuntimeException ex) {
      theLaaneProfil.theLaaneberegning.runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
      throw ex;
    }
  }

  private void ajourfoerSidsteYdelser() throws BeregnException
  {
    int minIndex = 0;
    BRDag dagAtMinIndex;

    // Snapshots are rebuilt first, because f reads finalizeVector during the search.
    finalizeVector = fv();
    try
    {
      setLimit();
      minIndex = findSkaeringpunkt();
      dagAtMinIndex = (BRDag)theBRDag.elementAt(minIndex);
    } catch(BeregnException ex) {
      theLaaneProfil.theLaaneberegning.beregnMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
      throw ex;
    } catch(RuntimeException ex) {
      theLaaneProfil.theLaaneberegning.runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
      theLaaneProfil.theLaaneberegning.runtimeMsgMan.addMsg(new Msg("Den sidste ydelse i låneforløbet kan ikke beregnes"));
      throw ex;
    }
    // The search result may be pulled earlier to the real redemption day, and the day at that
    // index is fetched again afterwards.
    minIndex = maxLoebetid((BRDag)theBRDag.elementAt(minIndex), minIndex);
    dagAtMinIndex = (BRDag)theBRDag.elementAt(minIndex);

    for (int i = minIndex; i < theBRDag.size(); i++)
    {
      if(i == minIndex)
      {
        // The last payment becomes the current payment minus the account total fv returns at that
        // day, and every later day gets a payment of 0.0.
        setYdelseAfdrag((BRDag)theBRDag.elementAt(i),(getYdelseAfdrag(dagAtMinIndex)-fv(dagAtMinIndex)));
      }
      else
      {
        setYdelseAfdrag((BRDag)theBRDag.elementAt(i),0.0);
      }
    }

    // Snapshots are rebuilt with the new last payment, then cut to minIndex+1 entries; with
    // minIndex 5 and 9 entries, indexes 6 to 8 are removed.
    finalizeVector = fv();
    while (finalizeVector.size() > minIndex+1)
    {
      finalizeVector.removeElementAt(minIndex+1);
    }
  }

  private double getOprundetBeloeb()
  {
    return theLaaneProfil.getOprundetBeloeb();
  }

  public void finalizeBetRaekke() throws BeregnException
  {
    // Rounding unit for the payment, from the loan profile.
    double oprundetBeloeb = getOprundetBeloeb();
    try
    {
      //Setting YdelseAfdrag on BRDag to rounded value
      double ydelse = getYdelseAfdrag();
      // The rounded payment is stored through the subclass and pushed to every day before fv()
      // runs, since fv() reads the day entries.
      double oprundetYdelse = MIMath.oprund(ydelse, oprundetBeloeb);
      setYdelseAfdrag(oprundetYdelse);
      ajourfoerYdelse(oprundetYdelse);

      Vector v = fv();
      double saldoEfterSidsteHaendelse = ((KontoRegnskab)v.elementAt(v.size() - 1)).getSaldo();
      // Hvis saldoen efter sidste hændelse er negativ og numerisk højst 0.05 -> addér '1 øre'
      if (saldoEfterSidsteHaendelse < (double)0 && Math.abs(saldoEfterSidsteHaendelse) <= BeregningConst.MAX_SIDSTE_YDELSE_DIFF)
      {
        oprundetYdelse = MIMath.oprund((ydelse+0.01), oprundetBeloeb);
        setYdelseAfdrag(oprundetYdelse);
        ajourfoerYdelse(oprundetYdelse);
      }
      // Runs last, after the payment amount is settled, because it zeroes the payments after the
      // crossing point and trims the snapshots.
      ajourfoerSidsteYdelser();
    } catch(BeregnException ex) {
      theLaaneProfil.theLaaneberegning.beregnMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
      throw ex;
    } catch(RuntimeException ex) {
      theLaaneProfil.theLaaneberegning.runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
      throw ex;
    }
  } // end finalizeBetRaekke

  public void opretBagudRenteTilsk(BRDag d)
  {
    // The owner is set on the argument; if an equal day is already stored, the stored instance is
    // used from then on.
    d.theBetalingsRaekke = this;
    d = tilknytBRDag(d);
    d.tilknytBagudRenteTilsk();
  }

  public void opretForudRenteTilsk(BRDag d)
  {
    d.theBetalingsRaekke = this;
    d = tilknytBRDag(d);
    d.tilknytForudRenteTilsk();
  }

  public void opretBUProvision(BRDag d)
  {
    d.theBetalingsRaekke = this;
    d = tilknytBRDag(d);
    d.tilknytBagudProvisionTilsk();
  }

  private double getEtableringsOmk()
  {
    return theLaaneProfil.theLaaneberegning.getEtableringsOmk();
  }


  public void opretFUProvision(BRDag d)
  {
    d.theBetalingsRaekke = this;
    d = tilknytBRDag(d);
    d.tilknytForudProvisionTilsk();
  }

  /**
   * Present value before tax: start from establishment costs, add the account total at the first
   * snapshot's date, then discount each later gross payment by (1+iRente/100) to the power of
   * minus the 365-day distance from d. Example: iRente 0.01 and 100 days gives a factor of about
   * 0.990.
   */
  public double pvFoerSkat(double iRente,BRDag d,Vector v)
  {
    double nutidsVardi = getEtableringsOmk();
    double payments = 0.0;
    int daysInBetween = 0;
    if (!v.isEmpty())
    {
      nutidsVardi += fv((BRDag)((KontoRegnskab)v.elementAt(0)).getTerminsDato());
      for (int i = 1; i < v.size(); i++)
      {
        payments = ((KontoRegnskab)v.elementAt(i)).getBruttoYdelse();
        daysInBetween = ((KontoRegnskab)v.elementAt(i)).getTerminsDato().getDagNr365()-d.getDagNr365();
        nutidsVardi += payments*Math.pow((1.0+iRente/100.0),-daysInBetween);
      }
    }
    return nutidsVardi;
  }

  private double getSkattePct(int aar)
  {
    return theLaaneProfil.theLaaneberegning.getSkattePct(aar);
  }

  private double getYdelseAfdrag()
  {
    return  theLaaneProfil.theLaaneberegning.getYdelseAfdrag();
  }

  private double getScrap()
  {
    return  theLaaneProfil.theLaaneberegning.getScrap();
  }

  /**
   * fradragsBelob is minus (interest debit plus non-subsidised commission) times the tax percent
   * for the snapshot's year; with a sum of 1000 and 33 percent it is -330, so the net payment is
   * the gross payment plus 330.
   */
  private double getNettoYdelse(KontoRegnskab kR)
  {  // get rentefradrag
    double fradragsBelob = (kR.getRenteDebDd()+kR.getEjTilskProvision())*getSkattePct(kR.getTerminsDato().getAar())/100.0*-1;
    return kR.getBruttoYdelse()-fradragsBelob;
  }

  /**
   * Same as getNettoYdelse, but the non-subsidised interest is also included in the deduction;
   * pvESkat uses it only for the final snapshot.
   */
  private double getLastNettoYdelse(KontoRegnskab kR)
  {  // get ejTilskRente in last year
    double fradragsBelob = (kR.getEjTilskRente()+kR.getRenteDebDd()+kR.getEjTilskProvision())*getSkattePct(kR.getTerminsDato().getAar())/100.0*-1;
    return kR.getBruttoYdelse()-fradragsBelob;
  }


  /**
   * Like pvFoerSkat, but each payment after the first snapshot is the net amount after the tax
   * deduction for interest and commission.
   */
  public double pvESkat(double iRente,BRDag d,Vector v)
  {
    double nutidsVardi = getEtableringsOmk();
    double payments = 0.0;
    int daysInBetween = 0;
    if (!v.isEmpty())
    {
      nutidsVardi += fv((BRDag)((KontoRegnskab)v.elementAt(0)).getTerminsDato());
      for (int i = 1; i < v.size(); i++)
      {
        // net payment after tax deduction
        if(i<v.size()-1)
        {
          payments=getNettoYdelse((KontoRegnskab)v.elementAt(i));
        }
        else
        {
          payments=getLastNettoYdelse((KontoRegnskab)v.elementAt(i));
        }
        daysInBetween = ((KontoRegnskab)v.elementAt(i)).getTerminsDato().getDagNr365()-d.getDagNr365();
        nutidsVardi += payments*Math.pow((1.0+iRente/100.0),-daysInBetween);
      }
    }
    return nutidsVardi;
  }

  /*
  * Future Value    NB! d must be equal to a value in d2, or have an higher value
  */

  public double fv(BRDag d)
  {
    // Fresh account; the first day's entries go on before any interest, and each span then accrues
    // on the saldo as it stands after the previous day.
    KontoRegnskab kR = new KontoRegnskab();
    BRDag d2 = null;
    BRDag d1 = getFirstBRDag();

    if (((d1 != null) && (d != null)))
    {
      d1.effectOnKontoRegnskab(kR);
      d2 = getNextBRDag(d1);
      if (d2 == null)
      {
        d2 = d;
      }
      BRDag valoerD1 = new BRDag();
      valoerD1.beregnDato365(d1.getDagNr365());
      BRDag valoerD2 = new BRDag();
      valoerD2.beregnDato365(d2.getDagNr365()+1);
      BRDag valoerD = new BRDag();
      valoerD.beregnDato365(d.getDagNr365()+1);

      // The accrual span ends at the next day, or at d when the next day is not before d, so
      // nothing accrues past d.
      if (FinansDag.dag1LessThanDag2(d2,d))
      {
        kR.addToRente(rente(valoerD1,valoerD2,kR.getSaldo()));
        kR.addToProvision(provision(valoerD1,valoerD2,kR.getSaldo()));
      }
      else
      {
        kR.addToRente(rente(valoerD1,valoerD,kR.getSaldo()));
        kR.addToProvision(provision(valoerD1,valoerD,kR.getSaldo()));
      }
      // The first element (d1) on BetalingsRaekken is now put on KontoRegneskab

      for (d1 = d2; (d1 != null) && (FinansDag.dag1LessThanDag2(d1,d)); d1 = d2)
      {
        d1.effectOnKontoRegnskab(kR);
        d2 = getNextBRDag(d1);
        if (d2 == null)
        {
          d2 = d;
        }
        valoerD1.beregnDato365(d1.getDagNr365()+1);
        valoerD2.beregnDato365(d2.getDagNr365()+1);
        if (FinansDag.dag1LessThanDag2(d2,d))
        {
          kR.addToRente(rente(valoerD1,valoerD2,kR.getSaldo()));
          kR.addToProvision(provision(valoerD1,valoerD2,kR.getSaldo()));
        }
        else
        {
          kR.addToRente(rente(valoerD1,valoerD,kR.getSaldo()));
          kR.addToProvision(provision(valoerD1,valoerD,kR.getSaldo()));
        }
      }
      // A day equal to d gets its entries applied but no further interest.
      if ((d1 != null) && (FinansDag.dag1EqualDag2(d,d1)))
      {
        d1.effectOnKontoRegnskab(kR);
      }
    }
    else
    {
      // Thrown when the series is empty or d is null.
      throw new RuntimeException("No valid Future Value");
    }
    return kR.getTotal();
  }

  public abstract double getKorrigeretRentePct(BRDag d1, BRDag d2);

  protected double getBasisRentePct()
  {
    return theLaaneProfil.getLaanProfRente();
  }

  protected int getAntalRenteDage(FinansDag fraDato, FinansDag tilDato)
  {
    return theLaaneProfil.theRenteprincip.AntDageBetween(fraDato, tilDato);
  }

  protected double getAntalDageIPrincip(FinansDag fraDato, FinansDag tilDato)
  {
    return theLaaneProfil.theRenteprincip.AntDageInPrincip(fraDato, tilDato);
  }

  private boolean BRDagHasYdelse(BRDag d)
  {
    boolean result = false;

    for (int i = 0; i < d.theKredit.size(); i++)
    {
      if (d.theKredit.elementAt(i) instanceof Ydelse)
      {
        result = true;
        break;
      }
    }
    return result;
  }

  public static boolean BRDagHasAfdragsfriYdelse(BRDag d)
  {
    boolean result = false;

    for (int i = 0; i < d.theKredit.size(); i++)
    {
      if (d.theKredit.elementAt(i) instanceof AfdragsfriYdelse)
      {
        result = true;
        break;
      }
    }
    return result;
  }

  public abstract double getFinalYdelse(KontoRegnskab kR, BRDag d);


  /**
   * Collects the day's DebitBelob entries into a new Vector, which fv() stores on each snapshot.
   */
  private Vector getTilskOmkostDd(BRDag d)
  {
    Vector v = new Vector();

    for (int i = 0; i < d.theDebit.size(); i++)
    {
      if (d.theDebit.elementAt(i) instanceof DebitBelob)
      {
        v.addElement(d.theDebit.elementAt(i));
      }
    }
    return v;
  }

  private BRDag getIndfrielsesDag(int loebetid)
  {
    return theLaaneProfil.theLaaneberegning.getIndfrielsesDag(loebetid);
  }

  private BRDag getReelIndfriDag()
  {
    return theLaaneProfil.theLaaneberegning.getReelIndfriDag();
  }

  /**
   * Builds one snapshot per day in date order: the day's entries are applied, a copy is taken,
   * then interest and commission up to the next day are added to the running account, so each
   * snapshot shows the state right after that day's entries.
   */
  public Vector fv()
  {
    KontoRegnskab kR = new KontoRegnskab();
    Vector result = new Vector();
    BRDag d1 = getFirstBRDag();
    BRDag valoerD1 = new BRDag();
    BRDag valoerD2 = new BRDag();
    valoerD1.beregnDato365(d1.getDagNr365());

    while (d1 != null)
    {
      d1.effectOnKontoRegnskab(kR);
      KontoRegnskab fKR = new KontoRegnskab(kR);
      fKR.setYdelseOnThis(BRDagHasYdelse(d1));
      fKR.setAfdragsfriYdelseOnThis(BRDagHasAfdragsfriYdelse(d1));
      // The gross payment comes from the subclass, given the running account and the day.
      fKR.setBruttoYdelse(getFinalYdelse(kR,d1));
      fKR.setTerminsDato(d1);
      fKR.setTilskOmkostDd(getTilskOmkostDd(d1));
      result.addElement(fKR);

      BRDag d2 = getNextBRDag(d1);
      if (d2 != null)
      {
        valoerD2.beregnDato365(d2.getDagNr365()+1);
        // Test ud fra reel slutdag om der skal betales rente
        if (FinansDag.dag1LessThanOrEqualDag2(d2, getReelIndfriDag()))
        {
          kR.addToRente(rente(valoerD1,valoerD2,kR.getSaldo()));
          kR.addToProvision(provision(valoerD1,valoerD2,kR.getSaldo()));
        }
      }
      d1 = d2;
      if (d1 != null)
      {
        valoerD1.beregnDato365(d1.getDagNr365()+1);
      }
    }

    return result;
  }

  public BetalingsRaekke()
  {
    theBRDag = new MISortedVector(50,25);
  }

  /**
   * Returns 0.0 for every day number here.
   */
  public double saldoOnDagNr(int dagNr)
  {
    return 0.0;
  }


  public void opretDebitBeloeb(BRDag dag, double value, int omkostId)
  {
    dag.theBetalingsRaekke = this;
    dag =  tilknytBRDag(dag);
    dag.tilknytDebitBeloeb(value, omkostId);
  }

  public void opretKreditBeloeb(BRDag dag,double value)
  {
    dag.theBetalingsRaekke = this;
    dag =  tilknytBRDag(dag);
    dag.tilknytKreditBeloeb(value);
  }

  public BRDag getFirstBRDag()
  {
    try
    {
      return (BRDag)theBRDag.firstElement();
    }
    catch(NoSuchElementException e)
    {
      return null;
    }
  }


  /**
   * Returns the day after d, or null when d is last. If d equals the cached element the index just
   * moves forward one; otherwise d is looked up by sort key, and null is returned when it is not
   * in the series. Running past the end throws IndexOutOfBoundsException, which is caught and
   * turned into null.
   */
  public BRDag getNextBRDag(BRDag d)
  {
    try
    {
      if ( d.equals(currBRDag) )
      {
        indexOfCurrBRDag++;
        currBRDag = (BRDag)theBRDag.elementAt(indexOfCurrBRDag);
        return currBRDag;
      }

      else
      {

        int idx = theBRDag.indexOfSortableElement(d);
        if ( idx == -1 )
        {
          return null;
        }
        indexOfCurrBRDag = theBRDag.indexOfSortableElement(d)+1;
        currBRDag = (BRDag)theBRDag.elementAt(indexOfCurrBRDag);
        return currBRDag;
      }
    }
    catch(IndexOutOfBoundsException e)
    {
      return null;
    }
  }


  public double rente(BRDag d1,BRDag d2,double value)
  {
    return theLaaneProfil.beregnRente(d1,d2,value);
  }

  private double getProvision()
  {
    return theLaaneProfil.theLaaneberegning.getProvision();
  }

  public double provision(BRDag d1,BRDag d2,double value)
  {
    // Simple commission on a 360-day count: days times balance times percent/100 divided by 360.
    // Example: 90 days, balance 100000, 0.5 percent gives 90*100000*0.005/360 = 125.
    return (d2.getDagNr360()-d1.getDagNr360())*value*(getProvision()/100.0d)/360.0d;
  }

  public void opretEkstraOrdinaerYdelse(BRDag d, double value)
  {
    d.theBetalingsRaekke = this;

    d = tilknytBRDag(d);
    d.tilknytEkstraOrdinaerYdelse(value);
  }

  public void opretHovedstol(BRDag dag,double value)
  {
    dag.theBetalingsRaekke = this;
    dag =  tilknytBRDag(dag);
    dag.tilknytHovedstol();
  }

  // 1. Find the BRDag within the  betalingsraekke  2. Return if an identical date exist
  // or   3. put the BRDag in the betalingsraekke and return the BRDag.
  protected BRDag tilknytBRDag(BRDag d)
  {
    // Both constructors create theBRDag, so the null branch only returns the argument unstored.
    if ( theBRDag != null )
    {
      // Matching uses indexOf, so an equal day already stored is returned and the argument is not
      // added.
      int i = theBRDag.indexOf(d);

      if ( i != -1 )
      {
        return (BRDag)theBRDag.elementAt(i);
      }
      else
      {
        theBRDag.addSortableElement(d);
        return d;
      }
    }
    else
    {
      return d;
    }
  }


}   // end BetalingsRaekke
