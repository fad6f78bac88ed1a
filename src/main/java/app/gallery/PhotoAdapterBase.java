/*
 * Base RecyclerView adapter over a list of photo file paths. Each row shows a date read from the
 * path and a thumbnail of the file loaded with Picasso. Subclasses must create the view holders,
 * and those holders must be PhotoViewHolder because binding casts to it. The list is public so
 * callers can insert paths and notify the adapter themselves.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adsignals.GalleryUtils;
import app.bridge.ArrayBase;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public abstract class PhotoAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to String at bind time.
     */
    public ArrayList photos;

    public PhotoAdapterBase(ArrayList photos) {
        this.photos = photos;
    }

    @Override
    public final int getItemCount() {
        return this.photos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        TextView textView = photoViewHolder.dateText;
        View view = photoViewHolder.itemView;
        Context context = textView.getContext();
        String label = (String) this.photos.get(position);
        try {
            // Flag 21 is FORMAT_SHOW_DATE (16) | FORMAT_SHOW_YEAR (4) | FORMAT_SHOW_TIME (1). If
            // parsing throws, the label falls back to the raw path.
            label = DateUtils.formatDateTime(context, GalleryUtils.parseTimestampFromPath(label), 21);
        } catch (Exception ignored) {
        }
        textView.setText(label);
        ImageView imageView = photoViewHolder.thumbnail;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A size that is not positive, such as WRAP_CONTENT (-2) or MATCH_PARENT (-1), can't drive
        // resize, so the image loads at its natural size. Otherwise it is resized to the exact
        // params and center-cropped aligned to the bottom edge.
        if (layoutParams.height <= 0 || layoutParams.width <= 0) {
            Picasso picasso = ArrayBase.getPicasso(view.getContext());
            File file = new File((String) this.photos.get(position));
            picasso.load(Uri.fromFile(file)).into(imageView);
            return;
        }
        Picasso picasso = ArrayBase.getPicasso(view.getContext());
        File file = new File((String) this.photos.get(position));
        picasso.load(Uri.fromFile(file)).resize(layoutParams.width, layoutParams.height)
                .centerCrop(Gravity.BOTTOM).into(imageView);
    }
}
