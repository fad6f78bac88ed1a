package consent;

/**
 * Reads the IAB TCF consent strings, where character n-1 is '1' when item n is allowed.
 */
public final class ConsentBits {
    public static boolean isBitSet(int index, String bits) {
        return bits != null && bits.length() >= index && bits.charAt(index - 1) == '1';
    }
}
