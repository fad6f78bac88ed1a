/*
 * Supplies a ViewPager2 with one page per entry in keys. Each page is a full-size Door view
 * wrapped in a KeypadViewHolder, and it is configured with its key when bound.
 */
package raldezo.ui;

import android.view.ViewGroup;

import app.ui.KeypadViewHolder;

import raldezo.util.Door;

import androidx.recyclerview.widget.RecyclerView;

public final class DoorPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Page order follows this array, so position n shows keys[n]. DoorPagerFragment finds the
     * index of the saved key here to choose its starting page.
     */
    public static final String[] keys = { "2pdDuTlGGlmNWJz8b0bI", "qAZkYlmKznuC0dGx1Pvp", "yghIw39oy9GJB0EmpAxw", "Ww3M558YayR2qWnZ8520", // 0-3
                                    "Scn3INeP4kD5yQGzshMF", "aZZzdWVvkUDQ383a5T1s", "1thfOCgidpzpjJCAWAnP", "rUcF1fhT4VceCCRRooF3", // 4-7
                                    "JjbOWkIGS0m5fNZlBfMj", "vDA1Ff7bDT2NVQASJB0l", "dL03tUry2S0b72fTpbC6", "sLdKWoyn78UXmathiORt", // 8-11
                                    "bWYxkOWj0uXNZlSprbs1", "QzTXmumA9sW9YonkLCN2", "fXIdyhzMneXkO4K6pBn3", "KQ386JFhIAu6baEKIIxg" }; // 12-15

    @Override
    public int getItemCount() {
        // The count is fixed at 16 pages, the length of keys.
        return keys.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // The holder's view is cast back to Door, which relies on onCreateViewHolder having wrapped
       // a Door.
       Door door = (Door) ((KeypadViewHolder) holder).keypadView;
       door.setConf(keys[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Door door = new Door(parent.getContext(), null);
        // MATCH_PARENT in both directions, because ViewPager2 requires its pages to fill it.
        door.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new KeypadViewHolder(door);
    }
}
