/*
 * Checks that removeWhiteSpaces turns each run of tabs, spaces and line breaks into one space.
 */
package tr.com.lorratra.dlp.common.parser;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringProcessorTest {

	@Test
	void eachRunOfWhiteSpaceBecomesOneSpace() {
		assertEquals(" a b c d ", StringProcessor.getInstance().removeWhiteSpaces("\ta  b\n\r\nc \t d  "));
	}
}
