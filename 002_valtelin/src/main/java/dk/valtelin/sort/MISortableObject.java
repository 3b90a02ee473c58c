/*
 * Ordering contract that MISortedVector's binary search relies on, together with equals.
 */
package dk.valtelin.sort;

public interface MISortableObject {
	public boolean less(MISortableObject other);
}
