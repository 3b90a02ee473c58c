/*
 * Solves a loan for its unknown interest rate. f sets a trial rate and returns the future value
 * minus the scrap. calculate asks MIMath.binFindZero for the rate between 0 and 50 where that is
 * zero, then runs the inherited calculation. Failures are recorded as messages and rethrown.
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

public class UkendtRente extends Laaneberegning implements MIFunc{

     public UkendtRente(LaanInput laanInput,LaanOutput laanOutput){
       super.init(laanInput,laanOutput);
     }

   /**
    * The tolerance passed to binFindZero comes from this override, which returns 0.00001 whatever
    * the maxError field holds.
    */
   public double getMaxError() {
     return 0.00001d;

 }

    /** calculate
       *
       * @throws BeregnException
       */
      public void calculate() throws BeregnException{
        // A BeregnException adds a fixed message to beregnMsgMan. A RuntimeException adds its text
        // to runtimeMsgMan if new. Both are rethrown, so super.calculate runs only after a
        // successful search.
        try{
          setLimits();
          setMaxError();
          opretLaaneProf(this);
          MIMath.binFindZero(this,getMaxError(),getLowLimit(),getHighLimit());
        }catch (BeregnException ex){
          beregnMsgMan.addMsg(new Msg("Det er ikke muligt at beregne renten udfra de angivne oplysninger"));
          throw ex;
        }catch (RuntimeException ex){
          runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
          throw ex;
        }
         super.calculate();
      }

      /**
  * Implementation af MIFunc.f.
  * Beregns renten
  *
  * @param x double
  * @return double
  */
 public double f(double x) {
   setRente(x);
   return futureValue() - getScrap();
 }

     /**
      * setLimits
      */
      public void setLimits(){
        lowLimit = 0;
        highLimit = 50;
      }

      /**
       * setMaxError
       */
      public void setMaxError(){
        maxError = BeregningConst.MAX_ERROR;
      }

 }
