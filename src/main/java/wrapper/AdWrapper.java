package wrapper;

import ads.list.AdSource;

/**
 * A native ad from the ad networks with its kind: a content ad or an app ad.
 */
public final class AdWrapper {
    public static final int CONTENT = 1;

    public final AdSource ad;
    public final int type;

    public AdWrapper(AdSource ad, int type) {
        this.ad = ad;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
