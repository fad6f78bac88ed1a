package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.o50;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import recycler.BaseAdapterDataObserver;
import recycler.UpdateChildViewsRunnable;

import viewcompat.ViewTags;

/**
 * Kind 0 targets a PhotoListFragment and keeps its empty view and selection title in sync. Any
 * other kind targets a RecyclerView and queues adapter updates on it.
 */
public final class AdapterDataObserver extends BaseAdapterDataObserver {
    public final Object target;
    public final int kind;

    public AdapterDataObserver(int i, Object target) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                recyclerView.W0.f = true;
                recyclerView.Y(true);
                if (!recyclerView.w.j()) {
                    recyclerView.requestLayout();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onItemRangeInserted(int i) {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                o50 updateHelper = recyclerView.w;
                // Queued operation list. Only the first entry added (size 1) schedules an update,
                // because later entries ride on the pending pass.
                ArrayList arrayList = (ArrayList) updateHelper.c;
                int intValue = 1;
                // Operation code 1 is insert and 2 is remove, each one item at position i. The
                // same code is ORed into the flag mask.
                arrayList.add(updateHelper.l(null, 1, i, 1));
                updateHelper.a |= intValue;
                if (arrayList.size() == intValue) {
                    scheduleUpdate();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onItemRangeRemoved(int i) {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                o50 updateHelper = recyclerView.w;
                ArrayList arrayList = (ArrayList) updateHelper.c;
                int intValue = 1;
                arrayList.add(updateHelper.l(null, 2, i, 1));
                updateHelper.a |= 2;
                if (arrayList.size() == intValue) {
                    scheduleUpdate();
                    break;
                }
                break;
        }
    }

    @Override
    public void onInvalidated() {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty view only at zero items. With an action mode open, the title shows
     * checked/total, e.g. 3 of 10 checked gives "3/10".
     */
    public void updateEmptyState() {
        PhotoListFragment photoListFragment = (PhotoListFragment) this.target;
        if (photoListFragment.recyclerView.getAdapter().getItemCount() == 0) {
            // 8 is GONE and 0 is VISIBLE.
            photoListFragment.recyclerView.setVisibility(8);
            photoListFragment.emptyView.setVisibility(0);
        } else {
            photoListFragment.recyclerView.setVisibility(0);
            photoListFragment.emptyView.setVisibility(8);
        }
        if (photoListFragment.actionMode != null) {
            Iterator it = photoListFragment.checkedStates.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                if (((Boolean) it.next()).booleanValue()) {
                    i2++;
                }
            }
            photoListFragment.actionMode.setTitle(i2 + "/" + photoListFragment.checkedStates.size());
        }
    }

    public void scheduleUpdate() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // When the static flag and both view flags are set, the update is posted for the next
        // animation frame. Otherwise a flag is set and a full layout is requested.
        if (RecyclerView.u1 && recyclerView.L && recyclerView.K) {
            UpdateChildViewsRunnable updateChildViewsRunnable = recyclerView.A;
            WeakHashMap weakHashMap = ViewTags.sWeakTags;
            recyclerView.postOnAnimation(updateChildViewsRunnable);
            return;
        }
        recyclerView.S = true;
        recyclerView.requestLayout();
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        switch (kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.k(null);
                o50 updateHelper = recyclerView.w;
                ArrayList arrayList = (ArrayList) updateHelper.c;
                int intValue = 1;
                // Changes of zero items are dropped. Code 4 stores the payload so rebinding can be
                // partial.
                if (i2 >= intValue) {
                    arrayList.add(updateHelper.l(obj, 4, i, i2));
                    updateHelper.a |= 4;
                    if (arrayList.size() == intValue) {
                        scheduleUpdate();
                        break;
                    }
                }
                break;
            default:
                super.onItemRangeChanged(i, i2, obj);
                break;
        }
    }
}
