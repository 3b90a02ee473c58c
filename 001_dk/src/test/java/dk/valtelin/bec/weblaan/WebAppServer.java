package dk.valtelin.bec.weblaan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.stream.Stream;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test helper: the web application of 001_dk (a copy of src/main/webapp, with its web.xml) in an embedded Jetty
 * on a free loopback port, with the realm Loancalc; the copy's seed Domino database is the one the tests change.
 */
public class WebAppServer {
	private static Server server;
	private static int port;
	/** The copy of the web application that the server runs. */
	public static File webApp;

	/** Starts the server once for all tests of the run. */
	public static synchronized void start() throws Exception {
		// Synchronized and idempotent: every test class of the run shares one server and one copy
		// of the web application.
		if (server != null)
			return;
		// The tests change files in the copy (the Domino data, laantyper.xml), so src/main/webapp
		// stays untouched.
		webApp = Files.createTempDirectory("webapp").toFile();
		copy(new File("src/main/webapp").toPath(), webApp.toPath());
		// Set before the server starts, so the property already points into the copy when the
		// application comes up.
		System.setProperty("domino.data", new File(webApp, "WEB-INF/domino").getAbsolutePath());
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		// Listens on loopback only.
		connector.setHost("localhost");
		server.addConnector(connector);
		// The realm name is the one the 401 challenge names. The properties file is resolved
		// against the working directory.
		server.addBean(new HashLoginService("Loancalc", "jetty-users.properties"));
		WebAppContext context = new WebAppContext(webApp.getAbsolutePath(), "/");
		// Classes are looked up in the test class path before the web application's own.
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		// No port is set on the connector, so the port that was bound is known only after start.
		port = connector.getLocalPort();
	}

	private static void copy(Path from, Path to) throws Exception {
		// Files.walk yields a directory before its contents, so each directory exists before its
		// files are copied.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** A request to path (with its query), as user (null for none); form is the POST body's name/value pairs, none for GET. */
	public static HttpURLConnection request(String path, String user, String... form) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
		// The password is the user name.
		if (user != null)
			con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes("UTF-8")));
		// With no pairs nothing is written, and the request stays a GET.
		if (form.length > 0) {
			StringBuilder body = new StringBuilder();
			// Names and values are URL-encoded as UTF-8. A trailing name without a value is
			// dropped.
			for (int i = 0; i + 1 < form.length; i += 2)
				body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
		}
		return con;
	}

	/** The answer's body, also for an error status. */
	public static byte[] bytes(HttpURLConnection con) throws Exception {
		// From status 400 on, getInputStream throws, so the error stream is read. It may be null,
		// and then the body is empty.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
		}
		return out.toByteArray();
	}

	public static String text(HttpURLConnection con) throws Exception {
		// Decoded as UTF-8, unlike the ISO-8859-1 HTML pages.
		return new String(bytes(con), "UTF-8");
	}
}
