/*
 * Collects a new PIN of a given length. Any full-length input counts as a match, so completing it
 * always reports step 10 with the typed text. It then posts a follow-up task on the keypad 400 ms
 * later.
 */
package pinui;

import dispatch.IndexedRunnable;

import entry.EditableHolder;

import raldezo.timepassword.TextRevealer;

import qt.door.R;

public final class PinCreate extends EditableHolder {

	public final PinKeypadController controller;
	public final StringBuilder input = new StringBuilder();

	public PinCreate(PinKeypadController controller, int pinLength) {
		super(controller, pinLength);
		this.controller = controller;

		TextRevealer.setTextAnimated(controller.title, R.string.pnn);
	}

	@Override
	public final boolean isMatch() {
		return true;
	}

	@Override
	public final StringBuilder getInput() {
		return input;
	}

	@Override
	public final void onComplete() {
		PinKeypadController holder = (PinKeypadController) host;

		holder.callback.onPinSubmitted(10, getInput().toString());

		controller.keypad.postDelayed(new IndexedRunnable(14, this), 400);
	}
}
