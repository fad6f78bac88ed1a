/*
 * Wraps one request with its client and runs it through an interceptor chain. a builds the chain
 * in a fixed order: the client's v list, the retry interceptor, BuiltInInterceptors of kinds 2, 0
 * and 1, the client's w list, and finally ServerCallInterceptor. The chain starts at index 0 with
 * the original request. clone makes a new call for the same client and request.
 */
package okhttp3;

import chain.InterceptorChain;
import chain.RetryInterceptor;
import chain.ServerCallInterceptor;

import interceptors.BuiltInInterceptor;

import java.io.IOException;
import java.util.ArrayList;

public final class a0_2 implements Cloneable {
    public boolean w;
    public final y_2 s;
    public b_2 u;
    public final b0_2 v;
    public final RetryInterceptor t;

    public a0_2(y_2 client, b0_2 request) {
        this.s = client;
        this.v = request;
        this.t = new RetryInterceptor(client);
    }

    public final d0_2 a() throws IOException {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.s.v);
        arrayList.add(this.t);
        b_2 interceptorConfig = this.s.z;
        arrayList.add(new BuiltInInterceptor(2, interceptorConfig));
        h cache = this.s.A;
        // A client whose A is null still gets the kind-0 interceptor, given a null argument, so
        // the chain keeps the same length.
        arrayList.add(new BuiltInInterceptor(0, cache != null ? cache.s : null));
        arrayList.add(new BuiltInInterceptor(1, this.s));
        arrayList.addAll(this.s.w);
        arrayList.add(new ServerCallInterceptor());
        return new InterceptorChain(arrayList, null, null, null, 0, this.v, this, this.u,
                this.s.N, this.s.O, this.s.P).proceed(this.v);
    }

    @Override
    public final Object clone() {
        y_2 client = this.s;
        a0_2 call = new a0_2(client, this.v);
        // getClass on x only forces a null check on it. The clone's u is set to b_2.d and not
        // copied from this call.
        client.x.getClass();
        call.u = b_2.d;
        return call;
    }
}
