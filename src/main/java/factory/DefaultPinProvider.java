package factory;

import app.bridge.CallbackAdapter;

import pinui.PinUi;
import pinui.PinUiRequest;

import raldezo.pin.PinProvider;
import raldezo.ui.PinUIPhoto;

/**
 * The door flavour's PIN screen.
 */
public final class DefaultPinProvider implements PinProvider {
    @Override
    public PinUiRequest createPinFragment(int request) {
        PinUiRequest fragment = new PinUiRequest();
        CallbackAdapter.setFragmentArguments(fragment, "rq", request);
        // its keypad wears the pattern chosen in the pattern grid
        PinUi.addPinUI(fragment, PinUIPhoto.class);
        return fragment;
    }
}
