// Stand-in for the Google Mobile Ads request parcel: extras and the two signal forms.
package adrequest;

import android.os.Bundle;

public final class AdRequestParcel {
    public Bundle extras;
    public AdSignal signal;
    public String signalString;
}
