package ads.list;

/**
 * A screen whose locked time patterns a rewarded ad unlocks.
 */
public interface ContentHost {
    void savePattern(String pattern);

    void selectChip(String pattern);
}
