// Stand-in for Lotus Domino's Java API class lotus.domino.View, written for this project.
package lotus.domino;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A view: the database's documents of one Form, sorted and keyed by their item Navn. */
public class View {
	private final List<Document> docs;

	View(List<Document> docs) {
		this.docs = docs;
		Collections.sort(docs, new Comparator<Document>() {
			public int compare(Document a, Document b) {
				return a.getItemValueString("Navn").compareTo(b.getItemValueString("Navn"));
			}
		});
	}

	/** The first document whose Navn is key (exact) or starts with it; null if none. */
	public Document getDocumentByKey(String key, boolean exact) throws NotesException {
		if (key == null)
			throw new NotesException("No key given");
		for (Document doc : docs) {
			String navn = doc.getItemValueString("Navn");
			if (exact ? navn.equals(key) : navn.startsWith(key))
				return doc;
		}
		return null;
	}

	public Document getFirstDocument() {
		return docs.isEmpty() ? null : docs.get(0);
	}

	/** The document after doc in the view; null at the end or if doc is not in it. */
	public Document getNextDocument(Document doc) {
		for (int i = 0; i + 1 < docs.size(); i++)
			if (docs.get(i).file().equals(doc.file()))
				return docs.get(i + 1);
		return null;
	}

	/**
	 * Empty here; Domino's recycle releases the view's native object.
	 */
	public void recycle() {
	}
}
