/*
 * Word source that also reports its current and previous character offsets into the content.
 */
package tr.com.lorratra.dlp.common.fingerprint.buffer;

public interface ContentBufferInterface {
	
	public String getNextWord();
	public int getContentIndex();
	public int getPreviousContentIndex();

}
