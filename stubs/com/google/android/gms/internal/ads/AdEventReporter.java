// Stand-in for the Google Mobile Ads event reporter: it records events instead of sending them.
package com.google.android.gms.internal.ads;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class AdEventReporter {
    public final List<Pair<String, Pair[]>> events = new ArrayList<>();

    public synchronized void record(String name, Pair[] params) {
        events.add(new Pair<>(name, params));
    }
}
