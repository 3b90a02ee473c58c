/*
 * Renders a servlet request's general properties, headers, parameters, cookies and session data as
 * HTML table lines added to a Vector the caller supplies. It also offers two static helpers that
 * copy request parameters into a Hashtable. getInfoFromRequest binds the Vector to printList for
 * the length of the call. Every helper sends its text through println, and the row helpers build
 * one row in rowStr before flushing it on endRow. Outside that call printList is null, so the
 * public beginHtml and endHtml produce nothing when called on their own.
 */
package dk.valtelin.webutil;

import dk.valtelin.util.DivUtilFun;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;


public class HttpInfo {
  /**
   * Holds the row being built; endRow flushes and empties it, so each beginRow must be matched by
   * endRow or the markup runs into the next row.
   */
  private StringBuffer rowStr = new StringBuffer("");
  private String LINE_BREAK = "<br/>";
  private Vector printList = null;

  private void println(String s){
    if (printList != null)
      printList.addElement(s);
  }

  /**
   * Null becomes the literal text "null" and the five markup characters become entities, e.g. a<b
   * & "c" turns into a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHtml(String s){
    if (s == null)
      return "null";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++){
      char c = s.charAt(i);
      switch (c){
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private void beginCell(){
    rowStr.append("<td>");
  }

  private void beginFirstCell(){
    rowStr.append("<td bgcolor=\"#CCCCCC\" width=\"20%\">");
  }

  private void endCell(){
    rowStr.append("</td>");
  }
  private void printCell(String s){
    beginCell();
    rowStr.append(s);
    endCell();
  }
  private void endRow(){
    rowStr.append("</tr>");
    println( rowStr.toString() );
    rowStr.setLength(0);
  }
  private void beginRow(){
    rowStr.append("<tr>");
  }
  /**
   * Both label and value pass through escapeHtml, so header, parameter and cookie text that
   * contains markup shows as plain text in the report.
   */
  private void printRow(String c1, String c2){
    beginRow();
    beginFirstCell();
    rowStr.append(escapeHtml(c1));
    endCell();
    printCell(escapeHtml(c2));
    endRow();
  }
  private void tableHeader(String c1, String c2){
    println( "<tr>" +
             "<TH bgcolor=\"#CCCCCC\"width=\"20%\">"+c1+"</TH>" +
             "<TH bgcolor=\"#CCCCCC\"width=\"80%\">"+c2+"</TH>" +
             "</tr>" );
  }
  private void beginTable(){
    println("<table width=\"90%\">");
  }

  private void endTable(){
    println("</table>");
  }
  private void gruppeHeader(String header){
    println(
            "<table CELLSPACING=\"0\" BORDER=\"0\" WIDTH=\"90%\">" +
            "<tr>" +
            "<th VALIGN=\"MIDDLE\" align=\"left\" bgcolor=\"#CC0000\" width=\"80%\"><font color=\"#FFFF00\">" + header + "</font></th>" +
            "</tr>" +
            "</table>");
  }

  public void beginHtml(){
    println("<html>");
    println("<head>" );
    println("<title>  Request title </title>");
    println("</head>");
    println("<body bgcolor=\"white\">");
  }

  public void endHtml(){
    println("</body>");
    println("</html>");
  }

  /**
   * With justAppend false the sections are wrapped in html, head and body tags; with true only the
   * section tables are added, for embedding in a page the caller is already building.
   */
  public void getInfoFromRequest(HttpServletRequest request, Vector list, boolean justAppend) {
    Enumeration e = null;
    Cookie[] cookies = null;
    // getSession() with no argument creates a session when the request has none, so the Sessions
    // section always has data and shows isNew TRUE on a first visit.
    HttpSession session = request.getSession();
    String headerName;
    String headerValue;

    String parameterName;
    String parameterValue;
    String s = "";
    printList = list;

    if (!justAppend)
      beginHtml();

    gruppeHeader("Generel info");

    beginTable();
    tableHeader("Command","Value");
    printRow( "Authtype", request.getAuthType() );
    printRow( "ContextPath", request.getContextPath() );
    printRow( "Method", request.getMethod() );
    printRow( "PathInfo", request.getPathInfo() );
    printRow( "PathTranslated", request.getPathTranslated() );
    printRow( "QueryString", request.getQueryString() );
    printRow( "RemoteUser", request.getRemoteUser() );
    printRow( "RequestedSessionId", request.getRequestedSessionId() );
    printRow( "RequestURI", request.getRequestURI() );
    printRow( "ServletPath", request.getServletPath() );
    printRow( "CharacterEncoding", request.getCharacterEncoding() );
    // The servlet API reports -1 here when the length is not known.
    printRow( "Contentlength", String.valueOf( request.getContentLength() ) );
    printRow( "ContentType", String.valueOf( request.getContentType() ) );
    printRow( "Protocol", String.valueOf( request.getProtocol() ) );
    printRow( "RemoteAddr", String.valueOf( request.getRemoteAddr() ) );
    printRow( "RemoteHost",  String.valueOf( request.getRemoteHost() ) );
    printRow( "ServerName", String.valueOf( request.getServerName() ) );
    printRow( "ServerPort", String.valueOf( request.getServerPort() ) );
    endTable();


    gruppeHeader("Headers");

    beginTable();
    tableHeader("Name","Value");

    e = request.getHeaderNames();
    while(e.hasMoreElements()){
      headerName = (String)e.nextElement();
      // For a header sent several times, getHeader returns only the first value.
      headerValue = request.getHeader(headerName);
      printRow( headerName, headerValue );
    }
    endTable();


    gruppeHeader("Parameters");

    beginTable();
    tableHeader("Name","Value");
    e = request.getParameterNames();
    while(e.hasMoreElements()){
      parameterName = (String)e.nextElement();
      // getParameter returns only the first value of a parameter that has several.
      parameterValue = request.getParameter(parameterName);
      printRow( parameterName, parameterValue );
    }
    endTable();


    gruppeHeader("Cookies");

    beginTable();
    tableHeader("Cookie","Value");
    cookies=request.getCookies();
    // getCookies returns null when the request carries no cookies, so the null check leaves the
    // table with just its header row.
    for(int i=0; cookies != null && i<cookies.length; i++){
      // Prefixes each label and value with the cookie's index, e.g. the third cookie gives " 2 :
      // Name".
      s=" " + String.valueOf(i) + " : ";
      printRow(s+"Name", s+cookies[i].getName());
      printRow(s+"Value", s+cookies[i].getValue());
      printRow(s+"Comment", s+cookies[i].getComment());
      printRow(s+"Path", s+cookies[i].getPath());
      printRow(s+"Domain", s+cookies[i].getDomain());
    }
    endTable();
    gruppeHeader("Sessions");

    beginTable();
    tableHeader("Name","Value");
    if (session.isNew())
      printRow("isNew", "TRUE");
    else
      printRow("isNew", "FALSE");

    printRow("Session ID", session.getId());
    // Session times are milliseconds since the epoch; Date.toString formats them in the server's
    // default time zone.
    printRow("Creation Time", (new Date(session.getCreationTime())).toString());
    printRow("Last accessed time", (new Date(session.getLastAccessedTime())).toString());
    printRow("Maximum inactive interval(sec)", String.valueOf(session.getMaxInactiveInterval()));

    endTable();



    if (!justAppend)
      endHtml();

    // Unbinds the caller's Vector so that later helper calls cannot write into it.
    printList = null;
  }


  public void getInfoFromResponse(HttpServletResponse response, Vector list, boolean justAppend) {


  }

  /**
   * Fills table from the raw query string, which getQueryString returns undecoded. A piece without
   * "=" is stored with Integer 0 as its value, so callers must not assume that every value is a
   * String.
   */
  public static void getParamsFromQueryString(HttpServletRequest request, Hashtable table){
    String qStr = request.getQueryString();
    // trailing separator so the last parameter is terminated like the others
    if (qStr != null) qStr += "&elefant";
    if (qStr != null && qStr != ""){
      String sepStr = "&";
      String equalStr = "=";
      String paramName = "";
      String paramValue = "";
      int i=0;
      boolean stop = false;

      do {
        paramName = DivUtilFun.before(qStr, sepStr);
        qStr = DivUtilFun.after(qStr, sepStr);

        if (paramName == "" && qStr == "") stop = true;
        else if (paramName != ""){
          i = paramName.indexOf(equalStr);
          if (i > -1 ){
            paramValue = DivUtilFun.after(paramName, equalStr);
            paramName = DivUtilFun.before(paramName, equalStr);
            table.put(paramName, paramValue);
          }
          else
            table.put(paramName, new Integer(0));
        }
      }
      while (!stop);
    }
  }

  /**
   * Uses the parameters the container has already decoded, taking the first value for each name;
   * names already in table are overwritten.
   */
  public static void getParamsFromParams(HttpServletRequest request, Hashtable table){
    String parameterName="";
    String parameterValue="";
    Enumeration e = null;

    e = request.getParameterNames();
    while(e.hasMoreElements()){
      parameterName = (String) e.nextElement();
      parameterValue = request.getParameter(parameterName);
      table.put(parameterName, parameterValue);
    }
  }

}
