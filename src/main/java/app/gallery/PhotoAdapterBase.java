package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adsignals.AnimationUtils;
import app.bridge.ArrayBase;

import com.squareup.picasso.c0_2;
import com.squareup.picasso.e0_2;
import com.squareup.picasso.y_2;

import java.io.File;
import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public abstract class PhotoAdapterBase extends ItemAdapter {
    public ArrayList paths;

    public PhotoAdapterBase(ArrayList arrayList) {
        this.paths = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        TextView textView = photoViewHolder.dateText;
        View view = photoViewHolder.itemView;
        Context context = textView.getContext();
        String str = (String) this.paths.get(i);
        try {
            str = DateUtils.formatDateTime(context, AnimationUtils.parseTimestampFromPath(str), 21);
        } catch (Exception ignored) {
        }
        textView.setText(str);
        ImageView imageView = photoViewHolder.thumbnail;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams.height <= 0 || layoutParams.width <= 0) {
            y_2 picasso = ArrayBase.getPicasso(view.getContext());
            File file = new File((String) this.paths.get(i));
            picasso.getClass();
            new e0_2(picasso, Uri.fromFile(file), 0).c(imageView, null);
            return;
        }
        y_2 picasso = ArrayBase.getPicasso(view.getContext());
        File file2 = new File((String) this.paths.get(i));
        picasso.getClass();
        e0_2 request = new e0_2(picasso, Uri.fromFile(file2), 0);
        c0_2 data = request.b;
        data.a(layoutParams.width, layoutParams.height);
        data.e = true;
        // 80 is Gravity.BOTTOM.
        data.f = 80;
        request.c(imageView, null);
    }
}
