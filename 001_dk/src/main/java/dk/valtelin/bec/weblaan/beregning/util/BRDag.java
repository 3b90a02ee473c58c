package dk.valtelin.bec.weblaan.beregning.util;

import dk.valtelin.bec.weblaan.beregning.betalingsrakke.AfdragsfriYdelse;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.BagudProvisionsTilsk;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.BagudRenteTilsk;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.Debit;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.DebitBelob;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.FastYdelse;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.ForudProvisionsTilsk;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.ForudRenteTilsk;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.Hovedstol;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.KontoRegnskab;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.Kredit;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.KreditBelob;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.VarYdelse;
import dk.valtelin.bec.weblaan.beregning.betalingsrakke.Ydelse;
import dk.valtelin.bec.weblaan.beregning.laanberegning.BetalingsRaekke;
import dk.valtelin.sort.MISortableObject;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

/**
 *
 * Laaneberegningens basis klasse, en betalings r√¶ke best√•r af en vektor af disse.
 * denne klasse udvider FinansDag klassen.
 *
 * Rent implementeringsm√¶ssigt holder denne klasse styr p√• de transaktioner/aktioner
 * der skal foreg√• denne dag.
 */
public class BRDag extends FinansDag implements MISortableObject {


	/**
	 * et BRDag object kan pege tilbage p√• den betalingsrakke som den er med i
	 */
	public BetalingsRaekke theBetalingsRaekke ;

	/**
	 * Cleared to false at the start of every effectOnKontoRegnskab call, so it never carries over
	 * from an earlier run.
	 */
	public boolean renteBetalesForud = false ;

	/**
	 * data om de transaktioner(aktioner) der ialt foregÜr i den aktuelle dag
	 */
	public Vector theKredit ;
	/**
	 * Both vectors stay null until setBRDagFromFinansDag runs, so every tilknyt method needs that
	 * call first.
	 */
	public Vector theDebit ;

  /**
   * Sorting follows the FinansDag ordering, so a sorted payment series is ordered by day.
   */
  public boolean less(MISortableObject objek)
  {
    return super.less(objek);
  }

	/**
	 *
	 * til knytter en tilskrivning af bagudrente til denne dag
	 */
	public void tilknytBagudRenteTilsk()
	{
		// ££ mÜ kun vÊre een af disse - men hvordan sikre?
		theDebit.addElement( new BagudRenteTilsk (this)) ;
	}

	/**
	 *
	 * til knytter en tilskrivning af forudrente til denne dag
	 */
	public void tilknytForudRenteTilsk()
	{
		// ££ mÜ kun vÊre een af disse - men hvordan sikre?
		theDebit.addElement( new ForudRenteTilsk (this)) ;
	}

	/**
	 *
	 * Til knytter tilskrivning af bagudliggende omkostninger
	 */
	public void tilknytBagudProvisionTilsk()
	{
		// ££ mÜ kun vÊre een af disse - men hvordan sikre?
		theDebit.addElement( new BagudProvisionsTilsk (this)) ;
	}

	/**
	 *
	 * Til knytter tilskrivning af forudliggende omkostninger
	 */
	public void tilknytForudProvisionTilsk()
	{
		// ££ mÜ kun vÊre een af disse - men hvordan sikre?
		theDebit.addElement( new ForudProvisionsTilsk (this)) ;
	}

	/**
	 *
	 * Til knytter en Fast ydelse.
	 * Absolut kun een af disse m† der til knyttes
	 */
	public void tilknytFastYdelse()
	{
		theKredit.addElement( new FastYdelse(this)) ;
	}

	/**
	 *
	 * Til knytter en afdrags fri ydelse
	 */
	public void tilknytAfdragsfriYdelse()
	{
		theKredit.addElement( new AfdragsfriYdelse (this)) ;
	}

	/**
	 *
	 * til knytter et debit belÝb til debitsiden
	 */
	public void tilknytDebitBeloeb( double beloeb, int loebOmkRelIndex)
	{
		theDebit.addElement( new DebitBelob (this, beloeb, loebOmkRelIndex)) ;
	}

	/**
	 *
	 * til knytter et kredit belÝb til kreditsiden
	 */
	public void tilknytKreditBeloeb( double beloeb)
	{
		theKredit.addElement( new KreditBelob (this, beloeb)) ;
	}

	/**
	 *
	 * TilfÝj en variabel ydelse
	 */
	public void tilknytVarYdelse()
	{
		theKredit.addElement( new VarYdelse(this)) ;
	}

	/**
	 *
	 * Kopierer dagsinformationen fra den givne finans dag og
	 * opretter tomme kredit og debit vectorer.
	 */
	public void setBRDagFromFinansDag( FinansDag fdag)
	{
		// kopier data
		setDagnr365( fdag.getDagNr365()) ;
		setDagnr360( fdag.getDagNr360()) ;

		setAar( fdag.getAar()) ;
		setMaaned( fdag.getMaaned()) ;
		setMaanedDag( fdag.getMaanedDag()) ;

		// dimension de kredit og debit vectorer
		theDebit = new Vector() ;
		// New empty vectors replace any existing ones, so calling this again drops every action
		// already attached to the day.
		theKredit = new Vector() ;
	}



	/**
	 *
	 * Denne aktions af skabers kommer til at lege med debit og kredit delen af en
	 * konto matematik.
	 *
	 * @param kontoRegnskab anvendes til aktivt at achtuere
	 */
	public void effectOnKontoRegnskab( KontoRegnskab kontoRegnskab)
	{
		// ryd alle debitsaldoer nulstilles til den nye dag
		kontoRegnskab.setRenteDebDd( 0.0) ;
		kontoRegnskab.setTilskProvisionDd( 0.0) ;
		kontoRegnskab.setRenteRegulering( 0.0) ;
		// The daily debit balances are zeroed before any action runs, so the amounts from the
		// previous day do not leak into this one.
		renteBetalesForud = false;


    // Decided once, before any action runs, and used only to place the forudrente step before or
    // after the credit side.
    boolean afdragsfriPeriode = BetalingsRaekke.BRDagHasAfdragsfriYdelse(this);

		// The debit side always acts first, for example the principal or the interest posting of
		// the day.
		for( int i=0; i < theDebit.size(); i++)
			((Debit) theDebit.elementAt(i)).effectOnKontoregnskab (kontoRegnskab) ;

		// Exactly one of the two forudrente loops runs. In an afdragsfri period it comes before
		// the credit side, otherwise after it.
		if (afdragsfriPeriode) // hvis den BRDag har en afdragsfri periode over sig
		// forudrenten beregnes fÝr kreditsiden
		for( int i=0; i < theDebit.size(); i++)
			((Debit) theDebit.elementAt(i)).effectOfForudRente (kontoRegnskab);

		for( int i=0; i < theKredit.size(); i++)
			((Kredit) theKredit.elementAt(i)).effectOnKontoregnskab (kontoRegnskab) ;

		if (!afdragsfriPeriode) // hvis den BRDag ikke har en afdragsfri periode over sig
	  // forudrenten beregnes efter kreditsiden
		for( int i=0; i < theDebit.size(); i++)
			((Debit) theDebit.elementAt(i)).effectOfForudRente (kontoRegnskab);

		// The forudrente of the credit side always comes last, after the debit forudrente in
		// either order.
		for( int i=0; i < theKredit.size(); i++)
			((Kredit) theKredit.elementAt(i)).effectOfForudRente (kontoRegnskab);

	}

	/**
	 *
	 * til knytter et Ekstra Ordinaer YdelsesBelÝb i kreditsektoren
	 */
	public void tilknytEkstraOrdinaerYdelse( double beloeb)
	{
		// ensidet en kreditaktion
		theKredit.addElement( new KreditBelob (this, beloeb)) ;
	}

	/**
	 *
	 * til knytter hovedstolen i debitsektoren
	 */
	public void tilknytHovedstol()
	{
		// ensidet en debitaktion
		theDebit.addElement( new Hovedstol (this)) ;
	}

  /**
   * Adds the repayment part of each Ydelse and the amount of each KreditBelob. Other credit types
   * add nothing, and a null or empty vector gives 0.
   */
  public double sumOfKredits()
  {
    double ydelse = 0d;

    if (theKredit != null)
    {
      for (int i = 0; i < theKredit.size(); i++)
      {
        if (theKredit.elementAt(i) instanceof Ydelse)
        {
          ydelse += ((Ydelse) theKredit.elementAt(i)).getYdelseAfdrag();
        }
        if (theKredit.elementAt(i) instanceof KreditBelob)
        {
          ydelse += ((KreditBelob) theKredit.elementAt(i)).getKreditBelob();
        }
      }
    }

    return ydelse;
  }


}
