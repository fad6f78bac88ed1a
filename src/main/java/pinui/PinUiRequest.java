package pinui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import prefs.AppPrefs;

import qt.door.R;

import screens.BaseAdActivity;

/**
 * The PIN screen (layout pn) with the PinUi plug-ins its arguments name. Argument "rq" is the
 * request: 32 turns the lock off once the PIN is right, 1 takes the PIN as a recovery
 * password, 2 removes the PIN once it is right, any other sets a new PIN ("mm") after checking the
 * one stored.
 */
public class PinUiRequest extends Fragment implements PinCallback {
    public PinUi pinUi;
    public PinKeypadController controller;

    public int getRequest() {
        return requireArguments().getInt("rq");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinUi = PinUi.create(this, pinUi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pn, new ConstraintLayout(inflater.getContext()), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        controller = new PinKeypadController(view, this);
        String pin = AppPrefs.getString(view.getContext(), "mm", null);
        if (pin == null) {
            controller.startPinEntry(4);
        } else {
            controller.currentPin = new PinEntry(controller, pin, getRequest() == 1);
        }
        if (pinUi != null) {
            pinUi.onViewCreated(this, view);
        }
        pinUi = PinUi.removeDeadPinUIs(pinUi);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pinUi != null) {
            pinUi.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pinUi != null) {
            pinUi.onDestroy();
        }
    }

    @Override
    public void onPinSubmitted(int step, String pin) {
        if (step == 10) {
            return;
        }
        if (pinUi != null) {
            pinUi.onMatch();
        }
        if (step == 20) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("mm", pin).apply();
        } else if (getRequest() == 32) {
            ((BaseAdActivity) requireActivity()).setLockedState(false);
            onCancel();
        } else if (getRequest() == 2) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().remove("mm").apply();
            onCancel();
        } else if (getRequest() == 1) {
            PinUi.onRecoveryPasswordConfirmed(this);
            onCancel();
        } else {
            controller.startPinEntry(pin.length());
        }
    }

    @Override
    public void onPinIncorrect() {
        if (pinUi != null) {
            pinUi.onMismatch();
        }
        // a wrong confirmation starts the new PIN again
        if (controller.currentPin instanceof DelayedPinEntry) {
            controller.startPinEntry(controller.indicator.getKeyCount());
        }
    }

    @Override
    public void onNewPinStarted() {
    }

    @Override
    public void onCancel() {
        getParentFragmentManager().popBackStack();
    }
}
