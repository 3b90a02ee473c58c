/*
 * Adds print-only content to the loan XML after the base class has built the shared input and
 * result elements. defineXml must call the superclass first, because that call fills the inherited
 * laanOutput, laanType and generateXml fields that every later step reads. It then adds cost lines
 * and interest-break intervals, and formats values with units. Next it sets descriptions, today's
 * date, flags, the footer and logo URLs. Last, for a full or yearly print, defineAfvikling adds
 * one amortisation row for each element of the chosen enumeration.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.bec.weblaan.WebLaanConst;
import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.AdminConsts;
import dk.valtelin.bec.weblaan.admin.InddateringsFeltType;
import dk.valtelin.bec.weblaan.admin.OutputType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.AmortisationType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.KnaekRenteOut;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.xml.XmlLaanAfviklingTypeFelt;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;
import dk.valtelin.bec.weblaan.xml.XmlOutputFelt;
import dk.valtelin.bec.weblaan.xml.XmlRenteKnaekTypeFelt;
import dk.valtelin.util.finans.FinansDag;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;

public class OpbygPrint extends OpbygInddatResBase {

	/**
	 * Funktion:
	 * Konstruktor.
	 * @param xmlMsgMan
	 */
	public OpbygPrint(XmlMsgMan xmlMsgMan) {
		super(xmlMsgMan);
	}
	/**
	 * Sætter udskrift af angivet output xml-element.
	 */
	private void udskOutBesk (XmlOutputFelt xmlOutFelt, OutputType outputType) {
		// The description is copied only when the admin setting marks it for output; otherwise the
		// element keeps the description it already had.
		if (outputType.udskrift) {
			xmlOutFelt.setBeskrivelse(outputType.beskrivelse);
		}
	}
	/**
	 * Afgør om feltet skal med for den angivne brugertype (1 = intern, 2 = ekstern).
	 */
    protected boolean medInddateringsFeltType(InddateringsFeltType felt, int brugerType) {
        // Any user type other than the two known roles leaves the result false, so the field is
        // left out.
        boolean result = false;
		switch (brugerType) {
			case WebLaanConst.ROLLE_INTERN :
				if (felt.sIntern)		result = true;
			    break;
			case WebLaanConst.ROLLE_EXTERN :
				if (felt.sEkstern)		result = true;
			    break;
        }
        return result;
    }

	public int defineXml(InputBase inputBase, AdminConfig adminConfig, int brugerType, boolean kortVisning, boolean buildInput, boolean fromLaanValg, 
	  int printType, int printMedia) {
		// If the base build fails, its error code is returned at once and none of the print fields
		// are added.
		int result = super.defineXml(inputBase, adminConfig, brugerType, kortVisning, buildInput, fromLaanValg);
		if (result == DEFINE_XML_ERROR)	return result;

		int idx;
		// The same index picks the configured element, which gives the filter and description, and
		// the computed amount. Establishment costs use the single amount, while running costs use
		// the accumulated amount.
		for (idx = 0; idx < laanOutput.getEtableringsOmkOutCount(); idx++) {
			if (medTagOutputFelt(laanType.getOutEtabOmkElement(idx))) {
				generateXml.getOutEtabOmk().addFelt(new XmlOutputFelt("OutEtabOmkType", laanType.getOutEtabOmkElement(idx).beskrivelse, belobStrExt(laanOutput.getEtableringsOmkOut(idx).getBeloeb())));
			}
		}
		for (idx = 0; idx < laanOutput.getLoebendeOmkOutCount(); idx++) {
			if (medTagOutputFelt(laanType.getOutLoebOmkElement(idx))) {
				generateXml.getOutLoebOmk().addFelt(new XmlOutputFelt("OutLoebOmkType", laanType.getOutLoebOmkElement(idx).beskrivelse, belobStrExt(laanOutput.getLoebendeOmkOut(idx).getAkkBeloeb())));
			}
		}
		if (medInddateringsFeltType(laanType.rente, brugerType)) {
			XmlRenteKnaekTypeFelt knaekFelt = null;
			KnaekRenteOut krOut = null;
			KnaekRenteOut krOutNext = null;
			// A loan with no interest breaks gets no interest-break rows at all, not even the
			// base-rate row.
			if (laanOutput.getKnaekRenteOutCount() > 0) {
				// idx == -1 giver intervallet før første knæk med lånets grundrente
				for (idx = -1; idx < laanOutput.getKnaekRenteOutCount(); idx++) {
					if (idx > -1)	krOut = laanOutput.getKnaekRenteOut(idx);
					if (idx < laanOutput.getKnaekRenteOutCount()-1)	krOutNext = laanOutput.getKnaekRenteOut(idx+1);
					else	krOutNext = null;
					knaekFelt = new XmlRenteKnaekTypeFelt("OutRenteKnaekType");
					// Only the row for the last break is flagged as the last element.
					if (idx+1 == laanOutput.getKnaekRenteOutCount())	knaekFelt.setSidsteElement(true);
					if (idx == -1) {
						knaekFelt.setRenteSats(laanOutput.getRenteProcent());											
						knaekFelt.setNomRenteSats(laanOutput.getNomRenteProcent());											
						knaekFelt.setFraBeloeb(0.01);
						// krOutNext is always set here, because idx -1 is only reached when at
						// least one break exists.
						knaekFelt.setTilBeloeb(krOutNext.getFraBeloeb() - 0.01);
					} else {
						knaekFelt.setRenteSats(krOut.getRenteProcent());											
						knaekFelt.setNomRenteSats(krOut.getNominelRente());											
						knaekFelt.setFraBeloeb(krOut.getFraBeloeb());
						if (krOutNext != null)					knaekFelt.setTilBeloeb(krOutNext.getFraBeloeb() - 0.01);
						else									knaekFelt.setTilBeloeb(0);
					}
					generateXml.getOutRenteKnaek().addFelt(knaekFelt);
				}
			}
		}
		// The start date is parsed by FinansDag and rewritten with '.' separators; an empty value
		// is left empty.
		if (!generateXml.getOptagelsesDato().getVaerdi().equals("")) {
			FinansDag optagDato = new FinansDag();
			optagDato.setFinansDato(generateXml.getOptagelsesDato().getVaerdi());
			generateXml.getOptagelsesDato().setVaerdi(optagDato.toString('.'));
		}
		// Units are appended only to non-empty values, so a missing field never turns into just "
		// mdr" or " %".
		if (!generateXml.getOutLoebeTid().getVaerdi().equals("")) {
			generateXml.getOutLoebeTid().setVaerdi(generateXml.getOutLoebeTid().getVaerdi() + " mdr");
		}
		if (!generateXml.getOutAAOP().getVaerdi().equals("")) {
			generateXml.getOutAAOP().setVaerdi(generateXml.getOutAAOP().getVaerdi() + " %");
		}
		if (!generateXml.getOutAAOPEfterSkat().getVaerdi().equals("")) {
			generateXml.getOutAAOPEfterSkat().setVaerdi(generateXml.getOutAAOPEfterSkat().getVaerdi() + " %");
		}
		udskOutBesk(generateXml.getOutValBeskr(), adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).outValBesk);
		udskOutBesk(generateXml.getOutSamBeskr(), adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).outSamBesk);
		udskOutBesk(generateXml.getOutAfvBeskr(), adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).outAfvBesk);
		udskOutBesk(generateXml.getOutRenBeskr(), adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).outRenBesk);
		udskOutBesk(generateXml.getOutRenForBeskr(), adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).outRenForBesk);
		udskOutBesk(generateXml.getOutSigBeskr(), adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).outSigBesk);
		GregorianCalendar calendar = new GregorianCalendar();
        // Passes the day, Calendar's zero-based month and the year to FinansDag in that order.
        FinansDag dagsDato = new FinansDag(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
		generateXml.getDagsDato().setVaerdi(dagsDato.toString('.'));
		// Stored as the text "true" or "false": the proceeds count as unknown when the loan is not
		// marked udbLaan.
		generateXml.getProvenuUbekendt().setVaerdi(String.valueOf(!adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).hovedstol.udbLaan));
		generateXml.getAnnuitetsLaan().setVaerdi(String.valueOf(adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX).grunddata.laanType==AdminConsts.ANNUITETS_LAAN));
		// A tax percentage of 0 is taken to mean that none was given.
		generateXml.getSkattepctAngivet().setVaerdi(String.valueOf(laanOutput.getSkatteprocent() != 0));
		generateXml.getPrintType().setMediaType(printMedia);
		generateXml.getPrintType().setBetalRaekke(printType);
		// The footer is the loan type's own footer, followed by the general footer when the loan
		// type asks for it.
		StringBuffer footer = new StringBuffer(laanType.outFooter);
		if (laanType.visGenerelFooter)	footer.append(adminConfig.footer);
		// HTML media uses the footer markup as it is; every other media type passes it through
		// Html2Fop.transform.
		if (printMedia == WebLaanConst.HTML_PRINT_VALG_HTML) {
			generateXml.getFooter().setBeskrivelse(footer.toString());
		} else {
			generateXml.getFooter().setBeskrivelse(Html2Fop.transform(footer.toString()));
	  }
	  generateXml.getLogoUrl().setVaerdi(adminConfig.logoUrl);
	  generateXml.getLogoUrlPdf().setVaerdi(adminConfig.logoUrlPdf);

	  // KOMPLET lists every payment term and AARLIG lists calendar-year totals; any other print
	  // type adds no amortisation rows.
	  if (printType == WebLaanConst.HTML_PRINT_VALG_KOMPLET || printType == WebLaanConst.HTML_PRINT_VALG_AARLIG) {
	    switch (printType) {
	      case WebLaanConst.HTML_PRINT_VALG_KOMPLET :
		  	this.defineAfvikling(laanOutput.getAmortisationBetTerminerEnum());
	        break;
	      case WebLaanConst.HTML_PRINT_VALG_AARLIG :
		  	this.defineAfvikling(laanOutput.getAmortisationKalenderaar());
	        break;
	    }
	  }
		return result;
	}
  /**
   * Reads the enumeration to its end, so it cannot be reused afterwards. The first two values of
   * each row are empty strings.
   */
  protected void defineAfvikling(Enumeration amort_enum) {
  	while(amort_enum.hasMoreElements()) {
	  AmortisationType item = (AmortisationType)amort_enum.nextElement();
        XmlLaanAfviklingTypeFelt xmlFelt = new XmlLaanAfviklingTypeFelt("OutLaanAfviklingType");
		xmlFelt.setHelTal(this.isHelTal());
        xmlFelt.setValues("",
                  "",
                  item.getDato(),
                  item.getBruttoYdelse(),
				  item.getNettoYdelse(),
                  item.getAfdrag(),
				  item.getRente(),
                  item.getRestgaeld());
        generateXml.getOutLaanAfvikling().addFelt(xmlFelt);
	}
  }
}
