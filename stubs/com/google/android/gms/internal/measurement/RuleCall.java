// Stand-in for a call node of the measurement SDK's rule interpreter: the called name.
package com.google.android.gms.internal.measurement;

public final class RuleCall {
    public final String name;

    public RuleCall(String name) {
        this.name = name;
    }
}
