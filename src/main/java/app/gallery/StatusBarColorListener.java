/*
 * Paints a view with a fixed colour and gives it the height of the top status-bar inset, returning
 * the insets unchanged so other views still receive them.
 */
package app.gallery;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class StatusBarColorListener implements View.OnApplyWindowInsetsListener {
    public final int color;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsets.Type.statusBars());
        view.getLayoutParams().height = insets.top;
        view.setBackgroundColor(this.color);
        return windowInsets;
    }

    public StatusBarColorListener(int color) {
        this.color = color;
    }
}
