package factory;

import raldezo.pin.PinProvider;

public class DefaultPinProvider implements PinProvider {
}
