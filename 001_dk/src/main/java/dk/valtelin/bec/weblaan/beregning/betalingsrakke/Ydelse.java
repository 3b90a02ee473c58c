/*
 * Abstract Kredit whose ydelseAfdrag comes from the loan profile until setYA stores an explicit
 * value.
 */
package dk.valtelin.bec.weblaan.beregning.betalingsrakke;

public abstract class Ydelse extends Kredit {
    private double ydelseAfdrag = 0;
    private boolean isFinalized = false;

    /**
     * Sets the finalized flag, so from then on getYdelseAfdrag returns this value; nothing clears
     * the flag.
     */
    public void setYA (double ydelseAfdrag) {
        this.ydelseAfdrag = ydelseAfdrag;
        isFinalized = true;
    }

    public abstract void effectOnKontoregnskab(KontoRegnskab k);

    /**
     * Before setYA the value is read live from the loan profile on each call.
     */
    public double getYdelseAfdrag() {
        if (!isFinalized) {
            return theBRDag.theBetalingsRaekke.theLaaneProfil.getLaanProfYdelse();
        } else return ydelseAfdrag;
    }
}
