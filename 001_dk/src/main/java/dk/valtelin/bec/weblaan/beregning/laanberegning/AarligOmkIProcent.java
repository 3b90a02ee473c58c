/*
 * Computes the annual cost percentage. Each subclass supplies f(x), a present value of the
 * finalized payment vector at daily rate x. aarligOmkIPct finds the zero of f with
 * MIMath.binFindZero between 0 and 0.40 to a precision of 1e-8, then compounds that rate over
 * AVERAGE_DAYS_IN_YEAR. A failure is logged on the Laaneberegning's message managers and rethrown.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.math.BeregnException;
import dk.valtelin.math.MIFunc;
import dk.valtelin.math.MIMath;

import java.util.Vector;

public abstract class AarligOmkIProcent implements MIFunc{
    Laaneberegning theLaaneberegning;
    
    public AarligOmkIProcent(Laaneberegning laan){
        theLaaneberegning = laan;
    }
    
    public double getScrap() {
        return theLaaneberegning.getScrap();
    }
    
    public Vector getFinalizedVector(){
        return theLaaneberegning.theLaaneProfil.theBetalingsRaekke.finalizeVector;
    }
    
    private double getPraecision() {
        return 0.00000001;
	}
    
    private double getLowLimit(){
        return 0;
    }
    
    private double getHighLimit(){
        return 0.40;
    }
    
    // Daglig rente omregnes til årlig omkostningsprocent
    public double aarligOmkIPct() throws BeregnException{
        try {
            // The root is a percentage per day. For a root of 0.02 over 365 days, (1.0002^365 - 1)
            // * 100 is about 7.57.
            return (Math.pow( 1 + MIMath.binFindZero(this, getPraecision(), getLowLimit(), getHighLimit())/100, BeregningConst.AVERAGE_DAYS_IN_YEAR )-1)*100;
		}
        catch (BeregnException ex) { 
            // The message is recorded before rethrowing, so the caller gets both the exception and
            // a logged reason.
            theLaaneberegning.beregnMsgMan.addMsg( new Msg ( "Årlig omkostningsprocent kan ikke beregnes" ) );
            throw ex;
        }
        catch (RuntimeException ex) { theLaaneberegning.runtimeMsgMan.addMsgIfNew(new Msg( ex.getMessage() ));
            throw ex;
        }
    }
    
    public abstract double f(double x);
}
