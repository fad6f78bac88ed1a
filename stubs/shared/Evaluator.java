// Stand-in for the measurement SDK's rule evaluator: the program hands one in.
package shared;

import com.google.android.gms.internal.measurement.RuleValue;

public interface Evaluator {
    RuleValue evaluate(ExecutionScope scope, RuleValue expression);
}
