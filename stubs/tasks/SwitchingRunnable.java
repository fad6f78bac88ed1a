// Stand-in for Firebase Messaging's posted notification-open logging (not served): kind 15 logs
// the intent through LifecycleCallbacks.
package tasks;

import android.content.Intent;

import ads.list.LifecycleCallbacks;

public class SwitchingRunnable implements Runnable {
    public final LifecycleCallbacks owner;
    public final int kind;
    public final Intent intent;

    public SwitchingRunnable(LifecycleCallbacks owner, int kind, Intent intent) {
        this.owner = owner;
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void run() {
        LifecycleCallbacks.logNotificationAnalytics(intent);
    }
}
