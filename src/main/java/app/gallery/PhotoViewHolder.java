package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qt.door.R;

import recycler.ItemHolder;

public final class PhotoViewHolder extends ItemHolder {
    public final TextView dateText;
    public final ImageView thumbnail;

    public PhotoViewHolder(View view) {
        super(view);
        this.dateText = (TextView) view.findViewById(R.id.text);
        this.thumbnail = (ImageView) view.findViewById(R.id.image);
    }
}
