/*
 * Execution context that pairs a Throwable cause with a delegate context. Each of minus, fold, get
 * and plus is forwarded unchanged to the delegate. As a result, the contexts that minus and plus
 * return are built by the delegate and do not carry the cause.
 */
package flow;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.ExecutionContext;
import functions.TwoArgFunction;

public final class FailedContext implements ExecutionContext {
    /**
     * None of the four overridden methods reads this field; it is exposed only as a public final
     * value.
     */
    public final Throwable cause;
    public final ExecutionContext delegate;

    public FailedContext(Throwable cause, ExecutionContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public final ExecutionContext minus(ContextKey key) {
        return this.delegate.minus(key);
    }

    @Override
    public final Object fold(Object initial, TwoArgFunction operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return this.delegate.plus(context);
    }
}
