/*
 * Maps a numeric action code to a click response: code 0 passes the clicked view's context to
 * AppUtils.openAppDetails, codes 1, 2 and 4 pass it with the app's own package name to
 * AppUtils.openStorePage, and code 3 does nothing. Any other code, negative ones included, calls
 * show(false) on the LockManager instance for that context.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.measurement.AppUtils;

import app.lockscreen.LockManager;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AppUtils.openAppDetails(view.getContext());
                return;
            case 1:
            case 2:
            case 4: {
                Context context = view.getContext();
                AppUtils.openStorePage(context, context.getPackageName());
                return;
            }
            case 3:
                return;
            default:
                LockManager.getInstance(view.getContext()).show(false);
                return;
        }
    }
}
