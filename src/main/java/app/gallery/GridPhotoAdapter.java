/*
 * Supplies grid cells inflated from the ippi layout with no click or long-click listeners, unlike
 * PhotoSelectionAdapter; the list of photo paths is kept by PhotoAdapterBase.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import qt.door.R;

public final class GridPhotoAdapter extends PhotoAdapterBase {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ippi, viewGroup, false));
    }

    public GridPhotoAdapter(ArrayList list) {
        super(list);
    }
}
