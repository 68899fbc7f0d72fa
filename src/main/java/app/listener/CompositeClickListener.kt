/*
 * Fans one click out to each added callback in order; onClick runs over a copy, so a callback may
 * add or clear listeners while it runs.
 */
package app.listener

import android.view.View

class CompositeClickListener : View.OnClickListener {
    private val listeners = mutableListOf<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun clearListeners() = listeners.clear()

    override fun onClick(v: View?) = listeners.toList().forEach { it() }
}
