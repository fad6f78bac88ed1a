/*
 * Checks typed input against an expected PIN. An expected string made only of digits is compared
 * as plain text; any other character turns it into a TimeHashSequence. Both forms are compared
 * with the StringBuilder input through TextUtils.equals. The required key count counts only the
 * letters and digits of the expected string. On completion the value from getPinLength is reported
 * as the step. A recovery entry turns a back press on empty input into a switch to PIN creation.
 */
package pinui;

import android.text.TextUtils;

import entry.EditableHolder;

import raldezo.timepassword.TextRevealer;

import raldezo.timepassword.TimeHashSequence;

import qt.door.R;

import prefs.AppPrefs;

public class PinEntry extends EditableHolder {

	public final PinKeypadController controller;
	public final boolean forRecovery;

	public final StringBuilder input = new StringBuilder();
	public CharSequence expected;
	public boolean showHelp = true;

	public PinEntry(PinKeypadController controller, String expectedPin, boolean forRecovery) {
		// Only letters and digits count toward the length, so "12-34" needs 4 keys (and, having a
		// '-', becomes a TimeHashSequence).
		super(controller, countLetterOrDigit(expectedPin));

		this.controller = controller;
		if (expected != null) {
			showHelp = false;
		}
		expected = expectedPin;
		// Check if string is a combination of digits only.
		// In this case, it should be a plain PIN (if valid).
		// Otherwise, it should be a time password sequence.
		for (int i = 0; i < expectedPin.length(); i++) {
			if (!Character.isDigit(expectedPin.charAt(i))) {
				expected = new TimeHashSequence(expectedPin);
				break;
			}
		}
		this.forRecovery = forRecovery;
		TextRevealer.setTextAnimated(controller.title, forRecovery? R.string.pnr: R.string.pne);
	}

	private static int countLetterOrDigit(String expectedPin) {
		int count = 0;
		for (int i = 0; i < expectedPin.length(); i++) {
			if (Character.isLetterOrDigit(expectedPin.charAt(i))) {
				count++;
			}
		}
		return count;
	}

	@Override
	public final boolean isMatch() {
		return TextUtils.equals(expected, input);
	}

	@Override
	public final StringBuilder getInput() {
		return input;
	}

	@Override
	public final boolean onBackAtEmpty() {
		if (forRecovery) {
			int expectedDigits = expected.length();
			((PinKeypadController) host).startPinEntry(expectedDigits);
		}
		// True tells the controller the back press was handled; false makes it cancel the whole
		// flow.
		return forRecovery;
	}

	@Override
	public void onComplete() {
		PinKeypadController holder = (PinKeypadController) host;
		holder.callback.onPinSubmitted(getPinLength(), getInput().toString());

		// Only a time password entry with showHelp still true writes the "tp"/"u" preference as 1.
		if (showHelp && expected instanceof TimeHashSequence) {
			AppPrefs.putValue(controller.keypad.getContext(), "tp", "u", 1);
		}
	}

	/**
	 * Reported as the step in onPinSubmitted: 30 here, with subclasses such as DelayedPinEntry
	 * overriding it.
	 */
	public int getPinLength() {
		return 30;
	}
}
