// Stands in for the formprocessor library's class formprocessor.Validator (the library can't be had here);
// written for this project. The rules are an XML file of elements
//   <element name="xHovedstol" pattern="..." message="@ skal være et tal"/>
// where name is x<field>, for the posted fields <field> and <field>_<n>, pattern a Java regex each value must match
// whole, and message the text reported, with @ standing for the field's name.
package formprocessor;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Validator {
	private Hashtable params;

	public Validator(Hashtable params) {
		this.params = params;
	}

	/**
	 * Checks the posted values against the rules; one ElementRuleException per element with a value that does not
	 * match, at most maxErrors.
	 */
	public Vector validateAllInput(InputSource rules, int maxErrors)
		throws IOException, SAXException, ParserConfigurationException {
		Vector errors = new Vector();
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(rules)
			.getElementsByTagName("element");
		for (int i = 0; i < elements.getLength() && errors.size() < maxErrors; i++) {
			Element rule = (Element) elements.item(i);
			Pattern pattern = Pattern.compile(rule.getAttribute("pattern"));
			Enumeration names = params.keys();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				if (elementName(name).equals(rule.getAttribute("name"))
					&& !pattern.matcher((String) params.get(name)).matches()) {
					errors.addElement(new ElementRuleException(rule.getAttribute("name"), rule.getAttribute("message")));
					break;
				}
			}
		}
		return errors;
	}

	// the element of a posted field: x<field> for <field> and <field>_<n>
	private static String elementName(String paramName) {
		int i = paramName.indexOf('_');
		return "x" + (i < 0 ? paramName : paramName.substring(0, i));
	}
}
