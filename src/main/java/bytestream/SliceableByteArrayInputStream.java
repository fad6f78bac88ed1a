/*
 * Wraps a byte array as a stream whose position is counted from startOffset instead of from the
 * array start. slice makes a new stream over the same array, without copying, beginning start
 * bytes past this stream's startOffset. It records that absolute index as the new stream's
 * startOffset, so getPosition on the slice starts at zero.
 */
package bytestream;

import java.io.ByteArrayInputStream;

import input.PositionedInput;

public final class SliceableByteArrayInputStream extends ByteArrayInputStream implements PositionedInput {
    public int startOffset;

    public SliceableByteArrayInputStream(byte[] buffer) {
        super(buffer);
    }

    public SliceableByteArrayInputStream(byte[] buffer, int initialOffset, int length) {
        super(buffer, initialOffset, length);
    }

    public long getPosition() {
        // pos is an absolute array index. For example, with startOffset 10 and pos 14 this returns
        // 4.
        return pos - startOffset;
    }

    public SliceableByteArrayInputStream slice(long start, long length) {
        long newCount = 0;
        int newPos = startOffset;
        if ((start) < 0) {
            throw new IllegalArgumentException("start < 0");
        } else {
            // A length of -1 means the slice runs to the end of the data. For example, count 100,
            // startOffset 10 and start 5 give a slice of 85 bytes beginning at index 15.
            if (length == -1) {
                newCount = count - newPos;
            } else {
                newCount = start + length;
            }
        }
        newPos += (int) (start);
        SliceableByteArrayInputStream stream =
                new SliceableByteArrayInputStream(buf, newPos, (int) (newCount - start));
        stream.startOffset = newPos;
        return stream;
    }
}
