/*
 * A PIN entry that never runs in recovery mode. It reports step 20 on submit and, 400 ms after
 * completion, posts a follow-up task on the keypad.
 */
package pinui;

import dispatch.IndexedRunnable;

public final class DelayedPinEntry extends PinEntry {

	public DelayedPinEntry(PinKeypadController controller, String expectedPin) {
		super(controller, expectedPin, false);
	}

	@Override
	public final void onComplete() {
		super.onComplete();

		controller.keypad.postDelayed(new IndexedRunnable(13, this), 400);
	}

	@Override
	public final int getPinLength() {
		return 20;
	}
}
