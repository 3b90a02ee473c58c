package dk.valtelin.bec.weblaan.beregning.inputoutput;

/**
 * Result of one calculation: scalar figures plus five lists. Every number starts at zero and every
 * list starts empty.
 */
public class LaanOutput {

    private double ydelse;
    private double afdrag;
    private double hovedstol;
    private double provenu;
    private double etableringsOmk;
    private double etableringsOmkFin;
    private double etableringsOmkKon;
    private double loebetid;
    private double renteProcent;
    private double nomRenteProcent;
    private double provisionssats;
    private double nomProvisionssats;
    private double indfriBelob;
    private double aarOmkProcent;
    private double aarOmkProcentESkat;
    private double skatteprocent;
    private double aar1NettoYdelse;

    /**
     * The akk fields are only stored. Nothing here sums them from the lists, so whoever fills this
     * object keeps them consistent.
     */
    private double akkYdelser;
    private double akkNettoYdelser;
    private double akkOmk;
    private double akkRente;
    private double akkProvision;
    private double akkLoebendeOmk;

    /**
     * These lists only grow. There is no remove or clear besides initialize, and order follows the
     * add calls.
     */
    private java.util.Vector amortisationBetTerminer;
    private java.util.Vector amortisationKalenderaar;
    private java.util.Vector etableringsOmkOut;
    private java.util.Vector loebendeOmkOut;
    private java.util.Vector knaekRenteOut;

    public LaanOutput() {
        initialize();
    }

    /**
     * Replaces each list with a new empty Vector instead of clearing it. Enumerations or rows
     * obtained earlier still refer to the old lists and their contents.
     */
    public void initialize() {
        // Declare initial values.
        ydelse = 0;
        afdrag = 0;
        hovedstol = 0;
        provenu = 0;
        etableringsOmk = 0;
        etableringsOmkFin = 0;
        etableringsOmkKon = 0;
        loebetid = 0;
        renteProcent = 0;
        nomRenteProcent = 0;
        provisionssats = 0;
        nomProvisionssats = 0;
        indfriBelob = 0;
        aarOmkProcent = 0;
        aarOmkProcentESkat = 0;
		skatteprocent = 0;
        aar1NettoYdelse = 0;
        akkYdelser = 0;
        akkNettoYdelser = 0;
        akkOmk = 0;
        akkRente = 0;
        akkProvision = 0;
        akkLoebendeOmk = 0;
        amortisationBetTerminer = new java.util.Vector();
        amortisationKalenderaar = new java.util.Vector();
        etableringsOmkOut = new java.util.Vector();
        loebendeOmkOut = new java.util.Vector();
        knaekRenteOut = new java.util.Vector();
    }

    /**
     * Retrieve the ydelse, .
     */
    public double getYdelse() {
        return ydelse;
    }

    /**
     * Set the ydelse to the specified value.
     */
    public void setYdelse(double value) {
        this.ydelse = value;
    }

    /**
     * Returns the afdrag, .
     */
    public double getAfdrag() {
        return afdrag;
    }

    /**
     * Set the afdrag to the specified value.
     */
    public void setAfdrag(double value) {
        this.afdrag = value;
    }

    public double getHovedstol() {
        return hovedstol;
    }

    public void setHovedstol(double value) {
        this.hovedstol = value;
    }

    /**
     * Retrieve the provenu, .
     */
    public double getProvenu() {
        return provenu;
    }

    /**
     * Set the provenu to the specified value.
     */
    public void setProvenu(double value) {
        this.provenu = value;
    }

    /**
     * Retrieve the etableringsOmk, .
     */
    public double getEtableringsOmk() {
        return etableringsOmk;
    }

    /**
     * Set the etableringsOmk to the specified value.
     */
    public void setEtableringsOmk(double value) {
        this.etableringsOmk = value;
    }

    /**
     * Retrieve the etableringsOmkFin, .
     */
    public double getEtableringsOmkFin() {
        return etableringsOmkFin;
    }

    /**
     * Set the etableringsOmkFin to the specified value.
     */
    public void setEtableringsOmkFin(double value) {
        this.etableringsOmkFin = value;
    }

    /**
     * Retrieve the etableringsOmkKon, .
     */
    public double getEtableringsOmkKon() {
        return etableringsOmkKon;
    }

    /**
     * Set the etableringsOmkKon to the specified value.
     */
    public void setEtableringsOmkKon(double value) {
        this.etableringsOmkKon = value;
    }

    /**
     * Retrieve the loebetid, .
     */
    public double getLoebetid() {
        return loebetid;
    }

    /**
     * Set the loebetid to the specified value.
     */
    public void setLoebetid(double value) {
        this.loebetid = value;
    }

    /**
     * Retrieve the renteProcent, .
     */
    public double getRenteProcent() {
        return renteProcent;
    }

    /**
     * Set the renteProcent to the specified value.
     */
    public void setRenteProcent(double value) {
        this.renteProcent = value;
    }

    /**
     * Retrieve the nomRenteProcent, .
     */
    public double getNomRenteProcent() {
        return nomRenteProcent;
    }

    /**
     * Set the nomRenteProcent to the specified value.
     */
    public void setNomRenteProcent(double value) {
        this.nomRenteProcent = value;
    }

    /**
     * Retrieve the provisionssats, .
     */
    public double getProvisionssats() {
        return provisionssats;
    }

    /**
     * Set the provisionssats to the specified value.
     */
    public void setProvisionssats(double value) {
        this.provisionssats = value;
    }

    /**
     * Retrieve the nomProvisionssats, .
     */
    public double getNomProvisionssats() {
        return nomProvisionssats;
    }

    /**
     * Set the nomProvisionssats to the specified value.
     */
    public void setNomProvisionssats(double value) {
        this.nomProvisionssats = value;
    }

    /**
     * Retrieve the indfriBelob, .
     */
    public double getIndfriBelob() {
        return indfriBelob;
    }

    /**
     * Set the indfriBelob to the specified value.
     */
    public void setIndfriBelob(double value) {
        this.indfriBelob = value;
    }

    /**
     * Returns the aarOmkProcent, .
     */
    public double getAarOmkProcent() {
        return aarOmkProcent;
    }

    /**
     * Set the aarOmkProcent to the specified value.
     */
    public void setAarOmkProcent(double value) {
        this.aarOmkProcent = value;
    }

    /**
     * Returns the aarOmkProcentESkat, .
     */
    public double getAarOmkProcentESkat() {
        return aarOmkProcentESkat;
    }

    /**
     * Set the aarOmkProcentESkat to the specified value.
     */
    public void setAarOmkProcentESkat(double value) {
        this.aarOmkProcentESkat = value;
    }

    public double getSkatteprocent() {
        return skatteprocent;
    }

    public void setSkatteprocent(double d) {
        skatteprocent = d;
    }

    public double getAar1NettoYdelse() {
        return aar1NettoYdelse;
    }

    public void setAar1NettoYdelse(double aar1NettoYdelse) {
        this.aar1NettoYdelse = aar1NettoYdelse;
    }

    /**
     * Retrieve the akkYdelser, .
     */
    public double getAkkYdelser() {
        return akkYdelser;
    }

    /**
     * Set the akkYdelser to the specified value.
     */
    public void setAkkYdelser(double value) {
        this.akkYdelser = value;
    }

    public double getAkkNettoYdelser() {
        return akkNettoYdelser;
    }

    public void setAkkNettoYdelser(double akkNettoYdelser) {
        this.akkNettoYdelser = akkNettoYdelser;
    }

    /**
     * Retrieve the akkOmk, .
     */
    public double getAkkOmk() {
        return akkOmk;
    }

    /**
     * Set the akkOmk to the specified value.
     */
    public void setAkkOmk(double value) {
        this.akkOmk = value;
    }

    public double getAkkRente() {
        return akkRente;
    }

    public void setAkkRente(double value) {
        this.akkRente = value;
    }

    public double getAkkProvision() {
        return akkProvision;
    }

    public void setAkkProvision(double value) {
        this.akkProvision = value;
    }

    /**
     * Retrieve the akkLoebendeOmk, .
     */
    public double getAkkLoebendeOmk() {
        return akkLoebendeOmk;
    }

    /**
     * Set the akkLoebendeOmk to the specified value.
     */
    public void setAkkLoebendeOmk(double value) {
        this.akkLoebendeOmk = value;
    }

    /**
     * Returns the amortisationBetTerminer.
     */
    public AmortisationType getAmortisationBetTermin(int idx) {
        // idx runs from 0 to getAmortisationBetTerminCount() - 1; outside that range, elementAt
        // throws. The cast always holds, because only addAmortisationBetTermin fills this list.
        return (AmortisationType) amortisationBetTerminer.elementAt(idx);
    }

    /**
     * Add a AmortisationType to the vector of amortisationBetTerminer.
     */
    public int addAmortisationBetTermin(AmortisationType element) {
        // Adds the reference, not a copy, so later changes to the row show here. The return is the
        // new size, so a return of 3 means the row is at index 2. A null element is stored as is.
        amortisationBetTerminer.addElement(element);
        return amortisationBetTerminer.size();
    }

    /**
     * Returns the number of AmortisationType.
     */
    public int getAmortisationBetTerminCount() {
        return amortisationBetTerminer.size();
    }

    /**
     * Returns the amortisationKalenderaar.
     */
    public AmortisationType getAmortisationKalenderaar(int idx) {
        // idx must lie between 0 and getAmortisationKalenderaarCount() - 1.
        return (AmortisationType) amortisationKalenderaar.elementAt(idx);
    }

    /**
     * Add a AmortisationType to the vector of amortisationKalenderaar.
     */
    public int addAmortisationKalenderaar(AmortisationType element) {
        // Returns the new size, so the added row sits at size - 1. The row is shared, not copied.
        amortisationKalenderaar.addElement(element);
        return amortisationKalenderaar.size();
    }

    /**
     * Returns the number of AmortisationType.
     */
    public int getAmortisationKalenderaarCount() {
        return amortisationKalenderaar.size();
    }

    /**
     * Returns the etableringsOmkOut.
     */
    public EtableringsOmkOutType getEtableringsOmkOut(int idx) {
        // idx must lie between 0 and getEtableringsOmkOutCount() - 1.
        return (EtableringsOmkOutType) etableringsOmkOut.elementAt(idx);
    }

    /**
     * Add a EtableringsOmkOutType to the vector of etableringsOmkOut.
     */
    public int addEtableringsOmkOut(EtableringsOmkOutType element) {
        // Returns the new size. The entry is stored by reference.
        etableringsOmkOut.addElement(element);
        return etableringsOmkOut.size();
    }

    /**
     * Returns the number of EtableringsOmkOutType.
     */
    public int getEtableringsOmkOutCount() {
        return etableringsOmkOut.size();
    }

    /**
     * Returns the loebendeOmkOut.
     */
    public LoebendeOmkOutType getLoebendeOmkOut(int idx) {
        // idx must lie between 0 and getLoebendeOmkOutCount() - 1.
        return (LoebendeOmkOutType) loebendeOmkOut.elementAt(idx);
    }

    /**
     * Add a LoebendeOmkOutType to the vector of loebendeOmkOut.
     */
    public int addLoebendeOmkOut(LoebendeOmkOutType element) {
        // Returns the new size. The entry is stored by reference.
        loebendeOmkOut.addElement(element);
        return loebendeOmkOut.size();
    }

    /**
     * Returns the number of LoebendeOmkOutType.
     */
    public int getLoebendeOmkOutCount() {
        return loebendeOmkOut.size();
    }

    /**
     * Returns the knaekRenteOut.
     */
    public KnaekRenteOut getKnaekRenteOut(int idx) {
        // idx must lie between 0 and getKnaekRenteOutCount() - 1.
        return (KnaekRenteOut) knaekRenteOut.elementAt(idx);
    }

    /**
     * Add a KnaekRenteOut to the vector of knaekRenteOut.
     */
    public int addKnaekRenteOut(KnaekRenteOut element) {
        // Returns the new size. The entry is stored by reference.
        knaekRenteOut.addElement(element);
        return knaekRenteOut.size();
    }

    /**
     * Returns the number of KnaekRenteOut.
     */
    public int getKnaekRenteOutCount() {
        return knaekRenteOut.size();
    }

    /** 
     * @return a java.util.Enumeration over the payment terms in the underlying vector
     */
    public java.util.Enumeration getAmortisationBetTerminerEnum() {
        // Reads the live Vector, so rows added during iteration can appear. A later initialize
        // leaves this enumeration on the old list.
        return amortisationBetTerminer.elements();
    }

    /** 
     * @return an enumeration over the underlying vector
     */
    public java.util.Enumeration getAmortisationKalenderaar() {
        // Overloads getAmortisationKalenderaar(int). Without an index, it returns an Enumeration
        // over the whole list rather than one row.
        return amortisationKalenderaar.elements();
    }
}
