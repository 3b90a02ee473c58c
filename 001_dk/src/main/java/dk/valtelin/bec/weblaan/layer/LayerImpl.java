/*
 * Gives servlet code one object for site configuration and XSLT work. The constructor asks an
 * optional ConfigIntf delegate for the site configuration once, then records the request's server
 * name and the real file path of the servlet path. getAdminConfig and getXSLT later cast that
 * stored object to SiteConfigurationContainer and look it up by server name, so they fail on an
 * instance built without a delegate or whose delegate returns another type. Each transform call
 * creates a fresh XSLTransform.
 */
package dk.valtelin.bec.weblaan.layer;

import as.interactive.weblaanconfig.SiteConfigurationContainer;
import as.interactive.xslt.XSLTransform;

import dk.valtelin.bec.weblaan.admin.AdminConfig;

import java.io.OutputStream;
import java.io.Writer;
import java.util.Hashtable;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public class LayerImpl implements ConfigIntf, XSLTransformIntf {

	private ConfigIntf configIntf = null;

	private Object siteConfig = null;
	private String serverName;
	private String realServletPath;

	public LayerImpl(ConfigIntf configIntf, HttpServletRequest req, HttpServlet servlet) {

		// The delegate must be stored before the next line, because getSiteConfig(req, servlet)
		// reads it.
		this.configIntf = configIntf;
		siteConfig = this.getSiteConfig(req, servlet);
		this.serverName = req.getServerName();
		this.realServletPath = servlet.getServletContext().getRealPath(req.getServletPath());

	}

	public Object getSiteConfig(){
		return siteConfig;
	}


	public Object getSiteConfig(HttpServletRequest req, HttpServlet servlet){
		if ( this.configIntf != null ){
			return this.configIntf.getSiteConfig(req, servlet);
		} else {
			return null;
		}
	}

	public AdminConfig getAdminConfig(String laanTypeId) {
		return ((SiteConfigurationContainer)this.siteConfig).getAdminConfigCache(serverName, "default", realServletPath, laanTypeId);
	}

	/**
	 * Screen types not listed keep the starting key 1; types 2 and 3 share key 2, and type 5 uses
	 * key 3.
	 */
	public Object getXSLT(int xslScreenType){
		int xslKey = 1;

		// map the screen type to the key of its stylesheet
		switch(xslScreenType)
			{
			case 1: xslKey = 1; break;
			case 2: xslKey = 2; break;
			case 3: xslKey = 2; break;
			case 4: xslKey = 4; break;
			case 5: xslKey = 3; break;
			default: ;
			}


		return ((SiteConfigurationContainer)this.siteConfig).getXSL(xslKey, serverName, "default", false);
	}

	public void doTransform(String xmlDoc, Object xsl, Hashtable params, Writer target){

		XSLTransform transformer = new XSLTransform();
		transformer.doTransform(xmlDoc, (String)xsl, params, target);

	}

	public void doPDFTransform(String xmlDoc, Object foXSL, Hashtable params, OutputStream target){

		XSLTransform transformer = new XSLTransform();
		transformer.doPDFTransform(xmlDoc, foXSL, params, target);

	}

}
