/*
 * Holds a payment holiday as a month, first year and count, all set to zero by initialize.
 * validate(laanAar) adds code 1502 when the first year falls before the loan year and 1503 when
 * the count is outside 0..MAX_YDELSESFRI_ANTAL. It returns null when no code applies.
 */
package dk.valtelin.bec.weblaan.beregning.inputoutput;

import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;

import java.util.Vector;

public class YdelseFritagelseType {
	 
	// Private variabler
	private int 	maaned, foersteAar, antalYdelsesfritagelser;

	// Konstruktører
	public YdelseFritagelseType() {
		
		initialize();		
	}

	public void initialize() {
		
		maaned              		 = 0;
		foersteAar                   = 0;
		antalYdelsesfritagelser      = 0;
	}

	// Get og set metoder
	public int getMaaned(){
		return maaned;
	}

	public void setMaaned(int value){
		maaned = value;
	}

	public int getFoersteAar(){
		return foersteAar;
	}

	public void setFoersteAar(int value){
		foersteAar = value;
	}

	public int getAntalYdelsesfritagelser(){
		return antalYdelsesfritagelser;
	}

	public void setAntalYdelsesfritagelser(int value){
		antalYdelsesfritagelser = value;
	}

	public Vector validate(int laanAar) {
		Vector error = new Vector();
	 
		// An equal year passes. The initial foersteAar of 0 fails for any positive laanAar.
		if (getFoersteAar() < laanAar)
			error.addElement(new Integer(1502));

		if (getAntalYdelsesfritagelser() < 0 || getAntalYdelsesfritagelser() > BeregningConst.MAX_YDELSESFRI_ANTAL)
			error.addElement(new Integer(1503));

		if (error.size() == 0)	return null; else return error;
	}
}
