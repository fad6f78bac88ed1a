package pinui;

import dispatch.IndexedRunnable;

public final class DelayedPinEntry extends PinEntry {

	public final PinKeypadController controller2;

	public DelayedPinEntry(PinKeypadController controller, String expectedPin) {
		super(controller, expectedPin, false);
		controller2 = controller;
	}

	@Override
	public final void onComplete() {
		super.onComplete();

		controller2.keypad.postDelayed(new IndexedRunnable(13, this), 400);
	}

	@Override
	public final int getPinLength() {
		return 20;
	}
}
