package raldezo.timepassword;

import com.google.android.gms.internal.measurement.AppUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import app.utils.CommonUtils;

import qt.door.R;

/**
 * The 12/24 toggle of the pattern screen: the chips' hour tokens become hh (R.id.button2) or HH
 * (R.id.button3).
 */
public final class ChipToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TimePasswordFragment fragment;
    public final ArrayList<Chip> chips;

    public ChipToggleListener(TimePasswordFragment fragment, ArrayList<Chip> chips) {
        this.fragment = fragment;
        this.chips = chips;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) return;
        for (Chip chip : chips) {
            String pattern = (String) chip.getTag();
            pattern = checkedId == R.id.button3 ? pattern.replace("hh", "HH") : pattern.replace("HH", "hh");
            chip.setTag(pattern);
            chip.setText(AppUtils.patternText(pattern, CommonUtils.dpToPx(chip.getContext(), 2)));
        }
    }
}
