package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

import dk.valtelin.bec.weblaan.beregning.util.BRDag;

public class KreditBelob extends Kredit {
	
	private double belob;
	private double ydelseAfdrag = 0; // ydelse eller afdrag
	private boolean isFinalized = false;
	
	public KreditBelob(BRDag brD, double belob) {
		theBRDag = brD;
		this.belob = belob;
	}
	
	/**
	 * Metoden returnerer kreditbelobbet.
	 * @return double
	 */		
	public double getKreditBelob() {
		return this.belob;
	}

	/**
	 * Metoden bruges til at sætte ydelsen incl. afdragsandel, hvis man ønsker at 
	 * tvinge denne værdi.
	 * @param ydelseAfdrag
	 */		
	public void setYA(double ydelseAfdrag) {
		this.ydelseAfdrag = ydelseAfdrag;
		this.isFinalized = true;
	}
	
	/**
	 * Metoden returnerer ydelsen incl. evt. afdrag; er den ikke sat,
	 * anvendes laaneprofilens ydelse.
	 * @return double
	 */		
	public double getYdelseAfdrag() {
		if (!isFinalized) {
			return theBRDag.theBetalingsRaekke.theLaaneProfil.getLaanProfYdelse();
		} else {
			return ydelseAfdrag; 
		}
	}
	
	/**
	 * Posts belob, not getYdelseAfdrag.
	 */
	public void effectOnKontoregnskab(KontoRegnskab kR) { 
		kR.addToSaldo(belob); 
	}
}
