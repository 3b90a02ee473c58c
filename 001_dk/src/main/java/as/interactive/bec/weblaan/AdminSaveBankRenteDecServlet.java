/*
 * Saves the number of decimals a bank uses for interest and commission (AntalRenteDecimaler) in
 * Domino, then writes an HTML confirmation. doPost reads the DominoDB path through PropertyReader
 * and looks up the bankname parameter in the Banks view inside a Notes thread and session. It
 * creates a Bank document if none matches, or otherwise replaces the item on the found document.
 * It finishes with a page linking to files.nsf beside that database.
 */
package as.interactive.bec.weblaan;

import java.io.IOException;
import java.io.PrintWriter;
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
 * Servlet til gemning af parameter ang. decimaler for rente og provision.
 *
 */
public class AdminSaveBankRenteDecServlet extends HttpServlet {
    private static final String CONTENT_TYPE = "text/html";
    /**
     * This is the name of the request parameter whose raw value is written to AntalRenteDecimaler.
     * The value is stored as given, without conversion to a number.
     */
    private static final String RENTE_DECIMALER_PARAMNAME = "antalrentedecimaler";

	public void init(ServletConfig config) throws ServletException {
		super.init(config);	
	}	

	/**
	 * Dekodning af URL-kodet streng, hvor %XX er et hex tegnkode.
	 * @param text
	 * @return String
	 */
	private String decode(String text)
	{
		String ret = "";
		for(int x=0 ; x < text.length() ; x++) {
			if(text.charAt(x) == '%') {
				// Each %XX pair becomes the character with that hex code. For "%41b", x=0 reads
				// substring(1,3) = "41", giving 'A' with x set to 2, then 'b' follows, so the
				// result is "Ab". A trailing or malformed '%' throws.
				ret = new StringBuffer().append(ret).append((char)Integer.parseInt(text.substring(x + 1, (x += 2) + 1), 16)).toString();
			} else {
				ret = new StringBuffer().append(ret).append(text.charAt(x)).toString();				
			}
		}
		return ret;
	}

    public void doPost(HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException {
		// The writer is obtained before the property lookup. Later res.getWriter() calls return
		// this same writer.
		PrintWriter out = res.getWriter();
		Properties prop;
		String dominoDB = "";
		String bankName = req.getParameter("bankname");						
		try {
			// The Host header selects the settings used. If reading them fails, a 500 is sent and
			// the method returns.
			prop = PropertyReader.readPropertyFile(getServletContext().getRealPath(req.getServletPath()), req.getHeader("HOST"));
			dominoDB = prop.getProperty("DominoDB");		
		}catch(IOException ie) {
			getServletContext().log(ie.getMessage());
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		try {
			res.setContentType(CONTENT_TYPE);
			res.getWriter().println("<html><head></head><body>");
			try {
				// sinitThread has to come before createSession, and stermThread in the finally
				// block ends the thread on every path.
				NotesThread.sinitThread();
				Session s = NotesFactory.createSession();
				if(s != null) {
					Database db = s.getDatabase(null, dominoDB);
					Document doc;
					if(db != null) {
						View view = db.getView("Banks");				
						if(view != null) {
							// The lookup uses exactMatch true, so only a document keyed exactly by
							// the bank name is updated.
							doc = view.getDocumentByKey(bankName, true);
							if(doc == null) {
								// This branch creates the bank document on first save. It sets
								// Navn and Form "Bank" together with the decimal setting.
								doc = db.createDocument();
								doc.appendItemValue("Navn", bankName);
								doc.appendItemValue("AntalRenteDecimaler", req.getParameter(RENTE_DECIMALER_PARAMNAME));
								doc.appendItemValue("Form", "Bank");
								doc.save(true, false);
								doc.recycle();
							}else {
								// The item is removed before it is appended again, so the document
								// ends up with exactly one AntalRenteDecimaler value.
								doc.removeItem("AntalRenteDecimaler");
								doc.appendItemValue("AntalRenteDecimaler", req.getParameter(RENTE_DECIMALER_PARAMNAME));
								doc.save(true, false);
								doc.recycle();
							}
							view.recycle();
						} else{
							// This diagnostic text is written into the HTML body, and the
							// confirmation page is still produced.
							res.getWriter().println("View er null");
						}
						db.recycle();
					}else{
						res.getWriter().println("db er null");
					}
					s.recycle();
				}
				else{
					res.getWriter().println("Session er null");
				}
			}catch(NotesException ne) {
				// A Notes failure is written as "Notes:" plus the error text, logged, and then
				// followed by the normal confirmation page.
				res.getWriter().println(new StringBuffer().append("Notes:").append(ne.text).toString());
				getServletContext().log(ne.getMessage());
		    }finally{
			    NotesThread.stermThread();
		    }
		    String tmp = dominoDB.replace('\\','/');
		    // Backslashes become slashes, and everything after the last slash is replaced by
		    // files.nsf. For example, "a\b\c.nsf" gives "/a/b/files.nsf".
		    String dbLink = new StringBuffer().append("/").append(tmp.substring(0,tmp.lastIndexOf("/") + 1)).append("files.nsf").toString();
			out.println(new StringBuffer().append("<html><head><link rel=\"stylesheet\" href=\"").append(dbLink).append("/Files/admin/$file/default.css\"></head><body>").toString());
			out.println("<table width=\"600\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
			out.println("<tr bgcolor=\"#003366\">");
			out.println("<td>");
			out.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">");
			out.println("<tr>");
			out.println("<td><b><font color=\"#FFFFFF\">Decimalindstilling gemt</font></b></td>");
			out.println("</tr>");
			out.println("</table>");
			out.println("</td>");
			out.println("</tr>");
			out.println("<tr>");
			out.println(new StringBuffer().append("<td>Rente- og provision decimal indstilling er nu gemt.<br>Klik <a href=\"").append(dbLink).append("\">her</a> for at komme ").toString());
			out.println("tilbage til startsiden af administrationen.");
			out.println("</td>");
			out.println("</tr>");
			out.println("</table>");
					
		} catch(IOException ie) {
			// Only an IOException raised while writing the page reaches this handler.
			res.getWriter().println(new StringBuffer().append("IO:").append(ie.getMessage()).toString());
			getServletContext().log(ie.getMessage());
		}			
	}
}
