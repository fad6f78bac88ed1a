// Stand-in for ExoPlayer's ParserException: a media container that cannot be parsed.
package media;

import java.io.IOException;

public class MediaParseException extends IOException {
    public MediaParseException(String message) {
        super(message);
    }

    public static MediaParseException malformed(String message) {
        return new MediaParseException(message);
    }
}
