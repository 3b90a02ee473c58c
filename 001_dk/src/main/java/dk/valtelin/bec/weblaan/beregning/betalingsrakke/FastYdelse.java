/*
 * Fixed payment on a BRDag. Booking adds the amount inherited from getYdelseAfdrag to the saldo,
 * while belob starts at zero and is only stored and returned.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class FastYdelse extends Ydelse {
	
	private double belob;
	
	public FastYdelse(BRDag brD) {
		theBRDag = brD;
		belob = 0.0;
	}
	
	/**
	 * Metoden sætter belobbet
	 * @param belob belobbet
	 */		
	public void setBelob(double belob) { 
		this.belob = belob;
	}
	
	/**
	 * Metoden tilbagegiver belobbet
	 * @return double ,belobbet
	 */	
	public double getBelob() { 
		return this.belob; 
	}
	
	public void effectOnKontoregnskab(KontoRegnskab kR) { 
		kR.addToSaldo(getYdelse()); 
	}
	
	public double getYdelse() { 
		return super.getYdelseAfdrag(); 
	}
}
