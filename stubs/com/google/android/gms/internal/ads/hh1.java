// Stand-in for Firebase Sessions' SessionInitiator (not served): when the app last went to the
// background, its settings, and the sessions it started.
package com.google.android.gms.internal.ads;

public class hh1 {
    public long a_5;
    public final Object d;
    public int sessionsStarted;

    public hh1(Object settings) {
        this.d = settings;
    }

    public void a() {
        sessionsStarted++;
    }
}
