package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import entry.EditableHolder;

/**
 * Animator listeners; kind 6 clears a wrong PIN once the indicator has shaken.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {
    public final EditableHolder entry;

    public IndexedAnimatorListener(int kind, EditableHolder entry) {
        this.entry = entry;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        entry.getInput().setLength(0);
        entry.host.indicator.setProgress(0);
    }
}
