/*
 * Splits a string into words made of letters, digits, apostrophes and underscores, skipping every
 * other character. setContent resets both indexes and moves past leading separators. Each
 * getNextWord call returns the run at contentIndex, records where it started and skips the
 * separators after it. Example: for "Hi, it's" the calls return "Hi" (previous 0, index moves to
 * 4), then "it's" (previous 4, index 8), then null.
 */
package tr.com.lorratra.dlp.common.fingerprint.buffer;

public class StringContentBuffer extends ContentBuffer implements ContentBufferInterface {
	
	private String content;
	private int contentLength;
	private int contentIndex;
	private int previousContentIndex;
	
	public StringContentBuffer() {
		
	}
	
	public StringContentBuffer(String content) {
		this();
		setContent(content);
	}

	/**
	 * Returns null once no word starts at the current index, yet still records that index as the
	 * previous one. With no content set, the length is zero, so this returns null.
	 */
	public String getNextWord() {
		int index = 0;
		previousContentIndex = contentIndex;
		for (; contentIndex + index < contentLength; index++) {
			char c = content.charAt(contentIndex + index);
			if (!(Character.isLetterOrDigit(c) || c == '\'' || c == '_'))
				break;
		}
		
		if (index == 0)
			return null;
		String ret = content.substring(contentIndex, contentIndex + index);
		contentIndex = contentIndex + index;
		setIndexToNextWord();
		return ret;
	}
	
	private void setIndexToNextWord() {
		while (contentIndex < contentLength) {
			char c = content.charAt(contentIndex);
			if (Character.isLetterOrDigit(c) || c == '\'' || c == '_')
				return;
			else contentIndex++;
		}
	}

	public String getContent() {
		return content;
	}

	/**
	 * The content must not be null, since its length is read here.
	 */
	public void setContent(String content) {
		this.content = content;
		contentIndex = 0;
		previousContentIndex = 0;
		contentLength = content.length();
		setIndexToNextWord();
	}

	public int getContentIndex() {
		return contentIndex;
	}
	
	public int getPreviousContentIndex() {
		return previousContentIndex;
	}

}
