// Stand-in for Firebase Sessions' event encoder: writes an event's text as UTF-8.
package encoders;

import java.nio.charset.StandardCharsets;

import serialization.DataEncoder;

public class EventEncoders {
    public static final DataEncoder encoder = (value, stream) -> stream.write(value.toString().getBytes(StandardCharsets.UTF_8));
}
