// Stand-in for Lotus Domino's Java API class lotus.domino.Database, written for this project.
package lotus.domino;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * A database: a folder holding one file per document (NAME.properties, its attachments in the folder NAME beside it)
 * and views.properties, which names each view and the Form its documents have.
 */
public class Database {
	static final String VIEWS = "views.properties";

	private final File folder;

	Database(File folder) {
		this.folder = folder;
	}

	/** The view of that name, with the documents stored now; null if views.properties has no such view. */
	public View getView(String name) throws NotesException {
		File file = new File(folder, VIEWS);
		Properties views = file.isFile() ? Document.read(file) : new Properties();
		String form = views.getProperty(name);
		if (form == null)
			return null;
		List<Document> docs = new ArrayList<Document>();
		File[] files = folder.listFiles();
		if (files != null)
			for (File f : files)
				if (f.isFile() && f.getName().endsWith(".properties") && !f.getName().equals(VIEWS)) {
					Document doc = new Document(f, Document.read(f));
					if (form.equals(doc.getItemValueString("Form")))
						docs.add(doc);
				}
		return new View(docs);
	}

	/** A new, empty document; it is written at its first save. */
	public Document createDocument() {
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		return new Document(new File(folder, id + ".properties"), new Properties());
	}

	/**
	 * An empty body; in Domino, recycle frees the object held on the native side.
	 */
	public void recycle() {
	}
}
