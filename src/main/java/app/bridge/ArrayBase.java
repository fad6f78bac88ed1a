package app.bridge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import raldezo.base.ext.AlphaLayer;

/**
 * The app's shared objects.
 */
public class ArrayBase {
    private static Picasso picasso;

    /** The app's one Picasso, made on first use. */
    public static synchronized Picasso getPicasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    /** A layer in the ConstraintLayout parent over the views of the given ids. */
    public static AlphaLayer createLayer(ViewGroup parent, int... ids) {
        AlphaLayer layer = new AlphaLayer(parent.getContext());
        layer.setId(View.generateViewId());
        layer.setReferencedIds(ids);
        parent.addView(layer);
        return layer;
    }
}
