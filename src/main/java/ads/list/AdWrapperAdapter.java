/*
 * Wraps a data adapter and inserts ad rows at positions given by a Paginator, mapping every other
 * position back to the wrapped adapter. Ad slots exist only while both placement and adSource are
 * set; otherwise the adapter passes everything through. When the ad source supplies one shared
 * View, only one row can hold it, so currentHolder and previousHolder track the two most recently
 * attached ad rows and the view moves between them on attach and detach; otherwise each ad row is
 * rendered on bind.
 */
package ads.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.Paginator;
import app.ui.SimpleViewHolder;
import app.ui.UiHelper;

public final class AdWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final RecyclerView.Adapter wrapped;
    public final int adViewType;
    public final AdListFragment host;

    public RecyclerView.ViewHolder currentHolder, previousHolder;
    public AdSource adSource;
    public Paginator placement;
    public boolean scrollPending;

    public AdWrapperAdapter(AdSource adSource, AdListFragment host, Paginator placement, RecyclerView.Adapter wrapped) {
        this.placement = placement;
        this.wrapped = wrapped;
        // The ad view type is one above the wrapped adapter's type at position 0, or above a
        // nested wrapper's ad type, to keep it apart from that row type.
        int baseViewType = wrapped instanceof AdWrapperAdapter
                ? ((AdWrapperAdapter) wrapped).adViewType
                : wrapped.getItemViewType(0);
        adViewType = baseViewType + 1;
        currentHolder = null;
        previousHolder = null;
        this.adSource = adSource;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        if (isAdEnabled()) return count + placement.countPages(count);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad slots sit at firstPageSize and every pageSize positions after it
        if (isAdEnabled()) {
            // With firstPageSize 1 and pageSize 5, positions 1, 6 and 11 are ad slots.
            if (position >= placement.firstPageSize && (position - placement.firstPageSize) % placement.pageSize == 0)
                return adViewType;
        }

        return wrapped.getItemViewType(toDataPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == adViewType) {
            populateHolder(holder);
        } else {
            wrapped.onBindViewHolder(holder, toDataPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder.getItemViewType() == adViewType) {
            // Payload updates leave ad rows untouched; only a full rebind renders them.
            if (payloads.isEmpty()) populateHolder(holder);
        } else {
            wrapped.onBindViewHolder(holder, toDataPosition(position), payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == adViewType) {
            // Each ad row is an empty full-width FrameLayout that receives the shared ad view or
            // the rendered ad.
            View adView = new FrameLayout(parent.getContext());
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SimpleViewHolder(adView);
        } else {
            return wrapped.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == adViewType && adSource.getAdView() instanceof View) {
            // The newest ad row takes the shared view; the one before it is kept as a fallback.
            previousHolder = currentHolder;
            currentHolder = holder;
            attachAdView();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == adViewType && adSource.getAdView() instanceof View) {
            if (holder == currentHolder) {
                if (previousHolder == null) {
                    currentHolder = null;
                    return;
                }

                // The previous row gets the view back, but only through a runnable posted on the
                // detached row's view, and only if it still has an adapter position
                // (getChildAdapterPosition returns -1 otherwise); scrollPending tells
                // populateHolder to move the view.
                currentHolder = previousHolder;
                previousHolder = null;

                View itemView = currentHolder.itemView;
                ViewParent parent = itemView.getParent();
                int adapterPos = -1;
                if (parent != null) {
                    adapterPos = ((RecyclerView) parent).getChildAdapterPosition(itemView);
                }
                if (adapterPos != -1) {
                    scrollPending = true;
                    holder.itemView.post(new com.anythink.basead.ui.AdRowRebinder(this, adapterPos, 1));
                }
            } else if (holder == previousHolder) {
                previousHolder = null;
            }
        }
    }

    public final void attachAdView() {
        View adView = (View) adSource.getAdView();
        // addView fails on a view that already has a parent, so it is detached first unless it
        // already sits in the current row.
        if (adView.getParent() == currentHolder.itemView) return;
        UiHelper.removeFromParent(adView);
        ViewGroup adContainer = (ViewGroup) currentHolder.itemView;
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    // Maps an adapter position to the wrapped adapter's position by skipping the ad slots before it
    public final int toDataPosition(int position) {
        // Subtracts the ad slots at or before the position. With firstPageSize 1 and pageSize 5,
        // position 7 gives 7 - (1 + 6/5) = 5, since slots 1 and 6 precede it.
        return position - (isAdEnabled() && position > placement.firstPageSize
                ? 1 + (position - placement.firstPageSize) / placement.pageSize
                : 0);
    }

    public final boolean isAdEnabled() {
        return placement != null && adSource != null;
    }

    public final void populateHolder(RecyclerView.ViewHolder holder) {
        if (adSource.getAdView() instanceof View) {
            // The first bind after a detach clears the flag, but the view moves only if the bound
            // row is the current holder.
            if (scrollPending) {
                if (holder == currentHolder) attachAdView();
                scrollPending = false;
            }
            return;
        }

        ViewGroup adContainer = (ViewGroup) holder.itemView;
        adContainer.removeAllViews();

        adSource.render(host, adContainer, false);
    }
}
