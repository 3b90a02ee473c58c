/*
 * Declares XML rendering through a stylesheet, either as text to a Writer or as PDF to a stream.
 */
package dk.valtelin.bec.weblaan.layer;

import java.io.OutputStream;
import java.io.Writer;
import java.util.Hashtable;

public interface XSLTransformIntf {
	public void doTransform(String XML, Object xslt, Hashtable params, Writer target);

	public void doPDFTransform(String XML, Object foXSL, Hashtable params, OutputStream target);

}
