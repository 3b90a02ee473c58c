// Stand-in for Lotus Domino's Java API class lotus.domino.Session, written for this project.
package lotus.domino;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/** A session on a data directory, whose databases are its folders (such as weblaan/bank.nsf). */
public class Session {
	private final File dataDir;

	Session(File dataDir) {
		this.dataDir = dataDir;
	}

	/** The database at path under the data directory (server is ignored: all is local); null if there is none. */
	public Database getDatabase(String server, String path) throws NotesException {
		if (path == null)
			throw new NotesException("No database path given");
		File folder = new File(dataDir, path.replace('\\', '/'));
		return folder.isDirectory() ? new Database(folder) : null;
	}

	/** Only the formula @AttachmentNames: the names of the document's attachments, sorted. */
	public Vector evaluate(String formula, Document doc) throws NotesException {
		if (!"@AttachmentNames".equals(formula))
			throw new NotesException("Formula not supported by the stand-in: " + formula);
		String[] names = doc.attachmentDir().list();
		Vector<String> result = new Vector<String>();
		if (names != null) {
			Arrays.sort(names);
			result.addAll(Arrays.asList(names));
		}
		return result;
	}

	/**
	 * Does nothing here, unlike Domino, where recycle releases native memory.
	 */
	public void recycle() {
	}
}
