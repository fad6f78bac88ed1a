package app.audio;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.InsetsListener;

/**
 * Window insets listeners; target is the view it serves. Kind 6, the only one, on a toolbar page's
 * list: the toolbar is padded below the status bar and the list above the navigation bar.
 */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final Object target;

    public InsetsCallback(int kind, Object target) {
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Toolbar toolbar = (Toolbar) target;
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        toolbar.setPadding(toolbar.getPaddingLeft(), top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        return new InsetsListener(0).onApplyWindowInsets(view, insets);
    }
}
