// Stand-in for the measurement SDK's rule evaluator: the program hands one in.
package shared;

import com.google.android.gms.internal.measurement.o_2;

public interface Evaluator {
    o_2 evaluate(ExecutionScope scope, o_2 expression);
}
