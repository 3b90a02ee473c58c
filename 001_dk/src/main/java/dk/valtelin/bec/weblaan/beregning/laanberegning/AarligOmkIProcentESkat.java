/*
 * Plugs presentValueESkat into the zero search of AarligOmkIProcent, evaluated on the finalized
 * payment vector at rate x.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

public class AarligOmkIProcentESkat extends AarligOmkIProcent{
    
    public AarligOmkIProcentESkat(Laaneberegning laan){
        super(laan);
    }
    
    public double f(double x){
        return theLaaneberegning.presentValueESkat(x, getFinalizedVector());
    }
}
