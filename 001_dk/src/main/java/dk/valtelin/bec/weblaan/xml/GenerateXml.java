/*
 * Builds a fixed tree of field containers for a loan calculation page and turns it into one XML
 * string. The constructor runs setup, which hangs five groups (Admin, Felter, Output, Print,
 * Errors) under a Root container, attaches each field object to exactly one group and sets count
 * and index display flags. Callers take the field objects from the getters, fill them in, and then
 * call makeXML. makeXML applies late display settings in justInTimeStuff, converts the tree to an
 * XMLDataElement and writes it out with a WriteXMLMan. The tree lives as long as the instance, so
 * values and flags set by one makeXML call are still there for the next.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.util.DivUtilFun;
import dk.valtelin.xml.WriteXMLMan;
import dk.valtelin.xml.XMLDataElement;

import java.util.Vector;

public class GenerateXml {

	/**
	 * Read only in justInTimeStuff. With the default false, the Rolle element is marked ignored
	 * unless medtagRolle(true) is called before makeXML.
	 */
	private boolean visRolle = false;

	/**
	 * The root and the five group containers stay null until setup runs from the constructor, and
	 * each is assigned only once there.
	 */
	private XmlFeltVector root = null;
	private XmlFeltVector admin = null;
	private XmlFeltVector felter = null;
	private XmlFeltVector output = null;
	private XmlFeltVector print = null;
	private XmlFeltVector errors = null;

	// admin:
	private XmlDataElementFelt rolle = new XmlDataElementFelt("Rolle");
	/**
	 * Carries its data in the element's name (getNavn/setNavn) rather than in a separate value.
	 */
	private XmlDataElementFelt pageId = new XmlDataElementFelt("PageId");

	// input:
	private XmlInddataFelt brugerType = new XmlInddataFelt("BrugerType");
	private XmlInddataFelt laanTypeNavn = new XmlInddataFelt("LaanTypeNavn");
	private XmlInddataFelt valgtLaanTypeNavn = new XmlInddataFelt("ValgtLaanTypeNavn");
	/**
	 * A repeating container; setup gives it count and index params, but justInTimeStuff later
	 * turns off the index on child names and children's index params.
	 */
	private XmlFeltVector laanBeskrivelser = new XmlFeltVector("LaanBeskrivelser");
	private XmlInddataFelt hovedstol = new XmlInddataFelt("Hovedstol");
	private XmlInddataFelt pantebrev = new XmlInddataFelt("Pantebrev");
	private XmlInddataFelt rente = new XmlInddataFelt("Rente");
	private XmlInddataFelt loebetid = new XmlInddataFelt("Loebetid");
	private XmlInddataFelt ydelse = new XmlInddataFelt("Ydelse");
	private XmlInddataFelt afdrag = new XmlInddataFelt("Afdrag");
	private XmlInddataFelt provisionsSats = new XmlInddataFelt("ProvisionsSats");
	private XmlInddataFelt indfrielsesBeloeb = new XmlInddataFelt("IndfrielsesBeloeb");
	private XmlInddataFelt optagelsesDato = new XmlInddataFelt("OptagelsesDato");
	private XmlInddataFelt renteDato = new XmlInddataFelt("RenteDato");
	private XmlInddataFelt ydelsesDato = new XmlInddataFelt("YdelsesDato");
	private XmlInddataFelt indfrielsesDato = new XmlInddataFelt("IndfrielsesDato");
	/**
	 * Like the other XmlFeltVector fields, this holds a variable number of child entries that
	 * callers add through the getter.
	 */
	private XmlFeltVector renteKnaek = new XmlFeltVector("RenteKnaek");
	private XmlInddataFelt skatteProcent = new XmlInddataFelt("SkatteProcent");
	private XmlFeltVector etableringsOmkSaet = new XmlFeltVector("EtableringsOmkSaet");
	private XmlFeltVector loebOmkSaet = new XmlFeltVector("LoebOmkSaet");
	private XmlFeltVector ydelsesSaet = new XmlFeltVector("YdelsesSaet");
	/**
	 * Unlike the other repeating input vectors, this one and afdragFriPeriode are given
	 * setAddIndex(false,false) in setup.
	 */
	private XmlFeltVector ydeFriPeriode = new XmlFeltVector("YdeFriPeriode");
	private XmlFeltVector afdragFriPeriode = new XmlFeltVector("AfdragFriPeriode");

	// output:
	private XmlOutputFelt outYdelse = new XmlOutputFelt("OutYdelse");
	private XmlOutputFelt outOptagDato = new XmlOutputFelt("OutOptagDato");
	private XmlOutputFelt outAfdrag = new XmlOutputFelt("OutAfdrag");
	private XmlOutputFelt outHovedstol = new XmlOutputFelt("OutHovedstol");
	private XmlOutputFelt outUdBeloeb = new XmlOutputFelt("OutUdBeloeb");
	private XmlOutputFelt outLoebeTid = new XmlOutputFelt("OutLoebeTid");
	private XmlOutputFelt outRenteSats = new XmlOutputFelt("OutRenteSats");
	private XmlOutputFelt outNomRente = new XmlOutputFelt("OutNomRente");
	private XmlOutputFelt outProvision = new XmlOutputFelt("OutProvision");
	private XmlOutputFelt outSkatteprocent = new XmlOutputFelt("OutSkatteprocent");
	private XmlOutputFelt outNomProvision = new XmlOutputFelt("OutNomProvision");
	private XmlOutputFelt outIndfriBeloeb = new XmlOutputFelt("OutIndfriBeloeb");
	private XmlOutputFelt outSamBetal = new XmlOutputFelt("OutSamBetal");
	private XmlOutputFelt outSamKredit = new XmlOutputFelt("OutSamKredit");
	private XmlFeltVector outEtabOmk = new XmlFeltVector("OutEtabOmk");
	private XmlFeltVector outRenteKnaek = new XmlFeltVector("OutRenteKnaek");
	private XmlOutputFelt outSamEtabOmk = new XmlOutputFelt("OutSamEtabOmk");
	private XmlOutputFelt outSamEtabOmkFin = new XmlOutputFelt("OutSamEtabOmkFin");
	private XmlOutputFelt outSamEtabOmkKon = new XmlOutputFelt("OutSamEtabOmkKon");
	private XmlFeltVector outLoebOmk = new XmlFeltVector("OutLoebOmk");
	private XmlOutputFelt outSamLoebOmk = new XmlOutputFelt("OutSamLoebOmk");
	private XmlOutputFelt outSamRenter = new XmlOutputFelt("OutSamRenter");
	private XmlOutputFelt outSamProvision = new XmlOutputFelt("OutSamProvision");
	private XmlOutputFelt outAar1NettoYdelse = new XmlOutputFelt("OutAar1NettoYdelse");
	private XmlOutputFelt outSamNettoYdelser = new XmlOutputFelt("OutSamNettoYdelser");
	private XmlOutputFelt outAAOP = new XmlOutputFelt("OutAAOP");
	private XmlOutputFelt outAAOPEfterSkat = new XmlOutputFelt("OutAAOPEfterSkat");
	private XmlOutputFelt outValBeskr = new XmlOutputFelt("OutValBeskr");
	private XmlOutputFelt outSamBeskr = new XmlOutputFelt("OutSamBeskr");
	private XmlOutputFelt outAfvBeskr = new XmlOutputFelt("OutAfvBeskr");
	private XmlOutputFelt outRenBeskr = new XmlOutputFelt("OutRenBeskr");
	private XmlOutputFelt outSigBeskr = new XmlOutputFelt("OutSigBeskr");
	private XmlOutputFelt outRenForBeskr = new XmlOutputFelt("OutRenForBeskr");
	private XmlFeltVector outLaanAfvikling = new XmlFeltVector("OutLaanAfvikling");

	// misc
	private XmlOutputFelt dagsDato = new XmlOutputFelt("DagsDato");
	private XmlOutputFelt provenuUbekendt = new XmlOutputFelt("ProvenuUbekendt");
	private XmlOutputFelt annuitetsLaan = new XmlOutputFelt("AnnuitetsLaan");
	private XmlOutputFelt skattepctAngivet = new XmlOutputFelt("SkattepctAngivet");
	private XmlOutputFelt footer = new XmlOutputFelt("SideFooter");
	private XmlOutputFelt logoUrl = new XmlOutputFelt("LogoUrl");
	private XmlOutputFelt logoUrlPdf = new XmlOutputFelt("LogoUrlPdf");
	/**
	 * Placed in the Print group; makeXML hides its name param each time.
	 */
	private XmlPrintTypeFelt printType = new XmlPrintTypeFelt();

	/**
	 * The whole tree is built here, so every getter returns an attached, configured object as soon
	 * as construction ends.
	 */
	public GenerateXml() {
		setup();
	}


	/**
	 * Builds the containment tree first and then sets the display flags. The flag calls need the
	 * groups assigned, because the group fields are null before this point.
	 */
	private void setup() {
		// Opbygning af root-elementet og dets underelementer med tilhørende data-element
	   root = new XmlFeltVector("Root");

	   admin = new XmlFeltVector("Admin");
	   root.addFelt(admin);

	   felter = new XmlFeltVector("Felter");
	   root.addFelt(felter);

	   output = new XmlFeltVector("Output");
	   root.addFelt(output);

	   print = new XmlFeltVector("Print");
	   root.addFelt(print);

	   errors = new XmlFeltVector("Errors");
	   root.addFelt(errors);

	   // admin:
	   admin.addFelt(pageId);
	   admin.addFelt(rolle);

	   // input:
	   felter.addFelt(brugerType);
	   felter.addFelt(laanTypeNavn);
	   felter.addFelt(valgtLaanTypeNavn);
	   felter.addFelt(laanBeskrivelser);
	   felter.addFelt(hovedstol);
	   felter.addFelt(pantebrev);
	   felter.addFelt(rente);
	   felter.addFelt(loebetid);
	   felter.addFelt(ydelse);
	   felter.addFelt(afdrag);
	   felter.addFelt(provisionsSats);
	   felter.addFelt(indfrielsesBeloeb);
	   felter.addFelt(optagelsesDato);
	   felter.addFelt(renteDato);
	   felter.addFelt(ydelsesDato);
	   felter.addFelt(indfrielsesDato);
	   felter.addFelt(renteKnaek);
	   felter.addFelt(skatteProcent);

	   felter.addFelt(etableringsOmkSaet);
	   felter.addFelt(loebOmkSaet);
	   felter.addFelt(ydelsesSaet);
	   felter.addFelt(ydeFriPeriode);
	   felter.addFelt(afdragFriPeriode);


	   // output:
	   output.addFelt(outYdelse);
	   output.addFelt(outOptagDato);
	   output.addFelt(outAfdrag);
	   output.addFelt(outHovedstol);
	   output.addFelt(outUdBeloeb);
	   output.addFelt(outLoebeTid);
	   output.addFelt(outRenteSats);
	   output.addFelt(outNomRente);
	   output.addFelt(outProvision);
	   output.addFelt(outSkatteprocent);
	   output.addFelt(outNomProvision);
	   output.addFelt(outIndfriBeloeb);
	   output.addFelt(outSamBetal);
	   output.addFelt(outSamKredit);
	   output.addFelt(outEtabOmk);
	   output.addFelt(outRenteKnaek);
	   output.addFelt(outSamEtabOmk);
	   output.addFelt(outSamEtabOmkFin);
	   output.addFelt(outSamEtabOmkKon);
	   output.addFelt(outLoebOmk);
	   output.addFelt(outSamLoebOmk);
	   output.addFelt(outSamRenter);
	   output.addFelt(outSamProvision);
	   output.addFelt(outAar1NettoYdelse);
	   output.addFelt(outSamNettoYdelser);
	   output.addFelt(outAAOP);
	   output.addFelt(outAAOPEfterSkat);
	   output.addFelt(outValBeskr);
	   output.addFelt(outSamBeskr);
	   output.addFelt(outAfvBeskr);
	   output.addFelt(outRenBeskr);
	   output.addFelt(outSigBeskr);
	   output.addFelt(outLaanAfvikling);
	   output.addFelt(outRenForBeskr);


	   // misc:
	   print.addFelt(dagsDato);
	   print.addFelt(provenuUbekendt);
	   print.addFelt(annuitetsLaan);
	   print.addFelt(skattepctAngivet);
	   print.addFelt(printType);
	   print.addFelt(footer);
	   print.addFelt(logoUrl);
	   print.addFelt(logoUrlPdf);

	   // indstillinger:
	   root.setIgnoreChildren(true);
	   root.setIgnore(false);
	   root.setShowCountParam(false,true);
	   root.setShowIndexParamChildren(false,false);
	   admin.setIgnore(false);
	   admin.setIgnoreChildren(false);
	   admin.setShowCountParam(false,true);
	   felter.setIgnore(false);
	   felter.setShowCountParam(false,true);
	   felter.setShowIndexParamChildren(false,false);
	   output.setIgnore(true);
	   output.setShowCountParam(false,true);
	   output.setShowIndexParamChildren(false,false);
	   errors.setIgnore(false);
	   errors.setIgnoreChildren(false);
	   errors.setShowCountParam(false,true);
	   print.setIgnore(false);
	   print.setShowCountParam(false,true);

	   // Every repeating vector gets the same three calls: show count params, add an index, and
	   // show index params on children.
	   renteKnaek.setShowCountParam(true,true);
	   renteKnaek.setAddIndex(true,false);
	   renteKnaek.setShowIndexParamChildren(true);

	   laanBeskrivelser.setShowCountParam(true,true);
	   laanBeskrivelser.setAddIndex(true,false);
	   laanBeskrivelser.setShowIndexParamChildren(true);

	   etableringsOmkSaet.setShowCountParam(true,true);
	   etableringsOmkSaet.setAddIndex(true,false);
	   etableringsOmkSaet.setShowIndexParamChildren(true);

	   loebOmkSaet.setShowCountParam(true,true);
	   loebOmkSaet.setAddIndex(true,false);
	   loebOmkSaet.setShowIndexParamChildren(true);

	   ydelsesSaet.setShowCountParam(true,true);
	   ydelsesSaet.setAddIndex(true,false);
	   ydelsesSaet.setShowIndexParamChildren(true);

	   ydeFriPeriode.setShowCountParam(true,true);
	   // These two vectors pass false as the first setAddIndex argument, where the other repeating
	   // vectors pass true.
	   ydeFriPeriode.setAddIndex(false,false);
	   ydeFriPeriode.setShowIndexParamChildren(true);

	   afdragFriPeriode.setShowCountParam(true,true);
	   afdragFriPeriode.setAddIndex(false,false);
	   afdragFriPeriode.setShowIndexParamChildren(true);


	   // The repeating output vectors are configured the same way as the repeating input vectors
	   // above.
	   outEtabOmk.setShowCountParam(true,true);
	   outEtabOmk.setAddIndex(true,false);
	   outEtabOmk.setShowIndexParamChildren(true);

	   outRenteKnaek.setShowCountParam(true,true);
	   outRenteKnaek.setAddIndex(true,false);
	   outRenteKnaek.setShowIndexParamChildren(true);

	   outLoebOmk.setShowCountParam(true,true);
	   outLoebOmk.setAddIndex(true,false);
	   outLoebOmk.setShowIndexParamChildren(true);

	   outLaanAfvikling.setShowCountParam(true,true);
	   outLaanAfvikling.setAddIndex(true,false);
	   outLaanAfvikling.setShowIndexParamChildren(true);


   }


	/**
	 * Returns the PageId element's name, which is where setPageId stores the page id.
	 */
	public String getPageId() {
		return pageId.getNavn();
	}


	/**
	 * justInTimeStuff turns on the name param for pageId, so the value stored here appears in the
	 * written XML.
	 */
	public void setPageId(String pageId) {
		this.pageId.setNavn(pageId);
	}


	/**
	 * Returns the live field object held in the tree, not a copy. Changes made through it show up
	 * in the next makeXML output.
	 */
	public XmlInddataFelt getBrugerType() {
		return brugerType;
	}


	public XmlInddataFelt getLaanTypeNavn() {
		return laanTypeNavn;
	}


	public XmlInddataFelt getValgtLaanTypeNavn() {
		return valgtLaanTypeNavn;
	}


	public XmlFeltVector getLaanBeskrivelser() {
		return laanBeskrivelser;
	}


	public XmlInddataFelt getHovedstol() {
		return hovedstol;
	}


	public XmlInddataFelt getPantebrev() {
		return pantebrev;
	}


	public XmlInddataFelt getRente() {
		return rente;
	}


	public XmlInddataFelt getLoebetid() {
		return loebetid;
	}


	public XmlInddataFelt getYdelse() {
		return ydelse;
	}


	public XmlInddataFelt getAfdrag() {
		return afdrag;
	}


	public XmlInddataFelt getProvisionsSats() {
		return provisionsSats;
	}


	public XmlInddataFelt getIndfrielsesBeloeb() {
		return indfrielsesBeloeb;
	}


	public XmlInddataFelt getOptagelsesDato() {
		return optagelsesDato;
	}


	public XmlInddataFelt getRenteDato() {
		return renteDato;
	}


	public XmlInddataFelt getYdelsesDato() {
		return ydelsesDato;
	}


	public XmlInddataFelt getIndfrielsesDato() {
		return indfrielsesDato;
	}


	public XmlFeltVector getRenteKnaek() {
		return renteKnaek;
	}


	public XmlInddataFelt getSkatteProcent() {
		return skatteProcent;
	}


	public XmlFeltVector getEtableringsOmkSaet() {
		return etableringsOmkSaet;
	}


	public XmlFeltVector getLoebOmkSaet() {
		return loebOmkSaet;
	}


	public XmlFeltVector getYdelsesSaet() {
		return ydelsesSaet;
	}


	public XmlFeltVector getYdeFriPeriode() {
		return ydeFriPeriode;
	}


	public XmlFeltVector getAfdragFriPeriode() {
		return afdragFriPeriode;
	}


	public XmlOutputFelt getOutYdelse() {
		return outYdelse;
	}


	public XmlOutputFelt getOutOptagDato() {
		return outOptagDato;
	}


	public XmlOutputFelt getOutAfdrag() {
		return outAfdrag;
	}


	public XmlOutputFelt getOutHovedstol() {
		return outHovedstol;
	}


	public XmlOutputFelt getOutUdBeloeb() {
		return outUdBeloeb;
	}


	public XmlOutputFelt getOutLoebeTid() {
		return outLoebeTid;
	}


	public XmlOutputFelt getOutRenteSats() {
		return outRenteSats;
	}


	public XmlOutputFelt getOutNomRente() {
		return outNomRente;
	}


	public XmlOutputFelt getOutProvision() {
		return outProvision;
	}


	public XmlOutputFelt getOutSkatteprocent() {
		return outSkatteprocent;
	}


	public XmlOutputFelt getOutNomProvision() {
		return outNomProvision;
	}


	public XmlOutputFelt getOutIndfriBeloeb() {
		return outIndfriBeloeb;
	}


	public XmlOutputFelt getOutSamBetal() {
		return outSamBetal;
	}


	public XmlOutputFelt getOutSamKredit() {
		return outSamKredit;
	}


	public XmlFeltVector getOutEtabOmk() {
		return outEtabOmk;
	}


	public XmlFeltVector getOutRenteKnaek() {
		return outRenteKnaek;
	}


	public XmlOutputFelt getOutSamEtabOmk() {
		return outSamEtabOmk;
	}


	public XmlOutputFelt getOutSamEtabOmkFin() {
		return outSamEtabOmkFin;
	}


	public XmlOutputFelt getOutSamEtabOmkKon() {
		return outSamEtabOmkKon;
	}


	public XmlFeltVector getOutLoebOmk() {
		return outLoebOmk;
	}


	public XmlOutputFelt getOutSamLoebOmk() {
		return outSamLoebOmk;
	}


	public XmlOutputFelt getOutSamRenter() {
		return outSamRenter;
	}


	public XmlOutputFelt getOutSamProvision() {
		return outSamProvision;
	}


	public XmlOutputFelt getOutAar1NettoYdelse() {
		return outAar1NettoYdelse;
	}


	public XmlOutputFelt getOutSamNettoYdelser() {
		return outSamNettoYdelser;
	}


	public XmlOutputFelt getOutAAOP() {
		return outAAOP;
	}

	/**
	 * Exposes the whole tree, so a caller can change any group's flags. justInTimeStuff will
	 * reapply its own settings on the next makeXML.
	 */
	public XmlFeltVector getRoot() {
		return root;
	}

	public XmlFeltVector getAdmin() {
		return admin;
	}

	public XmlFeltVector getFelter() {
		return felter;
	}

	public XmlFeltVector getPrint() {
		return print;
	}

	/**
	 * justInTimeStuff walks the children of this group and hides the name param on any whose tag
	 * name is "Andenfejl".
	 */
	public XmlFeltVector getErrors() {
		return errors;
	}

	public XmlOutputFelt getOutAAOPEfterSkat() {
		return outAAOPEfterSkat;
	}

	public XmlOutputFelt getOutValBeskr() {
		return outValBeskr;
	}

	public XmlOutputFelt getOutSamBeskr() {
		return outSamBeskr;
	}

	public XmlOutputFelt getOutAfvBeskr() {
		return outAfvBeskr;
	}

	public XmlOutputFelt getOutRenBeskr() {
		return outRenBeskr;
	}

	public XmlOutputFelt getOutSigBeskr() {
		return outSigBeskr;
	}

	public XmlOutputFelt getOutRenForBeskr() {
		return outRenForBeskr;
	}

	public XmlOutputFelt getDagsDato() {
		return dagsDato;
	}

	public XmlOutputFelt getProvenuUbekendt() {
		return provenuUbekendt;
	}

	public XmlOutputFelt getAnnuitetsLaan() {
		return annuitetsLaan;
	}

	public XmlOutputFelt getSkattepctAngivet() {
		return skattepctAngivet;
	}

	public XmlFeltVector getOutLaanAfvikling() {
		return outLaanAfvikling;
	}

	public XmlPrintTypeFelt getPrintType() {
		return printType;
	}

	public XmlOutputFelt getFooter() {
		return footer;
	}

	public XmlOutputFelt getLogoUrl() {
		return logoUrl;
	}

	public XmlOutputFelt getLogoUrlPdf() {
		return logoUrlPdf;
	}

	/**
	 * The writer collects output in a Vector between beginWriteXML2Vector and endWriteXML2Vector.
	 * writeXML must come between those two calls, and the vector is joined into a string only
	 * after the end call.
	 */
	private String getXML(WriteXMLMan writeXMLMan,XMLDataElement root) {
		Vector vec = new Vector();
		writeXMLMan.beginWriteXML2Vector(vec,true,0);
		root.writeXML(writeXMLMan);
		writeXMLMan.endWriteXML2Vector();
		return DivUtilFun.vectorToString(vec);
	}

	/**
	 * A new writer is made on each call, with both split options switched on before writing
	 * starts.
	 */
	private String getXMLResponse(XMLDataElement root) {
		WriteXMLMan writeXMLMan = new WriteXMLMan();
		writeXMLMan.splitParamList = true;
		writeXMLMan.splitLeafElements = true;
		return getXML(writeXMLMan,root);
	}


	/**
	 * Converts the current field tree into an XMLDataElement tree. makeXML calls it only after
	 * justInTimeStuff has applied the late display settings.
	 */
	private XMLDataElement opbygXmlAndGetRoot() {


	   return root.getXMLDataElement();
	}

   // viser alle felter i træet:
   public void showAll() {
		// Delegates to the root container. makeXML afterwards reapplies display settings on the
		// groups and on several fields, so call order matters for those elements.
		root.showAll();
   }

   // angiver om Rolle-elementet medtages i xml'en:
   public void medtagRolle(boolean visRolle) {
		// Only stored here. It takes effect on the next makeXML, when justInTimeStuff sets Rolle's
		// ignore flag from it.
		this.visRolle = visRolle;
   }

   /**
    * Runs at the start of every makeXML, so its settings override any change a caller makes to
    * these elements through the getters between calls.
    */
   private void justInTimeStuff() {
		// enkeltfelter skal kun vises med tag-navn:
		root.hideAllButTagName();
		admin.hideAllButTagName();
		felter.hideAllButTagName();
		output.hideAllButTagName();
		// These count and index settings come after hideAllButTagName, so they hold whatever that
		// call changes on the Output group.
		output.setShowCountParam(false,true);
		output.setShowIndexParamChildren(false,false);
		print.hideAllButTagName();
		print.setShowIndexParamChildren(false,false);
		errors.hideAllButTagName();
		errors.setShowIndexParamChildren(false,false);
		pageId.setShowNameParam(true);
		pageId.setShowIndexParam(false);
		rolle.hideAllButTagName();

		// Repeats the count settings from setup for these two output vectors just before the tree
		// is built.
		outEtabOmk.setShowCountParam(true,true);
		outLoebOmk.setShowCountParam(true,true);
		// The chosen loan type name and the user type are marked as not input and not visible on
		// each makeXML, even if a caller changed them.
		valgtLaanTypeNavn.setInddat(false);
		valgtLaanTypeNavn.setSynlig(false);
		brugerType.setInddat(false);
		brugerType.setSynlig(false);
		laanTypeNavn.setShowNameParam(false);
		// Overrides the child indexing that setup enabled for this vector, so its children are
		// written without indexes.
		laanBeskrivelser.setAddIndexToChildNames(false);
		laanBeskrivelser.setShowIndexParamChildren(false);
		XmlFelt xf = null;
		// The count is 1-based and getFelt is 0-based, hence i-1. With two error fields the loop
		// reads indexes 0 and 1; with no errors the body never runs.
		for (int i=1; i<=errors.getCount(); i++) {
			xf = errors.getFelt(i-1);
			if (xf.getTagName().equals("Andenfejl"))
			xf.setShowNameParam(false);
		}

		// Rolle is written only when medtagRolle(true) was called; otherwise it is ignored.
		rolle.setIgnore(!visRolle);

		// Set on every call, so the print type's name param stays hidden whatever was set earlier.
		printType.setShowNameParam(false);

   }

   /**
    * The steps must run in this order: apply the late settings, build the XMLDataElement tree,
    * then serialize it. The tree and its settings persist between calls, but each call writes with
    * a new writer.
    */
   public String makeXML() {
   		justInTimeStuff();
   		XMLDataElement root = opbygXmlAndGetRoot();
   		return getXMLResponse(root);
   }

}
