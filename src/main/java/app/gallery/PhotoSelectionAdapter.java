package app.gallery;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ads.list.AdWrapperAdapter;
import app.bridge.CallbackAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import action.ActionModeCallback;
import action.LockState;

import qt.door.R;

import recycler.DataAdapter;
import recycler.ItemHolder;

/**
 * Photo grid adapter that also runs multi-select: a long press starts selection, and taps then
 * toggle items. checkedStates is indexed by data position, not adapter position.
 */
public final class PhotoSelectionAdapter extends PhotoAdapterBase implements View.OnClickListener, View.OnLongClickListener, ActionModeCallback {
    public final PhotoListFragment fragment;

    @Override
    public final boolean onPrepareActionMode(LockState actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(LockState mode, MenuItem item) {
        int itemId = item.getItemId();
        PhotoListFragment photoListFragment = this.fragment;
        if (itemId == R.string.amd) {
            // On API 30 and up, files must be deleted through a MediaStore request, so the paths
            // are scanned first to get content URIs.
            if (Build.VERSION.SDK_INT >= 30) {
                if (photoListFragment.actionMode == null || photoListFragment.checkedStates == null) {
                    return true;
                }
                ArrayList arrayList = new ArrayList();
                // checkedStates and photos share indexes, so both lists must always change
                // together.
                for (int i = 0; i < photoListFragment.checkedStates.size(); i++) {
                    if (((Boolean) photoListFragment.checkedStates.get(i)).booleanValue()) {
                        arrayList.add((String) this.photos.get(i));
                    }
                }
                if (arrayList.isEmpty()) {
                    return true;
                }
                ArrayList arrayList2 = new ArrayList();
                MediaScannerConnection.scanFile(photoListFragment.requireActivity(), (String[]) arrayList.toArray(new String[0]), new String[]{"image/jpeg"}, new ScanCompletionListener(this, arrayList2, new AtomicInteger(), arrayList));
                return true;
            }
            // Below API 30 a confirm dialog opens if at least one item is checked.
            ArrayList arrayList3 = photoListFragment.checkedStates;
            if (arrayList3 != null) {
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    if (((Boolean) it.next()).booleanValue()) {
                        new PhotoListFragment.ConfirmDeleteDialog().show(photoListFragment.getParentFragmentManager(), null);
                        return true;
                    }
                }
                return true;
            }
        } else if (itemId == R.string.ama) {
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
    public final void onDestroyActionMode(LockState lockState) {
        PhotoListFragment photoListFragment = this.fragment;
        photoListFragment.checkedStates = null;
        photoListFragment.actionMode = null;
        // With D set, the items are not refreshed when the mode ends.
        if (!photoListFragment.D) {
            PhotoListFragment.refreshAllItems(photoListFragment);
        }
        PhotoListFragment.updateChromeForSelection(photoListFragment, false);
    }

    @Override
    public final void onBindViewHolder(ItemHolder viewHolder, int i, List list) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // A non-empty payload only redraws the checkbox and skips the full rebind.
        if (list.isEmpty()) {
            bindPhoto(photoViewHolder, i);
        }
        int checkDrawable = 0;
        PhotoListFragment fragment2 = this.fragment;
        if (fragment2.actionMode != null) {
            // Without an action mode, drawable 0 clears the checkbox icon.
            checkDrawable = ((Boolean) fragment2.checkedStates.get(i)).booleanValue() ? R.drawable.cb : R.drawable.cb0;
        }
        photoViewHolder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, checkDrawable, 0);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ipli, viewGroup, false);
        inflate.setOnClickListener(this);
        inflate.setOnLongClickListener(this);
        return new PhotoViewHolder(inflate);
    }

    @Override
    public final void onClick(View view) {
        PhotoListFragment photoListFragment;
        int positionOf = positionOf(view);
        if (positionOf == -1) {
            return;
        }
        photoListFragment = this.fragment;
        // Adapter positions include ad slots, so they are mapped back to the data index before
        // lists are touched.
        int dataPosition = ((AdWrapperAdapter) photoListFragment.recyclerView.getAdapter()).toDataPosition(positionOf);
        if (photoListFragment.actionMode != null) {
            toggleSelection(positionOf, dataPosition);
            return;
        }
        new CallbackAdapter(6, photoListFragment).addFragment(false, new PhotoPreviewFragment(), "i", dataPosition, "f", this.photos);
    }

    @Override
    public final boolean onCreateActionMode(LockState mode, Menu menu) {
        int i = R.string.amd;
        menu.add(1, i, 0, i).setShowAsActionFlags(2).setIcon(R.drawable.ic_delete);
        menu.add(1, R.string.ama, 0, R.string.ama).setShowAsActionFlags(0);
        menu.add(1, R.string.amn, 0, R.string.amn).setShowAsActionFlags(0);
        PhotoListFragment.updateChromeForSelection(this.fragment, true);
        return true;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhotoListFragment fragment;
        int positionOf = positionOf(view);
        if (positionOf == -1) {
            return true;
        }
        fragment = this.fragment;
        int dataPosition = ((AdWrapperAdapter) fragment.recyclerView.getAdapter()).toDataPosition(positionOf);
        if (fragment.actionMode == null) {
            fragment.actionMode = fragment.N().getDelegate().startSupportActionMode(this);
            // A new selection starts with every item unchecked except the one long-pressed.
            fragment.checkedStates = new ArrayList(Collections.nCopies(this.photos.size(), Boolean.FALSE));
            fragment.checkedStates.set(dataPosition, Boolean.TRUE);
            PhotoListFragment.refreshAllItems(fragment);
            return true;
        }
        toggleSelection(positionOf, dataPosition);
        return true;
    }

    /**
     * Returns -1 unless the view's holder is bound to the RecyclerView's current adapter and has a
     * valid position.
     */
    public final int positionOf(View view) {
        RecyclerView recyclerView = this.fragment.recyclerView;
        View findContainingItemView = recyclerView.E(view);
        ItemHolder findContainingViewHolder = findContainingItemView == null ? null : recyclerView.L(findContainingItemView);
        int adapterPosition = -1;
        if (findContainingViewHolder != null) {
            if (findContainingViewHolder.boundAdapter != null) {
                RecyclerView recyclerView2 = findContainingViewHolder.owner;
                if (recyclerView2 != null) {
                    DataAdapter adapter = recyclerView2.getAdapter();
                    if (adapter != null) {
                        int adapterPositionFor = findContainingViewHolder.owner.J(findContainingViewHolder);
                        if (adapterPositionFor != -1) {
                            if (findContainingViewHolder.boundAdapter == adapter) {
                                return adapterPositionFor;
                            }
                            return adapterPosition;
                        }
                    }
                }
            }
        }
        return adapterPosition;
    }

    public final void toggleSelection(int i, int i2) {
        PhotoListFragment photoListFragment = this.fragment;
        // i2 is the data index used for state and i is the adapter index used for the notify;
        // swapping them is wrong once ads shift positions.
        photoListFragment.checkedStates.set(i2, Boolean.valueOf(!((Boolean) photoListFragment.checkedStates.get(i2)).booleanValue()));
        DataAdapter adapter = photoListFragment.recyclerView.getAdapter();
        Integer payload = 1;
        adapter.observers.notifyItemRangeChanged(i, 1, payload);
    }

    public PhotoSelectionAdapter(PhotoListFragment fragment, ArrayList list) {
        super(list);
        this.fragment = fragment;
    }
}
