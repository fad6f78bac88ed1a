/*
 * Response body with a fixed length and a given source. The kind s only selects the cast applied
 * when the source is returned: DataBuffer for 0 and SourceReader otherwise. The length is the same
 * either way.
 */
package okhttp3;

import stream.BufferedDataSource;
import stream.DataBuffer;
import stream.SourceReader;

public final class e0_2 extends f0_2 {
    public final int s;
    public final long t;
    public final BufferedDataSource u;

    public e0_2(long length, BufferedDataSource source, int kind) {
        super();
        this.s = kind;
        this.t = length;
        this.u = source;
    }

    @Override
    public final long a() {
        switch (this.s) {
            case 0:
                return this.t;
            default:
                return this.t;
        }
    }

    @Override
    public final BufferedDataSource e() {
        switch (this.s) {
            case 0:
                return (DataBuffer) this.u;
            default:
                return (SourceReader) this.u;
        }
    }
}
