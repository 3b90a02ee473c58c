/*
 * Servlet front end for the loan calculator: GET and POST both go to doPost. doPost limits
 * concurrent requests, optionally asks for Basic authentication, then runs a SessionMan on its own
 * thread with the request parameters. It writes the result as PDF bytes, as HTML, or as a dump of
 * the request. The active-request count is a static field guarded by the class lock, and every
 * admitted request decrements it in a finally block.
 */
package dk.valtelin.bec.weblaan;

import dk.valtelin.bec.weblaan.layer.LayerImpl;
import dk.valtelin.util.DivUtilFun;
import dk.valtelin.webutil.HttpInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Servlet implementation class for WebLaan */
public class WebLaan extends HttpServlet {
  /**
   * At most maxUserCount requests run at once. maxWait_msec bounds both the wait for a slot and
   * the wait for the session thread; it is 60000 ms unless the init parameter maxWait_msec sets
   * it.
   */
  private static int userCount = 0;
  private static int maxUserCount = 10;
  private static int maxWait_msec = 60000;
  private StatelessMan statelessMan;

  /**
   * Initializes the servlet.
   */
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    statelessMan = new StatelessMan();

    String initMaxWait_msec = getInitParameter("maxWait_msec");
    // A non-numeric value makes parseInt throw NumberFormatException, which fails init.
    if (initMaxWait_msec != null)
      maxWait_msec = Integer.parseInt(initMaxWait_msec);
  }

  /**
   * Handles the HTTP <code>POST</code> method.
   * @param request servlet request
   * @param response servlet response
   */
  public void doPost(
    HttpServletRequest request,
    HttpServletResponse response)
    throws ServletException, IOException {

    // wait for a free slot, give up after maxWait_msec; the count is only read and changed under the class lock
    synchronized (WebLaan.class) {
      if (userCount >= maxUserCount) {
        long waitStart = System.currentTimeMillis();
        // wait(250) releases the class lock, so other requests can finish and decrement the count.
        // Nothing calls notify, so the loop polls every 250 ms until a slot frees or the deadline
        // passes.
        while (userCount >= maxUserCount && waitStart + maxWait_msec >= System.currentTimeMillis()) {
          try {
            WebLaan.class.wait(250);
          } catch (InterruptedException e1) {
            // The thread was interrupted before the count was raised, so returning here needs no
            // decrement.
            return;
          }
        }
        if (userCount >= maxUserCount) {
          response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
          return;
        }
      }
      // The count is raised only once a slot is granted, and the outer finally below pairs with
      // this increment.
      userCount++;
    }
    try {
      //begin login handling 
      String qs = request.getQueryString();
      if (qs != null) {
        // Any query string starting with login requires an Authorization header. Without one, a
        // 401 with a Basic challenge asks the browser for credentials. The header's content is not
        // checked here.
        if (qs.startsWith("login")) {
          String auth = request.getHeader("Authorization");
          if (auth == null) {
            response.setHeader(
              "WWW-Authenticate",
              "BASIC realm=\"Loancalc\"");
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
            return;
          }
        }
      }
      //	end login handling 
      LayerImpl layerImpl =
        new LayerImpl(statelessMan, request, this);
      String serverName = request.getServerName();
      String realServletPath =
        getServletContext().getRealPath(request.getServletPath());
      String remoteUserName = request.getRemoteUser();
      SessionMan sessionMan =
        new SessionMan(
          layerImpl,
          serverName,
          realServletPath,
          remoteUserName);
      sessionMan.setParamsTable(getParameters(request));
      try {
        // Daemon, so a stuck session thread does not keep the JVM alive.
        sessionMan.setDaemon(true);
        sessionMan.start();
        sessionMan.join(maxWait_msec);
        // The thread is still running after the timeout, so it is interrupted and the client gets
        // 503.
        if (sessionMan.isAlive()) {
          sessionMan.interrupt();
          response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
          return;
        } else {
          if (sessionMan.isBinaryResponse()) {
            ByteArrayOutputStream bos = sessionMan.getPdfResponse();
            // A null buffer writes nothing and sends no error.
            if (bos != null) {
              response.setContentType(
                SessionMan.PDF_CONTENT_TYPE);
              response.setContentLength(bos.size());
              OutputStream os = response.getOutputStream();
              bos.writeTo(os);
              os.flush();
              os.close();
            }
          } else {
            if (!sessionMan.getOnlyRequestInfo()) {
              String htmlResponse = sessionMan.getHtmlResponse();
              // A null string means the session failed before producing output, which is reported
              // as 500.
              if (htmlResponse != null) {
                response.setContentType(
                  SessionMan.HTML_CONTENT_TYPE);
                PrintWriter writer = response.getWriter();
                writer.println(htmlResponse);
              } else
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            } else {
              String responseStr = null;
              try {
                Vector requestInfoVec =
                  new Vector();
                HttpInfo httpInfo = new HttpInfo();
                httpInfo.getInfoFromRequest(
                  request,
                  requestInfoVec,
                  true);
                responseStr =
                  dk.valtelin.util.DivUtilFun.vectorToString(requestInfoVec);
                response.setContentType("text/html");
                PrintWriter writer = response.getWriter();
                writer.println(responseStr);
              } catch (Exception e) {
                e.printStackTrace();
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
              }
            }
          }
        }
      } catch (InterruptedException e) {
        sessionMan.interrupt();
        System.out.println("sessionMan.interrupt();");
        return;
      } finally {
        sessionMan = null;
      }
    } finally {
      synchronized (WebLaan.class) {
        userCount--;
      }
    }

  }

  /**
   * Handles the HTTP <code>GET</code> method.
   * @param request servlet request
   * @param response servlet response
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    doPost(request, response);
  }

  /** Destroys the servlet. */
  public void destroy() {

  }
  /**
   * Copies each parameter name to its value. getParameter returns only the first value of a
   * repeated parameter.
   */
  private Hashtable getParameters(HttpServletRequest request) {
    Hashtable result = new Hashtable();
    String paramName = "";
    String paramValue = "";
    Enumeration e = request.getParameterNames();
    while (e.hasMoreElements()) {
      paramName = (String) e.nextElement();
      paramValue = request.getParameter(paramName);
      result.put(paramName, paramValue);
    }
    return result;
  }
}
