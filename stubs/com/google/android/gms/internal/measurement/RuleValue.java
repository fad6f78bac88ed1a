// Stand-in for a value of the measurement SDK's rule interpreter, read as text.
package com.google.android.gms.internal.measurement;

public interface RuleValue {
    RuleValue TRUE = () -> "true";
    RuleValue FALSE = () -> "false";

    String asString();
}
