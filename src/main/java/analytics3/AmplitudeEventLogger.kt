/*
 * Forwards analytics events to Amplitude, tracking the event name alone when there are no params.
 */
package analytics3

import com.amplitude.android.Amplitude
import javax.inject.Inject

class AmplitudeEventLogger @Inject constructor(private val amplitude: Amplitude) : EventLogger {
    override fun logEvent(analyticsEvent: AnalyticsEvent, params: Map<String, Any?>?) {
        params?.let { amplitude.track(analyticsEvent.eventName, params) }
            ?: amplitude.track(analyticsEvent.eventName)
    }
}
