// Stand-in for Lotus Domino's Java API class lotus.domino.NotesThread, written for this project.
package lotus.domino;

/** Nothing native to set up: the stand-in's sessions work on plain files in any thread. */
public class NotesThread {
	public static void sinitThread() {
	}

	public static void stermThread() {
	}
}
