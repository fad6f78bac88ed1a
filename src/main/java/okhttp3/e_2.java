/*
 * Source wrapper that closes the cache snapshot before its delegate, so closing a cached body also
 * releases the snapshot.
 */
package okhttp3;

import interceptors.CacheSnapshot;

import java.io.IOException;

import stream.DataSource;
import stream.DelegatingSource;

public final class e_2 extends DelegatingSource {
    public final CacheSnapshot t;

    public e_2(DataSource source, CacheSnapshot snapshot) {
        super(source);
        this.t = snapshot;
    }

    @Override
    public final void close() throws IOException {
        this.t.close();
        super.close();
    }
}
