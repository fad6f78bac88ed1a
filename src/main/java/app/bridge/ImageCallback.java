package app.bridge;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * The app's image load callbacks that R8 merged into one class; kind picks the behaviour.
 * Kind 16: a remote step image; on failure the placeholder (the app icon) stays.
 */
public final class ImageCallback implements Callback {
    public final View view;
    public final int kind;
    public final Object rule;

    public ImageCallback(View view, int kind, Object rule) {
        this.view = view;
        this.kind = kind;
        this.rule = rule;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
