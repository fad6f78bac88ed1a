package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.gallery.NewPhotoListener;
import app.lockscreen.LockManager;

/**
 * Broadcast receivers; kind picks the behaviour and target is the object it acts on: 12 and 13 a
 * new intruder photo ("raldezo.intent.action.IMDLP", extra "p" the path), for the lock session (12)
 * and shown first on an open gallery screen (13); 15 the time changed on the time password preview.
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
            case 12: {
                // an intruder photo of this lock session: added and told of on unlock
                LockManager manager = (LockManager) target;
                manager.intruderPath = intent.getStringExtra("p");
                manager.notifyIntruder = true;
                break;
            }
            case 13:
                ((NewPhotoListener) target).addPhoto(intent.getStringExtra("p"));
                break;
            case 15: {
                // the time password preview: the time changed, so the current time's password
                // (the line after the title) is computed again
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
                if (fragment.getView() == null) break;
                android.widget.TextView passwords = fragment.getView().findViewById(qt.door.R.id.text2);
                android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(passwords.getText());
                String separator = System.lineSeparator();
                int start = android.text.TextUtils.indexOf(text, separator) + separator.length();
                text.replace(start, android.text.TextUtils.indexOf(text, separator, start), com.google.android.gms.internal.measurement.AppUtils
                        .timePassword(System.currentTimeMillis(), fragment.requireArguments().getString("p")));
                passwords.setText(text);
                break;
            }
            default:
                break;
        }
    }
}
