/*
 * Binds photo rows for PhotoListFragment and runs its selection mode as the ActionMode callback
 * and as the click and long-click listener for every row. Selection state lives on the fragment:
 * actionMode marks the mode and checkedStates holds one flag per photo. Rows are found from their
 * views and mapped through AdWrapperAdapter.toDataPosition so ad rows do not shift data indices.
 * Checkbox changes are notified with payload 1, which the payload bind turns into an icon-only
 * update. Deletion goes through the media scanner and a system delete request on API 30 and later,
 * or through ConfirmDeleteDialog on older versions.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import ads.list.AdWrapperAdapter;
import app.bridge.CallbackAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import qt.door.R;

public final class PhotoSelectionAdapter extends PhotoAdapterBase implements View.OnClickListener, View.OnLongClickListener, ActionMode.Callback {
    public final PhotoListFragment fragment;

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu built in onCreateActionMode never changes, so nothing is redrawn here.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        PhotoListFragment photoListFragment = this.fragment;
        // Menu item ids are the string resource ids used as titles in onCreateActionMode.
        if (itemId == R.string.amd) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (photoListFragment.actionMode == null || photoListFragment.checkedStates == null) {
                    return true;
                }
                ArrayList selectedPaths = new ArrayList();
                // Collects the paths whose flag is set; photos and checkedStates share indices.
                for (int i = 0; i < photoListFragment.checkedStates.size(); i++) {
                    if (((Boolean) photoListFragment.checkedStates.get(i)).booleanValue()) {
                        selectedPaths.add((String) this.photos.get(i));
                    }
                }
                if (selectedPaths.isEmpty()) {
                    return true;
                }
                ArrayList scannedUris = new ArrayList();
                // Each path is scanned to obtain its content Uri; ScanCompletionListener collects
                // them and, after the last callback, asks the system to delete them.
                MediaScannerConnection.scanFile(photoListFragment.requireActivity(), (String[]) selectedPaths.toArray(new String[0]), new String[]{"image/jpeg"}, new ScanCompletionListener(this, scannedUris, new AtomicInteger(), selectedPaths));
                return true;
            }
            ArrayList checkedStates = photoListFragment.checkedStates;
            if (checkedStates != null) {
                // Below API 30 the confirmation dialog opens only when at least one photo is
                // checked; otherwise the tap does nothing.
                Iterator it = checkedStates.iterator();
                while (it.hasNext()) {
                    if (((Boolean) it.next()).booleanValue()) {
                        new PhotoListFragment.ConfirmDeleteDialog().show(photoListFragment.getParentFragmentManager(), null);
                        return true;
                    }
                }
                return true;
            }
        } else if (itemId == R.string.ama) {
            // Checks every photo; refreshing with the payload redraws just the icons and the
            // title.
            Collections.fill(photoListFragment.checkedStates, Boolean.TRUE);
            PhotoListFragment.refreshAllItems(photoListFragment);
        } else if (itemId == R.string.amn) {
            Collections.fill(photoListFragment.checkedStates, Boolean.FALSE);
            PhotoListFragment.refreshAllItems(photoListFragment);
            return true;
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        PhotoListFragment photoListFragment = this.fragment;
        // Both fields are cleared before the refresh so the payload bind draws no check icon.
        photoListFragment.checkedStates = null;
        photoListFragment.actionMode = null;
        // While the fragment is being removed, the items are not refreshed when the mode ends.
        if (!photoListFragment.isRemoving()) {
            PhotoListFragment.refreshAllItems(photoListFragment);
        }
        PhotoListFragment.updateChromeForSelection(photoListFragment, false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // Without a payload the row is fully bound first; with payload 1 only the trailing icon
        // below is changed.
        if (payloads.isEmpty()) {
            onBindViewHolder(photoViewHolder, position);
        }
        int checkDrawable = 0;
        PhotoListFragment fragment = this.fragment;
        if (fragment.actionMode != null) {
            // Outside selection mode the icon id stays 0, which removes it. Example: mode active
            // and flag true gives cb, false gives cb0.
            checkDrawable = ((Boolean) fragment.checkedStates.get(position)).booleanValue() ? R.drawable.cb : R.drawable.cb0;
        }
        photoViewHolder.dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, checkDrawable, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipli, viewGroup, false);
        // One adapter instance serves as the listener for every row and locates the row again
        // through positionOf.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public final void onClick(View view) {
        PhotoListFragment photoListFragment;
        int position = positionOf(view);
        // -1 means the view has no holder or no bound position, such as during a layout change.
        if (position == -1) {
            return;
        }
        photoListFragment = this.fragment;
        int dataPosition = ((AdWrapperAdapter) photoListFragment.recyclerView.getAdapter()).toDataPosition(position);
        if (photoListFragment.actionMode != null) {
            toggleSelection(position, dataPosition);
            return;
        }
        // Outside selection mode a tap opens PhotoPreviewFragment with the data index under "i"
        // and the whole path list under "f".
        new CallbackAdapter(6, photoListFragment).addFragment(false, new PhotoPreviewFragment(), "i", dataPosition, "f", this.photos);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        int deleteId = R.string.amd;
        // Delete is always shown with an icon; the other two items stay in the overflow menu.
        menu.add(1, deleteId, 0, deleteId).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setIcon(R.drawable.ic_delete);
        menu.add(1, R.string.ama, 0, R.string.ama).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(1, R.string.amn, 0, R.string.amn).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
        // Runs inside startSupportActionMode, before onLongClick has created checkedStates.
        PhotoListFragment.updateChromeForSelection(this.fragment, true);
        return true;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhotoListFragment fragment;
        int position = positionOf(view);
        if (position == -1) {
            return true;
        }
        fragment = this.fragment;
        int dataPosition = ((AdWrapperAdapter) fragment.recyclerView.getAdapter()).toDataPosition(position);
        if (fragment.actionMode == null) {
            // Starting the mode calls onCreateActionMode synchronously, so the chrome changes
            // before the flags exist.
            fragment.actionMode = ((AppCompatActivity) fragment.requireActivity()).startSupportActionMode(this);
            fragment.checkedStates = new ArrayList(Collections.nCopies(this.photos.size(), Boolean.FALSE));
            // Example: five photos and a long press on data index 2 give [F,F,T,F,F].
            fragment.checkedStates.set(dataPosition, Boolean.TRUE);
            PhotoListFragment.refreshAllItems(fragment);
            return true;
        }
        toggleSelection(position, dataPosition);
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    public final int positionOf(View view) {
        RecyclerView.ViewHolder holder = this.fragment.recyclerView.findContainingViewHolder(view);
        // Returns -1 when the view is not inside a holder of this list.
        return holder == null ? -1 : holder.getBindingAdapterPosition();
    }

    public final void toggleSelection(int adapterPosition, int dataPosition) {
        PhotoListFragment photoListFragment = this.fragment;
        // dataPosition is the data index used for state and adapterPosition is the adapter index used for the notify;
        // swapping them is wrong once ads shift positions.
        photoListFragment.checkedStates.set(dataPosition, Boolean.valueOf(!((Boolean) photoListFragment.checkedStates.get(dataPosition)).booleanValue()));
        RecyclerView.Adapter adapter = photoListFragment.recyclerView.getAdapter();
        Integer payload = 1;
        adapter.notifyItemRangeChanged(adapterPosition, 1, payload);
    }

    public PhotoSelectionAdapter(PhotoListFragment fragment, ArrayList photos) {
        super(photos);
        this.fragment = fragment;
    }
}
