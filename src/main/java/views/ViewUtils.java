package views;

import android.view.View;

import app.ui.UiHelper;

public final class ViewUtils {
    /**
     * Takes the view out of its parent, so that it can be added elsewhere.
     */
    public static void detach(View view) {
        UiHelper.removeFromParent(view);
    }
}
