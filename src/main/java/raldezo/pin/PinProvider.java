package raldezo.pin;

import pinui.PinUiRequest;

/**
 * Makes an app flavour's PIN screens; request as in PinUiRequest.
 */
public interface PinProvider {
    PinUiRequest createPinFragment(int request);
}
