/*
 * Hands out one IdentityManager per instance name, each holding its own storage and event sink.
 */
package app.identity

internal class IdentityManager private constructor() {
    companion object InstanceProvider {
        private val instanceLock = Any()
        private val instances = mutableMapOf<String, IdentityManager>()

        fun getInstance(instanceName: String): IdentityManager =
            synchronized(instanceLock) {
                // Under the lock, concurrent first calls with one name get the same manager.
                instances.getOrPut(instanceName) { IdentityManager() }
            }
    }

    val storage: IdentityStorage = IdentityStorageImpl()

    val eventSink: EventSink = DefaultEventSink()
}
