/*
 * Vector kept in ascending order by MISortableObject.less, so binary search can find elements and
 * place new ones. addSortableElement inserts at the position findPosition reports and skips an
 * element equal to one already stored; indexOfSortableElement reuses the same search for lookup.
 * The order holds only while elements enter through addSortableElement, because the inherited
 * Vector methods insert anywhere.
 */
package dk.valtelin.sort;

import dk.valtelin.util.BoolObj;

import java.util.Vector;

public class MISortedVector extends Vector {
	//-------------------------------------------------------------------------
	
	public MISortedVector() {
		super();
	}
	
	//-------------------------------------------------------------------------
	
	public MISortedVector(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}
	
	//-------------------------------------------------------------------------
	
	public MISortedVector(int initialCapacity) {
		super(initialCapacity);
	}
	
	//-------------------------------------------------------------------------
	
	public synchronized void addSortableElement(MISortableObject elem) {
		int position;
		// findPosition reports through this holder whether an equal element exists; if one does,
		// the vector stays unchanged.
		BoolObj found = new BoolObj();
		
		position = findPosition(elem, found);
		if (found.getValue() == false)
				insertElementAt(elem, position);
	}
	
	//-------------------------------------------------------------------------
	
	public int indexOfSortableElement(MISortableObject elem) {
		int position;
		BoolObj found = new BoolObj();
		
		position = findPosition(elem, found);
		if (found.getValue() == true)
			return position;
		else
			return -1;
	}
	
	//-------------------------------------------------------------------------
	
	protected int findPosition(MISortableObject elem, BoolObj foundElement) {
		
		int low = 0;
		// Searches only the stored elements (elementCount), casting each to MISortableObject. On a
		// miss, low is the insertion point: in [1,3,5], looking for 4 moves low to 2 at 3, then
		// high to 1 at 5, so 2 is returned and gives [1,3,4,5].
		int high = elementCount-1;
		foundElement.setValue(false);
		
		//-------
		while (!foundElement.getValue() && low <= high) {
			int middle = (low + high) / 2;
			if (elem.equals(elementData[middle])) {
				foundElement.setValue(true);
				return middle;
			} else if (elem.less((MISortableObject) elementData[middle]))
				high = middle -1;
			else
				low = middle + 1;
		} // end while
		
		// Returnerer  position til en eventuel indsættelse.
		return low;
		
	}
	
	//-------------------------------------------------------------------------
	
}
