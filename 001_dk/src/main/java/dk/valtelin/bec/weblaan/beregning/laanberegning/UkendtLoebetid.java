/*
 * Solves a loan for its unknown term. f truncates the trial value to an int term and returns the
 * future value minus the scrap. calculate asks MIMath.findSmallestInt for the term between 1 and
 * 2650, then runs the inherited calculation. Failures are recorded as messages and rethrown.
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


public class UkendtLoebetid extends Laaneberegning implements MIFunc{
    public double f(double x){
        // The cast drops any fraction, so 12.9 is evaluated as a term of 12.
        setLoebetid((int)x);
        return futureValue()-getScrap();
    }

    public UkendtLoebetid(LaanInput laanInput,LaanOutput laanOutput){
      super.init(laanInput,laanOutput);
    }

  /** calculate
     *
     * @throws BeregnException
     */
    public void calculate() throws BeregnException{
      // The limits are set before the profile is built. Search failures add a fixed message.
      // Runtime failures add their text only if it is new. Both are rethrown before
      // super.calculate.
      try{
        setLimits();
        setMaxError();
        opretLaaneProf(this);
        MIMath.findSmallestInt(this,getLowLimit(),getHighLimit());
      }catch (BeregnException ex){
        beregnMsgMan.addMsg(new Msg("Det er ikke muligt at beregne l\u00f8betiden udfra de angivne oplysninger"));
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
      lowLimit = 1;
      highLimit = 2650;
    }

    /**
     * setMaxError
     */
    public void setMaxError(){
      maxError = BeregningConst.MAX_ERROR;
    }
}
