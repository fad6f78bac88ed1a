/*
 * Runs each task straight away on the thread that calls execute, through one shared INSTANCE.
 */
package lanroro.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    public final void execute(Runnable r) {
        r.run();
    }

}
