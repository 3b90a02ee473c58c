package dk.valtelin.bec.weblaan.beregning.laanberegning;

/**
 * <p>Description: one message of the calculation</p>
 */
public class Msg {

  private String msg;

  /**
   * Holds one message text from the calculation, kept as given.
   */
  public Msg(String msg){
    this.msg = msg;
  }

  /**
   * getMsg
   *
   * @return String
   */
  public String getMsg(){
    return msg;
  }
}
