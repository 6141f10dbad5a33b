/*
 * Shared eager singleton holding one compiled whitespace pattern. removeWhiteSpaces collapses each
 * whitespace run into a single space rather than deleting it, so "a \t\n b" becomes "a b".
 */
package tr.com.lorratra.dlp.common.parser;

import java.util.regex.Pattern;

public class StringProcessor {
    private final static StringProcessor instance = new StringProcessor();

    private Pattern whiteSpaceRegexPattern;

    private StringProcessor(){
        this.whiteSpaceRegexPattern = Pattern.compile(ParserConstants.MATCH_WHITESPACE_REGEX);
    }

    public static StringProcessor getInstance(){
        return instance;
    }

    public String removeWhiteSpaces(String content){
        return this.whiteSpaceRegexPattern.matcher(content).replaceAll(ParserConstants.SPACE_STR);
    }
}
