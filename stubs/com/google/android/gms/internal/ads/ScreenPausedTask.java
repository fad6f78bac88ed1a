// Stand-in for the measurement runtime's screen-paused task.
package com.google.android.gms.internal.ads;

import app.measurement.ipc.UserPropertyRecord;
import measurement.ScreenService;

public class ScreenPausedTask {
    public ScreenPausedTask(int kind, long elapsedRealtime, ScreenService screens, UserPropertyRecord screen, boolean flag) {
    }
}
