// Stand-in for Lotus Domino's Java API class lotus.domino.NotesException, written for this project.
package lotus.domino;

/** A failure in the Domino stand-in; text says what went wrong. */
public class NotesException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Domino's class also has a numeric id; this stub keeps only text.
	 */
	public String text;

	public NotesException(String text) {
		super(text);
		this.text = text;
	}
}
