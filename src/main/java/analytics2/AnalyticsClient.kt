/*
 * Keeps one AnalyticsClient per instance name, created on first request under a lock, and each
 * client owns its own event dispatcher.
 */
package analytics2

class AnalyticsClient {
    val dispatcher: EventDispatcher = EventDispatcherImpl()

    companion object {
        private val instances: MutableMap<String, AnalyticsClient> = LinkedHashMap()
        private val lock = Any()
        fun getInstance(instanceName: String): AnalyticsClient {
            synchronized(lock) { return instances.getOrPut(instanceName) { AnalyticsClient() } }
        }
    }
}
