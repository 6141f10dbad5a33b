/*
 * Base class whose getNextWord returns null and whose incrementIndex does nothing until a subclass
 * overrides them.
 */
package tr.com.lorratra.dlp.common.fingerprint.buffer;

public abstract class ContentBuffer {

	public String getNextWord() {
		return null;
	}
	
	public void incrementIndex(int i) {
		
	}

}
