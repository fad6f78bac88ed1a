package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.gallery.PasswordFragmentController;

/**
 * The app's own broadcast receivers that R8 merged into one class; kind picks the behaviour and
 * target is the object it acts on: 13 a new intruder photo ("raldezo.intent.action.IMDLP", extra
 * "p" the path) shown first on an open gallery screen.
 */
public final class ComponentReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ComponentReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 13:
                ((PasswordFragmentController) target).addPhoto(intent.getStringExtra("p"));
                break;
            default:
                break;
        }
    }
}
