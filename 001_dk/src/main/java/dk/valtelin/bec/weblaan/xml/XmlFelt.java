package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.PushXMLDataElementIntf;
import dk.valtelin.xml.XMLDataElement;

/*
 * The page XML (GenerateXml.makeXML). Each field is one element named by its tag; every field is
 * there on every page (unfilled texts empty), except an ignored one. Attributes, only where shown:
 *   Navn   the field's name, by default its tag; on an input field the form field name to post
 *   Index  place (from 0) in the parent vector      Count  number of fields in a vector
 * Texts are escaped and written on their own indented line: read them with normalize-space().
 * Root, Admin, Felter, Output, Print, Errors have no attributes.
 * <Root>
 *  <Admin> <PageId Navn="Laanvalg|Inddat|InddatRes|Print"/> <Rolle/> (Laanvalg, administrator) </Admin>
 *  <Felter> input fields, Type 1 = text field, 2 = choice list:
 *   <Hovedstol Navn="Hovedstol" Synlig="true|false" Inddat="true|false" Type="1|2">
 *    <Beskrivelse>label</Beskrivelse> <Vaerdi>value</Vaerdi>
 *    <Valg><Tekst>shown</Tekst><Vaerdi>posted</Vaerdi></Valg>...  (Type 2)
 *   </Hovedstol>  so too BrugerType (Vaerdi intern|extern|admin), LaanTypeNavn (no Navn; Valg: loan
 *    types, Vaerdi the id), ValgtLaanTypeNavn (Vaerdi id, Beskrivelse name), Pantebrev, Rente, Loebetid,
 *    Ydelse, Afdrag, ProvisionsSats, IndfrielsesBeloeb, OptagelsesDato, RenteDato, YdelsesDato,
 *    IndfrielsesDato, SkatteProcent
 *   <LaanBeskrivelser Navn=".." Count="n"> <LaanBeskrivelse Navn="loan type id">text</..>... </..>
 *   <RenteKnaek Navn=".." Count="n"> <RenteKnaekType Navn="RenteKnaekType_0" Index="0" Synlig=..
 *    Inddat=.. Type=..> as Hovedstol </..>... </..>  so too EtableringsOmkSaet/EtableringsType,
 *    LoebOmkSaet/LoebOmkType, YdelsesSaet/YdeSaetType; and YdeFriPeriode: YdeFriTypeMnd, YdeFriTypeAar,
 *    YdeFriTypeAnt per period i, AfdragFriPeriode: AfdragFriStart, AfdragFriAntal, AfdragFriTilbage_i
 *    (tag too; Synlig="false") per period i, each with Navn tag_i
 *  </Felter>
 *  <Output> result fields <OutYdelse Navn=".."> <Beskrivelse/> <Vaerdi/> </..>: OutYdelse, OutOptagDato,
 *   OutAfdrag, OutHovedstol, OutUdBeloeb, OutLoebeTid, OutRenteSats, OutNomRente, OutProvision,
 *   OutSkatteprocent, OutNomProvision, OutIndfriBeloeb, OutSamBetal, OutSamKredit, OutSamEtabOmk,
 *   OutSamEtabOmkFin, OutSamEtabOmkKon, OutSamLoebOmk, OutSamRenter, OutSamProvision, OutAar1NettoYdelse,
 *   OutSamNettoYdelser, OutAAOP, OutAAOPEfterSkat, OutValBeskr, OutSamBeskr, OutAfvBeskr, OutRenBeskr,
 *   OutSigBeskr, OutRenForBeskr (the ..Beskr: Beskrivelse only); and vectors
 *   <OutEtabOmk Navn=".." Count="n"> <OutEtabOmkType Navn=".._0" Index="0"> as OutYdelse </..>... </..>
 *    so too OutLoebOmk/OutLoebOmkType
 *   <OutRenteKnaek Navn=".."> <OutRenteKnaekType Navn=".._0" Index="0" SidsteElement="true|false">
 *    <RenteSats/> <NomRenteSats/> <FraBeloeb/> <TilBeloeb/> (0,00 on the last) </..>... </..>
 *   <OutLaanAfvikling Navn=".."> <OutLaanAfviklingType Navn=".._0" Index="0"> <Beskrivelse/> <Vaerdi/>
 *    <Dato/> <BruttoYdelse/> <NettoYdelse/> <Afdrag/> <Rente/> <Restgaeld/> </..>... </..>
 *  </Output>
 *  <Print> as OutYdelse: DagsDato, ProvenuUbekendt, AnnuitetsLaan, SkattepctAngivet (Vaerdi true|false),
 *   SideFooter (Beskrivelse), LogoUrl, LogoUrlPdf; and
 *   <PrintType MediaType="1 html|2 pdf" BetalRaekke="1 none|2 every term|3 yearly"/>  (0 off the Print page)
 *  </Print>
 *  <Errors> one per message, named by the field it is about (e.g. Hovedstol, RenteKnaekType_0):
 *   <Hovedstol Navn="Hovedstol" Type="1|2">message</Hovedstol>  <Andenfejl Type="2">message</Andenfejl>
 *  </Errors>
 * </Root>
 */
public abstract class XmlFelt implements PushXMLDataElementIntf {

	private String tagName = null;
	private String navn = null;
	/**
	 * Navn and Index are written by default; an ignored field is left out of the page XML.
	 */
	private boolean showNameParam = true;
	private boolean showIndexParam = true;
	private boolean ignore = false;

	// sættes af den XmlFeltVector, feltet ligger i:
	int index = 0;
	/**
	 * With addIndexToName, Navn becomes navn_index, e.g. RenteKnaekType_0. This gives each form
	 * field in a vector its own posted name.
	 */
	boolean addIndexToName = false;

	public XmlFelt(String tagName) {
		this.tagName = tagName;
		// Navn starts as the tag name. setNavn changes only the attribute, never the element name.
		this.navn = tagName;
	}


	public String getTagName() {
		return tagName;
	}


	public String getNavn() {
		return navn;
	}


	public void setNavn(String navn) {
		this.navn = navn;
	}


	public void setShowNameParam(boolean showNameParam) {
		this.showNameParam = showNameParam;
	}


	public void setShowIndexParam(boolean showIndexParam) {
		this.showIndexParam = showIndexParam;
	}


	public void setIgnore(boolean ignore) {
		this.ignore = ignore;
	}


	// elementet vises, men kun med tag-navn:
	public void hideAllButTagName() {
		// This also clears ignore, so a hidden field is still written as a bare tag.
		showNameParam = false;
		showIndexParam = false;
		ignore = false;
	}


	void showAll() {
		showNameParam = true;
		showIndexParam = true;
		ignore = false;
	}


	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = new XMLDataElement(tagName);
		if (showNameParam)
			element.putParam("Navn", tekst(addIndexToName ? navn + "_" + index : navn));
		if (showIndexParam)
			element.putParam("Index", String.valueOf(index));
		// The flag is set on every call, so a later setIgnore takes effect on the next write.
		element.setIgnoreElement(ignore);
		return element;
	}


	// xml-skrivningen escaper ikke selv:
	static String tekst(String s) {
		// & must be replaced first, or the & of the new entities would be escaped again: "<" has
		// to become "&lt;", not "&amp;lt;". s must not be null.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}


	/**
	 * Adds <tagName>escaped s</tagName> as the last child of element.
	 */
	static void addTekst(XMLDataElement element, String tagName, String s) {
		XMLDataElement barn = new XMLDataElement(tagName);
		barn.setContent(tekst(s));
		element.appendChild(barn);
	}

}
