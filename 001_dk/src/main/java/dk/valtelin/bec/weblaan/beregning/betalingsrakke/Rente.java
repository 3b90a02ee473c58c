/*
 * Booking subtracts renteRegulering minus forudDebRente, rounded to two decimals, from the saldo;
 * a regulation of 30 and prepaid 10 lower it by 20.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

public class Rente {
	
	public VarYdelse theVarYdelse;
	
	public Rente(VarYdelse vaydR) {
		theVarYdelse = vaydR;
	}
	
	public void effectOnKontoregnskab(KontoRegnskab kR) { 
		double tmpRente = -kR.getForudDebRente() + kR.getRenteRegulering();
		kR.subFromSaldo(tmpRente); 
	}
}
