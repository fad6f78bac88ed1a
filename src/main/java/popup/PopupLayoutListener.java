package popup;

import android.view.View;
import android.widget.PopupWindow;

import raldezo.base.ext.ListPopup;

/**
 * Keeps a list popup placed over its row when the row's layout changes.
 */
public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    final PopupWindow popup;
    final View row;
    final int paddingStart;
    final int selected;

    public PopupLayoutListener(PopupWindow popup, View row, int paddingStart, int selected) {
        this.popup = popup;
        this.row = row;
        this.paddingStart = paddingStart;
        this.selected = selected;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] pos = ListPopup.position(popup, row, paddingStart, selected);
        popup.update(pos[0], pos[1], pos[2], pos[3]);
    }
}
