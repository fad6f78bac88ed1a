/*
 * When a label's toggle is checked, points the font picker at that label and redraws the list with
 * that label's text. The row of the label's pending font is highlighted.
 */
package raldezo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import media.FontSource;

public final class FontSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ClockEditorFragment.FontPickerDialogFragment owner;
    public final View view;
    public final RecyclerView recycler;
    public final ClockEditorFragment fragment;

    public FontSelectionListener(ClockEditorFragment.FontPickerDialogFragment owner, View view, RecyclerView recycler, ClockEditorFragment fragment) {
        this.owner = owner;
        this.view = view;
        this.recycler = recycler;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            TextView label = view.findViewById(checkedId);
            owner.selectedLabel = label;
            FontListAdapter adapter = ((FontListAdapter) recycler.getAdapter());
            // The label's current text becomes the sample string shown in every row.
            CharSequence title = owner.selectedLabel.getText();
            FontSource font = (FontSource) fragment.pendingValues
                    .get(owner.selectedLabel.getId());
            adapter.selectedTitle = title;
            // indexOf depends on FontSource equality. A missing pending entry, or a font that is
            // not in the list, gives -1 and no highlight.
            adapter.selectedIndex = font == null ? -1 : adapter.fonts
                    .indexOf(font);
            // A full refresh is needed because every row's title changes, and the count may go
            // from 0 to the whole list.
            adapter.notifyDataSetChanged();
        }
    }
}
