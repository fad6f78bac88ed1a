package raldezo.timepassword;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pinui.PinEntry;
import pinui.PinUi;
import pinui.PinUiRequest;

/**
 * The PIN screen's part when a time pattern (argument "p") is set: the check the screen asks for,
 * the lock code in use or, with none, the password the pattern gives now, saves the pattern as
 * the lock code "mm" and closes the time password pages.
 */
public class PinUITime extends PinUi {
    public Fragment fragment;

    @Override
    public void onViewCreated(Fragment fragment, View view) {
        this.fragment = fragment;
        PinUiRequest request = (PinUiRequest) fragment;
        if (prefs.AppPrefs.getString(view.getContext(), "mm", null) == null) {
            request.controller.currentPin = new PinEntry(request.controller, fragment.requireArguments().getString("p"), false);
        }
    }

    @Override
    public void onMatch() {
        PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit()
                .putString("mm", fragment.requireArguments().getString("p")).apply();
        fragment.getParentFragmentManager().popBackStack(TimePasswordFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
