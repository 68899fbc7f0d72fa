/*
 * Holds one analytics event's type and its optional property maps. Only groupProperties can be
 * reassigned, and toString prints every field under the label Event.
 */
package analytics2

data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    var groupProperties: Map<String, Any?>?
) {
    override fun toString(): String {
        return "Event(eventType=$eventType, eventProperties=$eventProperties, userProperties=$userProperties, groups=$groups, groupProperties=$groupProperties)"
    }
}
