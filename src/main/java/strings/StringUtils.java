package strings;

/**
 * String helpers.
 */
public final class StringUtils {
    /** The run of digits that starts at start. */
    public static String substringFrom(int start, String text) {
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return text.substring(start, end);
    }
}
