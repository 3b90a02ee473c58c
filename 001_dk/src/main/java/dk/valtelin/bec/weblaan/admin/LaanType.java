/*
 * Holds the full definition of one loan type: main data, input fields for amounts, rate, term and
 * dates, output descriptors, and eight private Vectors of rows. The Vectors are reached only
 * through typed add, get-by-index and count methods, so the order of add calls fixes the row
 * order. Callers fill the object field by field and row by row. clone builds an independent copy
 * by cloning every nested object and every row, so the copy can be changed without touching the
 * original.
 */
package dk.valtelin.bec.weblaan.admin;

import java.util.Vector;

/** Samlet definition af en lånetype: grunddata, inddateringsfelter,
 *  vektorer med rækker samt outputfelter.
 */

public class LaanType implements Cloneable {

    /**
     * clone replaces this with its own copy, so the original and the copy never share it.
     */
    public GrunddataType grunddata = new GrunddataType();
    /**
     * super.clone carries this String into the copy unchanged, which is enough because a String
     * cannot be modified.
     */
    public String laanBeskrivelse = "";
    public dk.valtelin.bec.weblaan.admin.HovedstolType
                  hovedstol = new dk.valtelin.bec.weblaan.admin.HovedstolType();
    public dk.valtelin.bec.weblaan.admin.TalMedMaxMinType
                  pantebrev = new dk.valtelin.bec.weblaan.admin.TalMedMaxMinType();
    /**
     * A TalMedValgBoksType, so the rate can offer a list of preset values, and its clone copies
     * that list as well.
     */
    public dk.valtelin.bec.weblaan.admin.TalMedValgBoksType
                  rente = new dk.valtelin.bec.weblaan.admin.TalMedValgBoksType();
    /**
     * LoebeTidType adds the tidsDefinition flag to the choice-box field.
     */
    public dk.valtelin.bec.weblaan.admin.LoebeTidType
                  loebetid = new dk.valtelin.bec.weblaan.admin.LoebeTidType();
    public dk.valtelin.bec.weblaan.admin.TalMedMaxMinType
                  ydelse = new dk.valtelin.bec.weblaan.admin.TalMedMaxMinType();
    public dk.valtelin.bec.weblaan.admin.TalMedMaxMinType
                  afdrag = new dk.valtelin.bec.weblaan.admin.TalMedMaxMinType();
    public dk.valtelin.bec.weblaan.admin.TalMedValgBoksType
                  provisionsSats = new dk.valtelin.bec.weblaan.admin.TalMedValgBoksType();
    public dk.valtelin.bec.weblaan.admin.TalMedMaxMinType
                  indfrielsesBeloeb = new dk.valtelin.bec.weblaan.admin.TalMedMaxMinType();
    public dk.valtelin.bec.weblaan.admin.OptagelsesDatoType
                  optagelsesDato  = new dk.valtelin.bec.weblaan.admin.OptagelsesDatoType();
    /**
     * ydelsesDato and renteDato share the type ForsteDatoType, each with its own berFraOpt and
     * minDage.
     */
    public dk.valtelin.bec.weblaan.admin.ForsteDatoType
                  ydelsesDato  = new dk.valtelin.bec.weblaan.admin.ForsteDatoType();
    public dk.valtelin.bec.weblaan.admin.ForsteDatoType
                  renteDato  = new dk.valtelin.bec.weblaan.admin.ForsteDatoType();
    /**
     * TalMedValgBoksValgType has a valgBoks flag but, unlike rente, no list of values.
     */
    public dk.valtelin.bec.weblaan.admin.TalMedValgBoksValgType
                  skatteProcent = new dk.valtelin.bec.weblaan.admin.TalMedValgBoksValgType();
    public dk.valtelin.bec.weblaan.admin.InddateringsFeltType
                  indfrielsesDato = new dk.valtelin.bec.weblaan.admin.InddateringsFeltType();
    /**
     * These Vectors are untyped, but only the typed add methods and clone put elements into them,
     * so each holds only its declared row type; the casts in the getters and in clone rely on
     * that.
     */
    private java.util.Vector renteKnaek = new java.util.Vector();
    private java.util.Vector etableringsOmkSaet = new java.util.Vector();
    private java.util.Vector loebOmkSaet = new java.util.Vector();
    private java.util.Vector ydelsesSaet = new java.util.Vector();
    private java.util.Vector ydeFriPeriode = new java.util.Vector();
    private java.util.Vector afdragFriPeriode = new java.util.Vector();
    private java.util.Vector outEtabOmk = new java.util.Vector();
    private java.util.Vector outLoebOmk = new java.util.Vector();
    public boolean visGenerelFooter = true;
    /**
     * Each OutputType is a text plus two flags, and clone copies each of these 29 objects one by
     * one.
     */
    public dk.valtelin.bec.weblaan.admin.OutputType outYdelse = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outAfdrag = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outHovedstol = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outUdBelob = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outLoebetid = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outRenteSats = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outNomRente = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outProvision = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outNomProvision = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outIndfriBeloeb  = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamBetal  = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamKredit = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamEtabOmk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamEtabOmkFin = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamEtabOmkKon = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamLoebOmk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamRenter = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamProvision = new dk.valtelin.bec.weblaan.admin.OutputType(),
	                outAar1NettoYdelser = new dk.valtelin.bec.weblaan.admin.OutputType(),
	                outSamledeNettoYdelser = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outAAOP = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outAAOPEfterSkat = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSkatPct = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outValBesk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSamBesk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outAfvBesk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outRenForBesk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outRenBesk = new dk.valtelin.bec.weblaan.admin.OutputType(),
                  outSigBesk = new dk.valtelin.bec.weblaan.admin.OutputType();
    public String outFooter = "";

/** Metoderne nedenfor tilføjer, henter og tæller elementer i vektorerne med rækker.
 */
    public void addRenteKnaekElement(dk.valtelin.bec.weblaan.admin.RenteKnaekType o) {
       // Appends at the end, so the first row added gets index 0. A null is accepted here but
       // later makes clone throw NullPointerException.
       renteKnaek.addElement(o);
    }
    /**
     * Valid indexes run from 0 to getRenteKnaekCount() minus 1, and Vector.elementAt throws
     * ArrayIndexOutOfBoundsException outside that range. The stored object itself is returned, so
     * changing it changes this LaanType.
     */
    public dk.valtelin.bec.weblaan.admin.RenteKnaekType getRenteKnaekElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.RenteKnaekType) renteKnaek.elementAt(i);
    }
    public int getRenteKnaekCount(){
       // Returns 0 on a new object, since every Vector starts empty.
       return renteKnaek.size();
    }

    /**
     * Same add, get and count pattern as for renteKnaek, here for the etableringsOmkSaet rows.
     */
    public void addEtableringsOmkSaetElement(dk.valtelin.bec.weblaan.admin.EtableringsType o) {
       etableringsOmkSaet.addElement(o);
    }
    public dk.valtelin.bec.weblaan.admin.EtableringsType getEtableringsOmkSaetElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.EtableringsType) etableringsOmkSaet.elementAt(i);
    }
    public int getEtableringsOmkSaetCount(){
       return etableringsOmkSaet.size();
    }

    /**
     * Rows added here are LoebOmkType, whose clone gives each copy its own FinansDag.
     */
    public void addLoebOmkSaetElement(dk.valtelin.bec.weblaan.admin.LoebOmkType o) {
       loebOmkSaet.addElement(o);
    }
    public dk.valtelin.bec.weblaan.admin.LoebOmkType getLoebOmkSaetElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.LoebOmkType) loebOmkSaet.elementAt(i);
    }
    public int getLoebOmkSaetCount(){
       return loebOmkSaet.size();
    }

    /**
     * YdeSaetType rows also carry a FinansDag that their clone copies separately.
     */
    public void addYdelsesSaetElement(dk.valtelin.bec.weblaan.admin.YdeSaetType o) {
       ydelsesSaet.addElement(o);
    }
    public dk.valtelin.bec.weblaan.admin.YdeSaetType getYdelsesSaetElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.YdeSaetType) ydelsesSaet.elementAt(i);
    }
    public int getYdelsesSaetCount(){
       return ydelsesSaet.size();
    }

    public void addYdeFriPeriodeElement(dk.valtelin.bec.weblaan.admin.YdeFriType o) {
       ydeFriPeriode.addElement(o);
    }
    public dk.valtelin.bec.weblaan.admin.YdeFriType getYdeFriPeriodeElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.YdeFriType) ydeFriPeriode.elementAt(i);
    }
    public int getYdeFriPeriodeCount(){
       return ydeFriPeriode.size();
    }

    public void addAfdragFriPeriodeElement(dk.valtelin.bec.weblaan.admin.AfdragFriType o) {
       afdragFriPeriode.addElement(o);
    }
    /**
     * Reads afdragFriPeriode, with the same index range rule as the other getters.
     */
    public dk.valtelin.bec.weblaan.admin.AfdragFriType getAfdragFriElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.AfdragFriType) afdragFriPeriode.elementAt(i);
    }
    public int getAfdragFriPeriodeCount(){
       return afdragFriPeriode.size();
    }

    /**
     * outEtabOmk and outLoebOmk hold lists of OutputType rows, next to the single out fields.
     */
    public void addOutEtabOmkElement(dk.valtelin.bec.weblaan.admin.OutputType o) {
       outEtabOmk.addElement(o);
    }
    public dk.valtelin.bec.weblaan.admin.OutputType getOutEtabOmkElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.OutputType) outEtabOmk.elementAt(i);
    }
    public int getOutEtabOmkCount(){
       return outEtabOmk.size();
    }

    public void addOutLoebOmkElement(dk.valtelin.bec.weblaan.admin.OutputType o) {
       outLoebOmk.addElement(o);
    }
    public dk.valtelin.bec.weblaan.admin.OutputType getOutLoebOmkElement(int i) {
       return (dk.valtelin.bec.weblaan.admin.OutputType) outLoebOmk.elementAt(i);
    }
    public int getOutLoebOmkCount(){
       return outLoebOmk.size();
    }

    /**
     * Starts from super.clone, which copies every field by reference, then replaces each
     * changeable member with its own copy: the 14 nested field objects, the eight row Vectors
     * rebuilt with cloned rows in the same order, and the 29 output descriptors. Strings and the
     * boolean stay as copied.
     */
    public Object clone(){
     // A fresh Vector is created before each loop; reusing one would make several row lists of the
     // copy the same object.
     Vector aVector = new Vector();
     try {
      LaanType aClone = (LaanType)super.clone();
      // Each cast matches what the member's own clone returns. If a public member has been set to
      // null, this throws NullPointerException.
      aClone.grunddata = (GrunddataType)grunddata.clone();
      aClone.hovedstol = (HovedstolType)hovedstol.clone();
      aClone.pantebrev = (TalMedMaxMinType)pantebrev.clone();
      aClone.rente = (TalMedValgBoksType)rente.clone();
      aClone.loebetid = (LoebeTidType)loebetid.clone();
      aClone.ydelse = (TalMedMaxMinType)ydelse.clone();
      aClone.afdrag = (TalMedMaxMinType)afdrag.clone();
      aClone.provisionsSats = (TalMedValgBoksType)provisionsSats.clone();
      aClone.indfrielsesBeloeb = (TalMedMaxMinType)indfrielsesBeloeb.clone();
      aClone.optagelsesDato  = (OptagelsesDatoType)optagelsesDato.clone();
      aClone.ydelsesDato  = (ForsteDatoType)ydelsesDato.clone();
      aClone.renteDato  = (ForsteDatoType)renteDato.clone();
      aClone.skatteProcent = (TalMedValgBoksValgType)skatteProcent.clone();
      aClone.indfrielsesDato = (InddateringsFeltType)indfrielsesDato.clone();
      // One counter is declared here and reset to 0 before each loop.
      int i=0;
      // Example: with two renteKnaek rows the copy gets two new RenteKnaekType objects at
      // positions 0 and 1, and changing saldoKnaek on one of them leaves the original row
      // unchanged.
      for ( ; i<renteKnaek.size(); ++i){
        aVector.addElement( ((RenteKnaekType)renteKnaek.elementAt(i)).clone() );
      }
      // Until this assignment aClone.renteKnaek still refers to the original's Vector, which
      // super.clone copied.
      aClone.renteKnaek = aVector;

      aVector = new Vector();
      for ( i=0 ; i<etableringsOmkSaet.size(); ++i){
        aVector.addElement( ((EtableringsType)etableringsOmkSaet.elementAt(i)).clone());
      }
      aClone.etableringsOmkSaet = aVector;

      aVector = new Vector();
      for ( i=0; i<loebOmkSaet.size(); ++i){
        aVector.addElement( ((LoebOmkType)loebOmkSaet.elementAt(i)).clone());
      }
      aClone.loebOmkSaet = aVector;

      aVector = new Vector();
      for ( i=0 ; i<ydelsesSaet.size(); ++i){
        aVector.addElement( ((YdeSaetType)ydelsesSaet.elementAt(i)).clone() );
      }
      aClone.ydelsesSaet = aVector;

      aVector = new Vector();
      for ( i=0 ; i<ydeFriPeriode.size(); ++i){
        aVector.addElement( ((YdeFriType)ydeFriPeriode.elementAt(i)).clone() );
      }
      aClone.ydeFriPeriode = aVector;

      aVector = new Vector();
      for (i=0; i<afdragFriPeriode.size(); ++i){
        aVector.addElement( ((AfdragFriType)afdragFriPeriode.elementAt(i)).clone() );
      }
      aClone.afdragFriPeriode = aVector;

      aVector = new Vector();
      // Output rows are copied in the same way as the input rows.
      for (  i= 0; i<outEtabOmk.size(); ++i){
        aVector.addElement( ((OutputType)outEtabOmk.elementAt(i)).clone() );
      }
      aClone.outEtabOmk = aVector;

      aVector = new Vector();
      for (  i= 0; i<outLoebOmk.size(); ++i){
        aVector.addElement( ((OutputType)outLoebOmk.elementAt(i)).clone() );
      }
      aClone.outLoebOmk = aVector;

      // Each assignment reads only the original, so the order of these lines does not affect the
      // result.
      aClone.outYdelse = (OutputType)outYdelse.clone();
      aClone.outAfdrag = (OutputType)outAfdrag.clone();
      aClone.outHovedstol = (OutputType)outHovedstol.clone();
      aClone.outUdBelob = (OutputType)outUdBelob.clone();
      aClone.outLoebetid = (OutputType)outLoebetid.clone();
      aClone.outRenteSats = (OutputType)outRenteSats.clone();
      aClone.outNomRente = (OutputType)outNomRente.clone();
      aClone.outProvision = (OutputType)outProvision.clone();
      aClone.outNomProvision = (OutputType)outNomProvision.clone();
      aClone.outIndfriBeloeb = (OutputType)outIndfriBeloeb.clone();
      aClone.outSamBetal = (OutputType)outSamBetal.clone();
      aClone.outSamKredit = (OutputType)outSamKredit.clone();
      aClone.outSamLoebOmk = (OutputType)outSamLoebOmk.clone();
      aClone.outSamRenter = (OutputType)outSamRenter.clone();
      aClone.outSamProvision = (OutputType)outSamProvision.clone();
      aClone.outAar1NettoYdelser = (OutputType)outAar1NettoYdelser.clone();
      aClone.outSamledeNettoYdelser = (OutputType)outSamledeNettoYdelser.clone();
      aClone.outAAOP = (OutputType)outAAOP.clone();
      aClone.outAAOPEfterSkat = (OutputType)outAAOPEfterSkat.clone();
      aClone.outSkatPct = (OutputType)outSkatPct.clone();
      aClone.outSamEtabOmk = (OutputType)outSamEtabOmk.clone();
      aClone.outSamEtabOmkFin = (OutputType)outSamEtabOmkFin.clone();
      aClone.outSamEtabOmkKon = (OutputType)outSamEtabOmkKon.clone();
      aClone.outValBesk = (OutputType)outValBesk.clone();
      aClone.outSamBesk = (OutputType)outSamBesk.clone();
      aClone.outAfvBesk = (OutputType)outAfvBesk.clone();
      aClone.outRenForBesk = (OutputType)outRenForBesk.clone();
      aClone.outRenBesk = (OutputType)outRenBesk.clone();
      aClone.outSigBesk = (OutputType)outSigBesk.clone();
      return aClone;
     } catch (CloneNotSupportedException e) {
       // Cannot happen, because LaanType implements Cloneable; the exception is turned into an
       // unchecked error.
       throw new InternalError();
     }
    }
}
