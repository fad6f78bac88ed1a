/*
 * A Resumable that does nothing: it reports EmptyExecutionContext.INSTANCE as its context and
 * discards any result it is resumed with.
 */
package flow;

import coroutine.EmptyExecutionContext;
import coroutine.ExecutionContext;
import coroutine.Resumable;

public final class EmptyContinuation implements Resumable {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }

    @Override
    public final void resume(Object result) {
    }
}
