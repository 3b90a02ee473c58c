/*
 * Abstract base for every posting type. Each instance holds the LaaneProfil it posts into, a
 * posting count and a PosteringsFrekvens, and each subclass implements opretPostering to write
 * into the profile's theBetalingsRaekke.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;
import dk.valtelin.bec.weblaan.beregning.util.Frekvens;

public abstract class Postering{
    protected int posteringsAntal, posteringsType;
    public LaaneProfil theLaaneProfil;
    public PosteringsFrekvens theFrekvens;

    public int getPosteringsType(){
        return posteringsType;
    }

    public abstract void opretPostering();

    /**
     * Creates a new PosteringsFrekvens on every call, replacing any earlier one. Only the start
     * day and the type are copied from f.
     */
    public void tilknytFrekvens(Frekvens f){
        PosteringsFrekvens theFrekvens = new PosteringsFrekvens();
        this.theFrekvens = theFrekvens;
        this.theFrekvens.setStartDag(f.getStartDag());
        this.theFrekvens.setType(f.getType());
    }

    public void setPosteringsType(int value){
        posteringsType = value;
    }

}
