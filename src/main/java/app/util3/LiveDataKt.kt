/*
 * Observes LiveData while dropping null values, so the callback sees only non-null items.
 */
package app.util3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) {
        it?.let(observer)
    }
}

/**
 * JvmName avoids a JVM signature clash with the extension above.
 */
@JvmName("observeNonNullOf")
fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T & Any) -> Unit) = liveData.observeNonNull(owner, observer)
