/*
 * Handles one loan-calculator request on its own thread. run calls handleRequest, which works out
 * the caller's role and reads the submit button and debug flags from the parameter table. It then
 * picks the next page, validates input from the page the request came from, builds the next page's
 * XML and transforms it with that page's XSLT. The parameter table, the shared message collector
 * and the role and print fields are instance state filled in that order, so setParamsTable must
 * come before run. Results stay in fields for the caller to read after the thread ends: a binary
 * flag, an HTML or XML string, or PDF bytes.
 */
package dk.valtelin.bec.weblaan;

import static dk.valtelin.bec.weblaan.WebLaanConst.*;

import as.interactive.bec.weblaan.UserRoleChecker;
import as.interactive.weblaanconfig.SiteConfigurationContainer;

import dk.valtelin.bec.weblaan.admin.AdminConfig;
import dk.valtelin.bec.weblaan.inputhtml.InputBase;
import dk.valtelin.bec.weblaan.inputhtml.InputInddat;
import dk.valtelin.bec.weblaan.inputhtml.InputInddatRes;
import dk.valtelin.bec.weblaan.inputhtml.InputLaanValg;
import dk.valtelin.bec.weblaan.inputhtml.InputNoPageId;
import dk.valtelin.bec.weblaan.inputhtml.InputPrint;
import dk.valtelin.bec.weblaan.inputhtml.InputValider;
import dk.valtelin.bec.weblaan.layer.LayerImpl;
import dk.valtelin.bec.weblaan.opbygxml.OpbygBase;
import dk.valtelin.bec.weblaan.opbygxml.OpbygInddat;
import dk.valtelin.bec.weblaan.opbygxml.OpbygInddatRes;
import dk.valtelin.bec.weblaan.opbygxml.OpbygLaanValg;
import dk.valtelin.bec.weblaan.opbygxml.OpbygPrint;
import dk.valtelin.bec.weblaan.xml.XmlMsgMan;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Hashtable;

public class SessionMan extends Thread {
  public static final String HTML_CONTENT_TYPE = "text/html; charset=ISO-8859-1";
  public static final String PDF_CONTENT_TYPE = "application/pdf";
  /**
   * Request parameters by name. setParamsTable replaces the table wholesale, and every handle
   * method reads from it.
   */
  private Hashtable paramsTable = new Hashtable();
  /**
   * Collects validation and build messages from every input handler and builder for this request.
   * Its count decides whether a page is shown again.
   */
  private XmlMsgMan xmlMsgMan = new XmlMsgMan();
  private LayerImpl layerImpl = null;
  private InputValider inputValider = null;
  private boolean onlyXmlOutput = false;
  private boolean onlyRequestInfo = false;
  private boolean noValidator = false;
  private boolean nonePageId = true;
  /**
   * rolle is the role UserRoleChecker reports, while brugerType is the user type the page is built
   * for. They differ only when an administrator picks a type.
   */
  private int rolle = ROLLE_NONE;
  private int brugerType = ROLLE_NONE;
  /**
   * Print defaults. handlePrintValg overwrites them only when the Print button was submitted.
   */
  private int printType = HTML_PRINT_VALG_UDEN;
  private int printMedia = HTML_PRINT_VALG_HTML;
  private int submitKnap = SUBMIT_KNAP_NONE;
  private String serverName;
  private String realServletPath;
  private String remoteUserName;
  /**
   * Outputs filled by handleResponse. htmlResponse and pdfResponse stay null if the run fails
   * before a transform.
   */
  private boolean binaryResponse = false;
  private String htmlResponse = null;
  private ByteArrayOutputStream pdfResponse = null;

  public SessionMan(
    LayerImpl layerImpl,
    String serverName,
    String realServletPath,
    String remoteUserName) {
    this.layerImpl = layerImpl;
    this.serverName = serverName;
    this.realServletPath = realServletPath;
    this.remoteUserName = remoteUserName;
  }

  /**
   * Case-insensitive comparison done by upper-casing both sides. Both arguments must be non-null,
   * or toUpperCase throws NullPointerException.
   */
  public boolean testEquals(String s1, String s2) {
    String ss1 = s1.toUpperCase();
    String ss2 = s2.toUpperCase();
    return ss1.equals(ss2);
  }

  public LayerImpl getLayerImpl() {
    return layerImpl;
  }

  /**
   * Unlike the button and role checks, the print group values are matched case-sensitively. A
   * missing or unknown value leaves the earlier media or payment-plan choice unchanged.
   */
  public void handlePrintValg() {
    String s = (String) paramsTable.get(HTML_PRINT_GRPPDFHTML);
    if (s != null) {
      if (s.equals(HTML_PRINT_PDF)) {
        printMedia = HTML_PRINT_VALG_PDF;
      } else if (s.equals(HTML_PRINT_HTML)) {
        printMedia = HTML_PRINT_VALG_HTML;
      }
    }
    s = (String) paramsTable.get(HTML_PRINT_GRPBETAL);
    if (s != null) {
      if (s.equals(HTML_PRINT_UDEN)) {
        printType = HTML_PRINT_VALG_UDEN;
      } else if (s.equals(HTML_PRINT_KOMPLET)) {
        printType = HTML_PRINT_VALG_KOMPLET;
      } else if (s.equals(HTML_PRINT_AARLIG)) {
        printType = HTML_PRINT_VALG_AARLIG;
      }
    }
  }

  public void handleSubmit() {
    String s = (String) paramsTable.get(HTML_TAG_SUBMIT);
    // Reset first so that a missing or empty button value means no submit. Matching is
    // case-insensitive, so "print" also selects the Print button and triggers reading the print
    // options.
    submitKnap = SUBMIT_KNAP_NONE;
    if (s != null && !s.equals("")) {
      if (testEquals(s, HTML_TAG_SUBMIT_BEREGN))
        submitKnap = SUBMIT_KNAP_BEREGN;
      else
        if (testEquals(s, HTML_TAG_SUBMIT_PRINT)) {
          submitKnap = SUBMIT_KNAP_PRINT;
          handlePrintValg();
        }
    }
  }

  private void handleRolle() {
    rolle = ROLLE_ADMINISTRATOR;
    brugerType = ROLLE_EXTERN;
    String s = "";
    // Maps the checker's codes 0, 1 and 2 to administrator, intern and extern, and any other code
    // falls back to extern. The codes do not match the numeric ROLLE_ constants, hence the switch.
    int r = UserRoleChecker.getUserRole(realServletPath, serverName, remoteUserName);
    switch(r) {
      case 0 : rolle = ROLLE_ADMINISTRATOR;
      break;
      case 1 : rolle = ROLLE_INTERN;
      break;
      case 2 : rolle = ROLLE_EXTERN;
      break;
      default : rolle = ROLLE_EXTERN;
    }

    // an administrator may choose which user type to act as
    if (rolle == ROLLE_ADMINISTRATOR) {
      // RolleType wins over BrugerType when both are sent. A value other than extern or intern
      // keeps the extern default set at the top of the method.
      s = (String) paramsTable.get("RolleType");
      if (s == null)
        s = (String) paramsTable.get("BrugerType");
      if (s != null) {
        if (testEquals(s, ROLLE_EXTERN_STR))
          brugerType = ROLLE_EXTERN;
        else
          if (testEquals(s, ROLLE_INTERN_STR))
            brugerType = ROLLE_INTERN;
      } else
        brugerType = ROLLE_EXTERN;
    } else
      brugerType = rolle;
  }

  /**
   * Chooses the XML builder by the next page and returns its XML. On an exception the trace is
   * printed and an empty string is returned. errorOn tells the builder to read values back from
   * the request, which is used when a page is redisplayed with messages.
   */
  private String handleOpbyg(
    String fromPageId,
    String nextPageId,
    InputBase inputHtml,
    String valgtLaanTypeNavn,
    AdminConfig adminConfig,
    boolean errorOn) {

    OpbygBase opbygXml = null;
    String xmlResponse = "";
    boolean buildInput = true;
    if (testEquals(nextPageId, "Laanvalg"))
      opbygXml = new OpbygLaanValg(xmlMsgMan, valgtLaanTypeNavn, this,rolle);
    else
      if (testEquals(nextPageId, "Inddat"))
        opbygXml = new OpbygInddat(xmlMsgMan);
      else
        if (testEquals(nextPageId, "InddatRes"))
          opbygXml = new OpbygInddatRes(xmlMsgMan);
        else
          if (testEquals(nextPageId, "Print")) {
            // The print page is built without input fields.
            opbygXml = new OpbygPrint(xmlMsgMan);
            buildInput = false;
          }
    opbygXml.setParamsTable(paramsTable);
    opbygXml.setReadFromRequest(errorOn);

    try {

      // When leaving the loan-choice page, input is re-read through a new InputInddat handler that
      // replaces the one passed in. The last defineXml flag is true only on this path.
      if (testEquals(fromPageId, "Laanvalg")) {
        inputHtml =
          new InputInddat(
            xmlMsgMan,
            paramsTable,
            inputValider,
            adminConfig,
            brugerType);
        opbygXml.defineXml(
          inputHtml,
          adminConfig,
          brugerType,
          true,
          buildInput,
          true);
      } else
        if (testEquals(nextPageId, "Print")) {
          ((OpbygPrint) opbygXml).defineXml(
            inputHtml,
            adminConfig,
            brugerType,
            true,
            buildInput,
            false,
            printType,
            printMedia);
        } else
          opbygXml.defineXml(
            inputHtml,
            adminConfig,
            brugerType,
            true,
            buildInput,
            false);
      xmlResponse =
        opbygXml.getXml(nextPageId, valgtLaanTypeNavn, rolle, brugerType, adminConfig);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return xmlResponse;
  }

  /**
   * handleRolle must run first because brugerType is passed to every input handler. handleSubmit
   * must run before getNextPageId, which switches on submitKnap. With OnlyRequestInfo=true nothing
   * more is done and no response fields are set.
   */
  public void handleRequest() {
    String valgtLaanTypeNavn = "";
    String xmlResponse = "";
    InputBase inputHtml = null;
    AdminConfig adminConfig = null;
    String s = null;
    boolean syntaxFejl = false;
    String fromPageId = (String) paramsTable.get("PageId");
    if (fromPageId == null)
      fromPageId = new String("");
    handleRolle();

    handleSubmit();
    // Each debug flag changes only when its parameter is present. Any value other than true
    // (case-insensitive) turns it off.
    s = (String) paramsTable.get("OnlyRequestInfo");
    if (s != null)
      onlyRequestInfo = testEquals(s, "true");
    s = (String) paramsTable.get("OnlyXMLOutput");
    if (s != null)
      onlyXmlOutput = testEquals(s, "true");
    s = (String) paramsTable.get("NoValidator");
    if (s != null)
      noValidator = testEquals(s, "true");
    String nextPageId = getNextPageId(fromPageId);

    if (!onlyRequestInfo) {
      try {
        valgtLaanTypeNavn =
          (String) paramsTable.get("ValgtLaanTypeNavn");
        if (valgtLaanTypeNavn == null)
          valgtLaanTypeNavn = "";

        // An absent loan type is passed as an empty string rather than null.
        adminConfig = layerImpl.getAdminConfig(valgtLaanTypeNavn);

        inputValider =
          new InputValider(
            paramsTable,
            serverName,
            noValidator,
            (SiteConfigurationContainer) layerImpl.getSiteConfig());
        // pick the input handler for the page the request came from
        if (fromPageId.equals("")
          || testEquals(fromPageId, "None")) {
          inputHtml =
            new InputNoPageId(
              xmlMsgMan,
              paramsTable,
              inputValider,
              adminConfig,
              brugerType);
        } else
          if (testEquals(fromPageId, "Laanvalg")) {
            inputHtml =
              new InputLaanValg(
                xmlMsgMan,
                paramsTable,
                inputValider,
                adminConfig,
                brugerType);
          } else
            if (testEquals(fromPageId, "Inddat")) {
              inputHtml =
                new InputInddat(
                  xmlMsgMan,
                  paramsTable,
                  inputValider,
                  adminConfig,
                  brugerType);
            } else
              if (testEquals(fromPageId, "InddatRes")) {
                inputHtml =
                  new InputInddatRes(
                    xmlMsgMan,
                    paramsTable,
                    inputValider,
                    adminConfig,
                    brugerType);
              } else
                if (testEquals(fromPageId, "Print")) {
                  inputHtml =
                    new InputPrint(
                      xmlMsgMan,
                      paramsTable,
                      inputValider,
                      adminConfig,
                      brugerType);
                }
        // validator
        inputHtml.valider();

        // on validation messages, stay on (or return to) the input page
        if (xmlMsgMan.getXmlMsgCount() > 0) {
          // Example: an error found when coming from InddatRes sends the user back to Inddat,
          // while any other page is simply shown again.
          if (testEquals(fromPageId, "InddatRes")) {
            nextPageId = "Inddat";
          } else
            nextPageId = fromPageId;
          syntaxFejl = true;
        }
        xmlResponse = handleOpbyg(fromPageId, nextPageId, inputHtml, valgtLaanTypeNavn, adminConfig, syntaxFejl);
        // If validation passed but building added messages, the from-page is rebuilt with errorOn
        // true, so the second build reads the request values back and shows the messages.
        if (!syntaxFejl && xmlMsgMan.getXmlMsgCount() > 0) {
          nextPageId = fromPageId;
          xmlResponse = handleOpbyg(fromPageId, nextPageId, inputHtml, valgtLaanTypeNavn, adminConfig, true);
        }
      } catch (Exception e) {
        // Any failure ends the request without calling handleResponse, so the output fields stay
        // null.
        e.printStackTrace();
        return;
      }
      handleResponse(nextPageId, paramsTable, xmlResponse);
    }
  }

  /**
   * Example traces: an empty or None id goes to Laanvalg. With Beregn, Laanvalg gives Inddat and
   * any other page gives InddatRes. With Print, any page gives Print. With no button the chain is
   * Laanvalg, Inddat, InddatRes, Print, PDF, and an unknown id is returned unchanged. nonePageId
   * records whether no page id was sent.
   */
  private String getNextPageId(String fromPageId) {
    String nextPageId = "";
    String s = fromPageId;
    if (s == null) {
      nonePageId = true;
      nextPageId = "Laanvalg";
    } else if (s.equals("") || testEquals(s, "None")) {
      nextPageId = "Laanvalg";
      nonePageId = true;
    } else {
      nonePageId = false;
      switch (submitKnap) {
        case SUBMIT_KNAP_BEREGN :
          nextPageId =
            testEquals(s, "Laanvalg")
              ? "Inddat"
              : "InddatRes";
          break;
        case SUBMIT_KNAP_PRINT :
          nextPageId = "Print";
          break;
        default :
          {
            nextPageId = "Laanvalg";
            if (testEquals(s, "Laanvalg"))
              nextPageId = "Inddat";
            else if (testEquals(s, "Inddat"))
              nextPageId = "InddatRes";
            else if (testEquals(s, "InddatRes"))
              nextPageId = "Print";
            else if (testEquals(s, "Print"))
              nextPageId = "PDF";
            else if (s.equals(""))
              nextPageId = "Laanvalg";
            else
              nextPageId = s;
          }
      }
    }
    return nextPageId;
  }

  /**
   * True only for the Print page when PDF media was chosen. It decides between the PDF and HTML
   * transform.
   */
  private boolean isPagePdf(String pageId) {
    boolean result = false;
    if (testEquals(pageId, "Print"))
      result = printMedia == HTML_PRINT_VALG_PDF;
    return result;
  }

  /**
   * Maps a page id to the key used to fetch its XSLT: 1 to 3 for the input pages, 4 or 5 for Print
   * as HTML or PDF, and 0 for anything else, such as PDF.
   */
  private int pageIdToKey(String pageId) {
    int result = 0;
    if (testEquals(pageId, "Laanvalg"))
      result = 1;
    else if (testEquals(pageId, "Inddat"))
      result = 2;
    else if (testEquals(pageId, "InddatRes"))
      result = 3;
    else if (testEquals(pageId, "Print")) {
      switch (printMedia) {
        case HTML_PRINT_VALG_HTML :
          result = 4;
          break;
        case HTML_PRINT_VALG_PDF :
          result = 5;
          break;
      };
    }
    return result;
  }

  private void handleResponse(
    String nextPageId,
    Hashtable paramsTable,
    String xmlResponse) {

    int nextKey = pageIdToKey(nextPageId);
    Object xsl = null;
    boolean isPdf = isPagePdf(nextPageId);
    // onlyXmlOutput overrides PDF output, so the raw XML is returned as text even for a PDF print.
    binaryResponse = isPdf && !onlyXmlOutput;  
    try {
      if (onlyXmlOutput)
        htmlResponse = xmlResponse;
      else {
        xsl = layerImpl.getXSLT(nextKey);
        if (isPdf) {
          // A fresh buffer per request, whose bytes the caller writes as the response.
          pdfResponse = new ByteArrayOutputStream();
          layerImpl.doPDFTransform(
            xmlResponse,
            xsl,
            paramsTable,
            pdfResponse);
        } else {
          StringWriter sr = new StringWriter();
          layerImpl.doTransform(xmlResponse, xsl, paramsTable, sr);
          htmlResponse = sr.toString();
        }
      }
    } catch (Exception e) {
      // Transform errors are only logged. The response fields keep whatever was set before the
      // failure.
      e.printStackTrace();
    }
  }

  /**
   * Thread entry point. The servlet starts this thread and waits for it with a timeout.
   */
  public void run() {
    handleRequest();
  }

  /**
   * Must be called before start, since every handle method reads this table.
   */
  public void setParamsTable(Hashtable paramsTable) {
    this.paramsTable = paramsTable;
  }

  public boolean isBinaryResponse() {
    return binaryResponse;
  }

  public String getHtmlResponse() {
    return htmlResponse;
  }

  public ByteArrayOutputStream getPdfResponse() {
    return pdfResponse;
  }

  public boolean getOnlyRequestInfo() {
    return this.onlyRequestInfo;
  }

}
