/*
 * Base fragment that shows a RecyclerView list and splices native ad rows into it with an
 * AdWrapperAdapter. onViewCreated registers a LayoutChangeDispatcher that sets gridPlacement from
 * the list height and builds the adapter on the first usable layout; bindView can build it
 * earlier, and bindAds later announces ad slots when an ad source arrives.
 */
package ads.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.MiscUtils;

import org.json.JSONObject;

import app.ui.Paginator;

public abstract class AdListFragment extends Fragment implements NativeAdRenderer {

    public Paginator gridPlacement;
    public RecyclerView recyclerView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must contain a RecyclerView with the id android.R.id.list.
        recyclerView = view.findViewById(android.R.id.list);
        configureRecyclerView(recyclerView);

        // Mode 0 tells the listener that its target is this fragment.
        recyclerView.addOnLayoutChangeListener(new LayoutChangeDispatcher(0, this));
    }

    @Override
    public final AdSource getAd() {
        return MiscUtils.sharedNativeAd(this);
    }

    @Override
    public final void bindView(View adView) {
        if (showAds()) {
            AdSource adSource = MiscUtils.sharedNativeAd(this);
            // With an ad source but no placement yet, adapter creation is left to the layout
            // listener, which sets gridPlacement first.
            if (adSource != null && gridPlacement == null) return;
            setupAdapter(adSource, gridPlacement);
        } else {
            // Without ads the list still gets its rows.
            setupAdapter(null, null);
        }
    }

    public void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
    }

    public void onAdapterReady() {
    }

    @Override
    public final void setup(Fragment fragment, AdSource adSource) {
        // After this, recyclerView is null, so setupAdapter and bindAds must not run until
        // onViewCreated sets it again.
        if (adSource != null) recyclerView.setAdapter(null);
        recyclerView = null;
    }

    public boolean showAds() {
        return true;
    }

    @Override
    public final void unbindView(View adView) {
    }

    public final void setupAdapter(AdSource adSource, Paginator placement) {
        RecyclerView.Adapter baseAdapter = createBaseAdapter(recyclerView.getContext());
        recyclerView.setAdapter(new AdWrapperAdapter(adSource, this, placement, baseAdapter));
        onAdapterReady();
    }

    @Override
    public final boolean canRenderAd(AdSource adSource, ViewGroup viewGroup) {
        return bindAds(adSource);
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public final boolean shouldShowAd(AdSource adSource, ViewGroup viewGroup) {
        return bindAds(adSource);
    }

    public final boolean bindAds(AdSource adSource) {
        if (!showAds()) return false;

        AdWrapperAdapter adapter = (AdWrapperAdapter) recyclerView.getAdapter();
        if (adapter == null) return false;

        if (gridPlacement == null) return false;

        // Without a source the slots were not counted in getItemCount, so they must be announced
        // as insertions; with one they are only marked changed. With firstPageSize 1 and pageSize
        // 9 the slots are 1, 10, 19 and so on.
        boolean hadAdSource = adapter.adSource != null;
        adapter.adSource = adSource;
        if (adapter.placement == null) adapter.placement = gridPlacement;

        // Refresh existing ad slots, or insert them if there was no ad source before
        int listSize = adapter.wrapped.getItemCount();
        int numPositions = adapter.placement.countPages(listSize);
        for (int i = 0; i < numPositions; i++) {
            if (hadAdSource) {
                // A null payload reaches onBindViewHolder as an empty list, so each ad row gets a
                // full rebind.
                adapter.notifyItemRangeChanged(adapter.placement.firstPageSize
                        + i * adapter.placement.pageSize, 1, null);
            } else {
                adapter.notifyItemInserted(adapter.placement.firstPageSize + i * adapter.placement.pageSize);
            }
        }

        return true;
    }

    public abstract RecyclerView.Adapter createBaseAdapter(Context context);

    /**
     * Its result divides the list height when ad spacing is computed, so it must be positive.
     */
    public abstract int computeSpanCount(RecyclerView recyclerView);
}
