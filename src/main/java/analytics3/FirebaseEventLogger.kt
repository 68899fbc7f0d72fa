/*
 * Forwards analytics events to Firebase Analytics, converting params to a Bundle, or passing null
 * when there are none.
 */
package analytics3

import app.util3.toBundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class FirebaseEventLogger @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) : EventLogger {
    override fun logEvent(analyticsEvent: AnalyticsEvent, params: Map<String, Any?>?) {
        firebaseAnalytics.logEvent(analyticsEvent.eventName, params?.toBundle())
    }
}
