/*
 * Turns a page's XML into HTML text or into a PDF stream by applying a stylesheet held as a
 * string, with every entry of the given Hashtable set as a stylesheet parameter. Both public
 * methods end in transform and differ only in the Result: a StreamResult on the Writer, or a
 * SAXResult feeding the handler of a new PDF renderer, so the XSL-FO output becomes PDF on the
 * OutputStream. All instances share one FopFactory.
 */
package as.interactive.xslt;

import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;

/**
 * Transformerer en sides XML med sidens stylesheet (JAXP), til HTML eller via XSL-FO til PDF (Apache FOP).
 * Requestets parametre gives til stylesheetet som parametre.
 *
 */
public class XSLTransform {
	/**
	 * The factory's base URI is the process's working directory, so relative references met while
	 * rendering are resolved from there.
	 */
	private static final FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());

	public void doTransform(String xml, String xsl, Hashtable params, Writer target) {
		transform(xml, xsl, params, new StreamResult(target));
	}

	public void doPDFTransform(String xml, Object foXsl, Hashtable params, OutputStream target) {
		try {
			// The FO stylesheet comes in as Object and is cast to String, so any other type fails
			// with ClassCastException.
			transform(xml, (String) foXsl, params,
				new SAXResult(fopFactory.newFop(MimeConstants.MIME_PDF, target).getDefaultHandler()));
		} catch (FOPException e) {
			throw new RuntimeException(e);
		}
	}

	private void transform(String xml, String xsl, Hashtable params, Result result) {
		try {
			// Factory and Transformer are built anew on every call, so the stylesheet is compiled
			// each time.
			Transformer transformer =
				TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(xsl)));
			Enumeration names = params.keys();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				// Each key is cast to String; a null params table fails at keys() with
				// NullPointerException.
				transformer.setParameter(name, params.get(name));
			}
			transformer.transform(new StreamSource(new StringReader(xml)), result);
		} catch (TransformerException e) {
			// The checked exception is wrapped so callers need not declare it.
			throw new RuntimeException(e);
		}
	}
}
