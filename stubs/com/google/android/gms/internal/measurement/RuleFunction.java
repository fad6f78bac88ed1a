// Stand-in for a callable value of the measurement SDK's rule interpreter.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import shared.ExecutionScope;

public interface RuleFunction extends RuleValue {
    RuleValue call(ExecutionScope scope, ArrayList args);
}
