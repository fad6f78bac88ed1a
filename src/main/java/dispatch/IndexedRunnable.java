package dispatch;

import pinui.DelayedPinEntry;
import pinui.PinCreate;

/**
 * Delayed steps; kind 14 asks to confirm the new PIN of a PinCreate, kind 13 leaves the PIN screen
 * once a DelayedPinEntry has confirmed it.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 14) {
            PinCreate create = (PinCreate) target;
            create.controller.currentPin = new DelayedPinEntry(create.controller, create.getInput().toString());
        } else {
            ((DelayedPinEntry) target).controller.callback.onCancel();
        }
    }
}
