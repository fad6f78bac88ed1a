/*
 * Provider that forwards get to a volatile delegate, which may still be the UNINITIALIZED marker.
 * whenReady hands the delegate to the callback at once when one is already set. Otherwise, under
 * this object's lock, it chains the callback onto the pending factory handler.
 */
package lazy.provider;

import handlers.DispatchHandler;
import inject.Provider;
import inject.ProviderHandler;

public final class LazyProvider implements Provider {
    public static final DispatchHandler EMPTY_HANDLER = new DispatchHandler(24);
    public static final UninitializedProvider UNINITIALIZED = new UninitializedProvider(1);
    public ProviderHandler factory;
    public volatile Provider delegate;

    public LazyProvider(DispatchHandler handler, Provider provider) {
        this.factory = handler;
        this.delegate = provider;
    }

    public void whenReady(final ProviderHandler callback) {
        // Fast path: a single volatile read with no locking, for when the delegate has already
        // been set.
        Provider current = this.delegate;
        Provider ready = null;
        if (current != UNINITIALIZED) {
            callback.handle(current);
            return;
        }
        synchronized (this) {
            // Re-reads the delegate under the lock, so a delegate set after the fast-path read is
            // still seen. Without this re-read, the callback would be chained onto a factory that
            // is no longer pending.
            current = this.delegate;
            if (current != UNINITIALIZED) {
                ready = current;
            } else {
                final ProviderHandler previous = this.factory;
                // wraps the pending handler together with the new callback
                this.factory = new androidx.fragment.app.MultiListener(previous, 6, callback);
            }
        }
        if (ready != null) {
            // The callback runs outside the synchronized block, so the handler's code never runs
            // while this object's monitor is held.
            callback.handle(current);
        }
    }

    @Override
    public Object get() {
        // While the delegate is still UNINITIALIZED, this call goes to that marker's own get.
        return this.delegate.get();
    }
}
