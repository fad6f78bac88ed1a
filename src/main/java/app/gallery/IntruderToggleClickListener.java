package app.gallery;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge.CallbackAdapter;
import io.FileIo;
import prefs.AppPrefs;
import raldezo.intruder.IntruderUtils;

/**
 * The intruder screens' buttons: 0 turns the feature on (asking for the permissions first, and
 * for a confirmation when no PIN is set), 1 opens the photos.
 */
public final class IntruderToggleClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public IntruderToggleClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            new CallbackAdapter(6, fragment).addFragment(false, new PhotoListFragment());
            return;
        }
        FragmentActivity activity = fragment.requireActivity();
        for (String permission : IntruderUtils.getRequiredPermissions()) {
            if (!FileIo.hasPermissions(activity, permission)) {
                FileIo.requestPermissions(fragment, IntruderUtils.getOptionalPermissions());
                return;
            }
        }
        if (AppPrefs.getString(activity, "mm", null) == null) {
            ((PermissionPromptFragment) fragment).showConfirmDialog();
        } else {
            new DialogClickListener(2, activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
