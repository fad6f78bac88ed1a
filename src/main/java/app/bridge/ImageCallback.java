package app.bridge;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * The image load callback of a permission step's remote image (kind 16): nothing follows a load,
 * and on failure the placeholder (the app icon) stays.
 */
public final class ImageCallback implements Callback {
    public ImageCallback(View view, int kind, Object rule) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
