/*
 * Sets up a vertical RecyclerView from the view with id android.R.id.list and wraps the subclass's
 * adapter in an AdRecyclerAdapter that inserts an ad row at the position held in savedState. On
 * the first onViewCreated, that position comes from getInitListPosition and getAdLimit. Later
 * calls reuse savedState, so the ad keeps its slot when the view is re-created. A reflection check
 * then calls AdHelper.placeAd only when the concrete class declares its own getInitListPosition.
 * Subclasses supply the adapter, the ad limit and the ad index.
 */
package raldezo.finance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.AdHelper;
import common.AdSlots;

public abstract class AdAdapterFragment extends Fragment implements AdInfo.Callback {

    /**
     * Null until the first onViewCreated, then kept by the fragment instance, so the slot outlives
     * view re-creation.
     */
    public AdSlots.ListState savedState;
    public static final int defaultPosition = 0;

    public abstract int getAdLimit();

    @Keep
    public int getInitListPosition(Context context, RecyclerView.Adapter<?> adapter) {
        return defaultPosition;
    }

    public abstract RecyclerView.Adapter<?> createAdapter(View view);

    public abstract int getAdIndex(RecyclerView recyclerView);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(android.R.id.list);
        Context context = recyclerView.getContext();
        // Orientation 1 is vertical, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnLayoutChangeListener(new support.AdLayoutChangeListener(this, recyclerView));
        RecyclerView.Adapter<?> adapter = this.createAdapter(view);
        if (this.savedState == null) {
            int position = this.getInitListPosition(view.getContext(), adapter);
            int itemCount = adapter.getItemCount();
            int adPosition;
            // At position 0 the ad follows the first min(limit, itemCount) items; for example,
            // limit 5 with 3 items gives slot 3. Otherwise it goes at position + 1, e.g. 11 for
            // position 10, just past the row scrolled to below.
            if (position == 0) {
                adPosition = Math.min(this.getAdLimit(), itemCount);
            } else {
                adPosition = position + 1;
            }

            this.savedState = new AdSlots.FixedPositionState(adPosition);
            recyclerView.setAdapter(new support.AdRecyclerAdapter<RecyclerView.Adapter<?>>(null, adapter, 1, this.savedState));
            if (position != 0) {
                recyclerView.scrollToPosition(position);
            }
        } else {
            recyclerView.setAdapter(new support.AdRecyclerAdapter<RecyclerView.Adapter<?>>(null, adapter, 1, this.savedState));
        }

        // Only when the concrete class declares its own getInitListPosition
        boolean isSubclassOverride = true;
        try {
            // getDeclaredMethod looks only at the runtime class, not its superclasses, so a method
            // declared only in an intermediate class throws and counts as no override.
            if (this.getClass().getDeclaredMethod("getInitListPosition", Context.class, RecyclerView.Adapter.class).getDeclaringClass() == AdAdapterFragment.class) {
                isSubclassOverride = false;
            }
        } catch (NoSuchMethodException unused) {
            isSubclassOverride = false;
        }
        if (isSubclassOverride) {
            AdHelper.placeAd(recyclerView, this.getAdIndex(recyclerView));
        }
    }
}
