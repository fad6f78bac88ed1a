package app.audio;

import android.app.Activity;

/**
 * Runnables; kind picks the behaviour: 17 runs the task while the activity (owner) still shows.
 */
public final class TaskRunner implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object task;

    public TaskRunner(Object owner, int kind, Object task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                // the task runs only while the activity still shows
                if (!((Activity) owner).isFinishing()) {
                    ((Runnable) task).run();
                }
                break;
            default:
                break;
        }
    }
}
