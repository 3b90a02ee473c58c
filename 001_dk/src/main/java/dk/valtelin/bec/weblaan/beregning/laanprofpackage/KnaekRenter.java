/*
 * Holds one startBeloeb and rentePct pair read from the input at a given index. getBeloebGraense
 * returns startBeloeb.
 */
package dk.valtelin.bec.weblaan.beregning.laanprofpackage;

import dk.valtelin.bec.weblaan.beregning.laanberegning.LaaneProfil;

public class KnaekRenter {

    private double startBeloeb ,
            rentePct;
    public LaaneProfil theLaaneProfil;


    /**
     * With this constructor, both values stay 0.0 and theLaaneProfil stays null.
     */
    public KnaekRenter() {}

    public KnaekRenter(LaaneProfil laaneProfil, int index) {
        theLaaneProfil = laaneProfil;
        getKnaekRenterFromInput(index);
    }

    public double getBeloebGraense() {
        return startBeloeb;
    }

    public double getRentePct() {

        return rentePct;
    }

    private void getKnaekRenterFromInput(int index) {
        startBeloeb = theLaaneProfil.theLaaneberegning.getKnaekStartbeloebFromInput(index);
        rentePct =  theLaaneProfil.theLaaneberegning.getKnaekRentepctFromInput(index);
    }
}
