package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import raldezo.intruder.IntruderUtils;

import qt.door.R;

/**
 * The intruder screen once the feature is on: its switch, and the photos.
 */
public class IntruderSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        SwitchCompat toggle = new SwitchCompat(context);
        toggle.setId(R.id.button);
        toggle.setText(R.string.ir);
        toggle.setChecked(IntruderUtils.isIntruderEnabled(context));
        toggle.setOnCheckedChangeListener(this);
        layout.addView(toggle);
        Button photos = new Button(context);
        photos.setText(R.string.irp);
        photos.setOnClickListener(new IntruderToggleClickListener(this, 1));
        layout.addView(photos);
        return layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        IntruderUtils.setIntruderEnabled(button.getContext(), checked);
    }
}
