/*
 * Layout-change listener whose mode selects what it does with its target. Mode 0 takes an
 * AdListFragment, derives the ad spacing from the list height, creates the adapter if none exists,
 * and otherwise moves existing ad slots with remove and insert notifications; any other mode takes
 * a CarouselLayoutManager and posts a RunnableDispatcher whenever the view's bounds change. The
 * target must match the mode or the cast throws ClassCastException.
 */
package ads.list;

import app.audio.RunnableDispatcher;
import app.ui.Paginator;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.MiscUtils;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {

    public final Object target;
    public final int mode;

    public LayoutChangeDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            case 0: {
                AdListFragment fragment = (AdListFragment) target;

                int containerHeight = bottom - top;
                int oldContainerHeight = oldBottom - oldTop;
                // Only a changed, nonzero height triggers recomputation, so repeated layouts at
                // the same size do nothing.
                if (containerHeight != oldContainerHeight && containerHeight > 0) {
                    // Space the ads about one screen of items apart
                    int spanCount = fragment.computeSpanCount(fragment.recyclerView);
                    // Height divided by the result of computeSpanCount, rounded up; that result
                    // must be positive. A height of 1000 and a result of 300 give 3 remainder 100,
                    // so 4.
                    int columnHeight = containerHeight / spanCount + (containerHeight % spanCount == 0 ? 0 : 1);
                    RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                    int itemsPerRow = layoutManager instanceof GridLayoutManager
                            ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                    // With 4 and a grid of 2 spans this is 9, so the first ad sits at position 1
                    // and then one every 9 positions.
                    int adPageSize = 1 + columnHeight * itemsPerRow;
                    fragment.gridPlacement = new Paginator(1, adPageSize);
                    if (fragment.showAds()) {
                        AdWrapperAdapter adapter = (AdWrapperAdapter) fragment.recyclerView.getAdapter();
                        if (adapter == null) {
                            // No adapter yet means this is the first usable layout; the adapter is
                            // built here, and a RunnableDispatcher on the list is posted to run
                            // after this callback returns.
                            fragment.setupAdapter(MiscUtils.sharedNativeAd(fragment), fragment.gridPlacement);
                            new Handler().post(new RunnableDispatcher(10, fragment.recyclerView));
                        } else {
                            if (adapter.isAdEnabled()) {
                                Paginator oldPlacement = adapter.placement;
                                // Only the spacing changes; the first slot position is kept from
                                // the old placement.
                                if (oldPlacement.pageSize != adPageSize) {
                                    adapter.placement = new Paginator(oldPlacement.firstPageSize, adPageSize);
                                    if (adapter.isAdEnabled()) {
                                        Paginator placement = adapter.placement;
                                        int listSize = adapter.wrapped.getItemCount();
                                        int numOldAds = oldPlacement.countPages(listSize);
                                        List<Integer> oldPositions = new ArrayList<>(numOldAds);
                                        for (int i = 0; i < numOldAds; i++)
                                            oldPositions.add(oldPlacement.firstPageSize + i * oldPlacement.pageSize);
                                        int numNewAds = placement.countPages(listSize);
                                        List<Integer> newPositions = new ArrayList<>(numNewAds);
                                        for (int i = 0; i < numNewAds; i++)
                                            newPositions.add(placement.firstPageSize + i * placement.pageSize);
                                        // Slots present under both spacings stay put and get no
                                        // notification.
                                        Set<Integer> keptPositions = new HashSet<>(oldPositions);
                                        keptPositions.retainAll(newPositions);
                                        // Removals run from the highest position down so that no
                                        // earlier removal shifts an index still to be removed;
                                        // insertions then run upward.
                                        for (int i = oldPositions.size() - 1; i >= 0; i--) {
                                            int position = oldPositions.get(i);
                                            if (!keptPositions.contains(position)) adapter.notifyItemRemoved(position);
                                        }
                                        for (int i = 0; i < newPositions.size(); i++) {
                                            int position = newPositions.get(i);
                                            if (!keptPositions.contains(position)) adapter.notifyItemInserted(position);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posted rather than run directly, so it executes after this layout pass.
                    view.post(new RunnableDispatcher(26, carouselLayoutManager));
                }
                break;
            }
        }
    }
}
