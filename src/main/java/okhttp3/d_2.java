/*
 * Links a disk cache editor to its body sink at index 1 and to a c_2 wrapper that commits on
 * close. a aborts instead: under the cache lock it takes the one-time done flag, then closes the
 * raw sink and aborts the editor, ignoring any IOException.
 */
package okhttp3;

import diskcache.CacheEntryEditor;

import java.io.IOException;

import stream.DataSink;

import util.IoUtil;

public final class d_2 {
    public final DataSink b;
    public final c_2 c;
    public final CacheEntryEditor a;
    public boolean d;
    public final h e;

    public d_2(h cache, CacheEntryEditor editor) {
        this.e = cache;
        this.a = editor;
        this.b = editor.newSink(1);
        this.c = new c_2(this, this.b, editor);
    }

    public final void a() {
        synchronized (this.e) {
            // Already finished by a commit or an earlier abort, so nothing else happens.
            if (this.d) {
                return;
            } else {
                this.d = true;
            }
        }
        IoUtil.closeQuietly(this.b);
        try {
            // Keeps the IOException handler legal for the compiler.
            if (false) {
                throw (IOException) null;
            }
            this.a.abort();
        } catch (IOException ignored) {
        }
    }
}
