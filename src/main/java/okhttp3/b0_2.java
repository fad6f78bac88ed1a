/*
 * Immutable request built from a js builder. It copies the url, method, header list and tag, and
 * uses the request itself as the tag when none was set. a turns it back into a new builder with
 * the same values. toString prints method, url and tag, showing a self-tag as null.
 */
package okhttp3;

import com.google.android.gms.internal.ads.js;

import headers.HeaderListBuilder;

public final class b0_2 {
    public volatile j_2 e;
    public final v_2 a;
    public final String b;
    public final s_2 c;
    public final Object d;

    public b0_2(js builder) {
        this.a = (v_2) builder.t;
        this.b = (String) builder.u;
        HeaderListBuilder headerBuilder = (HeaderListBuilder) builder.v;
        // getClass throws NullPointerException here if the builder has no header list.
        headerBuilder.getClass();
        this.c = new s_2(headerBuilder);
        Object tag = builder.w;
        this.d = tag != null ? tag : this;
    }

    public final js a() {
        js copy = new js(false);
        copy.t = this.a;
        copy.u = this.b;
        copy.w = this.d;
        copy.v = this.c.c();
        return copy;
    }

    @Override
    public final String toString() {
        Object shownTag;
        StringBuilder builder = new StringBuilder("Request{method=").append(this.b).append(", url=").append(this.a)
                .append(", tag=");
        if (this.d == this) {
            shownTag = null;
        } else {
            shownTag = this.d;
        }
        return builder.append(shownTag).append('}').toString();
    }
}
