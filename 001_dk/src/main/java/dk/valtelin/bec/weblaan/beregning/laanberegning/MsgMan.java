package dk.valtelin.bec.weblaan.beregning.laanberegning;

import java.util.Vector;

/**
 * <p>Description: management of messages</p>
 */
public class MsgMan {

  /**
   * Messages are kept in insertion order.
   */
  private Vector msgList = new Vector();

  /**
   * getMsgCount
   *
   * @return int
   */
  public  int getMsgCount(){
    return msgList.size();
  }

  /**
   * getMsg
   *
   * @param i int
   * @return Msg
   */
  public  Msg getMsg(int i){
    // Any index outside 0..size-1 throws a RuntimeException.
    if(i>-1 && i < msgList.size()){
      return (Msg)msgList.elementAt(i);
    }else{
      throw new RuntimeException(this.getClass().getName() + ":Index out of range:: " + String.valueOf(i));
    }
  }

  /**
   * addMsgIfNew
   *
   * @param msg Msg
   */
  public  void addMsgIfNew(Msg msg){
    boolean dubblet = false;
    // Duplicates are judged by message text through Objects.equals, so two null texts count as
    // equal.
    for(int i = 0; i < getMsgCount(); i++){
      if(java.util.Objects.equals(msg.getMsg(), getMsg(i).getMsg())){
        dubblet = true;
        break;
      }
    }
    if(! dubblet){
      addMsg(msg);
    }
  }

  /**
   * addMsg
   *
   * @param msg Msg
   */
  public  void addMsg(Msg msg){
    msgList.addElement(msg);
  }
}
