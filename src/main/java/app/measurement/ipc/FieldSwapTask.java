/*
 * Runnable that updates a shared CacheHolder's fields: kind 0 promotes pending into current, and
 * any other kind clears pending.
 */
package app.measurement.ipc;

public final class FieldSwapTask implements Runnable {
    public final int kind;
    public final CacheHolder owner;

    public FieldSwapTask(CacheHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CacheHolder holder = this.owner;
                // Pending stays set, so current and pending then refer to the same value.
                holder.current = holder.pending;
                return;

            default:
                this.owner.pending = null;
        }
    }
}
