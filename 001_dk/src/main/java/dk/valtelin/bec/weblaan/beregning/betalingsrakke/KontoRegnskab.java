/*
 * Holds the running account state while a payment series is booked. addToRente and addToProvision
 * build up interest and provision in the ejTilsk fields. moveRenteToSaldo and moveProvisionToSaldo
 * book these amounts onto the saldo, rounded to two decimals, and reset them. The seneste fields
 * keep the amount booked last and drop to zero as soon as a new amount accrues. Prepaid interest
 * is held in forudDebRente and subtracted at the next interest booking.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;
import dk.valtelin.math.MIMath;
import dk.valtelin.util.finans.FinansDag;

import java.util.Vector;

public class KontoRegnskab {


	private double saldo = 0.0;
	private double ejTilskRente = 0.0;
	private double renteRegulering = 0.0;
	private double forudDebRente = 0.0;
	private double renteDebDd = 0.0;
	private double ejTilskProvision = 0.0;
	private double tilskProvisionDd = 0.0;
	private Vector omkostVector = null;
	private boolean ydelseOnThis = false;
	private boolean afdragsfriYdelseOnThis = false;
	double bruttoYdelse;
	private FinansDag terminsDato;
	private double senesteRenteTilskrivning = 0.0;
	private double senesteProvisionTilskrivning = 0.0;
	
	public void moveRenteToSaldo() {
		// Forudbetalt rente fratrækkes den rente der tilskrives saldoen
		double renteTilSaldo = MIMath.round(ejTilskRente - forudDebRente, 2);
	    addToSaldo(renteTilSaldo);
	    renteRegulering = ejTilskRente - forudDebRente;
	    renteDebDd = ejTilskRente;
		
		senesteRenteTilskrivning = renteTilSaldo;
		ejTilskRente = 0.0;
		forudDebRente = 0.0;
	}
	
	public void addToDebRente() {
		// Run after setForudDebRente, so renteDebDd becomes the regulation from the last booking
		// plus the new prepaid interest.
		renteDebDd = renteRegulering + forudDebRente;
	    senesteRenteTilskrivning = MIMath.round(renteDebDd, 2);
	}
	
	public void moveProvisionToSaldo() {
		double provisionTilSaldo = MIMath.round(ejTilskProvision, 2);
		addToSaldo(provisionTilSaldo);
		tilskProvisionDd = ejTilskProvision;
		senesteProvisionTilskrivning = provisionTilSaldo;
		ejTilskProvision = 0.0;
	}
	
	public double getSaldo() { 
		// Only the returned value is rounded. addToSaldo adds unrounded amounts, while
		// subFromSaldo rounds what it subtracts.
		return MIMath.round(saldo, 2); 
	}
	
	public void setSaldo(double aktuelSaldo) { 
		saldo = aktuelSaldo; 
	}
	
	public void setYdelseOnThis(boolean ydelseOnThis) { 
		this.ydelseOnThis = ydelseOnThis; 
	}
	
	public boolean isYdelseOnThis() { 
		return ydelseOnThis;
	}
	
	public boolean isAfdragsfriYdelseOnThis() {
		return afdragsfriYdelseOnThis;
	}

	public void setAfdragsfriYdelseOnThis(boolean afdragsfriYdelseOnThis) {
		this.afdragsfriYdelseOnThis = afdragsfriYdelseOnThis;
	}

	public void setBruttoYdelse(double brutto) { 
		bruttoYdelse = brutto; 
	}
	
	public double getBruttoYdelse() { 
		return bruttoYdelse; 
	}
	
	public FinansDag getTerminsDato() { 
		if (this.terminsDato != null) {
			return terminsDato;
		}
		return null;
	}
	
	public void setTerminsDato(final BRDag brD) {
		terminsDato = brD; 
	}
	
	public void addToRente(final double rente) {
		ejTilskRente += rente;
		// A new accrual zeroes the last booked interest, so AfdragsfriYdelse reads 0 until the
		// next booking.
		senesteRenteTilskrivning = 0.0;
	}
	
	public void addToProvision(final double provision) {
		ejTilskProvision += provision;
		senesteProvisionTilskrivning = 0.0;
	}
	
	public void setEjTilskProvision(double ejTilskProvision) { 
		this.ejTilskProvision = ejTilskProvision;
	}

	public double getEjTilskProvision() { 
		return this.ejTilskProvision;
	}	
	
	public void setTilskOmkostDd(Vector vLoebOmkostOnDd) { 
		omkostVector = vLoebOmkostOnDd;
	}
	
	public Vector getTilskOmkostDd() { 
		if (this.omkostVector != null) {
			return omkostVector;
		}
		return null;
	}
	
	public double getTotal() {
		// Adds the accrued interest to the saldo and subtracts the prepaid interest, then rounds:
		// saldo -1000, accrued -10 and prepaid -4 give -1006.
		return MIMath.round(saldo + ejTilskRente - forudDebRente, 2);
	}
	
	public void subFromSaldo(final double beloeb) { 
		saldo -= MIMath.round(beloeb, 2); 
	}
	
	public void addToSaldo(final double beloeb) {
		saldo += beloeb;
	}
	
	
	
	public KontoRegnskab() {
		super();
	}
	
	/**
	 * Copies only the amounts listed here. The cost vector, the ydelse flags, bruttoYdelse and
	 * terminsDato keep their defaults, and the saldo arrives rounded through getSaldo.
	 */
	public KontoRegnskab(KontoRegnskab kR) {
		setForudDebRente(kR.getForudDebRente());
		setRenteRegulering(kR.getRenteRegulering());
		setRenteDebDd(kR.getRenteDebDd());
		setSaldo(kR.getSaldo());
		setEjTilskProvision(kR.getEjTilskProvision());
		setTilskProvisionDd(kR.getTilskProvisionDd());
		setEjTilskRente(kR.getEjTilskRente());
		setSenesteRenteTilskrivning(kR.getSenesteRenteTilskrivning());
		setSenesteProvisionTilskrivning(kR.getSenesteProvisionTilskrivning());
	}

	public double getEjTilskRente() {
		return ejTilskRente;
	}

	public void setEjTilskRente(double d) {
		ejTilskRente = d;
	}

	public double getRenteRegulering() {
		return renteRegulering;
	}

	public void setRenteRegulering(double d) {
		renteRegulering = d;
	}

	public double getRenteDebDd() {
		return renteDebDd;
	}

	public void setRenteDebDd(double d) {
		renteDebDd = d;
	}

	public void setTilskProvisionDd(double d) {
		tilskProvisionDd = d;
	}

	public double getTilskProvisionDd() {
		return tilskProvisionDd;
	}

	public double getForudDebRente() {
		return forudDebRente;
	}

	public void setForudDebRente(double d) {
		forudDebRente = d;
	}

	public double getSenesteProvisionTilskrivning() {
		return senesteProvisionTilskrivning;
	}

	protected void setSenesteRenteTilskrivning(double senesteRenteTilskrivning) {
		this.senesteRenteTilskrivning = senesteRenteTilskrivning;
	}

	public double getSenesteRenteTilskrivning() {
		return senesteRenteTilskrivning;
	}

	protected void setSenesteProvisionTilskrivning(double senesteProvisionTilskrivning) {
		this.senesteProvisionTilskrivning = senesteProvisionTilskrivning;
	}
}
