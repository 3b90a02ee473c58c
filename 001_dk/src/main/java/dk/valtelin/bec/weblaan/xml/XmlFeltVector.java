/*
 * Keeps an ordered list of child fields and writes them as children of its own element, with a
 * Count attribute of how many there are at writing time. Each setter for the children stores the
 * setting and pushes it onto the children already added, and addFelt applies the stored settings
 * to each child added later, so settings and additions may come in either order. Some setters can
 * also recurse into nested vectors.
 */
package dk.valtelin.bec.weblaan.xml;

import dk.valtelin.xml.XMLDataElement;

import java.util.Vector;

// et felt med underfelter; indstillingerne for underfelterne gælder også dem, der tilføjes senere
public class XmlFeltVector extends XmlFelt {

	private Vector felter = new Vector();
	private boolean showCountParam = true;
	private boolean ignoreChildren = false;
	private boolean showIndexParamChildren = true;
	private boolean addIndexToChildNames = false;

	public XmlFeltVector(String tagName) {
		super(tagName);
	}


	public void addFelt(XmlFelt felt) {
		// The index is the size before adding, so children are numbered 0, 1, 2 in order of
		// addition; the third child gets 2 and, with index names on, Navn "tag_2".
		felt.index = felter.size();
		// The vector's settings overwrite the child's own ignore and Index settings, so setting
		// these on the child before adding has no effect.
		felt.setIgnore(ignoreChildren);
		felt.setShowIndexParam(showIndexParamChildren);
		felt.addIndexToName = addIndexToChildNames;
		felter.addElement(felt);
	}


	public int getCount() {
		return felter.size();
	}


	public XmlFelt getFelt(int index) {
		return (XmlFelt)felter.elementAt(index);
	}


	public void setIgnoreChildren(boolean ignoreChildren) {
		this.ignoreChildren = ignoreChildren;
		for (int i=0; i<getCount(); i++)
			getFelt(i).setIgnore(ignoreChildren);
	}


	// rekursiv: også for vektorer under denne
	public void setShowCountParam(boolean showCountParam, boolean rekursiv) {
		// Recursion reaches only nested vectors already added; addFelt does not pass
		// showCountParam on, so a vector added later keeps its own.
		this.showCountParam = showCountParam;
		if (rekursiv)
			for (int i=0; i<getCount(); i++)
				if (getFelt(i) instanceof XmlFeltVector)
					((XmlFeltVector)getFelt(i)).setShowCountParam(showCountParam, true);
	}


	/**
	 * Sets index names on this vector's children and, when rekursiv, on the children of nested
	 * vectors; whether this vector's own Navn gets an index is set by its parent.
	 */
	public void setAddIndex(boolean addIndexToChildNames, boolean rekursiv) {
		setAddIndexToChildNames(addIndexToChildNames);
		if (rekursiv)
			for (int i=0; i<getCount(); i++)
				if (getFelt(i) instanceof XmlFeltVector)
					((XmlFeltVector)getFelt(i)).setAddIndex(addIndexToChildNames, true);
	}


	public void setAddIndexToChildNames(boolean addIndexToChildNames) {
		this.addIndexToChildNames = addIndexToChildNames;
		for (int i=0; i<getCount(); i++)
			getFelt(i).addIndexToName = addIndexToChildNames;
	}


	public void setShowIndexParamChildren(boolean showIndexParamChildren) {
		setShowIndexParamChildren(showIndexParamChildren, false);
	}


	/**
	 * Every child gets the Index setting, nested vectors included, before the recursion goes on
	 * into their children.
	 */
	public void setShowIndexParamChildren(boolean showIndexParamChildren, boolean rekursiv) {
		this.showIndexParamChildren = showIndexParamChildren;
		for (int i=0; i<getCount(); i++) {
			getFelt(i).setShowIndexParam(showIndexParamChildren);
			if (rekursiv && getFelt(i) instanceof XmlFeltVector)
				((XmlFeltVector)getFelt(i)).setShowIndexParamChildren(showIndexParamChildren, true);
		}
	}


	/**
	 * Count is hidden too, but the children's settings stay as they were.
	 */
	public void hideAllButTagName() {
		super.hideAllButTagName();
		showCountParam = false;
	}


	/**
	 * The children are reset through their own showAll, which for a nested vector runs this
	 * override again; the stored settings for children added later are left as they were.
	 */
	public void showAll() {
		super.showAll();
		showCountParam = true;
		for (int i=0; i<getCount(); i++)
			getFelt(i).showAll();
	}


	/**
	 * Count is taken at writing time, and children follow in index order after the vector's
	 * attributes.
	 */
	public XMLDataElement getXMLDataElement() {
		XMLDataElement element = super.getXMLDataElement();
		if (showCountParam)
			element.putParam("Count", String.valueOf(getCount()));
		for (int i=0; i<getCount(); i++)
			element.appendChild(getFelt(i).getXMLDataElement());
		return element;
	}

}
