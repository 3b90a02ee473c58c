// Stand-in for Lotus Domino's Java API class lotus.domino.NotesFactory, written for this project.
package lotus.domino;

import java.io.File;

/** Opens sessions on the data directory that the system property domino.data names. */
public class NotesFactory {
	public static Session createSession() throws NotesException {
		String data = System.getProperty("domino.data");
		if (data == null || !new File(data).isDirectory())
			throw new NotesException("No Domino data directory: set the system property domino.data to one (now " + data + ")");
		return new Session(new File(data));
	}
}
