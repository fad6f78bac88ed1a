// Stand-in for the Google Mobile Ads flag store: a flag reads its default until a value is put.
package adrequest;

import com.google.android.gms.internal.ads.hh;

import java.util.HashMap;

public final class RequestScope {
    public static final RequestScope INSTANCE = new RequestScope();

    public final HashMap<hh, Object> config = new HashMap<hh, Object>() {
        @Override
        public Object get(Object flag) {
            return containsKey(flag) ? super.get(flag) : ((hh) flag).defaultValue;
        }
    };
}
