/*
 * Plugs presentValueFoerSkat into the zero search of AarligOmkIProcent, evaluated on the finalized
 * payment vector at rate x.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

public class AarligOmkIProcentFoerSkat extends AarligOmkIProcent{
    
    public AarligOmkIProcentFoerSkat(Laaneberegning laan){
        super(laan);
    }
    
    public double f(double x){
        return theLaaneberegning.presentValueFoerSkat(x, getFinalizedVector());
    }
}
