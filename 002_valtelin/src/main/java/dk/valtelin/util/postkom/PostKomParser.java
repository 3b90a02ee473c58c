/*
 * Loads postal-code and municipality data from an XML classpath resource with a Xerces DOM parser,
 * and keeps the entries in sorted vectors for lookup by number or by name. The constructor stores
 * its settings and calls initData, which empties every list and then reads. The document is parsed
 * again only while doBuild is set, and setters only mark the change, so initData must be called
 * after them before lookups see new data. parseCode selects whether Postnummer elements, Kommune
 * elements or both become PostByData, KommuneNavnNrData and KommunePctData entries. Municipality
 * lookups follow a replacement number once its first year is reached by appYear, and rate lookups
 * step back a year at a time.
 */
package dk.valtelin.util.postkom;

import dk.valtelin.sort.MISortedVector;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PostKomParser {
	private String xmlPostByKomDataFile;
	private String fileURL;
	private Document document;
	/**
	 * One parser instance is reused for every rebuild; the parsed result is kept in document so
	 * later initData calls can re-walk it without reading the resource.
	 */
	private DOMParser parser = new DOMParser(); 
	private int appYear;
	private int parseCode;
	
	/**
	 * Each postal entry is stored twice, once with the postnr sort code in this list and once with
	 * the by-name code in the next, so both orders can be searched.
	 */
	private MISortedVector postByDataList_Sort_PostNr = new MISortedVector(0);
	private MISortedVector postByDataList_Sort_ByNavn = new MISortedVector(0);
	private MISortedVector navnNrDataList_Sort_KomNr = new MISortedVector(0);
	private MISortedVector navnNrDataList_Sort_KomNavn = new MISortedVector(0);
	/**
	 * Holds one KommunePctData per KomPct element, searched by municipality number and year.
	 */
	private MISortedVector kommunePctList = new MISortedVector(0);
	/**
	 * Starts true so the first initData call parses the resource.
	 */
	private boolean doBuild = true;
	
	/**
	 * Constructor taking four arguments. 
	 * 
	 * @param xmlPostByKomDataFile String file bane til fil med postkom data
	 * @param fileURL String URL/filnavn
	 * @param appYear int &aring;r
	 * @param parseCode int 0-parse hele xml fil, 1-parse kun 
	 * Postnummer data, 2 parse kun Kommune data.
	 */
	public PostKomParser(	String xmlPostByKomDataFile,
							String fileURL,
							int appYear,
							int parseCode) {
		this.xmlPostByKomDataFile = xmlPostByKomDataFile;
		this.fileURL = fileURL;
		this.appYear = appYear;
		this.parseCode = parseCode;
		initData();
	}
	/**
	 * Kaldes ved &aelig;ndring af properties.
	 * 
	 * @param oldValue String
	 * @param newValue String
	 */
	private void propertyChange(	String oldValue,
									String newValue) {
		// Once true, doBuild stays true until a successful parse clears it. Values are trimmed
		// before comparing, so whitespace-only differences do not force a rebuild. Both arguments
		// must be non-null because trim is called on each.
		doBuild = doBuild || !oldValue.trim().equals(newValue.trim());
	}
	
	public void setXmlFile(String xmlPostByKomDataFile) {
		propertyChange(this.xmlPostByKomDataFile, xmlPostByKomDataFile);
		this.xmlPostByKomDataFile = xmlPostByKomDataFile;		
	}

	public void setURL(String fileURL) {
		propertyChange(this.fileURL, fileURL);
		this.fileURL = fileURL;		
	}

	public void setYear(int appYear) {
		// The ints are turned into strings so the same comparison applies; 2007 against 2008 sets
		// doBuild, 2007 against 2007 leaves it as it was.
		propertyChange(String.valueOf(this.appYear), String.valueOf(appYear));
		this.appYear = appYear;		
	}

	public void setParseCode(int parseCode) {
		propertyChange(
				String.valueOf(this.parseCode),
				String.valueOf(parseCode)
		);
		this.parseCode = parseCode;		
	}

	public int getPostNrListCount() {
		return postByDataList_Sort_PostNr.size();
	}
	public PostByData getPostNrListItem(int index) {
		// Valid indexes run from 0 to size-1 in postnr order; anything else throws a
		// RuntimeException instead of returning null.
		if (0 <= index && index < postByDataList_Sort_PostNr.size()) {
			return (PostByData)postByDataList_Sort_PostNr.elementAt(index);
		} else {
			throw new RuntimeException("index out of bounds");
		}
	}	
	/**
	 * Searches the postnr-sorted list, so the index fits getPostNrListItem, not getByNavnListItem.
	 */
	public int getPostByIndex(PostByData postByData) {
	return postByDataList_Sort_PostNr.indexOfSortableElement(postByData);	
	}
	public int getByNavnListCount() {
		return postByDataList_Sort_ByNavn.size();
	}
	public PostByData getByNavnListItem(int index) {
		if (0 <= index && index < postByDataList_Sort_ByNavn.size()) {
			return (PostByData)postByDataList_Sort_ByNavn.elementAt(index);
		} else {
			throw new RuntimeException("index out of bounds");
		}
	}	
	public int getKomNrListCount() {
		return navnNrDataList_Sort_KomNr.size();
	}
	public KommuneNavnNrData getKomNrListItem(int index) {
		if (0 <= index && index < navnNrDataList_Sort_KomNr.size()) {
			return (KommuneNavnNrData)navnNrDataList_Sort_KomNr.elementAt(index);
		} else {
			throw new RuntimeException("index out of bounds");
		}
	}	
	public int getKomNavnListCount() {
		return navnNrDataList_Sort_KomNavn.size();
	}
	public KommuneNavnNrData getKomNavnListItem(int index) {
		if (0 <= index && index < navnNrDataList_Sort_KomNavn.size()) {
			return (KommuneNavnNrData)navnNrDataList_Sort_KomNavn.elementAt(index);
		} else {
			throw new RuntimeException("index out of bounds");
		}
	}	
	public int getKomNavnNrIndex(KommuneNavnNrData navnNrData) {
	// Searches the name-sorted list, so the index fits getKomNavnListItem.
	return navnNrDataList_Sort_KomNavn.indexOfSortableElement(navnNrData);	
	}

	public void initData() {
		// Clearing first keeps repeated initData calls from adding each entry a second time, since
		// parseXMLFile runs on every call even when no new parse happens.
		postByDataList_Sort_PostNr.removeAllElements();
		postByDataList_Sort_ByNavn.removeAllElements();
		navnNrDataList_Sort_KomNr.removeAllElements();
		navnNrDataList_Sort_KomNavn.removeAllElements();
		kommunePctList.removeAllElements();
		readXmlPostByKomDataFile();
	}
	
	private void readXmlPostByKomDataFile() {
		try {
			if (doBuild) {
				ClassLoader cl = this.getClass().getClassLoader();
				// The path is resolved through the class loader, so xmlPostByKomDataFile is a
				// classpath resource name.
				InputStream stream =  cl.getResourceAsStream(xmlPostByKomDataFile);
				InputSource is = new InputSource(stream);
				parser.parse(is);
				document = parser.getDocument();
				// Cleared only after parse succeeds; on IOException or SAXException the exception
				// is printed, the list filling below is skipped, and doBuild stays true for the
				// next call.
				doBuild = false;
			}
			 parseXMLFile();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	private int convertNumberString(String numString) throws NumberFormatException {
		// Blank or whitespace-only attributes become 0. Other text goes to parseInt untrimmed, so
		// a value such as "12a" throws NumberFormatException to the caller's per-element catch.
		if (numString.trim().equals("")) {
			return 0;
		} else {
			return Integer
					.parseInt(numString);
		}
	}
	/** Parse XML file using the DOM parser. */
	private void parseXMLFile() {
		/** Test parse-mode. */
		if (parseCode == PostByKomUtil.PARSE_ALL || parseCode == PostByKomUtil.PARSE_POST_BY) {
		  /** Get Postnummer elements. */
		  NodeList nodes = document.getElementsByTagName("Postnummer");

		  // A NumberFormatException inside one Postnummer element is printed and skips just that
		  // element; the loop goes on with the next.
		  for (int postNrIdx = 0; postNrIdx < nodes.getLength(); postNrIdx++) {			
		    Node postNrElement = nodes.item(postNrIdx);
			    try {
			      NamedNodeMap attributes = postNrElement.getAttributes();
				  Node postNrNode  = attributes.getNamedItem("postnr");
				  int postNr = Integer.valueOf(postNrNode.getNodeValue());

				  String byNavn = "";
					  NodeList childNodes = postNrElement.getChildNodes();
					  // If several ByNavn children exist the last one wins; with none, the name
					  // stays "".
					  for(int childIdx = 0; childIdx < childNodes.getLength(); childIdx++){
						  Node childNode = childNodes.item(childIdx);
						  if (childNode.getNodeName().equals("ByNavn")) {
							  byNavn = childNode.getFirstChild().getNodeValue();
						  }
					  }
				  // Both objects hold the same data and differ only in the sort code, which
				  // decides the key each list orders by.
				  PostByData postData = new PostByData(postNr, byNavn, PostByKomUtil.POSTNR_CODE);
				  PostByData byNavnData = new PostByData(postNr, byNavn, PostByKomUtil.BYNAVN_CODE);
				  childNodes = postNrElement.getChildNodes();
				  // Every KommuneNr child is added, so one postal code can be linked to several
				  // municipality numbers.
				  for(int idx = 0; idx < childNodes.getLength(); idx++){
					  Node childNode = childNodes.item(idx);
					  if (childNode.getNodeName().equals("KommuneNr")) {
						  NamedNodeMap kommuneAttributes = childNode.getAttributes();
						  Node komNode  = kommuneAttributes.getNamedItem("komnr");
						  int komNr = Integer.valueOf(komNode.getNodeValue());
						  postData.addKomNrListItem(komNr);
						  byNavnData.addKomNrListItem(komNr);
					  }
				  }
				  postByDataList_Sort_PostNr.addSortableElement(postData);
				  postByDataList_Sort_ByNavn.addSortableElement(byNavnData);
			    } catch (NumberFormatException e) {
					e.printStackTrace();
				}
		  }
		}
		/** Test parse-mode. */
		if (parseCode == PostByKomUtil.PARSE_ALL || parseCode == PostByKomUtil.PARSE_KOM) {
			/** Get Kommune elements. */
			NodeList kommuner = document.getElementsByTagName("Kommune");
			int foersteAar;
			int sidsteAar;
			int startAar;
			int nytKomNr;

			for (int nodeIdx = 0; nodeIdx < kommuner.getLength(); nodeIdx++) {
				Node komElement = kommuner.item(nodeIdx);

				try {
					  NamedNodeMap attributes = komElement.getAttributes();
					  Node komNrNode  = attributes.getNamedItem("komnr");
					  int komNr = Integer.valueOf(komNrNode.getNodeValue());
					  // Missing-value attributes come back as 0; a foersteAar of 0 is read by the
					  // lookups as "never replaced".
					  nytKomNr = convertNumberString(attributes.getNamedItem("nytnr").getNodeValue());
					  foersteAar = convertNumberString(attributes.getNamedItem("foersteAar").getNodeValue());
					  sidsteAar = convertNumberString(attributes.getNamedItem("sidsteAar").getNodeValue());
					  startAar = convertNumberString(attributes.getNamedItem("startAar").getNodeValue());
				
					  String komNavn = "";
					  NodeList childNodes = komElement.getChildNodes();
					  for(int childIdx = 0; childIdx < childNodes.getLength(); childIdx++){
						  Node childNode = childNodes.item(childIdx);
						  if (childNode.getNodeName().equals("KommuneNavn")) {
							  komNavn = childNode.getFirstChild().getNodeValue();
						  }
					  }
					  // As with postal entries, the same municipality is added to both lists with
					  // different sort codes.
					  navnNrDataList_Sort_KomNr.addSortableElement(
								new KommuneNavnNrData(komNr, komNavn, foersteAar, sidsteAar, nytKomNr, startAar, PostByKomUtil.KOMMUNENR_CODE)
					  );
					  navnNrDataList_Sort_KomNavn.addSortableElement(
								new KommuneNavnNrData(komNr, komNavn, foersteAar, sidsteAar, nytKomNr, startAar, PostByKomUtil.KOMMUNENAVN_CODE)
					  );
					  
					  NodeList skatPctList = komElement.getChildNodes();
					  // Each KomPct child adds one rate entry for this komNr and its aarstal; a
					  // bad number in one entry aborts the rest of this municipality's rates.
					  for(int skatPctIdx = 0; skatPctIdx < skatPctList.getLength(); skatPctIdx++) {
						  Node skatPct = skatPctList.item(skatPctIdx);
						  if (skatPct.getNodeName().equals("KomPct")) {
							  NamedNodeMap skatPctAttributes = skatPct.getAttributes();
							  kommunePctList.addSortableElement(
										new KommunePctData(
												komNr,
												Integer.valueOf(skatPctAttributes.getNamedItem("aarstal").getNodeValue()).intValue(),
												0d,
												(Double.valueOf(skatPctAttributes.getNamedItem("kommunePct").getNodeValue()).doubleValue()),
												(Double.valueOf(skatPctAttributes.getNamedItem("kirkePct").getNodeValue()).doubleValue()),
												(Double.valueOf(skatPctAttributes.getNamedItem("grundskyldPr").getNodeValue()).doubleValue()),
												0d
											)
							  );
						  }
					  }
				
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The probe uses postnr 0 and the by-name code, so the search matches on the name; -1 is
	 * returned when no entry is found.
	 */
	public int getPostNr(String byNavn) {
		PostByData postByData = new PostByData(0, byNavn, PostByKomUtil.BYNAVN_CODE);
		int idx = postByDataList_Sort_ByNavn.indexOfSortableElement(postByData);
		if (idx != -1) {
			return ((PostByData)postByDataList_Sort_ByNavn.elementAt(idx)).getPostNr();
		} else {
			return idx;
		}
	}

	public String getByNavn(int postNr) {
		PostByData postByData = new PostByData(postNr, "");
		int idx = postByDataList_Sort_PostNr.indexOfSortableElement(postByData);
		if (idx != -1) {
			return ((PostByData)postByDataList_Sort_PostNr.elementAt(idx)).getByNavn();
		} else {
			return "";
		}
	}
	/**
	 * Returns -1 when the name is not in the name-sorted list.
	 */
	public int getKommuneNr(String kommuneNavn) {
		KommuneNavnNrData navnNrData = new KommuneNavnNrData(0, kommuneNavn, PostByKomUtil.KOMMUNENAVN_CODE);
		int idx = navnNrDataList_Sort_KomNavn.indexOfSortableElement(navnNrData);
		if (idx != -1) {
			return ((KommuneNavnNrData)navnNrDataList_Sort_KomNavn.elementAt(idx)).getKommuneNr();
		} else {
			return idx;
		}
	}

	public String getKommuneNavn(int kommuneNr) {
		KommuneNavnNrData navnNrData = new KommuneNavnNrData(kommuneNr, "");
		int idx = navnNrDataList_Sort_KomNr.indexOfSortableElement(navnNrData);
		if (idx != -1) {
			navnNrData = (KommuneNavnNrData)navnNrDataList_Sort_KomNr.elementAt(idx);
			// Example: foersteAar 2007 with appYear 2008 returns the name stored under
			// nytKommuneNr, while appYear 2006 returns the original name. Only one replacement
			// step is followed, and a missing replacement number gives "".
			if (navnNrData.getFoersteAar() <= appYear && navnNrData.getFoersteAar() != 0) {
				/** Kommune er erstattet af nyt kommunenr i appYear. */
				idx = navnNrDataList_Sort_KomNr.indexOfSortableElement(
						new KommuneNavnNrData(navnNrData.getNytKommuneNr(), ""));
				if (idx != -1) {
					return ((KommuneNavnNrData)navnNrDataList_Sort_KomNr.elementAt(idx)).getKommuneNavn();
				} else {
					return "";
				}
			} else {
				return ((KommuneNavnNrData)navnNrDataList_Sort_KomNr.elementAt(idx)).getKommuneNavn();
			}
		} else {
			return "";
		}
	}

	public KommunePctData getSatser(int kommuneNr, int aarstal) {
		/** Henholder til indg&aring;ende kommuneNr. */
		KommuneNavnNrData navnNrData = new KommuneNavnNrData(kommuneNr, "");
		int komIdx = navnNrDataList_Sort_KomNr.indexOfSortableElement(navnNrData);
		KommunePctData res = null; 
		// This guard also ends the year-by-year fallback: a request for 2003 with no rates tries
		// 2002, then 2001, then 2000 and throws.
		if (aarstal < 2001) {
			throw new RuntimeException(
					"Skatteprocenter for kommunenr = " + 
					String.valueOf(kommuneNr) + "(" +
					String.valueOf(aarstal) + ") findes ikke ");
		}
		int nytKommuneNr = kommuneNr;
		if (komIdx != -1) {
			/** Kommune fundet i kommuneNavn data. Find kommuneskatteprocent. */
			navnNrData = (KommuneNavnNrData)navnNrDataList_Sort_KomNr.elementAt(komIdx);
			// The replacement depends on appYear, not on the requested aarstal, so rates for a
			// replaced municipality come from its successor for every year.
			if (navnNrData.getFoersteAar() <= appYear && navnNrData.getFoersteAar() != 0) {
				/** Kommune er erstattet af nyt kommunenr i appYear. */
				nytKommuneNr = navnNrData.getNytKommuneNr();
			}
		}
		/** Opslag p&aring; kommunenr og aarstal. */
		KommunePctData kommunePctData = new KommunePctData(nytKommuneNr, aarstal);
		int idx = kommunePctList.indexOfSortableElement(kommunePctData);
		if (idx != -1) {
			res = (KommunePctData)kommunePctList.elementAt(idx);
		} else {
			/** N&aring;r kommune oprettet senere end aarstal i vhp undefineret.
			 * I disse tilf&aelig;lde s&aelig;ttes kommuneskatteprocent lig med kommuneskatteprocent fra aarstal - 1.
			 */
			res = null;
		}
		if (res == null) {
			// The original kommuneNr is passed on, so the replacement is resolved again at each
			// step while aarstal drops by one.
			res = getSatser(kommuneNr, aarstal - 1);
		} 
		return res;
	}

}
