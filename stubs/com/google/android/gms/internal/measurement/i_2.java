// Stand-in for a callable value of the measurement SDK's rule interpreter.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import shared.ExecutionScope;

public interface i_2 extends o_2 {
    o_2 b(ExecutionScope scope, ArrayList args);
}
