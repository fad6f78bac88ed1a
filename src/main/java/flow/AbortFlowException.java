/*
 * Cancellation that stops a flow once no more elements are needed, carrying the CollectorOwner
 * given to it as continuation.
 */
package flow;

import collectors.CollectorOwner;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient CollectorOwner continuation;

    public AbortFlowException(CollectorOwner owner) {
        super("Flow was aborted, no more elements needed");
        this.continuation = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
