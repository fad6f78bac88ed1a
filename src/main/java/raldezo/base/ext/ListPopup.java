package raldezo.base.ext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleViewHolder;
import app.utils.CommonUtils;

/**
 * The entry list that ListPopupPreference shows in a PopupWindow over its row.
 */
public final class ListPopup {
    /** Told which entry was picked. */
    public interface ListPopupHost {
        void onEntryPicked(int index);
    }

    /** One checkable row per entry; a tap closes the popup and hands the entry's index on. */
    public static final class PopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final PopupWindow popup;
        final CharSequence[] entries;
        final int selected;
        final ListPopupHost host;

        public PopupAdapter(PopupWindow popup, CharSequence[] entries, int selected, ListPopupHost host) {
            this.popup = popup;
            this.entries = entries;
            this.selected = selected;
            this.host = host;
        }

        @Override
        public int getItemCount() {
            return entries.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(entries[position]);
            row.setChecked(position == selected);
            row.setOnClickListener(v -> {
                popup.dismiss();
                host.onEntryPicked(position);
            });
        }
    }

    /**
     * The popup's place as {x, y, width, height} in the row's window: from the row's text start to
     * its end, with the selected entry over the row, kept inside the window.
     */
    public static int[] position(PopupWindow popup, View row, int paddingStart, int selected) {
        int count = ((RecyclerView) popup.getContentView()).getAdapter().getItemCount();
        int itemHeight = Math.round(CommonUtils.getThemeDimension(row.getContext(), android.R.attr.listPreferredItemHeightSmall));
        int windowHeight = row.getRootView().getHeight();
        int height = Math.min(count * itemHeight, windowHeight);
        int[] location = new int[2];
        row.getLocationInWindow(location);
        int y = location[1] + (row.getHeight() - itemHeight) / 2 - Math.max(selected, 0) * itemHeight;
        y = Math.max(0, Math.min(y, windowHeight - height));
        return new int[]{location[0] + paddingStart, y, row.getWidth() - paddingStart, height};
    }
}
