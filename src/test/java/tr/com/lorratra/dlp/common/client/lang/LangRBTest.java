/*
 * Checks that every LangRB constant resolves to non-blank text, naming the failing constant, and
 * pins three English texts, one of which differs from its constant's name.
 */
package tr.com.lorratra.dlp.common.client.lang;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LangRBTest {

	@Test
	void everyConstantHasItsText() {
		for (LangRB text : LangRB.values())
			assertFalse(text.getMessage().isBlank(), text.name());
		assertEquals("Clipboard blocked", LangRB.CLIPBOARD_BLOCKED.getMessage());
		assertEquals("File upload block permitted", LangRB.FILE_UPLOAD_BLOCK_PERMITTED.getMessage());
		assertEquals("Message could not be sent", LangRB.CONNECTION_IS_NOT_ESTABLISHED.getMessage());
	}
}
