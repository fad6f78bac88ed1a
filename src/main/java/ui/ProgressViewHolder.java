package ui;

import android.widget.TextView;

import raldezo.pin.Indicator;

/**
 * An indicator and the text that says whether it holds input.
 */
public final class ProgressViewHolder {
    public final Indicator progressView;
    public final TextView descriptionView;

    public ProgressViewHolder(Indicator progressView, TextView descriptionView) {
        this.progressView = progressView;
        this.descriptionView = descriptionView;
    }
}
