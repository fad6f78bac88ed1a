package items;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.bridge.CallbackAdapter;
import app.gallery.PermissionPromptFragment;

import raldezo.door.app.AppActivity;
import raldezo.timepassword.TimePasswordFragment;
import raldezo.ui.AccessibilityFragment;
import raldezo.ui.ClockEditorFragment;
import raldezo.ui.DoorPagerFragment;
import raldezo.ui.PinGridFragment;

/**
 * A settings row's click: kind is the row's action, and opens the page its title names.
 */
public final class SettingsItemClick implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SettingsItemClick(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppActivity host = (AppActivity) fragment.requireActivity();
        Fragment page;
        switch (kind) {
            case 0: // change the PIN
            case 2: // set a PIN
                page = host.createPinFragment(0);
                break;
            case 1: // remove the PIN
                page = host.createPinFragment(2);
                break;
            case 3:
                page = new TimePasswordFragment();
                break;
            case 4:
                page = new PermissionPromptFragment();
                break;
            case 5:
                page = new DoorPagerFragment();
                break;
            case 6:
                page = new ClockEditorFragment();
                break;
            case 7:
                page = new PinGridFragment();
                break;
            default:
                page = new AccessibilityFragment();
                break;
        }
        new CallbackAdapter(host.getSupportFragmentManager()).addFragment(false, page);
    }
}
