package raldezo.timepassword;

import android.widget.TextView;

/**
 * Changes a title with a fade in.
 */
public final class TextRevealer {
    public static void setTextAnimated(TextView view, int text) {
        view.setText(text);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300L);
    }
}
