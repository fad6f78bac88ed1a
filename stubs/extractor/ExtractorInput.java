// Stand-in for ExoPlayer's ExtractorInput, over bytes in memory: peeks run ahead of the read position and
// start again from it after each skip.
package extractor;

public class ExtractorInput {
    private final byte[] data;
    private int position;
    private int peekPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    public void skipFully(int length) {
        if (position + length > data.length) {
            throw new IllegalStateException("End of input");
        }
        position += length;
        peekPosition = position;
    }

    public void peekFully(byte[] target, int offset, int length) {
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }
}
