package app.audio;

/**
 * Made only to be logged, so that an error report shows where it was made.
 */
public final class AudioException extends Exception {
}
