package app.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.h3_2;

/**
 * The app's dialog button listeners that R8 merged into one class; kind picks the behaviour and
 * target is the object it acts on.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 4:
                // Continue in the accessibility explanation: the system's accessibility settings
                h3_2.t(((Fragment) target).requireContext(), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            default:
                break;
        }
    }
}
