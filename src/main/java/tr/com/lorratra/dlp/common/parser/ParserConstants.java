/*
 * Shared parser strings, including a possessive pattern matching runs of whitespace.
 */
package tr.com.lorratra.dlp.common.parser;

public class ParserConstants {
    public static final String MATCH_WHITESPACE_REGEX = "\\s++";
    public static final String EMPTY_STR = "";
    public static final String SPACE_STR = " ";

    private ParserConstants() {
    }
}
