package analytics3

import b4.a_2
import javax.inject.Inject

class AmplitudeEventLogger @Inject constructor(private val amplitude: a_2) : EventLogger {
    override fun logEvent(analyticsEvent: AnalyticsEvent, params: Map<String, Any?>?) {
        // Null params fall back to the call that takes only the event name.
        params?.let { amplitude.C(analyticsEvent.eventName, params) }
            ?: amplitude.C(analyticsEvent.eventName)
    }
}
