package raldezo.ui;

import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import json.JsonUtils;

import pinui.PinUi;

import raldezo.pin.Keypad;

import qt.door.R;

@Keep
public class PinUIPhoto extends PinUi {

	public void onViewCreated(Fragment fragment, View view) {
		configure((Keypad) view.findViewById(R.id.keypad));
		//noinspection ConstantConditions
		setDead();
	}

	/**
	 * Null is accepted, so layouts without a keypad can call this. The keypad gets white text over
	 * the currently chosen pattern image.
	 */
	public static void configure(Keypad keypad) {
		if (keypad != null) {
			keypad.setTextMode(1);
			keypad.setTextColor(0xFFFFFFFF);
			PinGridFragment.loadImage(keypad, JsonUtils.getPatternName(keypad.getContext()));
		}
	}

}
