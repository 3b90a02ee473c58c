/*
 * Builds and caches one site configuration per server name, in a static table shared by all
 * instances. A cached entry is returned directly. Otherwise it is created under a lock and looked
 * up again inside the lock, so two concurrent requests do not both store one. A query string equal
 * to refresh, in any case, rebuilds the cache.
 */
package dk.valtelin.bec.weblaan;

import as.interactive.weblaanconfig.SiteConfigurationContainer;

import dk.valtelin.bec.weblaan.layer.ConfigIntf;

import java.util.Hashtable;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public class StatelessMan implements ConfigIntf {
  private Integer refreshLock = new Integer(0);
  private static Hashtable siteconfigTable =
    new Hashtable();

  public StatelessMan() {
  }
  public Object getSiteConfig(HttpServletRequest request, HttpServlet servlet) {
    String serverName = request.getServerName();
    String realServletPath =
      servlet.getServletContext().getRealPath(request.getServletPath());
    SiteConfigurationContainer siteConfig = null;

    if (siteconfigTable.containsKey(serverName))
      siteConfig =
        (SiteConfigurationContainer) siteconfigTable.get(serverName);
    if (siteConfig == null) {
      synchronized (refreshLock) {
        siteConfig = (SiteConfigurationContainer) siteconfigTable.get(serverName);
        if (siteConfig == null) {
          siteConfig =
            new SiteConfigurationContainer(realServletPath, serverName);
          try {
            siteconfigTable.put(serverName, siteConfig);
          } catch (RuntimeException e) {
            e.printStackTrace();
          }
        }
      }
    }
    String qs =
      request.getQueryString() == null ? "" : request.getQueryString();
    // "refresh" drops all cached site configurations
    if (qs.equalsIgnoreCase("refresh")) {
      synchronized (refreshLock) {
        // Replacing the table rather than updating one entry discards every other host's
        // configuration too. Those hosts get a new one on their next request.
        siteconfigTable = new Hashtable();
        siteConfig =
          new SiteConfigurationContainer(realServletPath, serverName);
        siteconfigTable.put(serverName, siteConfig);
      }
    }
    return siteConfig;
  }
}
