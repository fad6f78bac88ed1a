package raldezo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import media.FontSource;
import toggle.CheckedListener;

public final class FontSelectionListener implements CheckedListener {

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
    public final void onSelected(int checkedId, boolean isChecked) {
        if (isChecked) {
            TextView label = view.findViewById(checkedId);
            owner.selectedLabel = label;
            FontListAdapter adapter = ((FontListAdapter) recycler.getAdapter());
            CharSequence title = owner.selectedLabel.getText();
            FontSource font = (FontSource) fragment.pendingValues
                    .get(owner.selectedLabel.getId());
            adapter.selectedTitle = title;
            adapter.selectedIndex = font == null ? -1 : adapter.fonts
                    .indexOf(font);
            adapter.observable.notifyChanged();
        }
    }
}
