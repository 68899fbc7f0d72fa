/*
 * Fans each analytics event out to every injected logger, first writing a log line with the event
 * name and JSON-serialized params.
 */
package analytics3

import com.google.gson.Gson
import logging.AppLogger
import javax.inject.Inject

/**
 * JvmSuppressWildcards keeps the set's Java type free of wildcards, so injection can match it.
 */
class EventLoggerManager @Inject constructor(
    private val eventLoggers: Set<@JvmSuppressWildcards EventLogger>
) {
    fun logEvent(analyticsEvent: AnalyticsEvent, params: Map<String, Any?>? = null) {
        if (params != null) {
                AppLogger.log("EventLoggerManager logEvent called with ${analyticsEvent.eventName} event, params is ${Gson().toJson(params)}")
        } else {
            AppLogger.log("EventLoggerManager logEvent called with ${analyticsEvent.eventName} event, params is empty")
        }
        eventLoggers.forEach {
            it.logEvent(analyticsEvent, params)
        }
    }
}
