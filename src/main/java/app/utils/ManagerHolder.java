/*
 * Lazily creates one process-wide CollectionBase on first request, built from the application
 * context when one is available, and returns it on every later call. Creation and reads are
 * guarded by INSTANCE's monitor.
 */
package app.utils;

import android.content.Context;

import manager.CollectionBase;

public final class ManagerHolder {
    public static final ManagerHolder INSTANCE = new ManagerHolder();
    /**
     * Stays null until the first getManager call.
     */
    public CollectionBase manager = null;

    public static CollectionBase getManager(Context context) {
        CollectionBase collectionBase;
        ManagerHolder managerHolder = INSTANCE;
        synchronized (managerHolder) {
            if (managerHolder.manager == null) {
                // Falls back to the given context when getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                managerHolder.manager = new CollectionBase(applicationContext);
            }
            collectionBase = managerHolder.manager;
        }
        return collectionBase;
    }
}
