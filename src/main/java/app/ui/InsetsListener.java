/*
 * Applies window insets to a view according to mode bits and, as a Consumer, writes the mode into
 * a SheetConfig. On every inset pass the bottom padding becomes the system bar bottom inset plus a
 * base stored as an Integer tag under R.id.actionUp. Bit 1 sets the top margin from the system bar
 * top inset, and bit 2 sets the bottom margin from the IME inset, so mode 3 does both.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import layout.Node;

import qt.door.R;

import sheet.SheetConfig;
import sheet.SheetOwner;

public final class InsetsListener implements OnApplyWindowInsetsListener, Consumer<Object> {
    // bit 1: top margin from insets type 7, bit 2: bottom margin from insets type 8
    public final int mode;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Object tag = view.getTag(R.id.actionUp);
        // Recomputing from the tag, instead of adding to the current padding, keeps repeated inset
        // passes from piling up.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), systemBars.bottom +
                        (tag != null ? ((Integer) tag).intValue() : 0));

        int mode = this.mode;
        if ((mode & 1) != 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int topOffset;
            // Below API 30 the top margin stays 0 while the root view requests fullscreen.
            if (Build.VERSION.SDK_INT >= 30) {
                topOffset = systemBars.top;
            } else {
                topOffset = 0;
                if ((view.getRootView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    topOffset = systemBars.top;
                }
            }
            params.topMargin = topOffset;
            view.setLayoutParams(params);
        }

        if ((mode & 2) != 0) {
            Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = navigationInsets.bottom;
            view.setLayoutParams(params);
        }

        // Insets are returned unconsumed so children still receive them.
        return insets;
    }

    @Override
    public void accept(Object target) {
        SheetConfig bottomSheetBehavior = (SheetConfig) target;
        int mode = this.mode;
        if (mode == 1) {
            bottomSheetBehavior.pending = true;
        }
        bottomSheetBehavior.state = mode;
    }

    /**
     * The owner and node arguments are ignored; only the mode is kept.
     */
    public InsetsListener(SheetOwner owner, int mode, Node first, Node second) {
        this.mode = mode;
    }

    public InsetsListener(int mode) {
        this.mode = mode;
    }
}
