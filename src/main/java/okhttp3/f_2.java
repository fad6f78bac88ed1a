/*
 * Response body served from a cache snapshot. It reads the snapshot's source at index 1, wrapped
 * in an e_2 so that closing the body also closes the snapshot. The length comes from a stored
 * string.
 */
package okhttp3;

import interceptors.CacheSnapshot;

import java.util.logging.Logger;

import stream.BufferedDataSource;
import stream.DataSource;
import stream.SourceReader;
import stream.Streams;

public final class f_2 extends f0_2 {
    public final SourceReader t;
    public final String u;
    public final CacheSnapshot s;

    public f_2(CacheSnapshot snapshot, String length) {
        super();
        this.s = snapshot;
        this.u = length;
        DataSource source = snapshot.sources[1];
        e_2 closingSource = new e_2(source, snapshot);
        // Touches the stream helpers' static state before the source is wrapped.
        Logger logger = Streams.logger;
        this.t = new SourceReader(closingSource);
    }

    @Override
    public final long a() {
        try {
            // Parses the stored length, so "512" gives 512. Null, or text that does not parse such
            // as "abc", gives -1.
            if (this.u != null) {
                return Long.parseLong(this.u);
            } else {
                return -1;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public final BufferedDataSource e() {
        return this.t;
    }
}
