package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows a picture loaded from the network.
 */
public class RemoteImageView extends AppCompatImageView {
    public RemoteImageView(Context context) {
        super(context);
    }
}
