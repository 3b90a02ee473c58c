/*
 * Instalment tied to a VarYdelse: its amount is that VarYdelse's getYdelseAfdrag, and booking adds
 * it to the saldo.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

public class Fastafdrag {
	
	public VarYdelse theVarYdelse;
	
	public Fastafdrag(VarYdelse vaydaf) {
		theVarYdelse = vaydaf;
	}
	
	public void effectOnKontoregnskab(KontoRegnskab kR) { 
		kR.addToSaldo(getAfdrag()); 
	}
	
	public double getAfdrag() { 
		return theVarYdelse.getYdelseAfdrag(); 
	}
}
