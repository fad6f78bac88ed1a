// Stand-in for the Google Mobile Ads event task: hands the event to its reporter.
package tasks;

import android.util.Pair;

import com.google.android.gms.internal.ads.AdEventReporter;

public final class AdEventTask implements Runnable {
    private final AdEventReporter reporter;
    private final String name;
    private final Pair[] params;

    public AdEventTask(AdEventReporter reporter, String name, Pair[] params, int kind) {
        this.reporter = reporter;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record(name, params);
    }
}
