/*
 * Finds the unknown scrap directly, without a search. After the profile is built, the scrap is set
 * to minus the future value. The inherited calculation then runs. A RuntimeException is recorded
 * as a message if new and rethrown.
 */
package dk.valtelin.bec.weblaan.beregning.laanberegning;

import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanOutput;
import dk.valtelin.bec.weblaan.beregning.util.BeregningConst;
import dk.valtelin.math.BeregnException;
import dk.valtelin.math.MIFunc;

/**
* <p>Description: konkret version af laaneberegning</p>
*/


public class UkendtScrap extends Laaneberegning implements MIFunc{


   public UkendtScrap(LaanInput laanInput,LaanOutput laanOutput){
     super.init(laanInput,laanOutput);
   }

   public double f(double x){
     setScrap(x);
     return futureValue();
   }

   /** calculate
      *
      * @throws BeregnException
      */
     public void calculate() throws BeregnException{
       try{
         setLimits();
         setMaxError();
         opretLaaneProf(this);
         // Setting the scrap to minus the future value makes the value f would return for this
         // scrap be the target of zero. For example, a future value of 250 gives a scrap of -250.
         setScrap((-1)*futureValue());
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
        highLimit = getHovedstol() * 2;
      }

     /**  setMaxError
      */
     public void setMaxError(){
       maxError = BeregningConst.MAX_ERROR;
     }


   }
