package ads.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWrapperAdapterTest {

    /**
     * A list screen of 20 rows, each 100 px tall.
     */
    public static class Rows extends AdListFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setId(android.R.id.list);
            return list;
        }

        @Override
        public RecyclerView.Adapter createBaseAdapter(Context context) {
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView row = new TextView(parent.getContext());
                    row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("row " + position);
                }

                @Override
                public int getItemCount() {
                    return 20;
                }
            };
        }

        @Override
        public int computeSpanCount(RecyclerView recyclerView) {
            return 100;
        }
    }

    @Test
    public void adRowsSitInTheirSlotsAndShowTheNativeAd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Rows rows = new Rows();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rows).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        AdWrapperAdapter adapter = (AdWrapperAdapter) rows.recyclerView.getAdapter();
        int page = adapter.placement.pageSize;
        // One ad row per screenful of rows: at 1, then every page positions.
        assertEquals(1 + 470 / 100 + 1, page);
        assertEquals(adapter.adViewType, adapter.getItemViewType(1));
        assertEquals(adapter.adViewType, adapter.getItemViewType(1 + page));
        assertEquals(20 + 4, adapter.getItemCount());
        assertEquals(0, adapter.toDataPosition(0));
        assertEquals(1, adapter.toDataPosition(2));
        assertEquals(page, adapter.toDataPosition(page + 2));

        View adRow = rows.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("Sample ad", ((TextView) adRow.findViewWithTag("h")).getText().toString());
        assertEquals("row 1", ((TextView) rows.recyclerView.getLayoutManager().findViewByPosition(2)).getText().toString());
        // Shown in a row, the ad counts as seen.
        assertEquals(3, adapter.adSource.state);
    }
}
