package views;

import android.view.View;
import android.view.ViewGroup;

public final class AdHelper {
    /**
     * Takes the view out of its parent, so that it can be added elsewhere.
     */
    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
