/*
 * Routes each event to a per-channel EventQueue, created on first use. Only the map lookup is
 * locked, so enqueueing happens outside this lock.
 */
package analytics2

class EventDispatcherImpl : EventDispatcher {
    private val lock = Any()
    private val channelQueues: MutableMap<EventChannel, EventQueue> = LinkedHashMap()
    override fun dispatch(channel: EventChannel, event: AnalyticsEvent) {
        val queue: EventQueue
        synchronized(lock) {
            queue = channelQueues.getOrPut(channel, { EventQueue(channel) })
        }
        queue.enqueue(event)
    }
}
