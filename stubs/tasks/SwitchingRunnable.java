// Stand-in for Firebase Messaging's posted notification-open logging: logs the intent through
// LifecycleCallbacks.
package tasks;

import android.content.Intent;

import ads.list.LifecycleCallbacks;

public class SwitchingRunnable implements Runnable {
    private final Intent intent;

    public SwitchingRunnable(LifecycleCallbacks owner, int kind, Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        LifecycleCallbacks.logNotificationAnalytics(intent);
    }
}
