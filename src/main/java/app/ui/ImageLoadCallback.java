/*
 * A Picasso Target whose kind picks the receiving view and how a loaded bitmap is shown. Kind 0
 * puts a rounded copy on a TextView. Kind 1 shows the bitmap in an ImageView plus a horizontally
 * mirrored copy laid over it. Any other kind uses it as a Keypad's key background, shows the
 * placeholder while loading and sets a tag under R.id.button2 to 1 on success and 2 on failure.
 * The view is cast per kind, so it must match the kind the callback was created with.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import raldezo.pin.Keypad;

import qt.door.R;

import support.ListRows;

import app.utils.CommonUtils;

public final class ImageLoadCallback implements Target {
    public final View view;
    public final int kind;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        switch (kind) {
            case 0: {
                // Corner radius is 0.382 of half the shorter side: a 200×100 bitmap gives 100 ×
                // 0.5 × 0.382 = 19.1 px.
                float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.5f * 0.382f;
                TextView textView = (TextView) view;
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(textView.getResources(), bitmap);
                drawable.setCornerRadius(radius);
                ListRows.setDrawable(textView, drawable);
                CommonUtils.cancelImageRequest(textView);
                return;
            }
            case 1: {
                ImageView imageView = (ImageView) view;
                // mirrored copy placed over the same bounds as the original
                ImageView copy = new ImageView(imageView.getContext());
                // Zero-size params with all four edges constrained to the original's id make the
                // copy match its bounds, which needs the original to have an id and a
                // ConstraintLayout parent; each successful load adds another copy.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                int id = imageView.getId();
                params.leftToLeft = id;
                params.topToTop = id;
                params.rightToRight = id;
                params.bottomToBottom = id;
                ((ViewGroup) imageView.getParent()).addView(copy, params);
                ImageView.ScaleType fitStart = ImageView.ScaleType.FIT_START;
                imageView.setScaleType(fitStart);
                copy.setScaleType(fitStart);
                // Both views use FIT_START, and scaleX -1 flips the copy about its centre, so it
                // shows a mirrored image aligned to the opposite side.
                copy.setScaleX(-1.0f);
                imageView.setImageBitmap(bitmap);
                copy.setImageBitmap(bitmap);
                return;
            }
            default: {
                Keypad keypad = (Keypad) view;
                keypad.setTag(R.id.button2, 1);
                keypad.setKeyBackground(new BitmapDrawable(keypad.getResources(), bitmap));
                keypad.invalidate();
                return;
            }
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        switch (kind) {
            case 0:
            case 1:
                return;
            default:
                ((Keypad) view).setKeyBackground(drawable);
                return;
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        switch (kind) {
            case 0: {
                CommonUtils.cancelImageRequest((TextView) view);
                return;
            }
            case 1:
                return;
            default:
                ((Keypad) view).setTag(R.id.button2, 2);
                return;
        }
    }

    public ImageLoadCallback(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
