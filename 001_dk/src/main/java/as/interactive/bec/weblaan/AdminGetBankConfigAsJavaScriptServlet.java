/*
 * Serves one bank's configuration as JavaScript variable declarations read from a Domino database.
 * doGet requires an Authorization header and reads DominoDB and LogoHost through PropertyReader.
 * It then opens a Notes session and builds a single string, op, from the "Bankdata" document in
 * the Banks view and from every document in the LoanTypesStart view. Every Notes item value goes
 * through jsStr before it is placed inside single quotes. The Notes thread is started before the
 * session is created and is ended in the finally block.
 */
package as.interactive.bec.weblaan;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;
import lotus.domino.View;

/**
 * Servlet der retunere en JavaScript liste med konfigurationen til en bank. 
 *
 */
public class AdminGetBankConfigAsJavaScriptServlet extends HttpServlet {
	/**
	 * The body is JavaScript statements, but it is sent with a plain-text content type.
	 */
	private static final String CONTENT_TYPE = "text/plain";

	
	/**
	 * initialiserings procedure.
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	/**
	 * Teksten som indhold af en JavaScript streng i enkelte anfoerselstegn.
	 */
	private static String jsStr(String text) {
		// Makes text safe inside a single-quoted JavaScript literal: it escapes backslash, both
		// quote kinds, CR and LF, and turns '<' into \x3c, so "O'Neil<br>" becomes
		// "O\'Neil\x3cbr>". The text must be non-null.
		StringBuffer ret = new StringBuffer();
		for(int x = 0; x < text.length(); x++) {
			char c = text.charAt(x);
			switch(c) {
				case '\\': case '\'': case '"': ret.append('\\').append(c); break;
				case '\n': ret.append("\\n"); break;
				case '\r': ret.append("\\r"); break;
				case '<': ret.append("\\x3c"); break;
				default: ret.append(c);
			}
		}
		return ret.toString();
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String 	auth = req.getHeader("Authorization");
		String op = "";
		String dominoDB = "";
		String logoHost = "";
	
		// Only whether the header is present is tested here. When it is missing, a 401 with a
		// Basic challenge for realm "Loan Administration" is returned and nothing else is written.
		if(auth == null) {
			res.setHeader("WWW-Authenticate", "BASIC realm=\"Loan Administration\"");
			res.sendError( HttpServletResponse.SC_UNAUTHORIZED );
		} else {
			try {
				// The property file is found from the servlet's real path and the request's Host
				// header. On failure the response is a 500, sent before any output.
				Properties P = PropertyReader.readPropertyFile(getServletContext().getRealPath(req.getServletPath()), req.getHeader("HOST"));
				dominoDB = P.getProperty("DominoDB");
				logoHost = P.getProperty("LogoHost");				
			}catch(IOException ie) {
				getServletContext().log(ie.getMessage());
				ie.printStackTrace();
				res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}
			try {
				// If LogoHost is absent, StringBuffer.append(null) writes the text "null" into
				// logoDir.
				op = new StringBuffer().append("var logoDir='").append(logoHost).append("';").toString();		
				res.setContentType(CONTENT_TYPE);
				PrintWriter out = res.getWriter();
			
				// This must run before createSession. The finally block pairs it with stermThread.
				NotesThread.sinitThread();
				Session s = NotesFactory.createSession();
				if(s != null) {
					// A null server name opens the database on the local server.
					Database db = s.getDatabase(null, dominoDB);
					if(db != null) {
						View view = db.getView("Banks");
						if(view != null) {
							// This is an exact-match lookup of the fixed key "Bankdata", not of a
							// bank name taken from the request.
							Document doc = view.getDocumentByKey("Bankdata", true);
							if(doc != null) {
								op = new StringBuffer().append(op).append("\nvar bankDataFooter='").append(jsStr(doc.getItemValueString("Footer"))).append("';").toString();
								op = new StringBuffer().append(op).append("\nvar bankDataRenteTilskriv='").append(jsStr(doc.getItemValueString("RenteTilskrivningsTidspunkt"))).append("';").toString();
								op = new StringBuffer().append(op).append("\nvar bankDataYdelsesTidspunkt='").append(jsStr(doc.getItemValueString("YdelsesTidspunkt"))).append("';").toString();
								op = new StringBuffer().append(op).append("\nvar bankDataAntalRenteDecimaler='").append(jsStr(doc.getItemValueString("AntalRenteDecimaler"))).append("';").toString();
								op = new StringBuffer().append(op).append("\nvar bankDataNettoYdelsePrAar='").append(jsStr(doc.getItemValueString("NettoYdelsePrAar"))).append("';").toString();
								boolean bmp = false;
								boolean gif = false;
								// @AttachmentNames is evaluated twice: once to test whether it is
								// empty and once to enumerate it.
								if(!s.evaluate("@AttachmentNames", doc).isEmpty()) {
									Enumeration e = s.evaluate("@AttachmentNames", doc).elements();
									while(e.hasMoreElements()){
										String tmp = (String)e.nextElement();
										// Names of four characters or fewer are skipped. A ".bmp"
										// suffix in any case counts as the BMP logo, and any other
										// name counts as the GIF logo. For example, "Top.BMP" and
										// "x.png" produce bankDataLogoBMP='logo.bmp' and
										// bankDataLogo='logo.gif'. Two matching files emit the
										// same declaration twice.
										if(tmp.length() > 4) {
											if(tmp.substring(tmp.length() - 4).equalsIgnoreCase(".bmp")) {
												bmp = true;
												op = new StringBuffer().append(op).append("\nvar bankDataLogoBMP='logo.bmp';").toString();
											} else {
												gif = true;
												op = new StringBuffer().append(op).append("\nvar bankDataLogo='logo.gif';").toString();
											}
										}
									}
									// These two checks make sure both logo variables are always
									// declared, even when only one kind of attachment was found.
									if(!bmp) {
										op = new StringBuffer().append(op).append("\nvar bankDataLogoBMP='';").toString();	
									}
									if(!gif) {
										op = new StringBuffer().append(op).append("\nvar bankDataLogo='';").toString();	
									}
								} else {
									op = new StringBuffer().append(op).append("\nvar bankDataLogo='';").toString();
									op = new StringBuffer().append(op).append("\nvar bankDataLogoBMP='';").toString();
								}																	
							}
							if(doc != null) {
								doc.recycle();
								doc = null;
							}
						}
						if(view != null) {
							view.recycle();
							view = null;
						}
						// The same variable is reused for the loan-type view after the Banks view
						// has been recycled.
						view = db.getView("LoanTypesStart");
						if(view != null) {
							String loanNames = "";
							String loanDescs = "";
							String loanIds = "";
							Document oldDoc;
							// The loop builds three parallel lists in view order, so index i of
							// each array refers to the same loan type.
							Document doc = view.getFirstDocument();
							while(doc != null) {
								loanNames = new StringBuffer().append(loanNames).append(",'").append(jsStr(doc.getItemValueString("Navn"))).append("'").toString();
								loanDescs = new StringBuffer().append(loanDescs).append(",'").append(jsStr(doc.getItemValueString("Beskrivelse"))).append("'").toString();
								loanIds = new StringBuffer().append(loanIds).append(",'").append(jsStr(doc.getItemValueString("ID"))).append("'").toString();
								oldDoc = doc;
								// The next document is fetched before the current one is recycled,
								// because getNextDocument needs the current one.
								doc = view.getNextDocument(doc);
								oldDoc.recycle();
							}
							// This removes the leading comma. Two documents give ",'A','B'", which
							// becomes "'A','B'". An empty view leaves "", so the script gets new
							// Array() with no elements.
							if(!loanNames.equals(""))
								loanNames = loanNames.substring(1);
							if(!loanDescs.equals(""))
								loanDescs = loanDescs.substring(1);
							if(!loanIds.equals(""))
								loanIds = loanIds.substring(1);
							op = new StringBuffer().append(op).append("\nvar loanArray=new Array(").append(loanNames).append(");").toString();									
							op = new StringBuffer().append(op).append("\nvar loanArrayID=new Array(").append(loanIds).append(");").toString();									
							op = new StringBuffer().append(op).append("\nvar loanDescArray=new Array(").append(loanDescs).append(");").toString();
						}
						if(view != null) {
							view.recycle();
						}
					}
					if(db != null)
						db.recycle();
				}
				if(s != null)
				    s.recycle();
				// op is printed only after all Notes work has succeeded. bLoaded=true is written
				// only on this path.
				out.println(op);
				out.println("bLoaded=true;");			
		    }catch(NotesException ne) {
				// On a NotesException the collected op is dropped, and only "Notes:" plus the
				// error text is written.
				res.getWriter().println(new StringBuffer().append("Notes:").append(ne.text).toString());
				getServletContext().log(ne.getMessage());
		    }finally{
		    	NotesThread.stermThread();
		    }
		}
	}
}
