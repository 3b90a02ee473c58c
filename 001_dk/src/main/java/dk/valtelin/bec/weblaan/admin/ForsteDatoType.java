package dk.valtelin.bec.weblaan.admin;

/** Datofelt for første ydelses- eller rentedato
 */
public class ForsteDatoType extends dk.valtelin.bec.weblaan.admin.InddateringsFeltType implements Cloneable {
    public boolean berFraOpt = false;   // bestemmer om datoFeltet "bygger" på frekvensen fra optagelsestidspunktet eller iht. grunddato
    public int     minDage = 0;         // minimum antal dage for beregning når "berFraOpt" er sand

    /**
     * No try block is needed here, because InddateringsFeltType.clone declares no checked
     * exception.
     */
    public Object clone(){
        return ((ForsteDatoType)super.clone());
    }
}
