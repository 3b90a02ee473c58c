/*
 * Turns one loan type's configuration and the user's entered loan values into the input fields of
 * an XML form. defineXml takes configuration element 0 as laanType. When values come neither from
 * the request nor from the loan-type defaults, it first has fillLaanInputObj copy the entered
 * values into laanInput. It then sets each field's visibility, editability and value. The value
 * comes from the request, the configured start value or laanInput, checked in that order.
 * Tax-percentage choices come from a municipality parser that is loaded once per class, with the
 * year fixed when the class loads.
 */
package dk.valtelin.bec.weblaan.opbygxml;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.admin.AdminConsts;
import dk.valtelin.bec.weblaan.admin.LaanType;
import dk.valtelin.bec.weblaan.admin.TalMedValgBoksType;
import dk.valtelin.bec.weblaan.admin.TalMedValgBoksValgType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.AfdragsFritagelseType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.EtableringsOmkType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.KnaekRenteType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanInput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LaanOutput;
import dk.valtelin.bec.weblaan.beregning.inputoutput.LoebendeOmkType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.YdelseFritagelseType;
import dk.valtelin.bec.weblaan.beregning.inputoutput.YdelseType;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.inputhtml.InputInddatBase;
import dk.valtelin.bec.weblaan.xml.XmlFeltVector;
import dk.valtelin.bec.weblaan.xml.XmlInddataFelt;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;
import dk.valtelin.math.MIMath;
import dk.valtelin.util.BoolObj;
import dk.valtelin.util.finans.FinansDag;
import dk.valtelin.util.finans.FinansFunc;
import dk.valtelin.util.postkom.KommuneNavnNrData;
import dk.valtelin.util.postkom.KommunePctData;
import dk.valtelin.util.postkom.PostByKomUtil;
import dk.valtelin.util.postkom.PostKomParser;

import java.util.Calendar;
import java.util.Vector;

public class OpbygInddatBase extends OpbygBase {
	
	/**
	 * Evaluated once at class load, so a process that keeps running past New Year keeps the old
	 * year. The floor means a clock set before 2007 still yields 2007. A class loaded in 2015
	 * gives 2015.
	 */
	private static int appYear = Math.max(2007,Calendar.getInstance().get(Calendar.YEAR));
	/**
	 * Built once and shared by every instance. appYear must stay declared above this line, because
	 * static fields are initialised in textual order and a forward reference to appYear by simple
	 * name would not compile.
	 */
	private static PostKomParser parser = new PostKomParser("pbkdata.xml", null, appYear, PostByKomUtil.PARSE_KOM);
    /**
     * Both defineXml and fillLaanInputObj read only this configuration element, so any further
     * loan types in AdminConfig are ignored by this class.
     */
    protected static final int LAANTYPE_VECTOR_IDX  = 0;

	/**
	 * Starts as a freshly constructed LaanType until defineXml or fillLaanInputObj replaces it
	 * with configuration element 0. isHelTal and belobStrExt read whichever LaanType is current at
	 * the time of the call.
	 */
	protected LaanType laanType = new LaanType();
	protected LaanInput laanInput = new LaanInput();
	protected LaanOutput laanOutput = new LaanOutput();

	public OpbygInddatBase(XmlMsgMan xmlMsgMan) {
		super(xmlMsgMan);
	}
	
	/**
	 * Formats with FinansFunc's default amount formatting whatever antDecVis says; belobStrExt is
	 * the variant that honours the loan type's display decimals.
	 */
	protected String belobStr(double value) {
		return FinansFunc.belobStr(value);
	}
	
	/**
	 * True only when the current loan type is set to show no decimals (DEC0).
	 */
	protected boolean isHelTal() {
		return (laanType.grunddata.antDecVis == AdminConsts.DEC0);
	}
	
	/**
	 * Only DEC0 switches to whole-number formatting. DEC2 and every other setting fall through to
	 * belobStr, so the initial "0" is always overwritten before it is returned.
	 */
	protected String belobStrExt(double value) {
		String result = "0";
		switch (laanType.grunddata.antDecVis) {
		case AdminConsts.DEC0: {
			result = FinansFunc.heleBelobStr(value);
			break;
		}
		case AdminConsts.DEC2: {
			result = FinansFunc.belobStr(value);
			break;
		}
		default: {
			result = FinansFunc.belobStr(value);
			break;
		}
		}
		return result;
	}
	
	/**
	 * Percentages use the same FinansFunc amount formatter, with the caller choosing the decimal
	 * count, for example 4 for interest and 3 for commission in defineXml.
	 */
	public String pctStr(double value, int antalDecimaler) {
		return FinansFunc.belobStr(value, false, antalDecimaler);
	}
	
	/**
	 * Fills indFelt either as a plain value field or as a choice field. The code passes 1 as the
	 * last setValues argument when no choices follow, and 2 when it then adds one choice per
	 * configured value. Each choice is labelled with its beskrivelse. Its value is an integer when
	 * helTal is set, otherwise a percentage with antalDec decimals.
	 */
	private void setXmlFelt(TalMedValgBoksType obj, boolean synlig, boolean inddaterbar, 
			XmlInddataFelt indFelt, String vaerdi, boolean helTal, int antalDec) {
		if (!obj.valgBoks) {
			indFelt.setValues(obj.navn, vaerdi, synlig, inddaterbar, 1);
		} else {
			indFelt.setValues(obj.navn, vaerdi, synlig, inddaterbar, 2);
			for (int idx=0; idx < obj.getVlgBoksVrdCount(); idx++) {
				String s;
				if (helTal) {
					// Math.round on a double returns a long, so a configured 360.0 becomes "360"
					// with no decimal part.
					s = String.valueOf(Math.round(obj.getVlgBoksVrdElement(idx).vaerdi));
				} else {
					s = pctStr(obj.getVlgBoksVrdElement(idx).vaerdi, antalDec);
				}
				indFelt.addValg(obj.getVlgBoksVrdElement(idx).beskrivelse,s);
			}
		}
	}
  
    /**
     * Accepts a municipality whose start year is not after the given year and whose last year is
     * either 0 (no end) or not before it. With startAar 2007 and year 2024, a sidsteAar of 0 or
     * 2024 passes, while 2023 fails.
     */
    private boolean komObj_OK(KommuneNavnNrData obj, int year){
      boolean result = true;
      if (obj.getSidsteAar() != 0 && obj.getSidsteAar() < year)
        result = false;
      if (obj.getStartAar() > year)
        result = false;
      return result;
    }

	/**
	 * Used for the tax percentage. Instead of the configured choice values, the choice list is
	 * built from the municipality parser: one entry per municipality valid in appYear, labelled
	 * with its name.
	 */
	private void setXmlFelt_Kom(TalMedValgBoksValgType obj, boolean synlig, boolean inddaterbar, 
			XmlInddataFelt indFelt, String vaerdi) {
		if (!obj.valgBoks) {
			indFelt.setValues(obj.navn, vaerdi, synlig, inddaterbar, 1);
		} else {
			indFelt.setValues(obj.navn, vaerdi, synlig, inddaterbar, 2);
			// index is the position in the parser's full list, not among the accepted entries.
			// Municipalities skipped by komObj_OK therefore leave gaps in the numbers that are
			// sent.
			for (int index=0; index < parser.getKomNavnListCount(); index++) {
        KommuneNavnNrData komObj = parser.getKomNavnListItem(index);
				if (komObj_OK(komObj, appYear)) {
					KommunePctData pctData;
					pctData = parser.getSatser(komObj.getKommuneNr(), appYear);
          double sundhedsbidrag = 0;
          // Each else below binds to the inner if, so for municipality 411 none of the year rules
          // run and the contribution stays 0.
          if (komObj.getKommuneNr() != 411)   // kommune 411 betaler ikke sundhedsbidrag
            if (appYear < 2012)         //Fra 2012 er sundhedsbidrag udfaset efter 8 aar
              sundhedsbidrag = 8;
            else if (appYear > 2018)
              sundhedsbidrag = 0;
            else
              switch (appYear){
                // Within 2012–2018 the contribution drops by one point a year from 7, so 2015
                // gives 4. Years from 2019 on give 0.
                case 2012: sundhedsbidrag = 7; break;
                case 2013: sundhedsbidrag = 6; break;
                case 2014: sundhedsbidrag = 5; break;
                case 2015: sundhedsbidrag = 4; break;
                case 2016: sundhedsbidrag = 3; break;
                case 2017: sundhedsbidrag = 2; break;
                case 2018: sundhedsbidrag = 1; break;
                default: sundhedsbidrag = 0;
              }
          double kommunePct = pctData.getKommunePct();
          double kirkePct = pctData.getKirkePct();
          // The choice value combines the list index with the summed percentage. At index 5 in
          // 2015, with a municipal rate of 24.9 and a church rate of 0.8, it is "5;" followed by
          // 29.7 formatted with two decimals.
          String sValue = String.valueOf(index) + ";" + pctStr(sundhedsbidrag + kommunePct + kirkePct, 2);
					indFelt.addValg(komObj.getKommuneNavn(), sValue);
				}
			}
		}
	}

	
    /**
     * Fills generateXml's input fields for configuration element 0. Visibility and editability
     * depend on brugerType. Values come from the request when readFromRequest is set, from the
     * configured start values when fromLaanValg is set, and otherwise from laanInput. Nothing is
     * built unless buildInput is true. kortVisning is not read here.
     */
    public int defineXml(InputBase inputBase, AdminConfig adminConfig, int brugerType,
    		boolean kortVisning, boolean buildInput, boolean fromLaanValg) {
    	
    	// result is never reassigned, so every call that completes returns DEFINE_XML_OK. The only
    	// other outcome is the RuntimeException from the month list.
    	int result = DEFINE_XML_OK;
    	String s = "";
    	XmlFeltVector feltVector = null;
    	XmlInddataFelt inddataFelt = null;
    	// One BoolObj is shared by every getRequestParam call, and its state is not read anywhere
    	// in this method.
    	BoolObj boolObj = new BoolObj(false);
    	boolean synlig;
    	boolean inddaterbar;
    	
    	// laanType must be assigned before any field is read. laanInput is refilled only in the
    	// third mode, since the request and start-value modes take their values elsewhere.
    	laanType = adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX);
    	if (!fromLaanValg && !readFromRequest) {
    		fillLaanInputObj(inputBase, adminConfig);
    	}
    	if (buildInput) {
    		//Hovedstol
			synlig = isVisible(laanType.hovedstol, brugerType);
	    	inddaterbar = isInddat(laanType.hovedstol, brugerType);
    		if (readFromRequest) {
    			s = getRequestParam(generateXml.getHovedstol().getTagName(), boolObj);
    		} else if (fromLaanValg) {
    			s = belobStr(laanType.hovedstol.startVaerdi);
    		} else {
    			// For a loan whose hovedstol is flagged udbLaan, the principal field shows
    			// laanInput's provenu instead of its principal.
    			if (!laanType.hovedstol.udbLaan) {
    				s = belobStr(laanInput.getHovedstol());
    			} else {
    				s = belobStr(laanInput.getProvenu());
    			}
    		}
	    	generateXml.getHovedstol().setValues(laanType.hovedstol.navn, s, synlig, inddaterbar, 1);
	    	
	    	//Pantebrev
			synlig = isVisible(laanType.pantebrev, brugerType);
	    	inddaterbar = isInddat(laanType.pantebrev, brugerType);
    		if (readFromRequest) {
    			s = getRequestParam(generateXml.getPantebrev().getTagName(), boolObj);
    		} else if (fromLaanValg) {
    			s = belobStr(laanType.pantebrev.startVaerdi);
    		} else {
    			s = belobStr(laanInput.getPantebrev());
    		}
	    	generateXml.getPantebrev().setValues(laanType.pantebrev.navn, s, synlig, inddaterbar, 1);
	    	
	    	//Rente
			synlig = isVisible(laanType.rente, brugerType);
	    	inddaterbar = isInddat(laanType.rente, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getRente().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = pctStr(laanType.rente.startVaerdi, 4);
	    	} else {
	    		s = pctStr(laanInput.getRenteProcent(), 4);
	    	}
	    	// Interest goes through setXmlFelt, so a configured choice box gets its choices
	    	// formatted with the same 4 decimals as the value.
	    	setXmlFelt(laanType.rente, synlig, inddaterbar, generateXml.getRente(), s, false,4);

	    	//Loebetid
			synlig = isVisible(laanType.loebetid, brugerType);
	    	inddaterbar = isInddat(laanType.loebetid, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getLoebetid().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		// The term is rounded to a whole number, so a start value of 30.0 is shown as
	    		// "30".
	    		s = String.valueOf(java.lang.Math.round(laanType.loebetid.startVaerdi));
	    	} else {
	    		s = String.valueOf(java.lang.Math.round(laanInput.getLoebetid()));
	    	}
	    	// helTal is true here, so term choices are whole numbers as well.
	    	setXmlFelt(laanType.loebetid, synlig, inddaterbar, generateXml.getLoebetid(), s, true,0);
	    	
	    	//Ydelse
			synlig = isVisible(laanType.ydelse, brugerType);
	    	inddaterbar = isInddat(laanType.ydelse, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getYdelse().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = belobStr(laanType.ydelse.startVaerdi);
	    	} else {
	    		s = belobStr(laanInput.getYdelse());
	    	}
	    	generateXml.getYdelse().setValues(laanType.ydelse.navn, s, synlig, inddaterbar, 1);
	    	
	    	//Afdrag
			synlig = isVisible(laanType.afdrag, brugerType);
	    	inddaterbar = isInddat(laanType.afdrag, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getAfdrag().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = belobStr(laanType.afdrag.startVaerdi);
	    	} else {
	    		s = belobStr(laanInput.getAfdrag());
	    	}
	    	generateXml.getAfdrag().setValues(laanType.afdrag.navn, s, synlig, inddaterbar, 1);

	    	//ProvisionSats
			synlig = isVisible(laanType.provisionsSats, brugerType);
	    	inddaterbar = isInddat(laanType.provisionsSats, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getProvisionsSats().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = pctStr(laanType.provisionsSats.startVaerdi,3);
	    	} else {
	    		s = pctStr(laanInput.getProvisionsSats(),3);
	    	}
	    	// Commission uses 3 decimals both for its value and for any configured choices.
	    	setXmlFelt(laanType.provisionsSats, synlig, inddaterbar, generateXml.getProvisionsSats(), s, false, 3);

	    	//IndfrielsesBeloeb
			synlig = isVisible(laanType.indfrielsesBeloeb, brugerType);
	    	inddaterbar = isInddat(laanType.indfrielsesBeloeb, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getIndfrielsesBeloeb().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = belobStr(laanType.indfrielsesBeloeb.startVaerdi);
	    	} else {
	    		s = belobStr(laanInput.getIndfrielsesBeloeb());
	    	}
	    	generateXml.getIndfrielsesBeloeb().setValues(laanType.indfrielsesBeloeb.navn, s, synlig, inddaterbar, 1);

	    	//OptagelsesDato
			synlig = isVisible(laanType.optagelsesDato, brugerType);
	    	inddaterbar = isInddat(laanType.optagelsesDato, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getOptagelsesDato().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		// With fromLaanValg, the start date is today only when the loan type asks for the
	    		// current date; otherwise the field starts blank.
	    		if (laanType.optagelsesDato.dagsDato) {
	    			s = FinansDag.toDay().toString('.');
	    		} else {
	    			s = "";
	    		}
	    	} else {
	    		s = laanInput.getOptagelsesDato().toString('.');
	    	}
	    	generateXml.getOptagelsesDato().setValues(laanType.optagelsesDato.navn, s, synlig, inddaterbar, 1);

	    	//YdelsesDato
			synlig = isVisible(laanType.ydelsesDato, brugerType);
	    	// When berFraOpt is set, this date is never editable, whatever isInddat returns.
	    	inddaterbar = !(laanType.ydelsesDato.berFraOpt) &&
	    					(isInddat(laanType.ydelsesDato, brugerType));
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getYdelsesDato().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		// Unlike the start date, the payment date always starts blank when coming from the
	    		// loan-type defaults.
	    		s = "";
	    	} else {
	    		s = laanInput.getYdelsesDato().toString('.');
	    	}
	    	generateXml.getYdelsesDato().setValues(laanType.ydelsesDato.navn, s, synlig, inddaterbar, 1);
	    	
	    	//Renteændrings Dato (RenteDato i XML)
			synlig = isVisible(laanType.renteDato, brugerType);
	    	// Same rule as the payment date: berFraOpt makes the interest-change date read-only.
	    	inddaterbar = !(laanType.renteDato.berFraOpt) &&
	    					(isInddat(laanType.renteDato, brugerType));
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getRenteDato().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = "";
	    	} else {
	    		s = laanInput.getRenteDato().toString('.');
	    	}
	    	generateXml.getRenteDato().setValues(laanType.renteDato.navn, s, synlig, inddaterbar, 1);
	    	
	    	//IndfrielsesDag
			synlig = isVisible(laanType.indfrielsesDato, brugerType);
	    	inddaterbar = isInddat(laanType.indfrielsesDato, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getIndfrielsesDato().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = "";
	    	} else {
	    		// 01011900 betyder ingen indfrielsesdato
	    		if (laanInput.getIndfrielsesdag().toString().equals("01011900")){
	    			s = "";
	    		} else {
	    			s = laanInput.getIndfrielsesdag().toString('.');
	    		}
	    	}
	    	generateXml.getIndfrielsesDato().setValues(laanType.indfrielsesDato.navn, s, synlig, inddaterbar, 1);
	    	
	    	//Renteknaek
	    	feltVector = generateXml.getRenteKnaek();
	    	// One field is added per configured interest break. In request mode, each one reads
	    	// the parameter "RenteKnaekType_" plus its index, such as RenteKnaekType_0 and
	    	// RenteKnaekType_1.
	    	for (int idx=0; idx < laanType.getRenteKnaekCount(); idx++) {
	    		synlig = isVisible(laanType.getRenteKnaekElement(idx), brugerType);
	    		inddaterbar = isInddat(laanType.getRenteKnaekElement(idx), brugerType);
	    		if (readFromRequest) {
	    			s = getRequestParam("RenteKnaekType_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = pctStr(laanType.getRenteKnaekElement(idx).startVaerdi, 4);
	    		} else {
	    			s = pctStr(laanInput.getKnaekRente(idx).getRenteProcent(),4);
	    		}
	    		feltVector.addFelt( new XmlInddataFelt("RenteKnaekType", laanType.getRenteKnaekElement(idx).navn,
	    				s, synlig, inddaterbar, 1, "RenteKnaekType"));	    		
	    	}
        
	    	//Skatteprocent
	    	synlig = isVisible(laanType.skatteProcent, brugerType);
	    	inddaterbar = isInddat(laanType.skatteProcent, brugerType);
	    	if (readFromRequest) {
	    		s = getRequestParam(generateXml.getSkatteProcent().getTagName(), boolObj);
	    	} else if (fromLaanValg) {
	    		s = pctStr(laanType.skatteProcent.startVaerdi, 2);
	    	} else {
	    		// For a choice-box tax field, the value is read from the request even in laanInput
	    		// mode. For a plain field, the first tax percentage in laanInput is used.
	    		if (laanType.skatteProcent.valgBoks)
	    			s = getRequestParam(generateXml.getSkatteProcent().getTagName(), boolObj);
	    		else
	    			s = pctStr(laanInput.getSkatteProcent(0), 2);
	    	}
	    	// setXmlFelt_Kom ignores any configured tax choices; the choices are the municipality
	    	// rates.
	    	setXmlFelt_Kom(laanType.skatteProcent, synlig, inddaterbar, generateXml.getSkatteProcent(), s);
	    		    		    	
	    	//EtableringsOmk
	    	feltVector = generateXml.getEtableringsOmkSaet();
	    	for (int idx=0; idx < laanType.getEtableringsOmkSaetCount(); idx++) {
	    		synlig = isVisible(laanType.getEtableringsOmkSaetElement(idx), brugerType);
	    		inddaterbar = isInddat(laanType.getEtableringsOmkSaetElement(idx), brugerType);
	    		if (readFromRequest) {
	    			s = getRequestParam("EtableringsType_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = belobStr(laanType.getEtableringsOmkSaetElement(idx).startVaerdi);
	    		} else {
	    			// Only these two indType values assign s in this mode; for any other, s still
	    			// holds the previous field's value. The percentage rate is formatted with
	    			// belobStr, not pctStr.
	    			if (laanType.getEtableringsOmkSaetElement(idx).indType==AdminConsts.ANGIVET_I_KR) {
	    				s = belobStr(laanInput.getEtableringsOmk(idx).getBeloeb());
	    			} else if (laanType.getEtableringsOmkSaetElement(idx).indType==AdminConsts.ANGIVET_I_PCT) {
	    				s = belobStr(laanInput.getEtableringsOmk(idx).getPctSats());
	    			}
	    		}
	    		feltVector.addFelt( new XmlInddataFelt("EtableringsType", laanType.getEtableringsOmkSaetElement(idx).navn,
						s, synlig, inddaterbar, 1, "EtableringsType"));	    		
	    	}
        
	    	//LoebOmk
	    	feltVector = generateXml.getLoebOmkSaet();
	    	// Running costs follow the same three-way pattern, with request parameters named
	    	// "LoebOmkType_" plus the index.
	    	for (int idx=0; idx < laanType.getLoebOmkSaetCount(); idx++) {
	    		synlig = isVisible(laanType.getLoebOmkSaetElement(idx), brugerType);
	    		inddaterbar = isInddat(laanType.getLoebOmkSaetElement(idx), brugerType);
	    		if (readFromRequest) {
	    			s = getRequestParam("LoebOmkType_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = belobStr(laanType.getLoebOmkSaetElement(idx).startVaerdi);
	    		} else {
	    			s = belobStr(laanInput.getLoebendeOmk(idx).getBeloeb());
	    		}
	    		feltVector.addFelt( new XmlInddataFelt("LoebOmkType", laanType.getLoebOmkSaetElement(idx).navn,
						s, synlig, inddaterbar, 1, "LoebOmkType"));	    		
	    	}
	    	
	    	//Ydelser
	    	feltVector = generateXml.getYdelsesSaet();
	    	for (int idx=0; idx < laanType.getYdelsesSaetCount(); idx++) {
	    		synlig = isVisible(laanType.getYdelsesSaetElement(idx), brugerType);
	    		inddaterbar = isInddat(laanType.getYdelsesSaetElement(idx), brugerType);
	    		if (readFromRequest) {
	    			s = getRequestParam("YdeSaetType_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = belobStr(laanType.getYdelsesSaetElement(idx).startVaerdi);
	    		} else {
	    			s = belobStr(laanInput.getYdelser(idx).getBeloeb());
	    		}
	    		feltVector.addFelt( new XmlInddataFelt("YdeSaetType", laanType.getYdelsesSaetElement(idx).navn,
						s, synlig, inddaterbar, 1, "YdeSaetType"));	    		
	    	}
	    	
	    	//Ydelsesfriperiode
	    	feltVector = generateXml.getYdeFriPeriode();
	    	// Each configured payment-free period produces three fields in order: a month choice,
	    	// a start year and a count. Their ids carry the element index.
	    	for (int idx=0; idx < laanType.getYdeFriPeriodeCount(); idx++) {
	    		synlig = isVisible(laanType.getYdeFriPeriodeElement(idx), brugerType);
	    		inddaterbar = isInddat(laanType.getYdeFriPeriodeElement(idx), brugerType);
	    		if (readFromRequest) {
	    			s = getRequestParam("YdeFriTypeMnd_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = String.valueOf(laanType.getYdeFriPeriodeElement(idx).grundMaaned);
	    		} else {
	    			s = String.valueOf(laanInput.getYdelseFritagelse(idx).getMaaned());
	    		}
	    		inddataFelt = new XmlInddataFelt("YdeFriTypeMnd", laanType.getYdeFriPeriodeElement(idx).navn + " måned",
	    				s, synlig, inddaterbar, 2, "YdeFriTypeMnd_"+String.valueOf(idx));
	    		// Each month's choice value is its AdminConsts constant minus one, so the values
	    		// are offset by one from the constants.
	    		for (int j = AdminConsts.JANUAR; j <= AdminConsts.DECEMBER; j++) {
	    			try {
	    				inddataFelt.addValg(AdminConsts.maaned_Int2Str(j), String.valueOf(j-1));
	    			}
	    			catch (Exception ex) {
						// maaned_Int2Str declares a checked exception. It is rethrown unchecked,
						// keeping only its message, which ends the whole defineXml call.
						throw new RuntimeException(ex.getMessage());
					}
	    		}
	    		feltVector.addFelt(inddataFelt);
	    		if (readFromRequest) {
	    			s = getRequestParam("YdeFriTypeAar_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = String.valueOf(laanType.getYdeFriPeriodeElement(idx).grundAar);
	    		} else {
	    			s = String.valueOf(laanInput.getYdelseFritagelse(idx).getFoersteAar());
	    		}
	    		feltVector.addFelt(new XmlInddataFelt("YdeFriTypeAar", laanType.getYdeFriPeriodeElement(idx).navn + " start år",
	    				s, synlig, inddaterbar, 1, "YdeFriTypeAar_"+String.valueOf(idx)));

	    		if (readFromRequest) {
	    			s = getRequestParam("YdeFriTypeAnt_" + String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = String.valueOf(laanType.getYdeFriPeriodeElement(idx).antalGange);
	    		} else {
	    			s = String.valueOf(laanInput.getYdelseFritagelse(idx).getAntalYdelsesfritagelser());
	    		}
	    		feltVector.addFelt(new XmlInddataFelt("YdeFriTypeAnt", laanType.getYdeFriPeriodeElement(idx).navn + " antal gange",
	    				s, synlig, inddaterbar, 1, "YdeFriTypeAnt_"+String.valueOf(idx)));
	    	}
	    	
	    	//Afdragsfriperiode
	    	feltVector = generateXml.getAfdragFriPeriode();
	    	for (int idx=0; idx < laanType.getAfdragFriPeriodeCount(); idx++) {
	    		synlig = isVisible(laanType.getAfdragFriElement(idx), brugerType);
	    		inddaterbar = isInddat(laanType.getAfdragFriElement(idx), brugerType);
	    		if (readFromRequest) {
	    			// A period that runs from loan start takes its start from the loan start-date
	    			// parameter rather than its own "AfdragFriStart_" parameter.
	    			if (laanType.getAfdragFriElement(idx).fraLaanStart) {
		    			s = getRequestParam(generateXml.getOptagelsesDato().getTagName(),boolObj);
	    			} else {	    		
	    				s = getRequestParam("AfdragFriStart_"+String.valueOf(idx), boolObj);
	    			}
	    		} else if (fromLaanValg) {
	    			s = laanType.getAfdragFriElement(idx).startdato.toString();
	    			// The configured start date is formatted only if FinansDag.validate accepts
	    			// its plain string form; otherwise the field starts blank.
	    			if (FinansDag.validate(s)) {
	    				s = laanType.getAfdragFriElement(idx).startdato.toString('.');
	    			} else {
	    				s = "";
	    			}
	    			// For a period from loan start, this fixed date replaces whatever the line
	    			// above produced. The field is then added as hidden and read-only.
	    			if (laanType.getAfdragFriElement(idx).fraLaanStart) {
	    				s = "01.01.2000";
	    			}
	    		} else {
    			  if (laanType.getAfdragFriElement(idx).fraLaanStart) {
		    			s = laanInput.getOptagelsesDato().toString('.');
	    			} else {	    		
	    				s = laanInput.getAfdragsFritagelse(idx).getStartDato().toString('.');
	    			}
	    		}
	    		// Both visibility and editability are forced off when fraLaanStart is set,
	    		// whatever isVisible and isInddat returned.
	    		feltVector.addFelt(new XmlInddataFelt("AfdragFriStart", laanType.getAfdragFriElement(idx).beskrivStartdato,
	    				s, synlig&& !(laanType.getAfdragFriElement(idx).fraLaanStart), 
	    				inddaterbar&& !(laanType.getAfdragFriElement(idx).fraLaanStart),
	    				1, "AfdragFriStart_"+String.valueOf(idx)));
	    		if (readFromRequest) {
	    			s = getRequestParam("AfdragFriAntal_"+String.valueOf(idx), boolObj);
	    		} else if (fromLaanValg) {
	    			s = String.valueOf(laanType.getAfdragFriElement(idx).antalGange);
	    		} else {
	    			s = String.valueOf(laanInput.getAfdragsFritagelse(idx).getAntGange());
	    		}	    		
	    		feltVector.addFelt(new XmlInddataFelt("AfdragFriAntal", laanType.getAfdragFriElement(idx).beskrivAntTermin,
	    				s, synlig, inddaterbar, 1, "AfdragFriAntal_"+String.valueOf(idx)));
				  // A hidden, read-only field that always carries the configured tilbagevendende
				  // flag, in every mode, rather than a value from the request or laanInput.
				  XmlInddataFelt tilbagevendende = new XmlInddataFelt("AfdragFriTilbage_"+ String.valueOf(idx));
				  tilbagevendende.setSynlig(false);
				  tilbagevendende.setInddat(false);
				  tilbagevendende.setVaerdi(String.valueOf(laanType.getAfdragFriElement(idx).tilbagevendende));
				  feltVector.addFelt(tilbagevendende);
	    	}
        }
    	return result;
    }
    
    /**
     * Copies the entered values of inputBase into laanInput, combined with configuration element 0
     * and global AdminConfig settings. inputBase must be an InputInddatBase, or the cast throws
     * ClassCastException.
     */
    private void fillLaanInputObj(InputBase inputBase, AdminConfig adminConfig) {
    	
    	int theCount;
    	boolean flag;
    	Vector inputVector_Hovedstol;
    	Vector valVector = new Vector();
    	
    	// Assigned here too, so the method does not depend on defineXml having set laanType first.
    	laanType = adminConfig.getLaanElement(LAANTYPE_VECTOR_IDX);
    	InputInddatBase input = (InputInddatBase) inputBase;
		laanInput.setLaanType(laanType.grunddata.laanType);
		//Samme EtableringsOmkSat bruges til Hoedstol og Pantebreveret
		inputVector_Hovedstol = new Vector();
		// The loop runs to the larger of the two counts and reads both sides at every index. The
		// input vector therefore needs at least theCount Double entries, or Vector.elementAt
		// throws ArrayIndexOutOfBoundsException.
		theCount = MIMath.maxInt(input.etableringsOmkSaet.size(), laanType.getEtableringsOmkSaetCount());
		for (int counter = 0; counter < theCount; counter++) {
			EtableringsOmkType eType = new EtableringsOmkType();
			eType.setIndType(laanType.getEtableringsOmkSaetElement(counter).indType);
			eType.setBeloeb(((Double) input.etableringsOmkSaet.elementAt(counter)).doubleValue());
			eType.setBenytPantebrev(laanType.getEtableringsOmkSaetElement(counter).afPantebrev);
			eType.setMinBelob(laanType.getEtableringsOmkSaetElement(counter).beregnMin);
			eType.setMaxBelob(laanType.getEtableringsOmkSaetElement(counter).beregnMax);
			eType.setEtableringsOmkMedfinansieres(laanType.getEtableringsOmkSaetElement(counter).medFinans);
			eType.setOprunding(laanType.getEtableringsOmkSaetElement(counter).oprunding);
			inputVector_Hovedstol.addElement(eType);
		}
		laanInput.setPantebrev(input.pantebrev);
		// Receives the udbLaan flag and the establishment-cost list built above, which therefore
		// has to be complete before this call.
		laanInput.setHovedstol(input.hovedstol.doubleValue(), laanType.hovedstol.udbLaan, inputVector_Hovedstol);
		
		laanInput.setRenteProcent(input.rente);
		laanInput.setLoebetid(input.loebetid);
		laanInput.setYdelse(input.ydelse);
		laanInput.setAfdrag(input.afdrag);
		laanInput.setIndfrielsesBeloeb(input.indfrielsesBeloeb);
		
		// Passes the dagsDato flag together with the entered start date.
		laanInput.setOptagelsesDato(input.optagelsesDato, laanType.optagelsesDato.dagsDato);
		
		laanInput.setFrekvens(laanType.grunddata.betalFrekvens, 
				laanType.grunddata.renteFrekvens, laanType.grunddata.laanType);

		laanInput.setRentetilskrivningsFrekvens(laanType.grunddata.renteFrekvens, input.renteDato);

		// Computed from the entered start date, the berFraOpt flag and minimum days, fixed-rate
		// and interest frequencies, and the global renteTilskrTid.
		laanInput.setRenteDato(input.renteDato, input.optagelsesDato, 
				laanType.renteDato.berFraOpt, laanType.renteDato.minDage,
				laanType.grunddata.fastRenteFrekvens, laanType.grunddata.renteFrekvens, 
				adminConfig.renteTilskrTid);

		// Only annuity loans pass adminConfig.ydeTid; every other loan type passes renteTilskrTid
		// instead.
		if (laanType.grunddata.laanType == AdminConsts.ANNUITETS_LAAN) {
			laanInput.setYdelsesDato(input.ydelsesDato, input.optagelsesDato, 
					laanType.ydelsesDato.berFraOpt, laanType.ydelsesDato.minDage,
					laanType.grunddata.fastBetalTermin, laanType.grunddata.betalFrekvens, 
					adminConfig.ydeTid);
		} else {
			laanInput.setYdelsesDato(input.ydelsesDato, input.optagelsesDato, 
					laanType.ydelsesDato.berFraOpt, laanType.ydelsesDato.minDage,
					laanType.grunddata.fastBetalTermin, laanType.grunddata.betalFrekvens, 
					adminConfig.renteTilskrTid);
		}

		// The "no date" marker is passed on as the string "01011900"; any other date is passed as
		// the entered date object.
		if (input.indfrielsesDato.toString().equals("01011900")) {
			laanInput.setIndfrielsesdag("01011900");
		} else {
	        laanInput.setIndfrielsesdag(input.indfrielsesDato);
		}
        
        // Advance interest is set only when renteForBag equals FORUD_TILSKR; any other value means
        // false.
        flag = laanType.grunddata.renteForBag == AdminConsts.FORUD_TILSKR;
        laanInput.setForudbetaling(flag);
        
        laanInput.setAfrunding(laanType.grunddata.antDec);
        laanInput.setAntalDecimaler(laanType.grunddata.antDecVis);
        
        laanInput.setAntalRentePctDecimaler(adminConfig.antalRenteDecimaler);
        laanInput.setAntalProvisionPctDecimaler(adminConfig.antalProvisionDecimaler);
        
        laanInput.setNettoYdelseBeregningsMetode(adminConfig.nettoYdelsePrAarMetode);
        
        laanInput.setAntalDage(laanType.grunddata.antalDage);
        
        laanInput.setSkatteProcent(input.skattePct);
        
        // Any non-zero renteKode counts as true.
        flag = laanType.grunddata.renteKode != 0;
        laanInput.setRenteKode(flag);
        
        laanInput.setProvisionsSats(input.provisionsSats);

        // Entered rates are optional: an index beyond the input leaves that KnaekRenteType's rate
        // unset. The configured saldoKnaek is read for every index up to theCount.
        theCount = MIMath.maxInt(input.renteKnaek.size(), laanType.getRenteKnaekCount());
		for (int counter = 0; counter < theCount; counter++) {
			KnaekRenteType knaekRente = new KnaekRenteType();
			if(counter < input.renteKnaek.size()) {
				knaekRente.setRenteProcent(((Double) input.renteKnaek.elementAt(counter)).doubleValue());
			}
			knaekRente.setFraBeloeb(laanType.getRenteKnaekElement(counter).saldoKnaek);
			laanInput.addKnaekRente(knaekRente);
		}

		// Unlike the first loop, these entries get no amount. The entered amounts go into
		// valVector in the same index order as the entries added here.
		theCount = MIMath.maxInt(input.etableringsOmkSaet.size(), laanType.getEtableringsOmkSaetCount());
	    for ( int counter = 0; counter < theCount; counter++) {
	    	EtableringsOmkType etabOmk = new EtableringsOmkType();
			
	    	etabOmk.setIndType(laanType.getEtableringsOmkSaetElement(counter).indType);
	    	etabOmk.setBenytPantebrev(laanType.getEtableringsOmkSaetElement(counter).afPantebrev);
	    	etabOmk.setOprunding(laanType.getEtableringsOmkSaetElement(counter).oprunding);
	    	valVector.addElement((Double) input.etableringsOmkSaet.elementAt(counter));
	    	etabOmk.setMinBelob(laanType.getEtableringsOmkSaetElement(counter).beregnMin);
	    	etabOmk.setMaxBelob(laanType.getEtableringsOmkSaetElement(counter).beregnMax);
	    	etabOmk.setEtableringsOmkMedfinansieres(laanType.getEtableringsOmkSaetElement(counter).medFinans);
	    	laanInput.addEtableringsOmk(etabOmk);
	    }
		// Called after the loop, so every establishment cost is already added when the amounts are
		// handed over.
		laanInput.calcValue(valVector);
		
		// Each running cost takes its amount from the input. Its frequency, dates, count and
		// co-financing flag come from configuration. Its frequency is keyed on the entered
		// interest date, and its date on the entered start date.
		theCount = MIMath.maxInt(input.loebOmkSaet.size(), laanType.getLoebOmkSaetCount());
		for (int counter = 0; counter < theCount; counter++) {
			LoebendeOmkType loebOmk = new LoebendeOmkType();
			loebOmk.setBeloeb(((Double) input.loebOmkSaet.elementAt(counter)).doubleValue());
			loebOmk.setFrekvens(laanType.getLoebOmkSaetElement(counter).frekvensOmk, 
					input.renteDato);
			loebOmk.setDato(input.optagelsesDato, laanType.getLoebOmkSaetElement(counter).grundDato,
			laanType.getLoebOmkSaetElement(counter).frekvensOmk,
			laanType.getLoebOmkSaetElement(counter).minDage, adminConfig.renteTilskrTid,
			laanType.grunddata.renteFrekvens);
			loebOmk.setAntalOmkForfald(laanType.getLoebOmkSaetElement(counter).antalGange);
			// A cost is paid in cash exactly when its configuration's medFinans is false.
			loebOmk.setOmkBetalesKontant(!laanType.getLoebOmkSaetElement(counter).medFinans);
			laanInput.addLoebendeOmk(loebOmk);
		}
			
		// The count comes from configuration alone, so the input's ydelsesSaet must hold at least
		// that many Double entries.
		for (int counter = 0; counter < laanType.getYdelsesSaetCount(); counter++) {
			YdelseType ydelse = new YdelseType();
			ydelse.setBeloeb(((Double) input.ydelsesSaet.elementAt(counter)).doubleValue());
			ydelse.setBetalingsFrekvens(laanType.getYdelsesSaetElement(counter).frekvensYdelse, input.renteDato);
			// Payment dates use the global ydeTid, while running-cost dates above use
			// renteTilskrTid.
			ydelse.setYdelsesDato(input.optagelsesDato, laanType.getYdelsesSaetElement(counter).grundDato,
			laanType.getYdelsesSaetElement(counter).frekvensYdelse,
			laanType.getYdelsesSaetElement(counter).minDage, adminConfig.ydeTid);
			ydelse.setAntalYdelseForfald(laanType.getYdelsesSaetElement(counter).antalGange);
			laanInput.addYdelse(ydelse);
		}
		
		// Payment-free periods are driven by the input only. All three Integer vectors must hold
		// theCount entries, since each index reads all three.
		theCount = Math.max(input.ydeFriPerMnd.size(), Math.max(input.ydeFriPerAar.size(), input.ydeFriPerAnt.size()));
		for (int counter = 0; counter < theCount; counter++) {
			YdelseFritagelseType ydelseFri = new YdelseFritagelseType();
			ydelseFri.setFoersteAar(((Integer) input.ydeFriPerAar.elementAt(counter)).intValue());
			ydelseFri.setMaaned(((Integer) input.ydeFriPerMnd.elementAt(counter)).intValue());
			ydelseFri.setAntalYdelsesfritagelser(((Integer) input.ydeFriPerAnt.elementAt(counter)).intValue());
			laanInput.addYdelseFritagelse(ydelseFri);
		}

		// Instalment-free periods are also built from the input alone, including the recurring
		// flag. Start entries must be FinansDag objects, count entries Integers and recurring
		// entries Booleans.
		theCount = Math.max(input.afdragFriStart.size(), Math.max(input.afdragFriAntal.size(), input.afdragFriTilbage.size()));
		for (int counter = 0; counter < theCount; counter++) {
			AfdragsFritagelseType afdragsFritagelse = new AfdragsFritagelseType();
			afdragsFritagelse.setStartDato(((FinansDag) input.afdragFriStart.elementAt(counter)));
			afdragsFritagelse.setAntGange(((Integer) input.afdragFriAntal.elementAt(counter)).intValue());
			afdragsFritagelse.setTilbagevendende(((Boolean) input.afdragFriTilbage.elementAt(counter)).booleanValue());
			laanInput.addAfdragsFritagelse(afdragsFritagelse);
		}
    }
  

}
