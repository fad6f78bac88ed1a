package app.audio;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

/**
 * Holds either a live track with a reusable AudioTimestamp, or two buffers with fixed position
 * values.
 */
public final class AudioTimestampHolder {

    public final Object timestamp; // AudioTimestamp or ByteBuffer
    public final Object track;     // AudioTrack or ByteBuffer

    public long nanoTime;
    public long framePosition;
    public long maxPosition;

    public AudioTimestampHolder(AudioTrack track, int ignored) {
        this.track = track;
        // Allocated once so repeated timestamp queries can fill the same object.
        this.timestamp = new AudioTimestamp();
    }

    public AudioTimestampHolder(ByteBuffer bb, long unused1, long unused2, long unused3, ByteBuffer timestamp) {
        this.track = bb;
        this.framePosition = unused1;
        this.nanoTime = unused2;
        this.maxPosition = unused3;
        this.timestamp = timestamp;
    }
}
