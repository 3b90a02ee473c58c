/*
 * Posts the principal once, on the profile's optagelse day, using the profile's hovedstol. No
 * frequency is attached.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;

public class HovedstolType extends Postering {

    public HovedstolType(LaaneProfil laaneProfil) {
        theLaaneProfil = laaneProfil;
    }

    public void opretPostering() {
        theLaaneProfil.theBetalingsRaekke.opretHovedstol(theLaaneProfil.getOptagelsesDag(),
                                     theLaaneProfil.getLaanProfHovedstol());
    }
}
