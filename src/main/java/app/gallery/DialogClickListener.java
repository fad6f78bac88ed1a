package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.measurement.AppUtils;

import java.io.File;

import app.bridge.CallbackAdapter;
import raldezo.intruder.IntruderUtils;
import raldezo.ui.ClockEditorFragment;

/**
 * Dialog button listeners; kind picks the behaviour and target is the object it acts on: 2 turns
 * intruder photos on and shows their settings, 3 deletes the checked intruder photos (below API
 * 30), 4 opens the accessibility settings, 5 saves the clock editor's changes.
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
            case 2: {
                FragmentActivity activity = (FragmentActivity) target;
                IntruderUtils.setIntruderEnabled(activity, true);
                new CallbackAdapter(activity.getSupportFragmentManager()).popAllFragments(new IntruderSettingsFragment());
                break;
            }
            case 3: {
                PhotoListFragment list = (PhotoListFragment) ((Fragment) target).getParentFragmentManager()
                        .findFragmentByTag(PhotoListFragment.class.getName());
                PhotoSelectionAdapter adapter = list.getSelectionAdapter();
                for (int i = 0; i < list.checkedStates.size(); i++) {
                    if ((Boolean) list.checkedStates.get(i)) new File((String) adapter.photos.get(i)).delete();
                }
                // The list then drops the deleted photos as it does after the system's delete request.
                list.onActivityResult(30, Activity.RESULT_OK, null);
                break;
            }
            case 4:
                // Continue in the accessibility explanation: the system's accessibility settings
                AppUtils.tryStartActivity(((Fragment) target).requireContext(), new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case 5:
                ClockEditorFragment.saveSettings((ClockEditorFragment) target);
                break;
            default:
                break;
        }
    }
}
