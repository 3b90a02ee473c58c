package dk.valtelin.bec.weblaan.beregning;

import static org.junit.Assert.*;

import dk.valtelin.bec.weblaan.beregning.inputoutput.EtableringsOmkType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanErrorType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanOutput;
import dk.valtelin.util.finans.FinansDag;
import java.util.Vector;
import org.junit.Test;

/**
 * The calculation engine: a monthly loan of 01.01.2027, first payment 01.02.2027, solved for its unknown.
 * Expected figures come from the annuity formula A = P*r/(1-(1+r)^-n), r = 5 %/12.
 */
public class LaaneberegningTest {

	/** A loan as OpbygInddatBase fills it: type 1 annuity, 2 serial; 0 is the unknown. */
	public static LaanInput laan(int type, double hovedstol, double rente, double loebetid, double ydelse) {
		LaanInput in = new LaanInput();
		// Months count from 0: (1, 0, 2027) is 01.01.2027 and (1, 1, 2027) is 01.02.2027.
		FinansDag optag = new FinansDag(1, 0, 2027);
		FinansDag foerste = new FinansDag(1, 1, 2027);
		in.setLaanType(type);
		in.setHovedstol(hovedstol);
		in.setRenteProcent(rente);
		in.setLoebetid(loebetid);
		in.setYdelse(ydelse);
		in.setOptagelsesDato(optag);
		// 4 is the monthly frequency. aarlig uses 1 and ugentligeYdelser 6.
		in.setFrekvens(4, 4, type);
		in.setRentetilskrivningsFrekvens(4, foerste);
		in.setRenteDato(foerste, optag, false, 1, 1, 4, 1);
		in.setYdelsesDato(foerste, optag, false, 1, 1, 4, 1);
		in.setIndfrielsesdag("01011900");
		in.setAntalDage(1);
		in.setAntalDecimaler((short) 2);
		return in;
	}

	/** The loan with yearly payments, taken on optag, first paid on foerste. */
	static LaanInput aarlig(LaanInput in, FinansDag optag, FinansDag foerste) {
		in.setOptagelsesDato(optag);
		in.setFrekvens(1, 1, in.getLaanType().getType());
		in.setRentetilskrivningsFrekvens(1, foerste);
		in.setRenteDato(foerste, optag, false, 1, 1, 1, 1);
		in.setYdelsesDato(foerste, optag, false, 1, 1, 1, 1);
		return in;
	}

	public static LaanOutput beregn(LaanInput in) throws Exception {
		// The input must validate cleanly first, so a bad input fails here and not in the figures.
		assertEquals(0, in.validateLaanInput().size());
		LaanOutput out = new LaanOutput();
		in.getCalculateObj(out, new StringBuffer()).calculate();
		return out;
	}

	@Test
	public void annuitetslaanGiverYdelseOgAOP() throws Exception {
		LaanOutput out = beregn(laan(1, 100000, 5, 120, 0));
		// r = 0,05/12 = 0,0041667 and (1+r)^-120 = 0,6072, so A = 100000 * 0,0041667 / 0,3928 =
		// 1060,66.
		assertEquals(1060.66, out.getYdelse(), 0.1);
		assertEquals(5.116, out.getAarOmkProcent(), 0.05);   // (1 + 0,05/12)^12 - 1
		assertEquals(121, out.getAmortisationBetTerminCount());  // the start and 120 payments
	}

	@Test
	public void ukendtHovedstol() throws Exception {
		// This reverses the case above: a payment of 1060,66 solves back to about 100000.
		assertEquals(100000, beregn(laan(1, 0, 5, 120, 1060.66)).getHovedstol(), 10);
	}

	@Test
	public void ukendtLoebetid() throws Exception {
		// n = -ln(1 - P*r/A) / ln(1 + r) = 118,6: 119 payments, the last one smaller
		assertEquals(119, beregn(laan(1, 100000, 5, 0, 1070)).getLoebetid(), 0);
	}

	@Test
	public void ukendtRente() throws Exception {
		// 1 110,21 kr a month pays 100 000 kr in 120 months at 6 %
		assertEquals(6.0, beregn(laan(1, 100000, 0, 120, 1110.21)).getRenteProcent(), 0.01);
	}

	@Test
	public void serielaanHarFastAfdrag() throws Exception {
		LaanOutput out = beregn(laan(2, 100000, 5, 120, 0));
		// 100000 / 120 = 833,33 paid off each term.
		assertEquals(833.33, out.getAfdrag(), 0.02);
		assertEquals(25208.33, out.getAkkRente(), 10);   // r * 100 000 * 121/2
		// The interest falls with the remaining debt, so the first gross payment exceeds the last.
		assertTrue(out.getAmortisationBetTermin(1).getBruttoYdelse() > out.getAmortisationBetTermin(120).getBruttoYdelse());
	}

	@Test
	public void ugyldigRenteAfvises() {
		// A rate of 55 % yields exactly one error, with code 1003.
		Vector fejl = laan(1, 100000, 55, 120, 0).validateLaanInput();
		assertEquals(1, fejl.size());
		assertEquals(1003, ((LaanErrorType) fejl.elementAt(0)).getValCode());
	}

	@Test
	public void etableringsOmkostninger() {
		EtableringsOmkType gebyr = new EtableringsOmkType();
		gebyr.setVaerdi(false, 2000);   // a fixed fee of 2 000 kr
		assertNull(gebyr.validate());
		EtableringsOmkType pct = new EtableringsOmkType();   // type 1: per cent, as OpbygInddatBase fills it
		pct.setBeloeb(1);
		Vector saet = new Vector();
		saet.addElement(pct);
		LaanInput in = new LaanInput();
		in.setHovedstol(100000, false, saet);
		// 1 % of 100000 is 1000, which leaves 99000 in proceeds.
		assertEquals(99000, in.getProvenu(), 0.01);
		in.setHovedstol(100000, true, saet);   // now the proceeds
		// With 100000 as the proceeds, the principal is 100000 / 0,99 = 101010,10.
		assertEquals(101010.10, in.getHovedstol(), 0.01);
	}

	@Test
	public void aarligeYdelser() throws Exception {
		LaanOutput out = beregn(aarlig(laan(1, 100000, 5, 120, 0), new FinansDag(1, 0, 2027), new FinansDag(1, 0, 2028)));
		// 2028's only term is 01.01.2028
		assertEquals(out.getAmortisationBetTermin(1).getRestgaeld(), out.getAmortisationKalenderaar(1).getRestgaeld(), 0);
	}

	@Test
	public void staaendeLaanMedAarligeYdelser() throws Exception {
		// redeemed 01.09.2029, after the last payment day 01.01.2029
		LaanOutput out = beregn(aarlig(laan(3, 100000, 5, 22, 0), new FinansDag(1, 10, 2027), new FinansDag(1, 0, 2028)));
		// The debt is 0 from the third term, the one after redemption.
		assertEquals(0, out.getAmortisationBetTermin(3).getRestgaeld(), 0);
		// taken in 2010: the tax percentage falls by 1 a year 2012-2019, so 2020's last payment has 33 - 8
		LaanInput in = aarlig(laan(3, 100000, 11, 120, 0), new FinansDag(1, 0, 2010), new FinansDag(1, 0, 2011));
		in.setSkatteProcent(33);
		assertEquals(7.8, beregn(in).getAarOmkProcentESkat(), 0.01);
	}

	@Test
	public void ugentligeYdelser() throws Exception {
		// taken Friday 08.01.2027, paid every Friday from 15.01.2027: the first week is a whole term
		LaanInput in = laan(1, 100000, 5, 120, 0);
		FinansDag optag = new FinansDag(8, 0, 2027);
		in.setOptagelsesDato(optag);
		in.setFrekvens(6, 4, 1);
		in.setYdelsesDato(new FinansDag(15, 0, 2027), optag, false, 1, 1, 6, 1);
		LaanOutput out = beregn(in);
		// The first term is a whole week, so its payment equals the regular one.
		assertEquals(out.getYdelse(), out.getAmortisationBetTermin(1).getBruttoYdelse(), 0);
	}
}
