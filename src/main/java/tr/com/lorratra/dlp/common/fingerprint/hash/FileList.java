/*
 * Keeps a sorted list of int ids in an array that grows by one slot when full. add finds the
 * insertion point by binary search and shifts later entries right, so equal ids may sit side by
 * side, while remove deletes the whole run of an id.
 */
package tr.com.lorratra.dlp.common.fingerprint.hash;

public class FileList {
	private static final int FILE_ARRAY_INITIAL_SIZE = 1;

	private static final int FILE_ARRAY_EXPAND_SIZE = 1;
	
	// Files that contains info or matches this file.
	private /* Unsigned Int */ int fileArray[];
	
	/**
	 * Count of slots in use and the next free slot; entries below it are in ascending order.
	 */
	private /* Unsigned Int */ int fileArrayIndex;

	public FileList() {
		fileArray = new int[FILE_ARRAY_INITIAL_SIZE];
		fileArrayIndex = 0;
	}
	
	private int[] expandIntArray(int[] array, int expandSize) {
		int[] ret = new int[array.length + expandSize];
		for(int i = 0; i < array.length; i++) {
			ret[i] = array[i];
		}
		
		return ret;
	}
	
	private void expandFileArray() {
		fileArray = expandIntArray(fileArray, FILE_ARRAY_EXPAND_SIZE);
	}
	
	private void insertIntToIndex(int index, /* Unsigned Int */ int number) {
		if(fileArray.length == fileArrayIndex) {
			expandFileArray();
		}
		
		// An index past the used part is pulled back to the end, so the value is appended.
		if(index > fileArrayIndex) {
			index = fileArrayIndex;
		}
		
		for(int i = fileArrayIndex; i > index; i--) {
			fileArray[i] = fileArray[i - 1];
		}
		
		fileArray[index] = number;
		fileArrayIndex++;
	}
	
	private void removeNIntFromIndex(int index, int n) {
		
		if(index + n > fileArrayIndex) {
			n = fileArrayIndex - index;
		}
		
		for(int i = index; i < fileArrayIndex - n; i++) {
			fileArray[i] = fileArray[i + n];
		}
		fileArrayIndex-=n;
	}
	
	public void remove(int val) {
		int index = binarySearch(val, false);
		if(index > -1) {
			int i = index;
			// For [2,5,5,7] and val 5, the search hits index 1, the run count is 2, the walk back
			// stops at index 1, and both fives go.
			int count = getCountOfSameNumbers(i);
			for( ; i > -1; i--) {
				if(fileArray[i] != val) {
					break;
				}
			}
			i++;
			removeNIntFromIndex(i, count);
		}
	}
	
	private int getCountOfSameNumbers(int index) {
		int ret = 1;
		int i = index;
		for( ; i != 0; i--) {
			if(fileArray[index] == fileArray[i - 1]) {
				ret++;
			} else{
				break;
			}
		}
		
		i = index;
		for( ; i < fileArrayIndex - 1; i++) {
			if(fileArray[index] == fileArray[i + 1]) {
				ret++;
			} else{
				break;
			}
		}
		
		return ret;
	}
	
	private int binarySearch(int val, boolean returnLastCheckedIndex) {
		int l = 0;
		int r = fileArrayIndex - 1;
		int m = 0;
		while (l <= r) {
			m = (l + r) / 2;
			if(fileArray[m] < val) {
				l = m + 1;
			} else if(fileArray[m] > val) {
				r = m - 1;
			} else {
				return m;
			}
		}
		
		// On a miss, add asks for the last midpoint probed, which is zero on an empty list.
		return returnLastCheckedIndex ? m : -1;
	}

	public void add(int val) {
		int index = binarySearch(val, true);
		
		// Steps from that probe past smaller values to the first slot whose value is not less than
		// val.
		for( ; index < fileArrayIndex && fileArray[index] < val; index++) { }
		
		insertIntToIndex(index, val);
	}
	
	public boolean isEmpty() { return fileArrayIndex == 0; }
	
	public int size() { return fileArrayIndex; }
	
	public int get(int index) { return fileArray[index]; }
}
