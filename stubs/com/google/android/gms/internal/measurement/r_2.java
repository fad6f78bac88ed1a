// Stand-in for a call node of the measurement SDK's rule interpreter: the called name.
package com.google.android.gms.internal.measurement;

public final class r_2 {
    public final String s;

    public r_2(String name) {
        s = name;
    }
}
