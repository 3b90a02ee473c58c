/*
 * Declares how callers obtain a site configuration object for one servlet request.
 */
package dk.valtelin.bec.weblaan.layer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;


public interface ConfigIntf {
	public Object getSiteConfig (HttpServletRequest req, HttpServlet servlet);
}
