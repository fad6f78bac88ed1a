/*
 * Handles three kinds of click, chosen by mode, with the argument type matching each one. Mode 0
 * comes from TimeHintFragment's button with the pattern string, and mode 1 comes from a pattern
 * chip with the list of all chips. Any other value comes from TimePasswordFragment's continue
 * button with its root view. Chip tags hold the pattern as it is displayed, possibly with "HH",
 * while the unlock check and the stored selection use the "hh" form.
 */
package raldezo.timepassword;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;

import ads.list.DialogManager;

import anim.AnimationUtils;

import app.bridge.CallbackAdapter;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import pinui.PinUi;
import pinui.PinUiRequest;

import raldezo.door.app.AppActivity;

import qt.door.R;

import services.AppServices;

import app.utils.CommonUtils;

public final class TimePasswordClickListener implements View.OnClickListener
{
    public final Fragment fragment;
    public final Object argument;
    public final int mode;

    public TimePasswordClickListener(Fragment fragment, Object argument, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view)
    {
        if (this.mode != 0)
        {
            if (this.mode == 1)
            {
                TimePasswordFragment host = (TimePasswordFragment)this.fragment;
                String patternString = (String)view.getTag();
                // A locked pattern opens a dialog offering to unlock it, instead of selecting it.
                if (!host.patternStore.unlockedPatterns.contains(patternString.replace("HH", "hh")))
                {
                    SpannableStringBuilder message = AppUtils.patternMessage(view.getContext(), patternString, "Watch a video to unlock this pattern.");
                    ((DialogManager)AppServices.instance.dialogManager).showMessage(host, message, patternString);
                    return;
                } else {
                    // Stores the "hh" form, which is what onViewCreated compares against and
                    // onSaveInstanceState keeps.
                    host.selectedPattern = patternString.replace("HH", "hh");
                    ArrayList chips = (ArrayList)this.argument;
                    for (Object obj: chips)
                    {
                        Chip chip = (Chip)obj;
                        // Checks only the clicked chip, so at most one chip is checked.
                        chip.setChecked(chip == view);
                    }
                    return;
                }
            } else {
                TimePasswordFragment host = (TimePasswordFragment)this.fragment;
                View root = (View)this.argument;
                View page = (View)root.getParent();
                Flow flow = page.findViewById(R.id.flow);
                int[] referencedIds = flow.getReferencedIds();
                String selectedPattern = null;
                // Reads the selection from the checked chip in the flow, not from
                // host.selectedPattern, and the first checked chip wins.
                for (int referencedId : referencedIds)
                {
                    View referencedView = page.findViewById(referencedId);
                    if ((referencedView instanceof Chip) && ((Chip)referencedView).isChecked())
                    {
                        selectedPattern = (String)referencedView.getTag();
                        break;
                    }
                }
                // When nothing is checked, the text view shakes by 48 dp and nothing opens.
                if (TextUtils.isEmpty(selectedPattern))
                    AnimationUtils.shake(page.findViewById(R.id.text), CommonUtils.dpToPx(root.getContext(), 48)).start();
                else
                {
                    // Opens TimeHintFragment with the chip tag as "p", so an "HH" tag gives
                    // 24-hour hints.
                    new CallbackAdapter(6, host).addFragment(false, new TimeHintFragment(), "p", selectedPattern);
                }
            }
        } else {
            TimeHintFragment hint = (TimeHintFragment)this.fragment;
            AppActivity activity = (AppActivity)hint.getActivity();
            // Builds a popup, passes the pattern to it as "p", attaches PinUITime and adds the
            // popup through the activity's support fragment manager.
            PinUiRequest popup = activity.createFormatPopup(0);
            CallbackAdapter.setFragmentArguments(popup, "p", (String)this.argument);
            PinUi.addPinUI(popup, PinUITime.class);
            final CallbackAdapter adapter = new CallbackAdapter(activity.getSupportFragmentManager());
            adapter.addFragment(false, popup);
        }
    }
}
