package app.util2

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.a0_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each set value only once.
 *
 * Note : only one observer is notified of a change.
 */

class SingleLiveEvent<T> : a0_2<T>() {

    companion object{
        const val TAG:String = "SingleLiveEvent"
    }
    private val pending: AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only warns. The observer is still registered, but just one observer will receive
        // each value.
        if (g()) {
            Log.w(
                TAG, "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Deliver only when a value was set since the last delivery
        super.observe(owner, Observer {
            // The first wrapped observer to run clears the flag, so the others skip the value. A
            // re-subscription skips it too, since the value was already delivered.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun n(t: T) {
        // Set before super.n so that observers notified during that call see the pending flag.
        pending.set(true)
        super.n(t)
    }
}
