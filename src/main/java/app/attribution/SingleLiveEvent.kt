/*
 * A LiveData that delivers each set value at most once, gated by a pending flag.
 */
package app.attribution

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    // Forwards a value only if it was set since the last delivery.
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        // Raising the flag before super.setValue lets the wrapper see it during dispatch.
        pending.set(true)
        super.setValue(t)
    }

    fun dispatchNull() {
        value = null
    }

    fun call() = dispatchNull()

    fun triggerEvent() = dispatchNull()
}
