/*
 * Holds the current Identity behind a fair read-write lock and lets callers change it through an
 * editor. edit() copies the current identity into an IdentityEditorImpl. Its setters and
 * applyActions change only that copy until commit() builds a new Identity and passes it to
 * setIdentity. setIdentity swaps the value under the write lock and, only when the new value
 * differs, calls each registered listener with it.
 */
package app.identity

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class IdentityStorageImpl : IdentityStorage {
    private val lock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()

    private val syncLock = Any()
    private val listeners = mutableSetOf<(Identity) -> Unit>()

    private inner class IdentityEditorImpl(identity: Identity) : IdentityEditor {
        private var userId: String? = identity.userId
        private var deviceId: String? = identity.deviceId
        private var userProperties: Map<String, Any?> = identity.userProperties

        override fun setDeviceId(deviceId: String?): IdentityEditor =
            apply { this.deviceId = deviceId }

        override fun setUserId(userId: String?): IdentityEditor =
            apply { this.userId = userId }

        override fun applyActions(actions: Map<String, Map<String, Any?>>): IdentityEditor {
            val newUserProperties = userProperties.toMutableMap()
            // Actions apply in map iteration order to a copy, so properties {a=1,b=2} with $set
            // {c=3} then $unset {a} give {b=2,c=3}; unrecognised keys are ignored.
            for ((k, v) in actions) {
                when (k) {
                    "\$set" -> newUserProperties.putAll(v)
                    "\$clearAll" -> newUserProperties.clear()
                    "\$unset" -> newUserProperties.keys.removeAll(v.keys)
                }
            }

            return apply { userProperties = newUserProperties }
        }

        override fun commit() {
            val identity = Identity(
                userId = userId,
                deviceId = deviceId,
                userProperties = userProperties
            )

            setIdentity(identity)
        }
    }

    override fun edit(): IdentityEditor {
        val current = getIdentity()
        return IdentityEditorImpl(current)
    }

    override fun setIdentity(identity: Identity) {
        // Cache previous value to notify listeners of meaningful changes only
        val old = lock.write {
            val previous = this.identity
            this.identity = identity
            previous
        }

        if (identity != old) {
            // Listeners run on a copy of the set, outside both locks, after the write lock is
            // released.
            val listenersCopy = synchronized(syncLock) { listeners.toSet() }
            listenersCopy.forEach { it.invoke(identity) }
        }
    }

    fun getIdentity(): Identity = lock.read { identity }
}
