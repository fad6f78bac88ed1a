// Stand-in for Firebase Sessions' SessionInitiator: when the app last went to the background and its
// settings; with no Sessions backend a new session sends nothing.
package com.google.android.gms.internal.ads;

public class SessionInitiator {
    public long backgroundTime;
    public Object settings;

    public void initiateSession() {
    }
}
