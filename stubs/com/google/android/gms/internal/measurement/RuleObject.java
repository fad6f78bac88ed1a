// Stand-in for an object of the measurement SDK's rule interpreter: named members.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class RuleObject {
    public final Map<String, RuleValue> members = new HashMap<>();

    public boolean has(String name) {
        return members.containsKey(name);
    }

    public RuleValue get(String name) {
        return members.get(name);
    }
}
