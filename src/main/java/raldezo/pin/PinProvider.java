package raldezo.pin;

/**
 * What the activity hands the PIN screens (AppActivity.createPinHandler).
 */
public interface PinProvider {
}
