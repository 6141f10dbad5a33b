/*
 * Normalizes a word one character at a time. The Turkish letters Ğ, Ü, Ç, İ, Ö, Ş, their lowercase
 * forms and dotless ı are folded to plain ASCII letters, and every character is lowercased, so
 * differently spelled or cased words hash alike.
 */
package tr.com.lorratra.dlp.common.fingerprint.winnowing;

public class StringNormalizer {
    public String normalizeWord(String word){
        StringBuilder sb = new StringBuilder();
        int len = word.length();
        for (int i = 0; i < len; i++) {
            char c = normalizeChar(word.charAt(i));
            sb.append(c);
        }
        return sb.toString();
    }

    private char normalizeChar(char c) {
        switch (c) {
            case 'Ğ':
            case 'ğ':
                c = 'g';
                break;
            case 'Ü':
            case 'ü':
                c = 'u';
                break;
            case 'Ç':
            case 'ç':
                c = 'c';
                break;
            case 'İ':
            case 'ı':
                c = 'i';
                break;
            case 'Ö':
            case 'ö':
                c = 'o';
                break;
            case 'Ş':
            case 'ş':
                c = 's';
                break;
            default:
                break;
        }
        // Lowercasing runs after the switch and so also covers unlisted letters such as 'I':
        // "Işık" becomes "isik". The output is always as long as the input.
        return Character.toLowerCase(c);
    }
}
