// Stand-in for a value of the measurement SDK's rule interpreter, read as text.
package com.google.android.gms.internal.measurement;

public interface o_2 {
    o_2 m0 = () -> "true";
    o_2 n0 = () -> "false";

    String j();
}
