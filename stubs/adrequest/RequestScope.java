// Stand-in for the Google Mobile Ads flag store: a flag reads its default until a value is put.
package adrequest;

import com.google.android.gms.internal.ads.FeatureFlag;

import java.util.HashMap;

public final class RequestScope {
    public static final RequestScope INSTANCE = new RequestScope();

    public final HashMap<FeatureFlag, Object> config = new HashMap<FeatureFlag, Object>() {
        @Override
        public Object get(Object flag) {
            return containsKey(flag) ? super.get(flag) : ((FeatureFlag) flag).defaultValue;
        }
    };
}
