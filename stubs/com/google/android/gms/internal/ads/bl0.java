// Stand-in for a Google Mobile Ads request: the parcel and whether the request is flagged.
package com.google.android.gms.internal.ads;

import adrequest.AdRequestParcel;

public final class bl0 {
    public final boolean r;
    public final AdRequestParcel d;

    public bl0(boolean flagged, AdRequestParcel parcel) {
        r = flagged;
        d = parcel;
    }
}
