// Stand-in for Lotus Domino's Java API class lotus.domino.Document, written for this project.
package lotus.domino;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/** A document: its items (one text value each) in a UTF-8 .properties file, its attachments in a folder of the same name. */
public class Document {
	private final File file;
	private final Properties items;

	Document(File file, Properties items) {
		this.file = file;
		this.items = items;
	}

	File file() {
		return file;
	}

	File attachmentDir() {
		String name = file.getName();
		return new File(file.getParentFile(), name.substring(0, name.length() - ".properties".length()));
	}

	/** The item's value; "" if the document has no such item. */
	public String getItemValueString(String name) {
		return items.getProperty(name, "");
	}

	/** Sets the item (the stand-in keeps one value per item); a null value is stored as "". */
	public void appendItemValue(String name, Object value) {
		items.setProperty(name, value == null ? "" : value.toString());
	}

	public void removeItem(String name) {
		items.remove(name);
	}

	/** Writes the document's file (replacing it whole, so readers never see half of it). */
	public boolean save(boolean force, boolean makeResponse) throws NotesException {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8);
			try {
				items.store(out, null);
			} finally {
				out.close();
			}
			// force and makeResponse are ignored; in Domino they decide what happens when the
			// document was saved by someone else meanwhile.
			Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			return true;
		} catch (IOException e) {
			throw new NotesException("Could not save " + file + ": " + e);
		}
	}

	public void recycle() {
	}

	static Properties read(File file) throws NotesException {
		Properties p = new Properties();
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new NotesException("Could not read " + file + ": " + e);
		}
		return p;
	}
}
