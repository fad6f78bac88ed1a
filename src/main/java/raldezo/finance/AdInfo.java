package raldezo.finance;

/**
 * An ad for one list row: its placement tag ("ir@" or "1@") and the ad object that the activity
 * puts into the row.
 */
public class AdInfo {
    public final String type;
    public final Object ad;

    public AdInfo(String type, Object ad) {
        this.type = type;
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
