// Stand-in for the measurement runtime's referrer task: the referrer of a new activity.
package measurement;

import android.net.Uri;

public class ReferrerTask {
    public ReferrerTask(Object owner, boolean firstCreate, Uri uri, String source, String referrer) {
    }
}
