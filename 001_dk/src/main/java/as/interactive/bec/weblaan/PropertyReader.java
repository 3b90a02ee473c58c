package as.interactive.bec.weblaan;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Læser sitets indstillinger: WEB-INF/sites/&lt;host&gt;/weblaan.properties i web applikationen.
 *
 */
public class PropertyReader {
	public static final String PROPERTY_FILE = "weblaan.properties";

	/**
	 * Sitets mappe, fundet ud fra servlettens sti i web applikationen og værtens navn (uden port).
	 */
	public static File getSiteDir(String realServletPath, String host) {
		String site = host == null ? "localhost" : host;
		// Only the part before the first colon is kept, so "localhost:8080" and "localhost" share
		// one site directory. A null host counts as localhost.
		if(site.indexOf(':') > -1)
			site = site.substring(0, site.indexOf(':'));
		// The sites directory sits next to the servlet path, not under it. For example,
		// src/main/webapp/WebLaan with host localhost gives
		// src/main/webapp/WEB-INF/sites/localhost.
		return new File(new File(new File(realServletPath).getParentFile(), "WEB-INF/sites"), site);
	}

	public static Properties readPropertyFile(String realServletPath, String host) throws IOException {
		Properties p = new Properties();
		// The settings file must exist; if it is missing, the caller gets an IOException.
		InputStream in = new FileInputStream(new File(getSiteDir(realServletPath, host), PROPERTY_FILE));
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}
}
