/*
 * Holds one audio timestamp sample as a frame position, a nanosecond time and a maximum position.
 * The first constructor pairs an AudioTrack with a fresh AudioTimestamp and leaves all three
 * numbers at zero. The second stores buffers in place of both.
 */
package app.audio;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class AudioTimestampHolder {

    /**
     * Callers must check the runtime type, because which constructor ran decides whether this
     * holds an AudioTimestamp or a ByteBuffer.
     */
    public final Object timestamp; // AudioTimestamp or ByteBuffer
    public final Object track;     // AudioTrack or ByteBuffer

    public long nanoTime;
    public long framePosition;
    public long maxPosition;

    public AudioTimestampHolder(AudioTrack track, int ignored) {
        this.track = track;
        this.timestamp = new AudioTimestamp();
    }

    public AudioTimestampHolder(ByteBuffer buffer, long framePosition, long nanoTime, long maxPosition, ByteBuffer timestamp) {
        this.track = buffer;
        this.framePosition = framePosition;
        this.nanoTime = nanoTime;
        this.maxPosition = maxPosition;
        this.timestamp = timestamp;
    }
}
