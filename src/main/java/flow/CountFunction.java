/*
 * Fold step that ignores the element and returns the running count plus one. For example, a count
 * of 4 yields 5.
 */
package flow;

import functions.TwoArgFunction;
import lambdas.BaseLambda;

public final class CountFunction extends BaseLambda implements TwoArgFunction {
    public static final CountFunction INSTANCE = new CountFunction(2);

    public CountFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object count, Object element) {
        return Integer.valueOf(((Number) count).intValue() + 1);
    }
}
