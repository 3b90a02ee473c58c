package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class DebitBelob extends Debit {
	private double belob;
	private int omkostId; 
	
	public DebitBelob(BRDag brD, double belob, int omkostId) {
		theBRDag = brD;
		this.belob = belob;
		this.omkostId = omkostId;

	}
	
	/**
	 * A debit lowers the balance by belob. omkostId is carried for callers and does not change the
	 * posting.
	 */
	public void effectOnKontoregnskab(KontoRegnskab kR) {
		kR.addToSaldo(-belob);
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
		return belob;
	}

	/**
	 * Metode som setter omkostId
	 * @param omkostId omkostId
	 */		
	public void setOmkostId(int omkostId) {
		this.omkostId = omkostId;
	}

	/**
	 * Metode som tilbagegiver omkostId
	 * @return int, omkostId
	 */		
	public int getOmkostId() {
		return this.omkostId;
	}
}
