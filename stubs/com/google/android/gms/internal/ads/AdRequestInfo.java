// Stand-in for a Google Mobile Ads request: the parcel and whether the request is flagged.
package com.google.android.gms.internal.ads;

import adrequest.AdRequestParcel;

public final class AdRequestInfo {
    public final boolean flagged;
    public final AdRequestParcel parcel;

    public AdRequestInfo(boolean flagged, AdRequestParcel parcel) {
        this.flagged = flagged;
        this.parcel = parcel;
    }
}
