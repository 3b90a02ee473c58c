// Stands in for the formprocessor library's class formprocessor.ElementRuleException (the library can't be had here);
// written for this project: the rule a form element broke, as formprocessor.Validator reports it.
package formprocessor;

public class ElementRuleException extends Exception {
	private String elementName;

	public ElementRuleException(String elementName, String description) {
		super(description);
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}

	public String getDetailedErrorDescription() {
		return getMessage();
	}
}
