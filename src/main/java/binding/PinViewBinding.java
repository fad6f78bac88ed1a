package binding;

import ui.ProgressListener;
import ui.ProgressViewHolder;

/**
 * A progress listener that holds the views the indicator's progress describes.
 */
public class PinViewBinding implements ProgressListener {
    public ProgressViewHolder holder;
}
