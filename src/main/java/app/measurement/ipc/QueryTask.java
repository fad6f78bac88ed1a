/*
 * Callable that runs one store query for a MeasurementHolder, chosen by kind, and returns its
 * result. Every branch first has the holder's controller confirm initialization, then validates
 * its DataStore with checkStore, and only then queries with the packageName, origin and prefix
 * captured at construction. Kinds 0 and 1 call queryPrimary; kind 2 and every other value call
 * querySecondary.
 */
package app.measurement.ipc;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final int kind;
    public final MeasurementHolder owner;
    public final String packageName;
    public final String origin;
    public final String prefix;

    /**
     * Arguments are stored as given, including nulls; nothing is checked until call runs.
     */
    public QueryTask(MeasurementHolder measurementHolder, String packageName, String origin, String prefix, int kind) {
        this.kind = kind;
        this.owner = measurementHolder;
        this.packageName = packageName;
        this.origin = origin;
        this.prefix = prefix;
    }

    @Override
    public final Object call() {
        MeasurementService controller;
        DataStore store;
        String origin;
        String prefix;
        switch (this.kind) {
            case 0:
                controller = this.owner.controller;
                // Must run before the store is read; any exception thrown here or by checkStore
                // propagates out of call to whoever awaits the result.
                controller.checkInitialized();
                store = controller.store;
                MeasurementService.checkStore(store);
                origin = this.origin;
                prefix = this.prefix;
                return store.queryPrimary(this.packageName, origin, prefix);

            case 1:
                controller = this.owner.controller;
                controller.checkInitialized();
                store = controller.store;
                MeasurementService.checkStore(store);
                origin = this.origin;
                prefix = this.prefix;
                return store.queryPrimary(this.packageName, origin, prefix);

            case 2:
                controller = this.owner.controller;
                controller.checkInitialized();
                store = controller.store;
                MeasurementService.checkStore(store);
                String origin2 = this.origin;
                String prefix2 = this.prefix;
                return store.querySecondary(this.packageName, origin2, prefix2);

            default:
                controller = this.owner.controller;
                controller.checkInitialized();
                store = controller.store;
                MeasurementService.checkStore(store);
                origin = this.origin;
                prefix = this.prefix;
                return store.querySecondary(this.packageName, origin, prefix);
        }
    }
}
