package app.bridge;

import android.content.Context;

import com.squareup.picasso.Picasso;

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
}
