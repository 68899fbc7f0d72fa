/*
 * Callable that, when run, asks FirebaseAnalytics.c for the object tied to the held analytics
 * instance and returns its zzl() result.
 */
package firebase.analytics.bridge;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsSessionCallable implements Callable {
    /**
     * Stays fixed after construction, so the callable can be handed to an executor and run later.
     */
    public final FirebaseAnalytics analytics;

    public AnalyticsSessionCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final Object call() {
        // The work happens only when call() runs, not at construction, so an executor can move it
        // off the calling thread.
        return FirebaseAnalytics.c(this.analytics).zzl();
    }
}
