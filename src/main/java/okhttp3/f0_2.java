/*
 * Abstract response body whose subclasses supply a length (a) and a buffered source (e); close
 * quietly closes that source.
 */
package okhttp3;

import java.io.Closeable;

import stream.BufferedDataSource;

import util.IoUtil;

public abstract class f0_2 implements Closeable {
    @Override
    public final void close() {
        IoUtil.closeQuietly(e());
    }

    public abstract long a();

    public abstract BufferedDataSource e();
}
