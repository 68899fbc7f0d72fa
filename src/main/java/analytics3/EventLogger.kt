/*
 * A sink for analytics events; both the parameter map and its values may be null.
 */
package analytics3

interface EventLogger {
    fun logEvent(analyticsEvent: AnalyticsEvent, params: Map<String, Any?>?)
}
