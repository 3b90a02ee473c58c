/*
 * Solves a loan for its unknown principal. f sets a trial principal and returns the future value
 * plus the scrap. calculate asks MIMath.binFindZero for the principal where that sum is zero, then
 * runs the inherited calculation. Failures are recorded as messages and rethrown.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanOutput;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.math.BeregnException;
import dk.valtelin.math.MIFunc;
import dk.valtelin.math.MIMath;

/**
* <p>Description: konkret version af laaneberegning</p>
*/


public class UkendtHovedstol extends Laaneberegning implements MIFunc{
    public double f(double x){
        setHovedstol(x);
        return futureValue() + getScrap();
    }

    public UkendtHovedstol(LaanInput laanInput,LaanOutput laanOutput){
      super.init(laanInput,laanOutput);
    }

    /** calculate
      *
      * @throws BeregnException
      */
     public void calculate() throws BeregnException{
       // A BeregnException from the search adds a fixed message to beregnMsgMan. A
       // RuntimeException adds its own text to runtimeMsgMan unless that text is already there.
       // Both are rethrown, so super.calculate runs only after the search succeeds.
       try{
         setLimits();
         setMaxError();
         opretLaaneProf(this);
         MIMath.binFindZero(this,getMaxError(),getLowLimit(),getHighLimit());
       }catch (BeregnException ex){
         beregnMsgMan.addMsg(new Msg("Det er ikke muligt at beregne hovedstolen udfra de angivne oplysninger"));
         throw ex;
       }catch (RuntimeException ex){
         runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
         throw ex;
       }
        super.calculate();
     }


    /**
     * setLimits
     */
     public void setLimits(){
       lowLimit = 0;
       // The upper bound is the payment times the term times 5. For example, 1000 times 120 times
       // 5 gives 600000.
       highLimit = getYdelseAfdrag() * getLoebetid() * 5;
     }

     /**
      * setMaxError
      */
     public void setMaxError(){
       maxError = BeregningConst.MAX_ERROR;
     }
 }
