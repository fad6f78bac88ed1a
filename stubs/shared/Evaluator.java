// Stands in for the measurement SDK's rule evaluator (SDK not served); the program hands one in.
package shared;

import com.google.android.gms.internal.measurement.o_2;

public interface Evaluator {
    o_2 evaluate(ExecutionScope scope, o_2 expression);
}
