/*
 * Wraps the sink for a cache entry body. The first close marks the owning d_2 done under the
 * shared lock, closes the underlying sink and commits the disk entry.
 */
package okhttp3;

import diskcache.CacheEntryEditor;

import stream.DataSink;
import stream.DelegatingSink;

public final class c_2 extends DelegatingSink {
    public final d_2 u;
    public final CacheEntryEditor t;

    public c_2(d_2 editor, DataSink sink, CacheEntryEditor diskEditor) {
        super(sink);
        this.u = editor;
        this.t = diskEditor;
    }

    @Override
    public final void close() {
        d_2 editor = this.u;
        Object lock = editor.e;
        synchronized (lock) {
            // d_2.a sets the same flag under the same lock, so a commit and an abort can't both
            // happen.
            if (editor.d) {
                return;
            } else {
                this.u.d = true;
            }
        }
        super.close();
        this.t.commit();
    }
}
