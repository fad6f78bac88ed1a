package app.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Forwards call-state changes to the owning PhoneCallMonitor.
 */
public final class PhoneStateMonitor extends PhoneStateListener {
    public final PhoneCallMonitor owner;

    public PhoneStateMonitor(PhoneCallMonitor monitor) {
        super();
        this.owner = monitor;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCallStateChanged(int state, String phoneNumber) {
        boolean inCall;
        // Any state other than 0 counts as being in a call.
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            inCall = true;
        } else {
            inCall = false;
        }
        this.owner.setInCall(inCall);
    }
}
