package factory;

import app.bridge.CallbackAdapter;

import pinui.PinUiRequest;

import raldezo.pin.PinProvider;

/**
 * The door flavour's PIN screen.
 */
public final class DefaultPinProvider implements PinProvider {
    @Override
    public PinUiRequest createPinFragment(int request) {
        PinUiRequest fragment = new PinUiRequest();
        CallbackAdapter.setFragmentArguments(fragment, "rq", request);
        return fragment;
    }
}
