package utils;

/**
 * Which system font files the clock's font list leaves out.
 */
public final class FontExclusions {

    /**
     * True for the system font files that cannot show the clock in a face of their own: emoji,
     * symbol and fallback fonts and the per-script Noto fonts (NotoSerif stays).
     */
    public static boolean isExcluded(String fileName) {
        return fileName.contains("Emoji") || fileName.contains("Symbol") || fileName.contains("Fallback")
                || fileName.startsWith("Noto") && !fileName.startsWith("NotoSerif-");
    }
}
