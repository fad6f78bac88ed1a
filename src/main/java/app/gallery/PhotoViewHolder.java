/*
 * Holds a photo row's date label (R.id.text) and image (R.id.image), looked up once so
 * PhotoAdapterBase can bind them without searching the view again.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qt.door.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final ImageView thumbnail;

    public PhotoViewHolder(View view) {
        super(view);
        this.dateText = (TextView) view.findViewById(R.id.text);
        this.thumbnail = (ImageView) view.findViewById(R.id.image);
    }
}
