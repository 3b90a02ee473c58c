package dk.valtelin.bec.weblaan.xml;

// et element uden indhold, kun tag-navn og parametre (PageId, Rolle)
public class XmlDataElementFelt extends XmlFelt {

	/**
	 * Writes only what XmlFelt writes: the tag, plus Navn and Index unless they are hidden.
	 */
	public XmlDataElementFelt(String tagName) {
		super(tagName);
	}

}
