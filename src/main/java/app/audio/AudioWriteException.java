/*
 * Exception for a failed AudioTrack write that keeps the error code, the stream format and whether
 * the caller may recover.
 */
package app.audio;

import com.google.android.gms.internal.measurement.MiscUtils;

import media.StreamFormat;

public final class AudioWriteException extends Exception {

    public final int errorCode;
    public final boolean isRecoverable;
    public final StreamFormat audioFormat;

    public AudioWriteException(int errorCode, StreamFormat audioFormat, boolean isRecoverable) {
        super(MiscUtils.o(errorCode, "AudioTrack write failed: "));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
        this.audioFormat = audioFormat;
    }
}
