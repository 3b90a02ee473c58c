/*
 * Builds the result page. The superclass fills the input part, fillOutput validates and calculates
 * the loan, and defineXml copies into generateXml each output value whose flag the page type
 * selects. Failures along the way become messages in the shared XmlMsgMan. The loan type, input
 * and output objects and the formatting helpers come from the superclass, and laanType must be set
 * before the output step reads it.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.AdminConsts;
import dk.valtelin.bec.weblaan.admin.OutputType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanErrorType;
import dk.valtelin.bec.weblaan.beregning.laanberegning.Laaneberegning;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;
import dk.valtelin.math.BeregnException;

public class OpbygInddatResBase extends OpbygInddatBase {



	/**
	 * Reports a failed calculation: first the text gathered in errorStr, then each message held by
	 * the calculation's beregnMsgMan.
	 */
	private void printBeregnExceptions(Laaneberegning lb, String errMsg){
		xmlMsgMan.addXmlMsg(errMsg, 2);
	  for ( int idx = 0 ; idx < lb.beregnMsgMan.getMsgCount() ; idx++ ){
			xmlMsgMan.addXmlMsg(lb.beregnMsgMan.getMsg(idx).getMsg(), 2);
		}
	}

	private void printRuntimeExceptions(Laaneberegning lb){
		for ( int idx = 0 ; idx < lb.runtimeMsgMan.getMsgCount() ; idx++ ){
			xmlMsgMan.addXmlMsg(lb.runtimeMsgMan.getMsg(idx).getMsg(), 2);
		}
	}

	/**
	 * Returns DEFINE_XML_ERROR only when validation found errors. With readFromRequest set,
	 * validation and calculation are both skipped and the result is OK. A calculation exception is
	 * reported as messages but still yields OK.
	 */
	private int fillOutput(){
		int result = OpbygBase.DEFINE_XML_OK;

		boolean validLaanInput = ! this.readFromRequest;

		if (validLaanInput){
			// An empty vector from validateLaanInput means the input is valid.
			validLaanInput = (laanInput.validateLaanInput().size() == 0);

		}

		Laaneberegning lb = null;
		StringBuffer errorStr = new StringBuffer();

		if ( validLaanInput ){
			try {
				// errorStr is passed to getCalculateObj, and its contents become the first message
				// if a BeregnException is caught.
				lb = laanInput.getCalculateObj(this.laanOutput, errorStr);
				lb.calculate();
			} catch (BeregnException ex) {
				printBeregnExceptions(lb, errorStr.toString());
			} catch (RuntimeException ex) {
				printRuntimeExceptions(lb);
			}
		} else {
			if (! this.readFromRequest){
				result = OpbygBase.DEFINE_XML_ERROR;

				LaanErrorType laanError = null;
				Object s = null;

				// Each validation error adds its own text and then one message per list code; a
				// null entry adds the fixed text LaanErrorType=null instead. The 1-based counter
				// reads elementAt(i-1).
				for ( int i = 1 ; i <= laanInput.validateLaanInput().size() ; i++ ){
					s = laanInput.validateLaanInput().elementAt(i-1);
					String str = "";
					if ( s != null ){
						laanError = (LaanErrorType)s;
						str = AdminConsts.getValidateStr(laanError.getValCode());
					} else {
						laanError = null;
						str = "LaanErrorType=null";
					}
					xmlMsgMan.addXmlMsg(str, 2);

					if (laanError != null){
						for ( int idx = 0 ; idx < laanError.getValListCodeCount() ; idx++ ){
								str = AdminConsts.getValidateStr(laanError.getValListCode(idx));
								xmlMsgMan.addXmlMsg(str, 2);
						}
					}
				}
			}
		}
		return result;
	}

	public OpbygInddatResBase(XmlMsgMan xmlMsgMan) {
		super(xmlMsgMan);
	}

	/**
	 * Chooses which flag on an output field applies: kortVisning for OpbygInddatRes, udskrift for
	 * OpbygPrint, and false for any other subclass, which therefore shows no outputs. The
	 * OpbygInddatRes test comes first, so an object of both types uses kortVisning.
	 */
	protected boolean medTagOutputFelt(OutputType outFelt){
		boolean isInddatRes = this instanceof OpbygInddatRes;
		boolean isPrint     = this instanceof OpbygPrint;
		boolean result      = false;

		if ( isInddatRes ){
			result = outFelt.kortVisning;
		} else if ( isPrint ){
			result = outFelt.udskrift;
		}

		return result;
	}

	public int defineXml(InputBase inputBase,
	                     AdminConfig adminConfig,
	                     int brugerType,
	                     boolean  kortVisning,
	                     boolean  buildInput,
	                     boolean fromLaanValg
	                    ) {

		// laanType is set first; every output check below reads its field descriptions and flags.
		this.laanType = adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX);

		int result = super.defineXml(inputBase,
		                             adminConfig,
		                             brugerType,
		                             kortVisning,
		                             buildInput,
		                             fromLaanValg);
		// Stop if the input part failed; the same check after fillOutput stops on validation
		// errors, so no output fields are written in either case.
		if ( result == OpbygBase.DEFINE_XML_ERROR ) return result;

		result = fillOutput();

		if ( result == OpbygBase.DEFINE_XML_ERROR ) return result;

		// Only the print page shows the start date from the loan input.
		if ( this instanceof OpbygPrint ){
			generateXml.getOptagelsesDato().setValues(laanType.optagelsesDato.navn,
			                                          laanInput.getOptagelsesDato().toString(), true, false, 1
			                                         );
		}

		// Values are read from laanOutput even when fillOutput caught a calculation exception or
		// skipped the calculation, since both cases return DEFINE_XML_OK.
		if (medTagOutputFelt(laanType.outYdelse)){
			generateXml.getOutYdelse()
			.setValues(laanType.outYdelse.beskrivelse, belobStrExt(laanOutput.getYdelse()));
		}
		if (medTagOutputFelt(laanType.outAfdrag)){
			generateXml.getOutAfdrag().setValues(laanType.outAfdrag.beskrivelse, belobStrExt(laanOutput.getAfdrag()));
		}
		if (medTagOutputFelt(laanType.outHovedstol)){
			generateXml.getOutHovedstol().setValues(laanType.outHovedstol.beskrivelse, belobStrExt(laanOutput.getHovedstol()));
		}
		if (medTagOutputFelt(laanType.outUdBelob)){
			generateXml.getOutUdBeloeb().setValues(laanType.outUdBelob.beskrivelse, belobStrExt(laanOutput.getProvenu()));
		}
		// Run time is rounded to a whole number, so 119.6 and 119.5 both become 120.
		if (medTagOutputFelt(laanType.outLoebetid)){
			generateXml.getOutLoebeTid().setValues(laanType.outLoebetid.beskrivelse, String.valueOf(Math.round(laanOutput.getLoebetid())));
		}
		if (medTagOutputFelt(laanType.outRenteSats)){
			// Interest percentages use the decimal count set on the loan input, and commission
			// percentages use their own count.
			generateXml.getOutRenteSats().setValues(laanType.outRenteSats.beskrivelse, pctStr(laanOutput.getRenteProcent(), laanInput.getAntalRentePctDecimaler()));
		}
		if (medTagOutputFelt(laanType.outNomRente)){
			generateXml.getOutNomRente().setValues(laanType.outNomRente.beskrivelse, pctStr(laanOutput.getNomRenteProcent(), laanInput.getAntalRentePctDecimaler()));
		}
		if (medTagOutputFelt(laanType.outProvision)){
			generateXml.getOutProvision().setValues(laanType.outProvision.beskrivelse, pctStr(laanOutput.getProvisionssats(), laanInput.getAntalProvisionPctDecimaler()));
		}
		if (medTagOutputFelt(laanType.outNomProvision)){
			generateXml.getOutNomProvision().setValues(laanType.outNomProvision.beskrivelse, pctStr(laanOutput.getNomProvisionssats(), laanInput.getAntalProvisionPctDecimaler()));
		}
		// Tax-related fields, here and in the net-payment and after-tax AAOP rows below, are left
		// out when the tax percentage is exactly 0, even if their flag is set.
		if (medTagOutputFelt(laanType.outSkatPct) && laanOutput.getSkatteprocent()!=0){
			generateXml.getOutSkatteprocent().setValues(laanType.outSkatPct.beskrivelse, pctStr(laanOutput.getSkatteprocent(),2));
		}

		if (medTagOutputFelt(laanType.outIndfriBeloeb)){
			generateXml.getOutIndfriBeloeb().setValues(laanType.outIndfriBeloeb.beskrivelse, belobStrExt(laanOutput.getIndfriBelob()));
		}
		if (medTagOutputFelt(laanType.outSamBetal)){
			generateXml.getOutSamBetal().setValues(laanType.outSamBetal.beskrivelse, belobStrExt(laanOutput.getAkkYdelser()));
		}
		if (medTagOutputFelt(laanType.outSamKredit)){
			generateXml.getOutSamKredit().setValues(laanType.outSamKredit.beskrivelse, belobStrExt(laanOutput.getAkkOmk()));
		}
		if (medTagOutputFelt(laanType.outSamEtabOmk)){
			generateXml.getOutSamEtabOmk().setValues(laanType.outSamEtabOmk.beskrivelse, belobStrExt(laanOutput.getEtableringsOmk()));
		}
		if (medTagOutputFelt(laanType.outSamEtabOmkFin)){
			generateXml.getOutSamEtabOmkFin().setValues(laanType.outSamEtabOmkFin.beskrivelse, belobStrExt(laanOutput.getEtableringsOmkFin()));
		}
		if (medTagOutputFelt(laanType.outSamEtabOmkKon)){
			generateXml.getOutSamEtabOmkKon().setValues(laanType.outSamEtabOmkKon.beskrivelse, belobStrExt(laanOutput.getEtableringsOmkKon()));
		}
		if (medTagOutputFelt(laanType.outSamLoebOmk)){
			generateXml.getOutSamLoebOmk().setValues(laanType.outSamLoebOmk.beskrivelse, belobStrExt(laanOutput.getAkkLoebendeOmk()));
		}
		if (medTagOutputFelt(laanType.outSamRenter)){
			generateXml.getOutSamRenter().setValues(laanType.outSamRenter.beskrivelse, belobStrExt(laanOutput.getAkkRente()));
		}
		if (medTagOutputFelt(laanType.outSamProvision)){
			generateXml.getOutSamProvision().setValues(laanType.outSamProvision.beskrivelse, belobStrExt(laanOutput.getAkkProvision()));
		}

		if ( medTagOutputFelt(laanType.outAar1NettoYdelser) && laanOutput.getSkatteprocent()!=0 ){
			generateXml.getOutAar1NettoYdelse().setValues(laanType.outAar1NettoYdelser.beskrivelse, belobStrExt(laanOutput.getAar1NettoYdelse()));
		}
		if ( medTagOutputFelt(laanType.outSamledeNettoYdelser) && laanOutput.getSkatteprocent()!=0 ){
			generateXml.getOutSamNettoYdelser().setValues(laanType.outSamledeNettoYdelser.beskrivelse, belobStrExt(laanOutput.getAkkNettoYdelser()));
		}

		// AAOP is shown with one decimal regardless of the loan input's settings.
		if ( medTagOutputFelt(laanType.outAAOP) ){
			generateXml.getOutAAOP().setValues(laanType.outAAOP.beskrivelse, pctStr(laanOutput.getAarOmkProcent(), 1));
		}
		if ( medTagOutputFelt(laanType.outAAOPEfterSkat) && laanOutput.getSkatteprocent()!=0 ){
			generateXml.getOutAAOPEfterSkat().setValues(laanType.outAAOPEfterSkat.beskrivelse, pctStr(laanOutput.getAarOmkProcentESkat(), 1));
		}

		return result;
	}

}
