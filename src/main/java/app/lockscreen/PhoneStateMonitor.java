package app.lockscreen;

import android.telephony.PhoneStateListener;

/**
 * Forwards call-state changes to the owning PhoneCallMonitor.
 */
public final class PhoneStateMonitor extends PhoneStateListener {
    public final PhoneCallMonitor owner;

    public PhoneStateMonitor(PhoneCallMonitor phoneCallMonitor) {
        super();
        this.owner = phoneCallMonitor;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int i, String str) {
        boolean z;
        // Any state other than 0 counts as being in a call.
        if (i != 0) {
            z = true;
        } else {
            z = false;
        }
        this.owner.setInCall(z);
    }
}
