package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

/**
 * Kind 0 targets a PhotoListFragment and keeps its empty view and selection title in sync. Any
 * other kind targets a RecyclerView and has it rebind its adapter's rows.
 */
public final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
    public final Object target;
    public final int kind;

    public AdapterDataObserver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                scheduleUpdate();
                break;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                scheduleUpdate();
                break;
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (kind) {
            case 0:
                updateEmptyState();
                break;
            default:
                scheduleUpdate();
                break;
        }
    }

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
            photoListFragment.recyclerView.setVisibility(View.GONE);
            photoListFragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            photoListFragment.recyclerView.setVisibility(View.VISIBLE);
            photoListFragment.emptyView.setVisibility(View.GONE);
        }
        if (photoListFragment.actionMode != null) {
            Iterator it = photoListFragment.checkedStates.iterator();
            int checkedCount = 0;
            while (it.hasNext()) {
                if (((Boolean) it.next()).booleanValue()) {
                    checkedCount++;
                }
            }
            photoListFragment.actionMode.setTitle(checkedCount + "/" + photoListFragment.checkedStates.size());
        }
    }

    public void scheduleUpdate() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The list's own observer queues the change in state only its package reaches; from here
        // the same end is a rebind of every row on the next layout.
        recyclerView.swapAdapter(recyclerView.getAdapter(), false);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 1:
                // Changes of zero items are dropped.
                if (itemCount >= 1) {
                    scheduleUpdate();
                }
                break;
            default:
                // A checkbox toggle changes the "checked/total" title.
                updateEmptyState();
                break;
        }
    }
}
