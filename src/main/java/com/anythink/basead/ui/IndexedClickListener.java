package com.anythink.basead.ui;

import android.view.View;

import raldezo.ui.AccessibilityFragment;
import raldezo.ui.MainDrawerFragment;
import raldezo.ui.PermissionStepFragment;
import screens.BaseAdActivity;

/**
 * Click listeners; kind picks the behaviour and target is the object it acts on.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // the toolbar's up arrow goes back like the back key
                ((androidx.fragment.app.Fragment) target).requireActivity().onBackPressed();
                break;
            case 11:
                // The clock options dialog's OK
                ((androidx.fragment.app.DialogFragment) target).dismiss();
                break;
            case 7: {
                // the preview's sample times switch between 12 and 24 hours
                android.widget.TextView times = (android.widget.TextView) view;
                boolean is24Hour = !(Boolean) times.getTag(qt.door.R.id.text);
                times.setTag(qt.door.R.id.text, is24Hour);
                ((raldezo.timepassword.TimeHintFragment) target).updateTimeText(times, is24Hour, (long[]) times.getTag(qt.door.R.id.text2));
                break;
            }
            case 8:
                // the pattern editor's help
                new raldezo.timepassword.DateFormatHelpDialog().show(((androidx.fragment.app.Fragment) target).getChildFragmentManager(), null);
                break;
            case 12:
                // Centres the clock's time on its seek bar
                android.widget.SeekBar seekBar = (android.widget.SeekBar) target;
                seekBar.setProgress(seekBar.getMax() / 2);
                break;
            case 9: {
                // a permission step's button asks for its permission; once it is granted (or on
                // the intro), the next missing step shows, else the main screen
                PermissionStepFragment step = (PermissionStepFragment) target;
                BaseAdActivity activity = (BaseAdActivity) step.requireActivity();
                int type = step.stepType;
                if (type != 0 && !PermissionStepFragment.isPermissionGranted(activity, type)) {
                    PermissionStepFragment.requestPermissionForStep(step, type);
                } else {
                    PermissionStepFragment.clearButtonThenRun(activity, step, () -> {
                        int next = PermissionStepFragment.nextMissingPermission(activity, type);
                        activity.showPage(next == 0 ? new MainDrawerFragment() : PermissionStepFragment.newInstance(next));
                    });
                }
                break;
            }
            case 10:
                // the accessibility page's explanation row
                new AccessibilityFragment.AccessibilityDialogFragment()
                        .show(((androidx.fragment.app.Fragment) target).getChildFragmentManager(), null);
                break;
            case 6:
                // the button under a PIN keypad is backspace, and cancel at an empty input
                ((pinui.PinKeypadController) target).onKeyPress('-');
                break;
            case 5:
                // the storage banner's button asks for the permission
                ((support.PermissionStep) target).request();
                break;
            case 13:
                // the door chooser's Cancel closes it without saving
                ((androidx.fragment.app.Fragment) target).getParentFragmentManager().popBackStack();
                break;
            case 14: {
                // the pattern grid's save button keeps the chosen pattern and closes the grid
                raldezo.ui.PinGridFragment grid = (raldezo.ui.PinGridFragment) target;
                String pattern = ((raldezo.ui.PinKeypadAdapter) ((ads.list.AdWrapperAdapter) grid.recyclerView.getAdapter()).wrapped).selected;
                android.preference.PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putString("syk", pattern).apply();
                grid.getParentFragmentManager().popBackStack();
                break;
            }
            default:
                break;
        }
    }
}
