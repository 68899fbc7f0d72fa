/*
 * Once registered as the Application's lifecycle callbacks, tracks how many activities are between
 * onStart and onStop; the other callbacks do nothing.
 */
package app.attribution

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the activities that are started and not yet stopped.
 */
class AnalyticsState : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    /**
     * For example, A starts, B starts, A stops: the count is 1.
     */
    fun activityCount() = startedActivities

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
