/*
 * Property delegate that holds a value and calls the given invalidator only when an assignment
 * actually changes it.
 */
package app.ui.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidateOnChange<T>(
    initialValue: T,
    private val invalidator: () -> Unit
) : ReadWriteProperty<Any?, T> {

    private var value = initialValue

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T = value

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        // Compared with equals, so writing an equal value neither stores nor invalidates.
        if (this.value == value) return
        this.value = value
        invalidator()
    }
}
