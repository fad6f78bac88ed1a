/*
 * Events the keypad reports: a submitted PIN with its step, a wrong PIN, a new PIN started, and a
 * cancel.
 */
package pinui;

public interface PinCallback {

	void onPinSubmitted(int step, String pin);

	void onPinIncorrect();

	void onNewPinStarted();

	void onCancel();
}
