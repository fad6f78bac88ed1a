// Stand-in for the Google Mobile Ads background executor: one daemon worker thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ads");
        thread.setDaemon(true);
        return thread;
    });
}
