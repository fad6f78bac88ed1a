// Stand-in for an object of the measurement SDK's rule interpreter: named members.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    public final Map<String, o_2> members = new HashMap<>();

    public boolean N(String name) {
        return members.containsKey(name);
    }

    public o_2 a(String name) {
        return members.get(name);
    }
}
