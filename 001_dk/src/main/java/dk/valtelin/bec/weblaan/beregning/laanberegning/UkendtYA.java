/*
 * Solves a loan for its unknown payment. f sets a trial payment and returns the future value plus
 * the scrap. calculate asks MIMath.binFindZero for the payment between 0 and twice the principal,
 * then runs the inherited calculation. getFinalizeYdelseAfdrag rounds the payment up to the
 * profile's rounding step. Failures are recorded as messages and rethrown.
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

public class UkendtYA extends Laaneberegning implements MIFunc{

    public UkendtYA(LaanInput laanInput,LaanOutput laanOutput){
      super.init(laanInput,laanOutput);
    }

    /**
     * finalizeYdelseAfdrag
     *
     * @return double
     */
    protected double getFinalizeYdelseAfdrag() {
      // Uses the step from getOprundetBeloeb, for example 50.00 for rounding code 3. Any exception
      // from the rounding becomes a RuntimeException with a fixed message, so the cause is not
      // passed on.
      try {
        return MIMath.oprund(theLaaneProfil.theLaaneberegning.getYdelseAfdrag(),
                             theLaaneProfil.
                             getOprundetBeloeb());
      } catch (Exception ex) {
        throw new RuntimeException("Der kunne ikke oprundes korrekt. ");
      }
    }


    /** calculate
       *
       * @throws BeregnException
       */
      public void calculate() throws BeregnException{
        // A BeregnException adds a fixed message to beregnMsgMan. A RuntimeException adds its text
        // to runtimeMsgMan unless already present. Both are rethrown before super.calculate.
        try{
          setLimits();
          setMaxError();
          opretLaaneProf(this);
          MIMath.binFindZero(this,getMaxError(),getLowLimit(),getHighLimit());
        }catch (BeregnException ex){
          beregnMsgMan.addMsg(new Msg("Det er ikke muligt at beregne ydelsen udfra de angivne oplysninger"));
          throw ex;
        }catch (RuntimeException ex){
          runtimeMsgMan.addMsgIfNew(new Msg(ex.getMessage()));
          throw ex;
        }
         super.calculate();
      }

   /**
   * Implementation af MIFunc.f.
   *
   * @param x double
   * @return double
   */
  public double f(double x) {
    this.setYdelseAfdrag(x);
    return futureValue() + getScrap();
  }

   public void setLimits(){
      lowLimit = 0;
      // With a principal of 100000, the search covers payments from 0 to 200000.
      highLimit = getHovedstol() * 2;
   }

   public void setMaxError(){
     maxError = BeregningConst.MAX_ERROR;
   }

}
