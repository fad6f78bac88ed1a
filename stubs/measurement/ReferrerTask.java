// Stand-in for the measurement runtime's referrer task (not served): the referrer of a new activity.
package measurement;

import android.net.Uri;

public class ReferrerTask {
    public final Object owner;
    public final boolean firstCreate;
    public final Uri uri;
    public final String source, referrer;

    public ReferrerTask(Object owner, boolean firstCreate, Uri uri, String source, String referrer) {
        this.owner = owner;
        this.firstCreate = firstCreate;
        this.uri = uri;
        this.source = source;
        this.referrer = referrer;
    }
}
