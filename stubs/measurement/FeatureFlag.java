// Stand-in for a measurement runtime feature flag: its default value.
package measurement;

public class FeatureFlag {
    public final boolean defaultValue;

    public FeatureFlag(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
