/*
 * Holds one payment-free period, read by index from the loan calculation's input: one month,
 * repeated over a run of consecutive years starting at startAar.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;

public class YdelsesFriPeriode  {
    
    private int maaned;
    private int startAar;
    private int antGange;
    public LaaneProfil theLaaneProfil;
    
     public YdelsesFriPeriode(){}
    public YdelsesFriPeriode(LaaneProfil laaneProfil, int index) {
        theLaaneProfil = laaneProfil;
        getYdelsesFriPeriodeFromInput(index);
    }

    /**
     * True only when the month matches and the year lies between startAar and startAar+antGange-1;
     * an antGange of 0 or less never matches.
     */
    public boolean isYdelsesfriMonth(int enMaaned, int etAar){
        boolean res=false;
        for(int i=0; i<antGange; i++){
            if ((maaned==enMaaned) && (etAar==startAar+i)){
                res=true;
                break;
            }
        }
        return res;
    }
    
    private void getYdelsesFriPeriodeFromInput(int index){ 
        // The input month is shifted down by one before it is stored, so isYdelsesfriMonth expects
        // the shifted value.
        maaned=theLaaneProfil.theLaaneberegning.getYdelseFriMaanedFromInput(index)-1;
        startAar=theLaaneProfil.theLaaneberegning.getYdelseFriStartAarFromInput(index);
        antGange=theLaaneProfil.theLaaneberegning.getYdelseFriAntGangeFromInput(index);
    }

}
