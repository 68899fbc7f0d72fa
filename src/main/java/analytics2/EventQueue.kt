/*
 * Buffers events for one channel in a 512-slot queue. Once the queue is full, offer drops the
 * event and its result is ignored.
 */
package analytics2

import java.util.concurrent.ArrayBlockingQueue

class EventQueue(channel: EventChannel) {
    private val channel: EventChannel = channel
    private val lock = Any()
    private val queue: ArrayBlockingQueue<AnalyticsEvent> = ArrayBlockingQueue(512)
    fun enqueue(event: AnalyticsEvent) {
        synchronized(lock) { queue.offer(event) }
    }
}
