/*
 * Applies a typed text size when the keyboard's Done action fires. The field's text is parsed as
 * pixels, raised to at least 1, set on the dialog's size label, and the editor is marked dirty.
 */
package raldezo.ui;

import app.adsignals.GalleryUtils;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class TextSizeEditorListener implements TextView.OnEditorActionListener {
    public final ClockEditorFragment.TextInputDialogFragment owner;
    public final ClockEditorFragment fragment;

    public TextSizeEditorListener(ClockEditorFragment.TextInputDialogFragment owner, ClockEditorFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                // Empty or non-numeric input throws NumberFormatException, which is shown as a
                // toast, and the label and the dirty flag stay unchanged.
                float size = Float.parseFloat(v.getText().toString());
                owner.sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, size));
                fragment.dirty = true;
            }
            catch (Exception e) {
                GalleryUtils.showToast(v.getContext(), e.getMessage());
            }
            // Done is consumed even when parsing fails. Every other action returns false so it
            // gets its default handling.
            return true;
        }
        return false;
    }
}
