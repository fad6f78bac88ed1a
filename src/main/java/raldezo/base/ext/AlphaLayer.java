package raldezo.base.ext;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.helper.widget.Layer;

/**
 * A Layer that also fades the views it moves.
 */
public class AlphaLayer extends Layer {
    public AlphaLayer(Context context) {
        super(context);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        for (int id : getReferencedIds()) {
            ((View) getParent()).findViewById(id).setAlpha(alpha);
        }
    }
}
