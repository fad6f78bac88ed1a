package entry;

import pinui.PinKeypadController;

/**
 * One step of PIN input on a PinKeypadController: the keys typed so far, whether they match and
 * what follows when they do. The indicator shows keyCount dots, none filled.
 */
public abstract class EditableHolder {
    public final PinKeypadController host;

    public EditableHolder(PinKeypadController host, int keyCount) {
        this.host = host;
        host.indicator.setMax(keyCount);
        host.indicator.setProgress(0);
    }

    public abstract boolean isMatch();

    public abstract StringBuilder getInput();

    public abstract void onComplete();

    /** Backspace with no input; false lets the host cancel. */
    public boolean onBackAtEmpty() {
        return false;
    }
}
